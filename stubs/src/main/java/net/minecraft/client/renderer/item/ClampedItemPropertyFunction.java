// Stand-in for Minecraft's ClampedItemPropertyFunction: a number an item model can switch on,
// kept between 0 and 1.
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ClampedItemPropertyFunction {
    float m_142187_(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed);

    default float m_141951_(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        return Math.max(0.0F, Math.min(1.0F, m_142187_(stack, level, entity, seed)));
    }
}
