// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public BlockPos m_7494_() {
        return new BlockPos(x, y + 1, z);
    }

    public static Iterable<BlockPos> m_235650_(RandomSource random, int amount, BlockPos center, int radius) {
        List<BlockPos> positions = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            positions.add(new BlockPos(center.x + random.m_188503_(2 * radius + 1) - radius,
                    center.y + random.m_188503_(2 * radius + 1) - radius,
                    center.z + random.m_188503_(2 * radius + 1) - radius));
        }
        return positions;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        // For (1, 2, 3) this prints BlockPos{1, 2, 3}, while Minecraft's form names each axis, as
        // BlockPos{x=1, y=2, z=3}.
        return "BlockPos{" + x + ", " + y + ", " + z + "}";
    }
}
