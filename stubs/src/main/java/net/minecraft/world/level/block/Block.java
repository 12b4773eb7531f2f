// Stand-in for Minecraft's Block: a kind of block with its one default state.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    private final BlockState defaultState = new BlockState(this);

    public BlockState m_49966_() {
        return defaultState;
    }

    /**
     * This stub ignores copiedFrom, unlike Minecraft, which copies the matching property values
     * into the result.
     */
    public BlockState m_152465_(BlockState copiedFrom) {
        return defaultState;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? super.toString() : id.toString();
    }
}
