// Stand-in for Minecraft's ModelPart: a named part of a baked model, with its cubes, its named
// children, its rotation and whether it is drawn.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    private final String name;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    public final PartPose pose;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;

    public ModelPart(String name, List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.name = name;
        this.cubes = List.copyOf(cubes);
        this.children = Collections.unmodifiableMap(new LinkedHashMap<>(children));
        this.pose = pose;
    }

    public String getName() {
        return name;
    }

    public List<Cube> getCubes() {
        return cubes;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!f_104207_) return;
        // Unlike Minecraft's, the part's pose and rotations are never applied to poseStack here,
        // so every cube is recorded with the stack as passed in.
        for (Cube cube : cubes) {
            buffer.addCube(name, cube, poseStack, light, overlay, red, green, blue, alpha);
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
        }
    }

    // A box from (x, y, z) of the given size, grown by grow on every side, its texture at (u, v).
    public record Cube(float x, float y, float z, float width, float height, float depth, float grow, int u, int v) {
    }
}
