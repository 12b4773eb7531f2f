// Stand-in for Minecraft's Projectile: an entity with an owner.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    @Nullable
    private Entity owner;

    public Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Nullable
    public Entity m_37282_() {
        return owner;
    }

    /**
     * Minecraft also records the owner's UUID; this stub keeps only the entity.
     */
    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }
}
