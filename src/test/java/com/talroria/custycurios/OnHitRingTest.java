/*
 * Checks the on-hit rings: when the wearer damages a mob, each worn ring puts its effects on the
 * target. The amplifier each effect gets is checked, and two copies of one ring raise it by one.
 */
package com.talroria.custycurios;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OnHitRingTest {
    @Test
    void wearersHitGivesTargetTheRingEffects() {
        ServerPlayer p = TestHost.player();
        LivingEntity zombie = TestHost.mob(p.f_19853_, EntityType.f_20501_);
        ItemStack poison = TestHost.wear(p, AddonItems.POISON_RING);
        ItemStack wither = TestHost.wear(p, AddonItems.WITHER_RING);
        zombie.m_6469_(DamageSource.m_19344_(p), 4);
        // One poison ring gives f_19614_ at amplifier 0, and one wither ring gives f_19615_ at
        // amplifier 1; each counter rises by one.
        assertEquals(0, zombie.m_21124_(MobEffects.f_19614_).m_19564_());
        assertEquals(1, zombie.m_21124_(MobEffects.f_19615_).m_19564_());
        assertEquals(1, poison.m_41773_());
        assertEquals(1, wither.m_41773_());

        ServerPlayer q = TestHost.player(p.f_19853_);
        LivingEntity pig = TestHost.mob(p.f_19853_, EntityType.f_20510_);
        TestHost.wear(q, AddonItems.SLOWNESS_RING);
        pig.m_6469_(DamageSource.m_19344_(q), 4);
        // The slowness ring gives the pig both f_19597_ and f_19599_ at amplifier 0.
        assertEquals(0, pig.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(0, pig.m_21124_(MobEffects.f_19599_).m_19564_());
    }

    @Test
    void overchargedRingsGiveOneAmplifierMoreAndWearTwo() {
        ServerPlayer p = TestHost.player();
        LivingEntity zombie = TestHost.mob(p.f_19853_, EntityType.f_20501_);
        ItemStack first = TestHost.wear(p, AddonItems.POISON_RING);
        ItemStack second = TestHost.wear(p, AddonItems.POISON_RING);
        zombie.m_6469_(DamageSource.m_19344_(p), 4);
        // Two poison rings give amplifier 1 instead of 0, and each copy's counter rises by 2
        // instead of 1.
        assertEquals(1, zombie.m_21124_(MobEffects.f_19614_).m_19564_());
        assertEquals(2, first.m_41773_());
        assertEquals(2, second.m_41773_());
    }
}
