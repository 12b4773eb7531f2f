package com.talroria.custycurios.render.renderers;

import com.talroria.custycurios.config.CustyClientConfigs;
import com.talroria.custycurios.render.model.RingModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Draws a ring on one arm, with separate textures and models for slim and default arms.
 */
public class RingCurioRenderer implements ICurioRenderer {
    /**
     * The slim and default variants are chosen by the same flag, so a texture always pairs with
     * its model.
     */
    private final ResourceLocation defaultTexture;
    private final ResourceLocation slimTexture;
    private final RingModel defaultModel;
    private final RingModel slimModel;

    /**
     * Creates a new RingCurioRenderer
     * @param defaultTexturePath Texture of arm
     * @param slimTexturePath Texture of arm slim
     * @param defaultModel Model of arm
     * @param slimModel Model of arm slim
     */
    public RingCurioRenderer(String defaultTexturePath, String slimTexturePath, RingModel defaultModel, RingModel slimModel) {
        // Both paths resolve under custycurios:textures/entity/curio/, so "ring" becomes
        // custycurios:textures/entity/curio/ring.png.
        this.defaultTexture = new ResourceLocation("custycurios", String.format("textures/entity/curio/%s.png", defaultTexturePath));
        this.slimTexture = new ResourceLocation("custycurios", String.format("textures/entity/curio/%s.png", slimTexturePath));
        this.defaultModel = defaultModel;
        this.slimModel = slimModel;
    }

    //gets texture based on slim arms or not
    protected ResourceLocation getTexture(boolean hasSlimArms) {
        return hasSlimArms ? slimTexture : defaultTexture;
    }

    //prepare the model
    protected RingModel getModel(boolean hasSlimArms) {
        return hasSlimArms ? slimModel : defaultModel;
    }

    //checks if entity has slim arms
    protected static boolean hasSlimArms(Entity entity) {
        // Only an AbstractClientPlayer whose m_108564_ equals "slim" counts. Every other entity
        // uses the default model and texture.
        return entity instanceof AbstractClientPlayer player && player.m_108564_().equals("slim");
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource multiBufferSource, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean hasSlimArms = hasSlimArms(slotContext.entity());
        // The model here and the texture in renderArm come from the same hasSlimArms value, which
        // keeps them paired.
        RingModel model = getModel(hasSlimArms);
        //which hand is the hand rendered on
        InteractionHand hand = slotContext.index() % 2 == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        // The main hand takes the arm from m_5737_ and the off hand takes the other arm via
        // m_20828_, so the side follows the wearer rather than being fixed.
        HumanoidArm handSide = hand == InteractionHand.MAIN_HAND ? slotContext.entity().m_5737_() : slotContext.entity().m_5737_().m_20828_();
        //Set the model properties based on the entity/player
        model.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        model.m_6839_(slotContext.entity(), limbSwing, limbSwingAmount, partialTicks);
        ICurioRenderer.followBodyRotations(slotContext.entity(), new HumanoidModel[] { model });
        //call rendering method
        renderArm(model, poseStack, multiBufferSource, handSide, light, hasSlimArms, stack.m_41790_());
    }

    protected void renderArm(RingModel model, PoseStack matrixStack, MultiBufferSource buffer, HumanoidArm handSide, int light, boolean hasSlimArms, boolean hasFoil) {
        // When SHOW_CURIOS is off, nothing is drawn even though the model was already posed.
        if (CustyClientConfigs.SHOW_CURIOS.get()) {
            //Get render type based on our texture and render
            RenderType renderType = model.m_103119_(this.getTexture(hasSlimArms));
            VertexConsumer vertexBuilder = ItemRenderer.m_115211_(buffer, renderType, false, hasFoil);
            // Only the chosen arm is drawn, untinted with all colour factors at 1.0.
            model.renderArm(handSide, matrixStack, vertexBuilder, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
