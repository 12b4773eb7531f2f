// Stand-in for Minecraft's ItemRenderer: only its lookup of the buffer an item or worn piece is
// drawn into, with or without the enchantment glint.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    /**
     * isItem is ignored; Minecraft picks the glint kind by it.
     */
    public static VertexConsumer m_115211_(MultiBufferSource buffers, RenderType renderType, boolean isItem, boolean foil) {
        return buffers.getBuffer(foil ? renderType.withFoil() : renderType);
    }
}
