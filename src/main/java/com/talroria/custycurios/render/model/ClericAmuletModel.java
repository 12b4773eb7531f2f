/*
 * Builds and draws the cleric amulet, a flat square card hung from the wide chain.
 * createClericAmulet turns a type number into a texture offset within a grid of 6x6 sprites, and
 * adds a half-unit x shift for some types. It then appends the chain box through this class's own
 * copy of the wide chain builder. Rendering matches AmuletModel: only the body part is drawn, at
 * half scale.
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

public class ClericAmuletModel extends HumanoidModel<LivingEntity> {

    public ClericAmuletModel(ModelPart pRoot, Function<ResourceLocation, RenderType> pRenderType) {
        super(pRoot, pRenderType);
    }

    /**
     * Defaults to a render-type function that differs from AmuletModel's.
     */
    public ClericAmuletModel(ModelPart pRoot) {
        this(pRoot, RenderType::m_110458_);
    }

    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of();
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of(this.f_102810_);
    }

    @Override
    public void m_7695_(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        pPoseStack.m_85836_();
        pPoseStack.m_85841_(0.5F, 0.5F, 0.5F);
        this.f_102810_.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        pPoseStack.m_85849_();
    }

    /**
     * Identical to AmuletModel.createWideNecklaceChain. Resetting the texture offset to (0, 0)
     * keeps the card's offset from carrying over to the chain box.
     */
    public static MeshDefinition createWideNecklaceChain(CubeListBuilder pCubeListBuilder) {
        MeshDefinition meshdefinition = m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("body", pCubeListBuilder.m_171514_(0, 0).m_171481_(-8.5F, -0.5F, -4.5F, 16.0F, 25.0F, 9.0F), PartPose.f_171404_);
        return meshdefinition;
    }

    public static MeshDefinition createClericAmulet(int amuletType) {
        CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_();

        final int[] offsets = {0, 0};
        final int spriteSize = 6;

        // Cards 0, 6, 7 and 8 are shifted half a pixel on the model to line up with their sprites.
        // Types 0-4 and 5-9 fill two sprite columns; type 10 uses the sprite at row 5 of the first column.
        float specialOffset = (amuletType == 0 || amuletType == 6 || amuletType == 7 || amuletType == 8) ? 0.5F : 0;
        if (amuletType == 10) {
            offsets[0] = 0;
            offsets[1] = spriteSize * 5;
        } else {
            // Column u is 52 for types 0 to 4 and 64 for types 5 to 9, and row v is 6 × (type mod
            // 5). Type 7 gives (64, 12) with x shifted to −2.5, and type 3 gives (52, 18). Nothing
            // checks the range: type 11 gives (64, 36).
            offsets[0] = Math.floorDiv(amuletType, 5) > 0 ? spriteSize * 2 : 0;
            offsets[1] = amuletType >= 5 ? (amuletType - 5) * spriteSize : amuletType * spriteSize;
        }

        // Card
        cubelistbuilder.m_171514_(52 + offsets[0], offsets[1]);
        // Zero depth makes the card a flat 6x6 face at z −5, spanning x −3 to 3 before the shift.
        cubelistbuilder.m_171481_((-3.0F + specialOffset), 4.5F, -5.0F, spriteSize,spriteSize, 0.0F);

        return createWideNecklaceChain(cubelistbuilder);
    }
}
