/*
 * Checks the warding rings, which cut magic damage, and the sorcerer amulet, which turns part of a
 * wearer's attack into magic damage. The hurt helper resets its target before every hit, so each
 * assertion measures one hit from full health.
 */
package com.talroria.custycurios;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import static com.talroria.custycurios.AddonItems.*;
import static com.talroria.custycurios.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class MagicTest {
    /**
     * Sets health to the m_21233_ value and clears f_19802_, so no earlier hit affects this one.
     * Then it applies the damage and returns the health lost.
     */
    static float hurt(LivingEntity e, DamageSource source, float amount) {
        e.m_21153_(e.m_21233_());
        e.f_19802_ = 0;
        e.m_6469_(source, amount);
        return e.m_21233_() - e.m_21223_();
    }

    @Test
    void wardingRingCutsMagicDamage() {
        ServerPlayer p = player();
        ItemStack ring = wear(p, WARDING_RING_3);
        // Warding ring 3 cuts a 10-point f_19319_ hit to 8 and uses the ring twice; an f_19318_
        // hit passes at full 10 and does not change the counter.
        assertEquals(8, hurt(p, DamageSource.f_19319_, 10));
        assertEquals(2, ring.m_41773_());
        assertEquals(10, hurt(p, DamageSource.f_19318_, 10));
        assertEquals(2, ring.m_41773_());
    }

    @Test
    void wardingTiersTruncationAndNoBreak() {
        // A 20-point hit becomes 19 with tier 1, 18 with tier 2 and 17 with tier 3.
        assertEquals(19, hurt(wearer(WARDING_RING_1), DamageSource.f_19319_, 20));
        assertEquals(18, hurt(wearer(WARDING_RING_2), DamageSource.f_19319_, 20));
        ServerPlayer p = player();
        ItemStack ring = wear(p, WARDING_RING_3);
        // Small hits are cut less: 3 becomes 2, and 1 stays 1.
        assertEquals(2, hurt(p, DamageSource.f_19319_, 3));
        assertEquals(1, hurt(p, DamageSource.f_19319_, 1));
        // The counter is set three below m_41776_. After each of two hits and a tick it reads two
        // below, and m_41619_ stays false, so this wear never empties the stack.
        ring.m_41721_(ring.m_41776_() - 3);
        for (int i = 0; i < 2; i++) {
            assertEquals(17, hurt(p, DamageSource.f_19319_, 20));
            p.tick();
            assertEquals(ring.m_41776_() - 2, ring.m_41773_());
            assertFalse(ring.m_41619_());
        }
    }

    /**
     * Makes a fresh player wearing the given item, for tests that only need the wearer.
     */
    static ServerPlayer wearer(RegistryObject<Item> item) {
        ServerPlayer p = player();
        wear(p, item);
        return p;
    }

    @Test
    void sorcererHitLandsWhole() {
        ServerPlayer p = player();
        ItemStack amulet = wear(p, SORCERER_AMULET);
        LivingEntity zombie = mob(p.f_19853_, EntityType.f_20501_);
        // A zombie hit by the amulet's wearer takes the whole 10, and the amulet counts one use.
        assertEquals(10, hurt(zombie, DamageSource.m_19344_(p), 10));
        assertEquals(1, amulet.m_41773_());
    }

    @Test
    void sorcererSplitsOffMagicPart() {
        ServerPlayer p = wearer(SORCERER_AMULET);
        ServerPlayer target = player(p.f_19853_);
        wear(target, WARDING_RING_3);
        // Against a target in warding ring 3, a 10-point hit lands as 9, a 1.9-point hit lands
        // unchanged, and a hit marked by m_19389_ loses 2.
        assertEquals(9, hurt(target, DamageSource.m_19344_(p), 10));
        assertEquals(1.9f, hurt(target, DamageSource.m_19344_(p), 1.9f), 1e-5);
        assertEquals(8, hurt(target, new EntityDamageSource("magic", p).m_19389_(), 10));
    }
}
