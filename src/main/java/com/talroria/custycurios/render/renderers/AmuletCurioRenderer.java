/*
 * Draws a worn amulet each frame. The model is first posed from the wearer's animation values,
 * then aligned with the body, then drawn with the texture if the client config allows it. Texture
 * and model are fixed at construction. The protected getters and draw method let subclasses change
 * what is drawn.
 */
package com.talroria.custycurios.render.renderers;

import com.talroria.custycurios.config.CustyClientConfigs;
import com.talroria.custycurios.render.model.AmuletModel;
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

/**
 * Draws one amulet model with one untinted texture.
 */
public class AmuletCurioRenderer implements ICurioRenderer {
    /**
     * A full resource location; the string constructor builds it from a short name.
     */
    private final ResourceLocation texture;
    /**
     * One model serves every call and is re-posed each time, so its pose only reflects the entity
     * being drawn at that moment.
     */
    private final AmuletModel model;

    public AmuletCurioRenderer(String texturePath, AmuletModel model) {
        // Short names map into the mod's curio texture folder, so "silver" gives
        // custycurios:textures/entity/curio/silver.png.
        this(new ResourceLocation("custycurios", String.format("textures/entity/curio/%s.png", texturePath)), model);
    }

    public AmuletCurioRenderer(ResourceLocation texture, AmuletModel model) {
        this.texture = texture;
        this.model = model;
    }

    protected AmuletModel getModel() {
        return model;
    }

    protected ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource multiBufferSource, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        //Pre prepare model
        HumanoidModel<LivingEntity> model = getModel();
        //Set the models properties based on the entity/player
        model.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        model.m_6839_(slotContext.entity(), limbSwing, limbSwingAmount, partialTicks);
        // Matches the model's rotation to the wearer's rendered body so the amulet moves with it.
        ICurioRenderer.followBodyRotations(slotContext.entity(), new HumanoidModel[] { model });
        //call our rendering
        render(poseStack, multiBufferSource, light, stack.m_41790_(), model);
    }

    protected void render(PoseStack matrixStack, MultiBufferSource buffer, int light, boolean hasFoil, HumanoidModel<LivingEntity> model) {
        // Read every frame, so toggling the option shows on the next frame. When it is off, the
        // model has still been posed but nothing is drawn.
        if (CustyClientConfigs.SHOW_CURIOS.get()) {
            //Get render type based on our texture and render
            RenderType renderType = model.m_103119_(this.getTexture());
            // The stack's foil flag is passed on so any glint on the stack carries into the drawn
            // model.
            VertexConsumer vertexBuilder = ItemRenderer.m_115211_(buffer, renderType, false, hasFoil);
            // The four 1.0F values leave the texture's color and alpha unchanged.
            model.m_7695_(matrixStack, vertexBuilder, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
