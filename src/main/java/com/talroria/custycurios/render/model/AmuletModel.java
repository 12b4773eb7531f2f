/*
 * Builds the necklace geometry for the non-cleric amulets and draws it. Each static builder puts
 * its pendant cubes into a fresh cube list, then hands the list to createNecklaceChain or
 * createWideNecklaceChain. That method appends the chain box and installs the whole list as the
 * body part of a base humanoid mesh. At render time only the body part is drawn, at half scale, so
 * every cube a builder adds ends up on the torso. The chain-only and gem-only builders split one
 * amulet into two meshes, used for the dyed layers.
 */
package com.talroria.custycurios.render.model;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class AmuletModel extends HumanoidModel<LivingEntity> {
    /**
     * Passes a fixed texture-to-render-type function; ClericAmuletModel and GarlandModel default
     * to a different one.
     */
    public AmuletModel(ModelPart pRoot) {
        super(pRoot, RenderType::m_110473_);
    }
    /**
     * Lists no parts here; the override below lists only the body, which holds all the cubes the
     * builders add.
     */
    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of();
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of(this.f_102810_);
    }

    /**
     * Draws only the body part, scaled by half on every axis. The 16x25x9 chain box becomes
     * 8x12.5x4.5, close to the 8x12x4 humanoid torso. The pose is pushed before scaling and popped
     * after, so the caller's stack is left as it was.
     */
    @Override
    public void m_7695_(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        pPoseStack.m_85836_();
        pPoseStack.m_85841_(0.5F, 0.5F, 0.5F);
        this.f_102810_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        pPoseStack.m_85849_();
    }

    private static MeshDefinition createNecklaceChain(CubeListBuilder pCubeListBuilder) {
        // Starting from the base humanoid mesh keeps the other named parts that the HumanoidModel
        // constructor looks up; only the body is replaced.
        MeshDefinition meshdefinition = m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The chain's texture offset is set after the pendant cubes were added, so it applies to
        // this box alone. The box spans x −8 to 8, and its front face at z −4.5 sits half a unit
        // behind the pendants' front at z −5.
        partdefinition.m_171599_("body", pCubeListBuilder.m_171514_(0, 0).m_171481_(-8.0F, -0.5F, -4.5F, 16.0F, 25.0F, 9.0F), PartPose.f_171404_);
        return meshdefinition;
    }

    /**
     * Uses the same gem box as createStandardAmulet, but with no chain and with the sprite read
     * three texels lower, at (50, 3).
     */
    public static MeshDefinition createNecklaceGemOnly() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();
        MeshDefinition meshdefinition = m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Gem
        cubelistbuilder.m_171514_(50, 3);
        cubelistbuilder.m_171481_(-1.0F, 4.5F, -5.0F, 2.0F, 2.0F, 1.0F);
        partdefinition.m_171599_("body", cubelistbuilder, PartPose.f_171404_);
        return meshdefinition;
    }

    public static MeshDefinition createNecklaceChainOnly() {

        return createNecklaceChain(CubeListBuilder.m_171558_());
    }

    /**
     * Matches createNecklaceChain except that the box starts at x −8.5, shifting the chain half a
     * unit toward −x.
     */
    public static MeshDefinition createWideNecklaceChain(CubeListBuilder pCubeListBuilder) {
        MeshDefinition meshdefinition = m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("body", pCubeListBuilder.m_171514_(0, 0).m_171481_(-8.5F, -0.5F, -4.5F, 16.0F, 25.0F, 9.0F), PartPose.f_171404_);
        return meshdefinition;
    }

    public static MeshDefinition createStandardAmulet() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        // Square gem
        cubelistbuilder.m_171514_(50, 0);
        cubelistbuilder.m_171481_(-1.0F, 4.5F, -5.0F, 2.0F, 2.0F, 1.0F);
        return createNecklaceChain(cubelistbuilder);
    }

    /**
     * The two 1-wide bars sit side by side, one at x −1 to 0 and one at x 0 to 1. The right bar is
     * taller: it runs y 3.5 to 10.5, against 4.5 to 7.5 for the left. Its sprite starts at u 60,
     * past the left bar's 2*(1+1)=4-texel unwrap from u 50.
     */
    public static MeshDefinition createPerforatorAmulet() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        // Corner 1
        cubelistbuilder.m_171514_(50, 0);
        cubelistbuilder.m_171481_(-1.0F, 4.5F, -5.0F, 1.0F, 3.0F, 1.0F);
        // Corner 2
        cubelistbuilder.m_171514_(60, 0);
        cubelistbuilder.m_171481_(0.0F, 3.5F, -5.0F, 1.0F, 7.0F, 1.0F);
        return createNecklaceChain(cubelistbuilder);
    }

    public static MeshDefinition createRooksAmulet() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        // Rook
        cubelistbuilder.m_171514_(50, 0);
        cubelistbuilder.m_171481_(-1.0F, 4.5F, -5.0F, 2.0F, 3.0F, 1.0F);
        return createNecklaceChain(cubelistbuilder);
    }

    /**
     * The 3-wide eye, centred on x 0, spans −1.5 to 1.5 and hangs on the wide chain.
     */
    public static MeshDefinition createEyeAmulet() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        // Squinted eye
        cubelistbuilder.m_171514_(50, 0);
        cubelistbuilder.m_171481_(-1.5F, 5.5F, -5.0F, 3.0F, 1.0F, 1.0F);
        return createWideNecklaceChain(cubelistbuilder);
    }


    /**
     * Each piece takes its own texture region, ten texels apart down the u 50 column, so the
     * pieces' unwraps never overlap.
     */
    public static MeshDefinition createShieldAmulet() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        // Shield
        cubelistbuilder.m_171514_(50, 0);
        cubelistbuilder.m_171481_(-1.0F, 4.5F, -5.0F, 2.0F, 2.0F, 1.0F);
        cubelistbuilder.m_171514_(50, 10);
        cubelistbuilder.m_171481_(-1.0F, 6.5F, -5.0F, 1.0F, 1.0F, 1.0F);
        cubelistbuilder.m_171514_(50, 20);
        cubelistbuilder.m_171481_(-1.0F, 7.5F, -5.0F, 3.0F, 1.0F, 1.0F);

        return createNecklaceChain(cubelistbuilder);
    }

    /**
     * Four pieces stack downward from y 4.5 to 9.5, alternating between 1-wide and 3-wide, each
     * with its own sprite at v 0, 10, 20 and 30.
     */
    public static MeshDefinition createShieldAmuletAlt() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        // Shield piece 1
        cubelistbuilder.m_171514_(50, 0);
        cubelistbuilder.m_171481_(-0.5F, 4.5F, -5.0F, 1.0F, 1.0F, 1.0F);
        // Shield piece 2
        cubelistbuilder.m_171514_(50, 10);
        cubelistbuilder.m_171481_(-1.5F, 5.5F, -5.0F, 3.0F, 1.0F, 1.0F);
        // Shield piece 3
        cubelistbuilder.m_171514_(50, 20);
        cubelistbuilder.m_171481_(-0.5F, 6.5F, -5.0F, 1.0F, 1.0F, 1.0F);
        // Shield piece 4
        cubelistbuilder.m_171514_(50, 30);
        cubelistbuilder.m_171481_(-1.5F, 7.5F, -5.0F, 3.0F, 2.0F, 1.0F);
        return createWideNecklaceChain(cubelistbuilder);
    }

    /**
     * The 3-wide arm at y 5.5 crosses the 1-wide column, which has one unit above the arm and runs
     * four units below it, down to y 10.5.
     */
    public static MeshDefinition createCrossAmulet() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        // Cross piece 1
        cubelistbuilder.m_171514_(50, 0);
        cubelistbuilder.m_171481_(-0.5F, 4.5F, -5.0F, 1.0F, 1.0F, 1.0F);
        // Cross piece 2
        cubelistbuilder.m_171514_(50, 10);
        cubelistbuilder.m_171481_(-1.5F, 5.5F, -5.0F, 3.0F, 1.0F, 1.0F);
        // Cross piece 3
        cubelistbuilder.m_171514_(50, 20);
        cubelistbuilder.m_171481_(-0.5F, 6.5F, -5.0F, 1.0F, 4.0F, 1.0F);

        return createWideNecklaceChain(cubelistbuilder);
    }

    /**
     * A zero-depth 11x11 panel spanning x −5.5 to 5.5 and y −0.5 to 10.5; its front face reads u
     * 50 to 61 and v 0 to 11.
     */
    public static MeshDefinition createJPGAmuletWide() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        // Flat picture panel
        cubelistbuilder.m_171514_(50, 0);
        cubelistbuilder.m_171481_(-5.5F, -0.5F, -5.0F, 11.0F, 11.0F, 0.0F);

        return createWideNecklaceChain(cubelistbuilder);
    }
}
