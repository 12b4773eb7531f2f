/*
 * Exercises the curios that react to a lethal hit on their wearer: the explosive ring, the glass
 * amulet, both shield amulets and the phylactery. lethalHit delivers the hit, TestHost.wear equips
 * an item and returns the worn stack, and the assertions then read the explosions the level
 * recorded, the player's health and effects, and the worn stack. Tests that change a
 * CustyCommonConfigs value save it first and restore it in finally, calling the matching
 * InitializeConfigs after each set and again after the restore, so later tests see the original
 * value.
 */
package com.talroria.custycurios;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import com.talroria.custycurios.complete.Phylactry;
import com.talroria.custycurios.complete.ShieldCuriosItem;
import com.talroria.custycurios.complete.ShieldCuriosItemAlt;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

import static org.junit.jupiter.api.Assertions.*;

class DeathCuriosTest {
    /**
     * The attribute modifier found under this UUID on Attributes.f_22276_ must have amount -100
     * while a glass amulet is worn.
     */
    static final UUID FRAGILITY = UUID.fromString("8b67413f-9908-4d57-9416-43c10892f465");

    /**
     * Sets f_19802_ to 0 and m_21153_ to 4, then deals 10 through DamageSource.m_19370_ with a
     * newly made f_20501_ mob as the attacker; every test treats this as a hit the wearer would
     * not survive without a curio.
     */
    static void lethalHit(LivingEntity e) {
        e.f_19802_ = 0;
        e.m_21153_(4);
        e.m_6469_(DamageSource.m_19370_(TestHost.mob(e.f_19853_, EntityType.f_20501_)), 10);
    }

    /**
     * Fails with the effect's name as the message if the entity lacks the effect; otherwise
     * compares amplifier with m_19564_ and duration with m_19557_.
     */
    static void assertEffect(LivingEntity e, MobEffect effect, int duration, int amplifier) {
        MobEffectInstance i = e.m_21124_(effect);
        assertNotNull(i, effect.toString());
        assertEquals(amplifier, i.m_19564_());
        assertEquals(duration, i.m_19557_());
    }

    @Test
    void explosiveRingExplodesOnLethalHit() {
        Level level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        // The explosion must be centred on the player's x and z (3 and -2), with radius 5, BREAK
        // interaction and the player as its source.
        p.m_6034_(3, 64, -2);
        ItemStack ring = TestHost.wear(p, AddonItems.EXPLOSIVE_RING);
        lethalHit(p);
        assertEquals(1, level.getExplosions().size());
        Explosion e = level.getExplosions().get(0);
        assertEquals(5f, e.getRadius());
        assertEquals(Explosion.BlockInteraction.BREAK, e.getBlockInteraction());
        assertSame(p, e.getSource());
        assertEquals(3, e.getPosition().f_82479_);
        assertEquals(-2, e.getPosition().f_82481_);
        assertEquals(1, ring.m_41773_());
        assertTrue(p.isDead());
    }

    @Test
    void overchargedExplosiveRingsExplodeWiderAndWearMore() {
        boolean destroys = CustyCommonConfigs.EXPLOSIVE_RING_DESTROYS_BLOCKS.get();
        try {
            // With block destruction off, each worn ring makes its own explosion: two rings give
            // two explosions of radius 7.5, which is 1.5 times the single-ring 5, each with NONE
            // interaction, and each ring's m_41773_ reads 3 instead of 1.
            CustyCommonConfigs.EXPLOSIVE_RING_DESTROYS_BLOCKS.set(false);
            Level level = TestHost.level();
            ServerPlayer p = TestHost.player(level);
            ItemStack a = TestHost.wear(p, AddonItems.EXPLOSIVE_RING);
            ItemStack b = TestHost.wear(p, AddonItems.EXPLOSIVE_RING);
            lethalHit(p);
            assertEquals(2, level.getExplosions().size());
            for (Explosion e : level.getExplosions()) {
                assertEquals(7.5f, e.getRadius());
                assertEquals(Explosion.BlockInteraction.NONE, e.getBlockInteraction());
            }
            assertEquals(3, a.m_41773_());
            assertEquals(3, b.m_41773_());
        } finally {
            CustyCommonConfigs.EXPLOSIVE_RING_DESTROYS_BLOCKS.set(destroys);
        }
    }

