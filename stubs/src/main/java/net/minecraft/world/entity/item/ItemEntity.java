// Stand-in for Minecraft's ItemEntity: a stack lying in the world, and who threw it.
package net.minecraft.world.entity.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;
    @Nullable
    private Entity thrower;

    /**
     * Starts without motion here. Minecraft gives a new item entity a small random push.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.f_20461_, level);
        this.item = item;
        m_6034_(x, y, z);
    }

    public ItemStack m_32055_() {
        return item;
    }

    @Nullable
    public Entity m_238333_() {
        return thrower;
    }

    public void setThrower(@Nullable Entity thrower) {
        this.thrower = thrower;
    }
}
