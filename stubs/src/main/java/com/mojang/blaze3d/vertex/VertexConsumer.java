// Stand-in for Minecraft's VertexConsumer: where a model part hands each cube it draws, instead of
// its vertices.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

public interface VertexConsumer {
    void addCube(String part, ModelPart.Cube cube, PoseStack poseStack, int light, int overlay, float red, float green, float blue, float alpha);
}