    @Test
    void glassAmuletLeavesOneHealthAndShattersOnLethalHit() {
        double chance = CustyCommonConfigs.GLASS_AMULET_SHATTER_CHANCE.get();
        try {
            // A chance of 1.0 forces the shatter branch, and merely wearing the amulet already
            // shows m_21223_ and m_21233_ at 1 and the FRAGILITY modifier at -100.
            CustyCommonConfigs.GLASS_AMULET_SHATTER_CHANCE.set(1.0);
            ServerPlayer p = TestHost.player();
            ItemStack amulet = TestHost.wear(p, AddonItems.GLASS_AMULET);
            assertEquals(1f, p.m_21223_());
            assertEquals(-100, p.m_21051_(Attributes.f_22276_).m_22111_(FRAGILITY).m_22218_());
            assertEquals(1f, p.m_21233_());
            // The hit leaves the player alive at 1 and the amulet's m_41773_ at 1; the shatter and
            // the death show only after the next tick, so without p.tick() the last two asserts
            // would fail.
            lethalHit(p);
            assertFalse(p.isDead());
            assertEquals(1f, p.m_21223_());
            assertEquals(1, amulet.m_41773_());
            p.tick();
            assertTrue(amulet.m_41619_());
            assertTrue(p.isDead());
        } finally {
            CustyCommonConfigs.GLASS_AMULET_SHATTER_CHANCE.set(chance);
        }
    }

    @Test
    void glassAmuletWithoutShatterSurvivesButNotTheVoidOrASecondEquip() {
        double chance = CustyCommonConfigs.GLASS_AMULET_SHATTER_CHANCE.get();
        try {
            // A chance of 0 keeps the amulet intact through the hit (m_41773_ stays 0), yet a
            // 4-point hit from DamageSource.f_19317_ still kills the player.
            CustyCommonConfigs.GLASS_AMULET_SHATTER_CHANCE.set(0.0);
            ServerPlayer p = TestHost.player();
            ItemStack amulet = TestHost.wear(p, AddonItems.GLASS_AMULET);
            lethalHit(p);
            p.tick();
            assertFalse(p.isDead());
            assertEquals(0, amulet.m_41773_());
            p.f_19802_ = 0;
            p.m_6469_(DamageSource.f_19317_, 4);
            assertTrue(p.isDead());

            ServerPlayer q = TestHost.player();
            TestHost.wear(q, AddonItems.GLASS_AMULET);
            // Clearing slot 0 through the curios handler leaves q alive, but equipping a second
            // glass amulet afterwards kills q.
            CuriosApi.getCuriosHelper().getEquippedCurios(q).resolve().get().setStackInSlot(0, ItemStack.f_41583_);
            assertFalse(q.isDead());
            TestHost.wear(q, AddonItems.GLASS_AMULET);
            assertTrue(q.isDead());
        } finally {
            CustyCommonConfigs.GLASS_AMULET_SHATTER_CHANCE.set(chance);
        }
    }

    @Test
    void shieldAmuletSavesFromLethalHitThenBreaks() {
        ServerPlayer p = TestHost.player();
        ItemStack amulet = TestHost.wear(p, AddonItems.SHIELD_AMULET);
        // An f_19614_ effect added before the hit must be gone afterwards, and the three effects
        // below appear with the default durations 400, 100 and 400.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
        lethalHit(p);
        assertFalse(p.isDead());
        assertEquals(1f, p.m_21223_());
        assertNull(p.m_21124_(MobEffects.f_19614_));
        assertEffect(p, MobEffects.f_19605_, 400, 0);
        assertEffect(p, MobEffects.f_19617_, 100, 0);
        assertEffect(p, MobEffects.f_19607_, 400, 0);
        assertEquals(1, amulet.m_41773_());
        p.tick();
        assertTrue(amulet.m_41619_());
    }

    @Test
    void shieldAmuletAsTotemIsStrongerButNotAgainstTheVoid() {
        boolean totem = CustyCommonConfigs.SHIELD_AMULET_EQUAL_TO_TOTEM.get();
        try {
            // With the totem setting on, InitializeConfigs raises the effects to 900 ticks at
            // amplifier 1, 100 at 1 and 800 at 0.
            CustyCommonConfigs.SHIELD_AMULET_EQUAL_TO_TOTEM.set(true);
            ShieldCuriosItem.InitializeConfigs();
            ServerPlayer p = TestHost.player();
            TestHost.wear(p, AddonItems.SHIELD_AMULET);
            lethalHit(p);
            assertEffect(p, MobEffects.f_19605_, 900, 1);
            assertEffect(p, MobEffects.f_19617_, 100, 1);
            assertEffect(p, MobEffects.f_19607_, 800, 0);

            ServerPlayer q = TestHost.player();
            ItemStack amulet = TestHost.wear(q, AddonItems.SHIELD_AMULET);
            // A 30-point f_19317_ hit kills q and leaves the amulet's m_41773_ at 0, so the amulet
            // does not act on this source.
            q.m_6469_(DamageSource.f_19317_, 30);
            assertTrue(q.isDead());
            assertEquals(0, amulet.m_41773_());
        } finally {
            CustyCommonConfigs.SHIELD_AMULET_EQUAL_TO_TOTEM.set(totem);
            ShieldCuriosItem.InitializeConfigs();
        }
    }

