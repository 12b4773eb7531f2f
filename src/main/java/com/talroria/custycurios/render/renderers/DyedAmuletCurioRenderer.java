/*
 * Draws a dyeable amulet curio. When DyeableCurioItem.isDyed holds, it splits the amulet into a
 * tinted gem and an untinted chain; otherwise it draws a single undyed variant model. Each model
 * is posed from the wearer's animation values and aligned with the body through
 * followBodyRotations, then passed to renderGem or renderChain. All parts share one texture and
 * differ only in vertex color, with renderGem turning the item's packed RGB color into float
 * channels. Nothing is drawn while CustyClientConfigs.SHOW_CURIOS is off.
 */
package com.talroria.custycurios.render.renderers;

import com.talroria.custycurios.DyeableCurioItem;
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

public class DyedAmuletCurioRenderer implements ICurioRenderer {
    private final ResourceLocation texture;
    private final AmuletModel[] models;

    public DyedAmuletCurioRenderer(String texturePath, AmuletModel[] models) {
        this(new ResourceLocation("custycurios", String.format("textures/entity/curio/%s.png", texturePath)), models);
    }

    public DyedAmuletCurioRenderer(ResourceLocation texture, AmuletModel[] models) {
        this.texture = texture;
        this.models = models;
    }

    //0 = chain, 1 = dyed gem, 2 = undyed variant
    protected AmuletModel getModel(int i) {
        // This indexes the array directly. A dyed stack needs entries 0 and 1 and an undyed stack
        // needs entry 2, so the array must hold at least three models.
        return models[i];
    }

    protected ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource multiBufferSource, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // The gem is drawn before the chain, into the same buffer source; each part is its own
        // model instance and so is posed on its own.
        if(DyeableCurioItem.isDyed(stack)) {
            //render the colored gem
            HumanoidModel<LivingEntity> modelGem = getModel(1);
            modelGem.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            modelGem.m_6839_(slotContext.entity(), limbSwing, limbSwingAmount, partialTicks);
            ICurioRenderer.followBodyRotations(slotContext.entity(), new HumanoidModel[] { modelGem });
            // The stack's item is cast to DyeableCurioItem, so this renderer must only serve such
            // items; m_41121_ supplies the packed color for the gem.
            renderGem(poseStack, multiBufferSource, light, stack.m_41790_(), modelGem, ((DyeableCurioItem)stack.m_41720_()).m_41121_(stack));

            //render the chain
            HumanoidModel<LivingEntity> modelChain = getModel(0);
            modelChain.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            modelChain.m_6839_(slotContext.entity(), limbSwing, limbSwingAmount, partialTicks);
            ICurioRenderer.followBodyRotations(slotContext.entity(), new HumanoidModel[] { modelChain });
            renderChain(poseStack, multiBufferSource, light, stack.m_41790_(), modelChain);
        }
        else {
            HumanoidModel<LivingEntity> undyedVariant = getModel(2);
            undyedVariant.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            undyedVariant.m_6839_(slotContext.entity(), limbSwing, limbSwingAmount, partialTicks);
            ICurioRenderer.followBodyRotations(slotContext.entity(), new HumanoidModel[] { undyedVariant });
            // The undyed variant also goes through renderGem, so it is tinted with whatever color
            // m_41121_ returns for the undyed stack rather than plain white.
            renderGem(poseStack, multiBufferSource, light, stack.m_41790_(), undyedVariant, ((DyeableCurioItem)stack.m_41720_()).m_41121_(stack));
        }
    }

    protected void renderChain(PoseStack matrixStack, MultiBufferSource buffer, int light, boolean hasFoil, HumanoidModel<LivingEntity> model) {
        if (CustyClientConfigs.SHOW_CURIOS.get()) {
            //Get render type based on our texture and render
            RenderType renderType = model.m_103119_(this.getTexture());
            VertexConsumer vertexBuilder = ItemRenderer.m_115211_(buffer, renderType, false, hasFoil);
            // The chain keeps its texture colors through a white tint at full alpha.
            model.m_7695_(matrixStack, vertexBuilder, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    protected void renderGem(PoseStack matrixStack, MultiBufferSource buffer, int light, boolean hasFoil, HumanoidModel<LivingEntity> model, int color) {
        if (CustyClientConfigs.SHOW_CURIOS.get()) {

            // Each channel is one byte of the packed color scaled to 0..1. For 0xFF8000 this gives
            // r 1.0, g 128/255 ≈ 0.502 and b 0.0, and the top byte is ignored.
            float r = Byte.toUnsignedInt((byte)(color >> 16 & 255)) / 255f;
            float g = Byte.toUnsignedInt((byte)(color >> 8 & 255)) / 255f;
            float b = Byte.toUnsignedInt((byte)(color & 255)) / 255f;

            //Get render type based on our texture and render
            RenderType renderType = model.m_103119_(this.getTexture());
            VertexConsumer vertexBuilder = ItemRenderer.m_115211_(buffer, renderType, false, hasFoil);
            // Alpha stays at 1.0 for any color, so dyeing never makes the gem translucent.
            model.m_7695_(matrixStack, vertexBuilder, light, OverlayTexture.f_118083_, r, g, b, 1.0F);
        }
    }
}
