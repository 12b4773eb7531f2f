// Stand-in for Minecraft's Biome: only whether it is warm enough for rain rather than snow.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    private final boolean warm;

    /**
     * The position is ignored here, unlike Minecraft, where height lowers the temperature.
     */
    public Biome(boolean warm) {
        this.warm = warm;
    }

    public boolean m_198906_(BlockPos pos) {
        return warm;
    }
}
