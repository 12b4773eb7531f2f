/*
 * Draws a cleric amulet curio on its wearer: it picks one of several models from a number stored
 * on the item stack, poses it from the wearer's animation values and draws it with a single
 * texture. The public render method gets the model through getModel, poses it, aligns it with the
 * body, then passes it to the protected render helper. That helper draws nothing unless
 * CustyClientConfigs.SHOW_CURIOS is on. The model instances in the array are shared by every
 * entity this renderer draws, so each call poses the chosen model again before drawing it.
 */
package com.talroria.custycurios.render.renderers;

import com.talroria.custycurios.config.CustyClientConfigs;
import com.talroria.custycurios.render.model.ClericAmuletModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class ClericAmuletCurioRenderer implements ICurioRenderer {
    private final ResourceLocation texture;
    private final ClericAmuletModel[] models;

    public ClericAmuletCurioRenderer(String texturePath, ClericAmuletModel[] models) {
        // The location is built in the custycurios namespace, so texturePath "amulet/cleric" gives
        // custycurios:textures/entity/curio/amulet/cleric.png.
        this(new ResourceLocation("custycurios", String.format("textures/entity/curio/%s.png", texturePath)), models);
    }

    public ClericAmuletCurioRenderer(ResourceLocation texture, ClericAmuletModel[] models) {
        this.texture = texture;
        this.models = models;
    }

    //pick the model matching the symbol stored on the stack
    protected ClericAmuletModel getModel(ItemStack stack) {
        // The float under "custycurios.symbol" is scaled by ten and truncated toward zero, so 0.25
        // gives index 2, 0.09 gives 0 and -0.05 gives 0; when m_41783_ is null the index is 0.
        int key = stack.m_41783_() == null ? 0 : (int) (stack.m_41783_().m_128457_("custycurios.symbol") * 10.0F);
        // Any index outside the array falls back to entry 0, so models must hold at least one
        // model.
        if (key < 0 || key >= models.length) {
            key = 0;
        }
        return models[key];
    }

    protected ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource multiBufferSource, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        //Pre prepare model
        HumanoidModel<LivingEntity> model = getModel(stack);
        //Set the models properties based on the entity/player
        model.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Both posing calls must run before followBodyRotations and drawing, because the shared
        // model still holds the pose of the last entity drawn.
        model.m_6839_(slotContext.entity(), limbSwing, limbSwingAmount, partialTicks);
        ICurioRenderer.followBodyRotations(slotContext.entity(), new HumanoidModel[] { model });
        //call our rendering
        render(poseStack, multiBufferSource, light, stack.m_41790_(), model);
    }

    protected void render(PoseStack matrixStack, MultiBufferSource buffer, int light, boolean hasFoil, HumanoidModel<LivingEntity> model) {
        if (CustyClientConfigs.SHOW_CURIOS.get()) {
            //Get render type based on our texture and render
            RenderType renderType = model.m_103119_(this.getTexture());
            VertexConsumer vertexBuilder = ItemRenderer.m_115211_(buffer, renderType, false, hasFoil);
            // The tint is white at full alpha, so the texture colors show unchanged; the foil flag
            // from m_41790_ is passed on through m_115211_.
            model.m_7695_(matrixStack, vertexBuilder, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
