// Stand-in for Minecraft's OverlayTexture: the overlay value meaning "no hurt or white flash".
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /**
     * Minecraft's value for this is not 0.
     */
    public static final int f_118083_ = 0;
}
