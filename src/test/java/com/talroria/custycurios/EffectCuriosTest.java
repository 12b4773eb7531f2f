/*
 * Tests the curios that keep a potion effect on their wearer: the effect appears on equip, returns
 * on later ticks, stacks across duplicate rings and goes away on take-off, while the stack's
 * m_41773_ advances with ticks, jumps, water, fire damage and block breaking. The last test
 * changes the per-item override lists in CustyCommonConfigs through override, which also reruns
 * EffectCuriosItem.InitializeConfigs.
 */
package com.talroria.custycurios;

import java.util.List;

import com.talroria.custycurios.config.CustyCommonConfigs;
import com.talroria.custycurios.genericcurios.EffectCuriosItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EffectCuriosTest {
    @Test
    void luckyAmuletKeepsLuckWhileWornAndWearsPerTick() {
        ServerPlayer p = TestHost.player();
        ItemStack amulet = TestHost.wear(p, AddonItems.LUCKY_AMULET);
        assertEquals(0, p.m_21124_(MobEffects.f_19621_).m_19564_());
        // The full effect is swapped for a one-tick copy; two ticks later the effect must still be
        // present, so the amulet puts it back, and its m_41773_ has reached 2.
        p.m_21195_(MobEffects.f_19621_);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 1, 0));
        TestHost.tick(p, 2);
        assertTrue(p.m_21023_(MobEffects.f_19621_));
        assertEquals(2, amulet.m_41773_());
        TestHost.takeOff(p, "necklace", 0);
        assertNull(p.m_21124_(MobEffects.f_19621_));
    }

    @Test
    void twoHermesRingsGiveOneAmplifierMoreUntilOneIsOff() {
        ServerPlayer p = TestHost.player();
        TestHost.wear(p, AddonItems.HERMES_RING);
        TestHost.wear(p, AddonItems.HERMES_RING);
        // Two rings give amplifier 1, and taking off ring slot 1 drops it to 0 only after a tick.
        assertEquals(1, p.m_21124_(MobEffects.f_19596_).m_19564_());
        TestHost.takeOff(p, "ring", 1);
        TestHost.tick(p, 1);
        assertEquals(0, p.m_21124_(MobEffects.f_19596_).m_19564_());
    }

    @Test
    void wearByJumpWaterFireAndBlockBroken() {
        ServerPlayer p = TestHost.player();
        LivingEntity zombie = TestHost.mob(p.f_19853_, EntityType.f_20501_);
        ItemStack frog = TestHost.wear(p, AddonItems.FROG_RING);
        ItemStack dolphin = TestHost.wear(p, AddonItems.DOLPHIN_RING);
        ItemStack fire = TestHost.wear(p, AddonItems.FIRE_RESIST_AMULET);
        // A jump followed by two ticks on dry land leaves the dolphin ring and the fire amulet at
        // 0; two ticks in water then bring the dolphin ring to 2 and the frog ring to 1.
        p.jump();
        TestHost.tick(p, 2);
        assertEquals(0, dolphin.m_41773_() + fire.m_41773_());
        p.setInWater(true);
        TestHost.tick(p, 2);
        assertEquals(1, frog.m_41773_());
        assertEquals(2, dolphin.m_41773_());
        // Two fire hits, one from an onFire entity source passed through m_19383_ and one from
        // DamageSource.f_19307_, bring the amulet to 20; setting the player alight with
        // m_20254_(1) for two ticks adds 2, giving 22.
        p.m_6469_(new EntityDamageSource("onFire", zombie).m_19383_(), 1);
        p.m_6469_(DamageSource.f_19307_, 2);
        assertEquals(20, fire.m_41773_());
        p.m_20254_(1);
        TestHost.tick(p, 2);
        assertEquals(22, fire.m_41773_());
        ServerPlayer burnt = TestHost.player();
        ItemStack wornOut = TestHost.wear(burnt, AddonItems.FIRE_RESIST_AMULET);
        // A stack set one below m_41776_ reports m_41619_ after a single fire hit and one tick.
        wornOut.m_41721_(wornOut.m_41776_() - 1);
        burnt.m_6469_(new EntityDamageSource("onFire", zombie).m_19383_(), 1);
        TestHost.tick(burnt, 1);
        assertTrue(wornOut.m_41619_());

        ServerPlayer miner = TestHost.player();
        ItemStack zealous = TestHost.wear(miner, AddonItems.ZEALOUS_RING);
        // Breaking one block and ticking once brings the zealous ring to 1.
        miner.breakBlock(new BlockPos(0, 64, 0));
        TestHost.tick(miner, 1);
        assertEquals(1, zealous.m_41773_());
    }

    @Test
    void amplifierBelowZeroGivesNoEffect() {
        // Saves the three override lists and CanOvercharge so finally can restore them; there the
        // [0] override for lucky_amulet is applied before the saved lists go back.
        EffectCuriosItem lucky = (EffectCuriosItem) AddonItems.LUCKY_AMULET.get();
        List<String> names = CustyCommonConfigs.POTION_EFFECT_OVERRIDE_NAMES.get();
        List<String> amplifiers = CustyCommonConfigs.POTION_EFFECT_OVERRIDE_EFFECTS.get();
        List<Boolean> charge = CustyCommonConfigs.POTION_EFFECT_OVERRIDE_OVERCHARGABLE.get();
        boolean canOvercharge = lucky.CanOvercharge;
        try {
            // Amplifier entries are strings such as [-1], and -1 must give no effect at all after
            // a tick.
            override(List.of("lucky_amulet"), List.of("[-1]"), List.of(canOvercharge));
            ServerPlayer p = TestHost.player();
            TestHost.wear(p, AddonItems.LUCKY_AMULET);
            TestHost.tick(p, 1);
            assertNull(p.m_21124_(MobEffects.f_19621_));
        } finally {
            override(List.of("lucky_amulet"), List.of("[0]"), List.of(canOvercharge));
            override(names, amplifiers, charge);
            lucky.CanOvercharge = canOvercharge;
        }
    }

    /**
     * Sets all three lists, then reruns InitializeConfigs so the new values are read.
     */
    private static void override(List<String> names, List<String> amplifiers, List<Boolean> charge) {
        CustyCommonConfigs.POTION_EFFECT_OVERRIDE_NAMES.set(names);
        CustyCommonConfigs.POTION_EFFECT_OVERRIDE_EFFECTS.set(amplifiers);
        CustyCommonConfigs.POTION_EFFECT_OVERRIDE_OVERCHARGABLE.set(charge);
        EffectCuriosItem.InitializeConfigs();
    }
}
