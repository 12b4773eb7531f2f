/*
 * Tests curios that react to eating or taking damage: the food ring, the meteor amulet and the
 * cross necklace. Each test makes a player through TestHost, equips a curio with TestHost.wear,
 * which returns the worn stack, triggers the event and then checks the player and the stack's
 * m_41773_ counter. Tests that change a config save the old value, set the new one, re-run the
 * item's InitializeConfigs and do both again in a finally block. That way later tests start from
 * the saved values even when an assertion fails.
 */
package com.talroria.custycurios;

import com.talroria.custycurios.complete.FoodCuriosItem;
import com.talroria.custycurios.complete.MeteorCuriosItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HurtCuriosTest {
    @Test
    void foodRingAddsExtraBites() {
        ServerPlayer p = TestHost.player();
        ItemStack ring = TestHost.wear(p, AddonItems.FOOD_RING);
        // The value is set to a known 5 through m_38705_ so the reading after eating can be
        // compared against a fixed base.
        p.m_36324_().m_38705_(5);
        p.completeUsingItem(new ItemStack(AddonItems.FOOD_RING_FOOD_ITEM.get()));
        // Eating the food item while the ring is worn moves the value from 5 to 7, and the ring's
        // counter records one use.
        assertEquals(7, p.m_36324_().m_38702_());
        assertEquals(1, ring.m_41773_());
    }

    @Test
    void foodRingFollowsExtraHungerConfigAndIgnoresNonFood() {
        int extra = CustyCommonConfigs.FOOD_RING_EXTRA_HUNGER.get();
        try {
            CustyCommonConfigs.FOOD_RING_EXTRA_HUNGER.set(3);
            // InitializeConfigs is re-run right after set so FoodCuriosItem works with the new
            // extra-hunger value; the finally block repeats the pair after restoring the old
            // value.
            FoodCuriosItem.InitializeConfigs();
            ServerPlayer p = TestHost.player();
            ItemStack ring = TestHost.wear(p, AddonItems.FOOD_RING);
            p.m_36324_().m_38705_(5);
            // Finishing use of the ring item itself, which is not food, must leave the value at 5
            // and the counter at 0.
            p.completeUsingItem(new ItemStack(AddonItems.FOOD_RING.get()));
            assertEquals(5, p.m_36324_().m_38702_());
            assertEquals(0, ring.m_41773_());
            p.completeUsingItem(new ItemStack(AddonItems.FOOD_RING_FOOD_ITEM.get()));
            // The same food now gives 4 points (5 to 9) against 2 in the default test, so the
            // config value changes the result.
            assertEquals(9, p.m_36324_().m_38702_());
            assertEquals(1, ring.m_41773_());
        } finally {
            CustyCommonConfigs.FOOD_RING_EXTRA_HUNGER.set(extra);
            FoodCuriosItem.InitializeConfigs();
        }
    }

    @Test
    void meteorAmuletTurnsAFallIntoAnExplosion() {
        Level level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        ItemStack amulet = TestHost.wear(p, AddonItems.METEOR_AMULET);
        // A fall of 12 is taken in full by the amulet: health stays at 20 and one explosion is
        // recorded instead.
        p.m_6469_(DamageSource.f_19315_, 12);
        assertEquals(20f, p.m_21223_());
        assertEquals(1, level.getExplosions().size());
        Explosion e = level.getExplosions().get(0);
        // The 12-point fall gives radius 3.5 here; the next test checks 2 giving 0.5, 60 giving
        // 10, and 12 with multiplier 2.0 giving 7.
        assertEquals(3.5f, e.getRadius());
        assertEquals(Explosion.BlockInteraction.DESTROY, e.getBlockInteraction());
        assertSame(p, e.getSource());
        // The counter rises with the size of the fall: 3 here for 12 damage, while the next test
        // gets 1 for 2 damage and 10 more for 60.
        assertEquals(3, amulet.m_41773_());
    }

    @Test
    void meteorAmuletBandsMultiplierAndOtherDamage() {
        double multiplier = CustyCommonConfigs.METEOR_AMULET_MULTIPLIER.get();
        try {
            Level level = TestHost.level();
            ServerPlayer p = TestHost.player(level);
            ItemStack amulet = TestHost.wear(p, AddonItems.METEOR_AMULET);
            TestHost.hit(p, DamageSource.f_19315_, 2);
            assertEquals(0.5f, level.getExplosions().get(0).getRadius());
            // The small 2-point fall gives an explosion with BlockInteraction.NONE, while the
            // 12-point fall above gives DESTROY.
            assertEquals(Explosion.BlockInteraction.NONE, level.getExplosions().get(0).getBlockInteraction());
            assertEquals(1, amulet.m_41773_());
            TestHost.hit(p, DamageSource.f_19315_, 60);
            assertEquals(10f, level.getExplosions().get(1).getRadius());
            assertEquals(11, amulet.m_41773_());
            // Even a 60-point fall leaves the player alive, because the amulet takes the whole
            // fall.
            assertFalse(p.isDead());
            TestHost.hit(p, DamageSource.m_19370_(TestHost.mob(level, EntityType.f_20501_)), 5);
            // Zombie-sourced damage is not converted: health drops from 20 to 15 and no explosion
            // is added.
            assertEquals(15f, p.m_21223_());
            TestHost.hit(p, DamageSource.m_19373_(p), 5);
            // A second 5-point hit from a source built from the player leaves health at 15, and
            // the explosion count stays at two.
            assertEquals(15f, p.m_21223_());
            assertEquals(2, level.getExplosions().size());

            CustyCommonConfigs.METEOR_AMULET_MULTIPLIER.set(2.0);
            MeteorCuriosItem.InitializeConfigs();
            TestHost.hit(p, DamageSource.f_19315_, 12);
            // With the multiplier raised to 2.0, the same 12-point fall gives radius 7 instead of
            // the default 3.5, and health is again untouched.
            assertEquals(7f, level.getExplosions().get(2).getRadius());
            assertEquals(15f, p.m_21223_());
        } finally {
            CustyCommonConfigs.METEOR_AMULET_MULTIPLIER.set(multiplier);
            MeteorCuriosItem.InitializeConfigs();
        }
    }

    @Test
    void crossNecklaceAddsInvincibilityFramesOnEachHit() {
        Level level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        ItemStack necklace = TestHost.wear(p, AddonItems.CROSS_NECKLACE);
        DamageSource zombie = DamageSource.m_19370_(TestHost.mob(level, EntityType.f_20501_));
        p.m_6469_(zombie, 2);
        // The first zombie hit of 2 leaves f_19802_ at 30 and counts one use.
        assertEquals(30, p.f_19802_);
        assertEquals(1, necklace.m_41773_());
        p.m_6469_(zombie, 8);
        assertEquals(40, p.f_19802_);
        // After the 8-point hit, f_19802_ reads 40 and health is 12, which is 20 less 8, not less
        // the 10 of both hits together.
        assertEquals(12f, p.m_21223_());
        assertEquals(2, necklace.m_41773_());
    }
}
