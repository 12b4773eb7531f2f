/*
 * Defines a humanoid-based model for ring curios, plus static factories that build its mesh for
 * several ring styles on both arms. Each factory fills one cube builder per arm and hands both to
 * createEmptyArms, which attaches them as "left_arm" and "right_arm" at x = +5 and -5. The slim
 * flag narrows each band from 5 to 4 units and moves the outer-side pieces inward by one unit. All
 * ring pieces are placed relative to the shared yOffset. At render time, renderArm chooses which
 * side is drawn.
 */
package com.talroria.custycurios.render.model;

import com.talroria.custycurios.render.AddonCurioRenderers;
import com.talroria.custycurios.render.CurioLayers;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Function;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

public class RingModel extends HumanoidModel<LivingEntity> {
    /**
     * Passes the baked root and the render-type factory straight to HumanoidModel.
     */
    public RingModel(ModelPart root, Function<ResourceLocation, RenderType> renderTypeIn) {
        super(root, renderTypeIn);
    }

    /**
     * Uses RenderType::m_110458_ as the render-type factory when none is given.
     */
    public RingModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    /**
     * Returns an empty list, so this group contributes no parts.
     */
    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of();
    }

    /**
     * Returns exactly the two parts f_102812_ and f_102811_.
     */
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of(f_102812_, f_102811_);
    }

    /**
     * Vertical position of every ring piece on the arm, read by each factory below. At 7.5, band
     * pieces occupy y 7.5 to 8.5 and gems start at 7.0. Changing it moves every style on both arms
     * at once.
     */
    private static float yOffset = 7.5f;

    /**
     * Sets f_104207_ to true on the part for the requested arm and to false on the part for the
     * opposite side (arm.m_20828_()), then calls m_7695_. Both flags are written on each call, so
     * the flags left by the previous call never carry over.
     */
    public void renderArm(HumanoidArm arm, PoseStack matrixStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        m_102851_(arm).f_104207_ = true;
        m_102851_(arm.m_20828_()).f_104207_ = false;
        m_7695_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Bakes the layer returned by CurioLayers.ring(slim) and wraps the resulting root with the
     * default render type.
     */
    public static RingModel createClawsModel(boolean slim) {
        return new RingModel(AddonCurioRenderers.bakeLayer(CurioLayers.ring(slim)));
    }

    /**
     * Starts from the base mesh from m_170681_ with zero offset and adds the two arm children. The
     * pivot is x = 5 or -5, and y = 2.5 when slim or 2.0 otherwise. The factories below end here,
     * so the pivot is shared by all ring styles.
     */
    public static MeshDefinition createEmptyArms(CubeListBuilder left, CubeListBuilder right, boolean slim) {
        MeshDefinition meshdefinition = m_170681_(CubeDeformation.f_171458_, 0.0F);
        meshdefinition.m_171576_().m_171599_("left_arm",  left, PartPose.m_171419_(5.0F, slim ? 2.5F: 2.0F, 0.0F));
        meshdefinition.m_171576_().m_171599_("right_arm", right, PartPose.m_171419_(-5.0F, slim? 2.5F: 2.0F, 0.0F));
        return meshdefinition;
    }

    /**
     * Sets left at (0, 0) and right at (16, 0) on m_171514_, adds arm boxes inflated by 0.5, and
     * wraps them.
     */
    public static MeshDefinition createArms(CubeListBuilder left, CubeListBuilder right, boolean slim) {
        left.m_171514_(0, 0);
        right.m_171514_(16, 0);
        addArms(left, right, new CubeDeformation(0.5F), slim);
        return createEmptyArms(left, right, slim);
    }

    /**
     * Adds an arm box inflated by 0.75 after setting m_171514_ to (0, 16) and (16, 16). It then
     * passes the same builders to createArms, which appends its own 0.5-inflated box.
     */
    public static MeshDefinition createSleevedArms(CubeListBuilder left, CubeListBuilder right, boolean slim) {
        left.m_171514_(0, 16);
        right.m_171514_(16, 16);
        addArms(left, right, new CubeDeformation(0.75F), slim);
        return createArms(left, right, slim);
    }

    /**
     * Starts both arms from fresh builders.
     */
    public static MeshDefinition createSleevedArms(boolean slim) {
        return createSleevedArms(CubeListBuilder.m_171558_(), CubeListBuilder.m_171558_(), slim);
    }

    /**
     * Adds a 12-high, 4-deep box from z -2 to 2. The left box spans x -1 to 3, or -1 to 2 when
     * slim. The right box spans x -3 to 1, or -2 to 1 when slim. The two are mirror images around
     * each pivot.
     */
    private static void addArms(CubeListBuilder left, CubeListBuilder right, CubeDeformation deformation, boolean slim) {
        left.m_171488_(-1.0F, -2.0F, -2.0F, slim ? 3.0F : 4.0F, 12.0F, 4.0F, deformation);
        right.m_171488_(slim ? -2.0f : -3.0F, -2.0F, -2.0F, slim ? 3.0F : 4.0f, 12.0F, 4.0F, deformation);
    }

    /**
     * Adds one 1x2x2 gem per arm on the outer side, from y 7.0 to 9.0. In the wide case the left
     * gem spans x 2.6 to 3.6, which sits 0.1 past the band's side bar at 2.5 to 3.5. The slim
     * positions shift one unit inward to follow the narrower band.
     */
    public static MeshDefinition createGemstoneOnly(boolean slim) {
        CubeListBuilder left = CubeListBuilder.m_171558_();
        CubeListBuilder right = CubeListBuilder.m_171558_();

        if (slim) {
            left.m_171514_(10, 10);
            left.m_171481_(1.6f, yOffset-.5f, -1f, 1f, 2f, 2f);
            right.m_171514_(10, 10);
            right.m_171481_(-2.6f, yOffset-.5f, -1f, 1f, 2f, 2f);
        } else {
            left.m_171514_(10, 10);
            left.m_171481_(2.6f, yOffset-.5f, -1f, 1f, 2f, 2f);
            right.m_171514_(10, 10);
            right.m_171481_(-3.6f, yOffset-.5f, -1f, 1f, 2f, 2f);
        }

        return createEmptyArms(left, right, slim);
    }

    /**
     * Builds a square loop one unit high at y = yOffset. It has a front bar (z -2.5 to -1.5), a
     * back bar (z 1.5 to 2.5), and two 3-deep side bars. For the wide left arm, the loop spans x
     * -1.5 to 3.5, which is the addArms box (-1 to 3) grown by 0.5 on each side. Cubes are
     * appended to the builders that were passed in, so any pieces added earlier are kept.
     */
    private static MeshDefinition createBand(CubeListBuilder left, CubeListBuilder right, boolean slim) {
        if (slim) {
            left.m_171514_(0, 0);
            left .m_171481_(-1.5f, yOffset, -2.5f, 4, 1, 1);
            left.m_171514_(0, 5);
            left .m_171481_(-1.5f, yOffset, 1.5f, 4, 1, 1);
            left.m_171514_(10, 0);
            left.m_171514_(15, 0);
            left .m_171481_(-1.5f, yOffset, -1.5f, 1, 1, 3);
            left.m_171514_(15, 5);
            left.m_171481_(1.5f, yOffset, -1.5f, 1, 1, 3);

            right.m_171514_(0, 0);
            right .m_171481_(-2.5f, yOffset, -2.5f, 4, 1, 1);
            right.m_171514_(0, 5);
            right .m_171481_(-2.5f, yOffset, 1.5f, 4, 1, 1);
            right.m_171514_(10, 0);
            right.m_171514_(25, 0);
            right .m_171481_(-2.5f, yOffset, -1.5f, 1, 1, 3);
            right.m_171514_(25, 5);
            right.m_171481_(0.5f, yOffset, -1.5f, 1, 1, 3);
        } else {

            left.m_171514_(0, 0);
            left .m_171481_(-1.5f, yOffset, -2.5f, 5, 1, 1);
            left.m_171514_(0, 5);
            left .m_171481_(-1.5f, yOffset, 1.5f, 5, 1, 1);
            left.m_171514_(10, 0);
            left.m_171514_(15, 0);
            left .m_171481_(-1.5f, yOffset, -1.5f, 1, 1, 3);
            left.m_171514_(15, 5);
            left.m_171481_(2.5f, yOffset, -1.5f, 1, 1, 3);

            right.m_171514_(0, 0);
            right .m_171481_(-3.5f, yOffset, -2.5f, 5, 1, 1);
            right.m_171514_(0, 5);
            right .m_171481_(-3.5f, yOffset, 1.5f, 5, 1, 1);
            right.m_171514_(10, 0);
            right.m_171514_(25, 0);
            right .m_171481_(-3.5f, yOffset, -1.5f, 1, 1, 3);
            right.m_171514_(25, 5);
            right.m_171481_(0.5f, yOffset, -1.5f, 1, 1, 3);
        }

        return createEmptyArms(left, right, slim);
    }

    /**
     * createBand fills both builders. Its returned mesh is not used; a new one is wrapped from the
     * same builders.
     */
    public static MeshDefinition createRing(boolean slim) {
        CubeListBuilder left = CubeListBuilder.m_171558_();
        CubeListBuilder right = CubeListBuilder.m_171558_();

        createBand(left, right, slim);
        return createEmptyArms(left, right, slim);
    }

    /**
     * Adds three gems per arm at y 7.0 to 9.0 before the band. The front gem (z -2.6 to -1.6) and
     * back gem (z 1.6 to 2.6) each stand 0.1 proud of the band bars, as does the outer-side gem.
     * The result comes from createBand, so the gems and the band share one builder per arm.
     */
    public static MeshDefinition createRingWithGemstones(boolean slim) {
        CubeListBuilder left = CubeListBuilder.m_171558_();
        CubeListBuilder right = CubeListBuilder.m_171558_();

        if (slim) {
            left.m_171514_(0, 10);
            left.m_171481_(-.5f, yOffset - .5f, -2.6f, 2f, 2f, 1f);
            left.m_171514_(10, 10);
            left.m_171481_(1.6f, yOffset-.5f, -1f, 1f, 2f, 2f);
            left.m_171514_(20, 10);
            left.m_171481_(-.5f, yOffset - .5f, 1.6f, 2f, 2f, 1f);
            left.m_171514_(30, 10);

            right.m_171514_(0, 10);
            right.m_171481_(-1.5f, yOffset - .5f, -2.6f, 2f, 2f, 1f);
            right.m_171514_(10, 10);
            right.m_171481_(-2.6f, yOffset-.5f, -1f, 1f, 2f, 2f);
            right.m_171514_(20, 10);
            right.m_171481_(-1.5f, yOffset-.5f, 1.6f, 2f, 2f, 1f);
            right.m_171514_(30, 10);
        } else {

            left.m_171514_(0, 10);
            left.m_171481_(0f, yOffset - .5f, -2.6f, 2f, 2f, 1f);
            left.m_171514_(10, 10);
            left.m_171481_(2.6f, yOffset-.5f, -1f, 1f, 2f, 2f);
            left.m_171514_(20, 10);
            left.m_171481_(0f, yOffset - .5f, 1.6f, 2f, 2f, 1f);
            left.m_171514_(30, 10);

            right.m_171514_(0, 10);
            right.m_171481_(-2f, yOffset - .5f, -2.6f, 2f, 2f, 1f);
            right.m_171514_(10, 10);
            right.m_171481_(-3.6f, yOffset-.5f, -1f, 1f, 2f, 2f);
            right.m_171514_(20, 10);
            right.m_171481_(-2f, yOffset-.5f, 1.6f, 2f, 2f, 1f);
            right.m_171514_(30, 10);
        }

        return createBand(left, right, slim);
    }

    /**
     * Scatters eight unit cubes per arm around the band at y 6.5, 7.0 or 8.5. smallOffset is 1
     * when slim, which moves the outer-side cubes one unit inward to match the 4-wide band. For
     * example, the left cube at x = 3 moves to x = 2.
     */
    public static MeshDefinition createFoodRing(boolean slim) {
        CubeListBuilder left = CubeListBuilder.m_171558_();
        CubeListBuilder right = CubeListBuilder.m_171558_();

        int smallOffset = slim? 1: 0;
        left.m_171514_(0, 10);
        left.m_171481_(-1f, yOffset - 1f, -3f, 1f, 1f, 1f);
        left.m_171481_(0f, yOffset + 1f, -3f, 1f, 1f, 1f);
        left.m_171481_(2.1f - smallOffset, yOffset - .5f, -3f, 1f, 1f, 1f);
        left.m_171481_(3f- smallOffset, yOffset + 1f, -2f, 1f, 1f, 1f);
        left.m_171481_(3f- smallOffset, yOffset - 1f, -1.5f, 1f, 1f, 1f);
        left.m_171481_(3f- smallOffset, yOffset + 1f, 1f, 1f, 1f, 1f);
        left.m_171481_(2f- smallOffset, yOffset + 1f, 2f, 1f, 1f, 1f);
        left.m_171481_(0f - smallOffset, yOffset - .5f, 2f, 1f, 1f, 1f);

        right.m_171514_(0, 10);
        right.m_171481_(-3f+ smallOffset, yOffset - 1f, -3f, 1f, 1f, 1f);
        right.m_171481_(-2f + smallOffset, yOffset + 1f, -3f, 1f, 1f, 1f);
        right.m_171481_(.1f, yOffset - .5f, -3f, 1f, 1f, 1f);
        right.m_171481_(-4f + smallOffset, yOffset + 1f, -2f, 1f, 1f, 1f);
        right.m_171481_(-4f + smallOffset, yOffset - 1f, -1.5f, 1f, 1f, 1f);
        right.m_171481_(-4f + smallOffset, yOffset + 1f, 1f, 1f, 1f, 1f);
        right.m_171481_(0f, yOffset + 1f, 2f, 1f, 1f, 1f);
        right.m_171481_(-2f, yOffset - .5f, 2f, 1f, 1f, 1f);

        return createBand(left, right, slim);
    }

    /**
     * Adds one zero-width plane per arm, 4 high (y 5.5 to 9.5) and 7 deep (z -1 to 6). It sits at
     * x = 3.6 on the left and -3.6 on the right, moving one unit inward when slim. The band is
     * then added to the same builders.
     */
    public static MeshDefinition createRingWithTalaria(boolean slim) {
        CubeListBuilder left = CubeListBuilder.m_171558_();
        CubeListBuilder right = CubeListBuilder.m_171558_();

        int smallOffset = slim? 1: 0;
        left.m_171514_(0, 19);
        left.m_171481_(3.6F - smallOffset, yOffset - 2f, -1, 0, 4, 7);

        right.m_171514_(0, 19);
        right.m_171481_(-3.6F + smallOffset, yOffset - 2f, -1, 0, 4, 7);

        return createBand(left, right, slim);
    }

    /**
     * Uses the createBand layout but makes each bar 3 high, starting two units lower (y 5.5 to
     * 8.5). The second side bar uses offset (15, 10) or (25, 10) instead of (15, 5) or (25, 5). No
     * thin band is added; the builders go directly to createEmptyArms.
     */
    public static MeshDefinition createWeaknessRing(boolean slim) {
        CubeListBuilder left = CubeListBuilder.m_171558_();
        CubeListBuilder right = CubeListBuilder.m_171558_();

        int smallOffset = slim? 1: 0;
        float yOffsetOffset = yOffset - 2;

        if (slim) {
            left.m_171514_(0, 0);
            left .m_171481_(-1.5f, yOffsetOffset, -2.5f, 4, 3, 1);
            left.m_171514_(0, 5);
            left .m_171481_(-1.5f, yOffsetOffset, 1.5f, 4, 3, 1);
            left.m_171514_(10, 0);
            left.m_171514_(15, 0);
            left .m_171481_(-1.5f, yOffsetOffset, -1.5f, 1, 3, 3);
            left.m_171514_(15, 10);
            left.m_171481_(1.5f, yOffsetOffset, -1.5f, 1, 3, 3);

            right.m_171514_(0, 0);
            right .m_171481_(-2.5f, yOffsetOffset, -2.5f, 4, 3, 1);
            right.m_171514_(0, 5);
            right .m_171481_(-2.5f, yOffsetOffset, 1.5f, 4, 3, 1);
            right.m_171514_(10, 0);
            right.m_171514_(25, 0);
            right .m_171481_(-2.5f, yOffsetOffset, -1.5f, 1, 3, 3);
            right.m_171514_(25, 10);
            right.m_171481_(0.5f, yOffsetOffset, -1.5f, 1, 3, 3);
        } else {

            left.m_171514_(0, 0);
            left .m_171481_(-1.5f, yOffsetOffset, -2.5f, 5, 3, 1);
            left.m_171514_(0, 5);
            left .m_171481_(-1.5f, yOffsetOffset, 1.5f, 5, 3, 1);
            left.m_171514_(10, 0);
            left.m_171514_(15, 0);
            left .m_171481_(-1.5f, yOffsetOffset, -1.5f, 1, 3, 3);
            left.m_171514_(15, 10);
            left.m_171481_(2.5f, yOffsetOffset, -1.5f, 1, 3, 3);

            right.m_171514_(0, 0);
            right .m_171481_(-3.5f, yOffsetOffset, -2.5f, 5, 3, 1);
            right.m_171514_(0, 5);
            right .m_171481_(-3.5f, yOffsetOffset, 1.5f, 5, 3, 1);
            right.m_171514_(10, 0);
            right.m_171514_(25, 0);
            right .m_171481_(-3.5f, yOffsetOffset, -1.5f, 1, 3, 3);
            right.m_171514_(25, 10);
            right.m_171481_(0.5f, yOffsetOffset, -1.5f, 1, 3, 3);
        }

        return createEmptyArms(left, right, slim);
    }

}
