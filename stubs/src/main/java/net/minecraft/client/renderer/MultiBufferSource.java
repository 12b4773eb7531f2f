// Stand-in for Minecraft's MultiBufferSource: hands out the buffer for a render type. Recorder
// keeps every cube drawn into its buffers, so a test can read what was drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    // The scale is the pose's scale when the cube was drawn.
    record DrawnCube(String part, ModelPart.Cube cube, RenderType renderType, ResourceLocation texture, boolean foil,
                     float red, float green, float blue, float alpha, float scaleX, float scaleY, float scaleZ, int light, int overlay) {
    }

    class Recorder implements MultiBufferSource {
        private final List<DrawnCube> cubes = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return (part, cube, poseStack, light, overlay, red, green, blue, alpha) -> {
                float[] scale = poseStack.scale();
                cubes.add(new DrawnCube(part, cube, renderType, renderType.texture(), renderType.foil(),
                        red, green, blue, alpha, scale[0], scale[1], scale[2], light, overlay));
            };
        }

        public List<DrawnCube> cubes() {
            return List.copyOf(cubes);
        }

        public void clear() {
            cubes.clear();
        }
    }
}
