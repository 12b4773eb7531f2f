/*
 * Draws a ring curio on one arm of its wearer, with separate texture and model sets for slim-armed
 * and default-armed players. render decides between slim and default arms and maps the curio slot
 * index to an arm. It then poses the band model, plus a gem model for dyed stacks, from the
 * wearer's animation values and passes them to renderArm or renderDyedArm. The band is drawn
 * untinted and the gem is tinted with the item's packed color. getRingRenderer lets other code
 * look up the registered ring renderer for a stack.
 */
package com.talroria.custycurios.render.renderers;

import com.talroria.custycurios.DyeableCurioItem;
import com.talroria.custycurios.config.CustyClientConfigs;
import com.talroria.custycurios.render.model.RingModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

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
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class DyedRingCurioRenderer implements ICurioRenderer {
    private final ResourceLocation defaultTexture;
    private final ResourceLocation slimTexture;
    private final RingModel[] defaultModels;
    private final RingModel[] slimModels;

    public DyedRingCurioRenderer(String name, RingModel[] defaultModel, RingModel[] slimModel) {
        // For name "gold" the texture paths are ring/gold/gold_default and ring/gold/gold_slim,
        // which the next constructor expands to
        // custycurios:textures/entity/curio/ring/gold/gold_default.png and its slim counterpart.
        this(String.format("ring/%s/%s_default", name, name), String.format("ring/%s/%s_slim", name, name), defaultModel, slimModel);
    }

    /**
     * Creates a new DyedRingCurioRenderer
     * @param defaultTexturePath Texture of arm
     * @param slimTexturePath Texture of arm slim
     * @param defaultModel Model of arm
     * @param slimModel Model of arm slim
     */
    public DyedRingCurioRenderer(String defaultTexturePath, String slimTexturePath, RingModel[] defaultModel, RingModel[] slimModel) {
        this.defaultTexture = new ResourceLocation("custycurios", String.format("textures/entity/curio/%s.png", defaultTexturePath));
        this.slimTexture = new ResourceLocation("custycurios", String.format("textures/entity/curio/%s.png", slimTexturePath));
        this.defaultModels = defaultModel;
        this.slimModels = slimModel;
    }

    /**
     * This returns null when m_41619_ is true for the stack, or when the renderer registered for
     * its item is absent or is not a DyedRingCurioRenderer; otherwise it returns that renderer
     * cast.
     */
    @Nullable
    public static DyedRingCurioRenderer getRingRenderer(ItemStack stack) {
        if (!stack.m_41619_())
            return CuriosRendererRegistry.getRenderer(stack.m_41720_()).filter(DyedRingCurioRenderer.class::isInstance).map(DyedRingCurioRenderer.class::cast).orElse(null);
        return null;
    }

    //gets texture based on slim arms or not
    protected ResourceLocation getTexture(boolean hasSlimArms) {
        return hasSlimArms ? slimTexture : defaultTexture;
    }

    //prepare the model
    protected RingModel getModel(boolean hasSlimArms, int index) {
        // This indexes the chosen array directly, with 0 used as the band and 1 as the gem. Both
        // arrays therefore need two entries for dyed stacks and one for undyed stacks.
        return hasSlimArms ? slimModels[index] : defaultModels[index];
    }

    //checks if entity has slim arms
    protected static boolean hasSlimArms(Entity entity) {
        // Only an AbstractClientPlayer whose m_108564_ equals "slim" counts; every other entity
        // gets the default textures and models.
        return entity instanceof AbstractClientPlayer player && player.m_108564_().equals("slim");
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource multiBufferSource, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean hasSlimArms = hasSlimArms(slotContext.entity());

        if (DyeableCurioItem.isDyed(stack)) {
            //which hand is the hand rendered on
            InteractionHand hand = slotContext.index() % 2 == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            // The main hand uses the entity's m_5737_ value directly and the off hand uses
            // m_20828_ of it, so the arm depends on the entity's m_5737_ rather than a fixed side.
            HumanoidArm handSide = hand == InteractionHand.MAIN_HAND ? slotContext.entity().m_5737_() : slotContext.entity().m_5737_().m_20828_();

            // Pre prepare models
            RingModel band = getModel(hasSlimArms, 0);
            RingModel gem = getModel(hasSlimArms, 1);
            //Set the model properties based on the entity/player
            band.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            gem.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            // Both models are posed before followBodyRotations and drawing, because these
            // instances are shared across every wearer and still hold the previous pose.
            band.m_6839_(slotContext.entity(), limbSwing, limbSwingAmount, partialTicks);
            gem.m_6839_(slotContext.entity(), limbSwing, limbSwingAmount, partialTicks);
            ICurioRenderer.followBodyRotations(slotContext.entity(), new HumanoidModel[] { band });
            ICurioRenderer.followBodyRotations(slotContext.entity(), new HumanoidModel[] { gem });

            //call rendering method
            renderArm(band, poseStack, multiBufferSource, handSide, light, hasSlimArms, stack.m_41790_());
            // The band is drawn before the gem with the same texture; the item cast to
            // DyeableCurioItem means this renderer must only serve such items, and m_41121_
            // supplies the gem color.
            renderDyedArm(gem, poseStack, multiBufferSource, handSide, light, hasSlimArms, stack.m_41790_(), ((DyeableCurioItem)stack.m_41720_()).m_41121_(stack));
        }
        else {
            // An undyed stack draws only the band model, untinted, with the same slot-to-arm
            // mapping as the dyed path.
            RingModel model = getModel(hasSlimArms, 0);
            //which hand is the hand rendered on
            InteractionHand hand = slotContext.index() % 2 == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            HumanoidArm handSide = hand == InteractionHand.MAIN_HAND ? slotContext.entity().m_5737_() : slotContext.entity().m_5737_().m_20828_();
            //Set the model properties based on the entity/player
            model.m_6973_(slotContext.entity(), limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            model.m_6839_(slotContext.entity(), limbSwing, limbSwingAmount, partialTicks);
            ICurioRenderer.followBodyRotations(slotContext.entity(), new HumanoidModel[] { model });
            //call rendering method
            renderArm(model, poseStack, multiBufferSource, handSide, light, hasSlimArms, stack.m_41790_());
        }
    }

    protected void renderArm(RingModel model, PoseStack matrixStack, MultiBufferSource buffer, HumanoidArm handSide, int light, boolean hasSlimArms, boolean hasFoil) {
        if (CustyClientConfigs.SHOW_CURIOS.get()) {
            //Get render type based on our texture and render
            RenderType renderType = model.m_103119_(this.getTexture(hasSlimArms));
            VertexConsumer vertexBuilder = ItemRenderer.m_115211_(buffer, renderType, false, hasFoil);
            // handSide is passed to RingModel.renderArm with a white, full-alpha tint, so the band
            // keeps its texture colors.
            model.renderArm(handSide, matrixStack, vertexBuilder, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    protected void renderDyedArm(RingModel model, PoseStack matrixStack, MultiBufferSource buffer, HumanoidArm handSide, int light, boolean hasSlimArms, boolean hasFoil, int color) {
        if (CustyClientConfigs.SHOW_CURIOS.get()) {
            // The unpacking matches the amulet gem: 0x3366CC gives r 0.2, g 0.4 and b 0.8, the top
            // byte of color is dropped, and alpha stays 1.0.
            float r = Byte.toUnsignedInt((byte)(color >> 16 & 255)) / 255f;
            float g = Byte.toUnsignedInt((byte)(color >> 8 & 255)) / 255f;
            float b = Byte.toUnsignedInt((byte)(color & 255)) / 255f;

            //Get render type based on our texture and render
            RenderType renderType = model.m_103119_(this.getTexture(hasSlimArms));
            VertexConsumer vertexBuilder = ItemRenderer.m_115211_(buffer, renderType, false, hasFoil);
            model.renderArm(handSide, matrixStack, vertexBuilder, light, OverlayTexture.f_118083_, r, g, b, 1.0F);
        }
    }
}
