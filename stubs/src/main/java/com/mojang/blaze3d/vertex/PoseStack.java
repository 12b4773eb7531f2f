// Stand-in for Minecraft's PoseStack: a stack of poses; only the scale is kept, so a recorded cube
// knows how large it was drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> scales = new ArrayDeque<>();

    public PoseStack() {
        scales.push(new float[] {1.0F, 1.0F, 1.0F});
    }

    public void m_85836_() {
        scales.push(scales.peek().clone());
    }

    public void m_85849_() {
        // Throws on the base pose, while Minecraft's popPose removes it unchecked.
        if (scales.size() == 1) throw new IllegalStateException("PoseStack popped past its base pose");
        scales.pop();
    }

    public void m_85841_(float x, float y, float z) {
        float[] top = scales.peek();
        top[0] *= x;
        top[1] *= y;
        top[2] *= z;
    }

    // The current scale as {x, y, z}.
    public float[] scale() {
        return scales.peek().clone();
    }

    // 1 when every push has been popped again.
    public int depth() {
        return scales.size();
    }
}