    @Test
    void shieldAmuletAltSavesOnceAndRenewsItsEffects() {
        ServerPlayer p = TestHost.player();
        ItemStack amulet = TestHost.wear(p, AddonItems.SHIELD_AMULET_ALT);
        // A tick while the amulet is worn adds no effects; they appear only after the saving hit,
        // with health at 20 and durations of 72000.
        p.tick();
        assertTrue(p.m_21220_().isEmpty());
        lethalHit(p);
        assertEquals(20f, p.m_21223_());
        assertEffect(p, MobEffects.f_19615_, 72000, 100);
        assertEffect(p, MobEffects.f_19612_, 72000, 100);
        assertEffect(p, MobEffects.f_19600_, 72000, 2);
        assertTrue(amulet.m_41793_());
        // After m_21219_ and a tick, all three effects are present again at amplifiers 100, 100
        // and 2, yet a second lethal hit kills, so the save happens only once.
        p.m_21219_();
        p.tick();
        assertEquals(100, p.m_21124_(MobEffects.f_19615_).m_19564_());
        assertEquals(100, p.m_21124_(MobEffects.f_19612_).m_19564_());
        assertEquals(2, p.m_21124_(MobEffects.f_19600_).m_19564_());
        lethalHit(p);
        assertTrue(p.isDead());
    }

    @Test
    void shieldAmuletAltWithNegativeStrengthGivesNoStrength() {
        int boost = CustyCommonConfigs.SHIELD_AMULET_ALT_STRENGTH_BOOST.get();
        try {
            // A boost of -1 leaves out f_19600_ entirely, while f_19615_ is still granted.
            CustyCommonConfigs.SHIELD_AMULET_ALT_STRENGTH_BOOST.set(-1);
            ShieldCuriosItemAlt.InitializeConfigs();
            ServerPlayer p = TestHost.player();
            TestHost.wear(p, AddonItems.SHIELD_AMULET_ALT);
            lethalHit(p);
            p.tick();
            assertNotNull(p.m_21124_(MobEffects.f_19615_));
            assertNull(p.m_21124_(MobEffects.f_19600_));
        } finally {
            CustyCommonConfigs.SHIELD_AMULET_ALT_STRENGTH_BOOST.set(boost);
            ShieldCuriosItemAlt.InitializeConfigs();
        }
    }

    @Test
    void phylacteryStoresExperienceAndGivesItBack() {
        Level level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        // Starting from 120 in f_36079_, the hit consumes the worn phylactery, sets f_36079_ to 0
        // and puts a PHYLACTRY_FILLED stack in inventory slot 0 that holds custycurios.experience
        // 120 and custycurios.player_name Steve.
        p.f_36079_ = 120;
        ItemStack worn = TestHost.wear(p, AddonItems.PHYLACTRY);
        lethalHit(p);
        assertTrue(worn.m_41619_());
        assertEquals(0, p.f_36079_);
        ItemStack filled = p.inventory.get(0);
        assertSame(AddonItems.PHYLACTRY_FILLED.get(), filled.m_41720_());
        assertEquals(120, filled.m_41783_().m_128451_("custycurios.experience"));
        assertEquals("Steve", filled.m_41783_().m_128461_("custycurios.player_name"));

        List<Component> lines = new ArrayList<>();
        // The tooltip lines are joined with newlines and must name the stored owner and the stored
        // point count.
        filled.m_41720_().m_7373_(filled, level, lines, TooltipFlag.Default.NORMAL);
        String text = lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
        assertTrue(text.contains("Holds the experience of Steve") && text.contains("120 experience points"), text);

        ServerPlayer other = new ServerPlayer(level, "Alex");
        level.m_7967_(other);
        other.f_36079_ = 5;
        // Using the filled item on a block as another player adds the stored 120 to their 5,
        // giving 125, and the stack then reports m_41619_.
        filled.m_41720_().onItemUseFirst(filled, new UseOnContext(other, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 0)));
        assertEquals(125, other.f_36079_);
        assertTrue(filled.m_41619_());
    }

    @Test
    void phylacteryCapacityCapsTheStoredExperience() {
        int cap = CustyCommonConfigs.PHYLACTERY_MAXIMUM_EXPERIENCE.get();
        try {
            // With a cap of 30 and 100 on the player, 30 go into the phylactery and 100 - 30 = 70
            // stay with the player.
            CustyCommonConfigs.PHYLACTERY_MAXIMUM_EXPERIENCE.set(30);
            Phylactry.InitializeConfigs();
            ServerPlayer p = TestHost.player();
            p.f_36079_ = 100;
            TestHost.wear(p, AddonItems.PHYLACTRY);
            lethalHit(p);
            assertEquals(70, p.f_36079_);
            assertEquals(30, p.inventory.get(0).m_41783_().m_128451_("custycurios.experience"));
        } finally {
            CustyCommonConfigs.PHYLACTERY_MAXIMUM_EXPERIENCE.set(cap);
            Phylactry.InitializeConfigs();
        }
    }
}
