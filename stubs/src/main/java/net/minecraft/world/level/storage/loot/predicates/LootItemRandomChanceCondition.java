// Stand-in for Minecraft's LootItemRandomChanceCondition ("minecraft:random_chance"): passes when
// the roll's random float is below the chance.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

public record LootItemRandomChanceCondition(float chance) implements LootItemCondition {
    @Override
    public boolean test(LootContext context) {
        return context.m_230907_().m_188501_() < chance;
    }
}
