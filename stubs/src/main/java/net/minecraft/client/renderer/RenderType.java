// Stand-in for Minecraft's RenderType: how a texture is drawn. It knows its kind (the factory that
// made it), its texture and whether it is drawn with the enchantment glint.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String kind, ResourceLocation texture, boolean foil) {
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("m_110473_", texture, false);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("m_110458_", texture, false);
    }

    public RenderType withFoil() {
        return new RenderType(kind, texture, true);
    }
}
