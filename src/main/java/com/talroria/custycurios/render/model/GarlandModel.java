/*
 * Holds two garland shapes in one model class: a crown band in the head part and a bare chain in
 * the body part, each baked from its own mesh. custyRenderToBuffer draws one of the two parts,
 * chosen by isHead. The flag must therefore match the mesh the model was built from, the crown for
 * the head layer and the necklace for the body layer.
 */
package com.talroria.custycurios.render.model;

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
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class GarlandModel extends HumanoidModel<LivingEntity> {

    public GarlandModel(ModelPart pRoot, Function<ResourceLocation, RenderType> pRenderType) {
        super(pRoot, pRenderType);
    }

    public GarlandModel(ModelPart pRoot) {
        this(pRoot, RenderType::m_110458_);
    }

    /**
     * Lists no parts here; the head branch of custyRenderToBuffer draws the head part directly.
     */
    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of();
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of(this.f_102810_);
    }

    /**
     * The head branch draws at full scale, while the body branch uses half scale like the amulets.
     * In both cases the pose is restored at the end, so the caller's stack is unchanged.
     */
    public void custyRenderToBuffer(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha, boolean isHead) {
        pPoseStack.m_85836_();

        if (isHead) {
            pPoseStack.m_85841_(1F, 1F, 1F);
            this.f_102808_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        } else {
            pPoseStack.m_85841_(0.5F, 0.5F, 0.5F);
            this.f_102810_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        }

        pPoseStack.m_85849_();
    }

    public static MeshDefinition createCrown() {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();
        MeshDefinition meshdefinition = m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The 10x4x10 band spans x and z −5 to 5, one unit outside the 8-wide head on each side,
        // and y −8.5 to −4.5. Its unwrap is 2*(10+10)=40 by 10+4=14 texels at (0, 48), ending at v
        // 62 inside the 96-tall texture.
        float crownY = 4.0F;
        float[] startingOffsets = new float[]{-5.0F, -8.5F, -5.0F};

        // Crown band
        cubelistbuilder.m_171514_(0, 48);
        cubelistbuilder.m_171481_(startingOffsets[0], startingOffsets[1], startingOffsets[2], 10.0F, crownY, 10.0F);
        partdefinition.m_171599_("head", cubelistbuilder, PartPose.f_171404_);

        return meshdefinition;
    }

    /**
     * Uses the same box and texture offset as AmuletModel's regular chain, with no pendant cubes.
     */
    public static MeshDefinition createAmulet() {

        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        MeshDefinition meshdefinition = m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();

        partdefinition.m_171599_("body", cubelistbuilder.m_171514_(0, 0).m_171481_(-8.0F, -0.5F, -4.5F, 16.0F, 25.0F, 9.0F), PartPose.f_171404_);

        return meshdefinition;
    }
}
