// Stand-in for Minecraft's Explosion: recorded by the level where it happened; nothing is blown up.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    public enum BlockInteraction {
        NONE, BREAK, DESTROY
    }

    @Nullable
    private final Entity source;
    private final Vec3 position;
    private final float radius;
    private final BlockInteraction blockInteraction;

    public Explosion(@Nullable Entity source, double x, double y, double z, float radius, BlockInteraction blockInteraction) {
        this.source = source;
        this.position = new Vec3(x, y, z);
        this.radius = radius;
        this.blockInteraction = blockInteraction;
    }

    @Nullable
    public Entity getSource() {
        return source;
    }

    public Vec3 getPosition() {
        return position;
    }

    public float getRadius() {
        return radius;
    }

    public BlockInteraction getBlockInteraction() {
        return blockInteraction;
    }
}
