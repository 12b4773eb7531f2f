/*
 * Checks the rings with ongoing effects: the magnet ring pulls items, lightning converts
 * overcharged magnets, the repulsion ring pushes projectiles, the infatuation ring adds villager
 * gossip and the jade ring cures effects. Helpers spawn dropped items, list the items on the
 * ground, sum gossip and run a cure loop. A player's tick drives each ring, and tests read motion
 * vectors, gossip totals and counters.
 */
package com.talroria.custycurios;

import java.util.List;

import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import static com.talroria.custycurios.AddonItems.*;
import static com.talroria.custycurios.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class RingsTest {
    /**
     * Spawns a stack of Items.f_42616_ at absolute coordinates in near's level with the given
     * thrower, which may be null.
     */
    static ItemEntity drop(Entity near, double x, double y, double z, Entity thrower) {
        ItemEntity item = new ItemEntity(near.f_19853_, x, y, z, new ItemStack(Items.f_42616_));
        item.setThrower(thrower);
        near.f_19853_.m_7967_(item);
        return item;
    }

    @Test
    void magnetPullsNearbyItemsNotThrownOnes() {
        ServerPlayer p = player();
        wear(p, MAGNET_RING_1);
        // The item at x=2 is pulled; the same spot thrown by p is ignored, and x=3 lies beyond the
        // 2.5 range.
        ItemEntity near = drop(p, 2, 0, 0, null), thrown = drop(p, 2, 0, 0, p), far = drop(p, 3, 0, 0, null);
        p.tick();
        Vec3 m = near.m_20184_();
        // The pull points toward negative x with an upward part, and its length is exactly 0.1.
        assertTrue(m.f_82479_ < 0 && m.f_82480_ > 0, m.toString());
        assertEquals(0.1, m.m_82553_(), 1e-9);
        assertEquals(0, thrown.m_20184_().m_82553_());
        assertEquals(0, far.m_20184_().m_82553_());
    }

    @Test
    @SuppressWarnings("unchecked")
    void magnetRangeByTierAndOvercharge() {
        // Each row gives the ring, the copies worn, the range and the expected pull speed. Two
        // copies raise the range from 2.5 to 4.0 or from 5.0 to 8.0, and the speed from 0.1 to
        // 0.11.
        Object[][] cases = {{MAGNET_RING_1, 1, 2.5, 0.1}, {MAGNET_RING_2, 1, 5.0, 0.1}, {MAGNET_RING_1, 2, 4.0, 0.11}, {MAGNET_RING_2, 2, 8.0, 0.11}};
        for (Object[] c : cases) {
            ServerPlayer p = player();
            for (int i = 0; i < (int) c[1]; i++) wear(p, (RegistryObject<Item>) c[0]);
            double r = (double) c[2];
            // The in item sits 0.2 inside the range on the x axis. The out item at (0.9r, 0.9r,
            // 0.9r) is 0.9r·√3 ≈ 1.56r away, about 3.90 for r = 2.5, so it lies outside.
            ItemEntity in = drop(p, r - 0.2, 0, 0, null), out = drop(p, r * 0.9, r * 0.9, r * 0.9, null);
            p.tick();
            assertEquals((double) c[3], in.m_20184_().m_82553_(), 1e-9);
            assertEquals(0, out.m_20184_().m_82553_());
        }
    }

    @Test
    void lightningConvertsOverchargedMagnetRings() {
        ServerPlayer p = player();
        ItemStack a = wear(p, MAGNET_RING_1), b = wear(p, MAGNET_RING_1);
        // Two worn magnet ring 1s take the f_19306_ hit at no cost to health; both stacks empty,
        // and a MAGNET_RING_2 and a REPULSION_RING drop.
        p.m_6469_(DamageSource.f_19306_, 5);
        assertEquals(20, p.m_21223_());
        assertTrue(a.m_41619_() && b.m_41619_());
        assertEquals(List.of(MAGNET_RING_2.get(), REPULSION_RING.get()), drops(p.f_19853_));
        ServerPlayer q = player();
        ItemStack c = wear(q, MAGNET_RING_1);
        q.m_6469_(DamageSource.f_19306_, 5);
        // A single ring is not converted: the hit costs 5 health, the stack remains and nothing
        // drops.
        assertEquals(15, q.m_21223_());
        assertFalse(c.m_41619_());
        assertEquals(List.of(), drops(q.f_19853_));
    }

    static List<Item> drops(Level level) {
        // Lists the item of every ItemEntity in the level, in getEntities order.
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
    }

    @Test
    void repulsionPushesOthersProjectilesAway() {
        ServerPlayer p = player();
        wear(p, REPULSION_RING);
        LivingEntity zombie = mob(p.f_19853_, EntityType.f_20501_);
        zombie.m_6034_(2, 0, 0);
        // The zombie's fireball flies toward the player along negative x, and the player's own
        // flies away along positive x.
        SmallFireball other = new SmallFireball(p.f_19853_, zombie, -1, 0, 0), own = new SmallFireball(p.f_19853_, p, 1, 0, 0);
        p.f_19853_.m_7967_(other);
        p.f_19853_.m_7967_(own);
        Vec3 o = other.m_20184_(), s = own.m_20184_();
        p.tick();
        Vec3 push = other.m_20184_().m_82546_(o);
        assertTrue(push.f_82479_ > 0 && push.f_82480_ < 0, push.toString());
        // One tick pushes the zombie's fireball by a vector of length 0.05, toward positive x and
        // downward; the player's own fireball is untouched.
        assertEquals(0.05, push.m_82553_(), 1e-6);
        assertEquals(0, own.m_20184_().m_82546_(s).m_82553_());
    }

    static int gossip(Villager v, ServerPlayer p) {
        // Sums only MINOR_POSITIVE gossip the villager holds about p's m_20148_ value.
        return v.m_35517_().m_26195_(p.m_20148_(), t -> t == GossipType.MINOR_POSITIVE);
    }

    @Test
    void infatuationGossipWhileTrading() {
        ServerPlayer p = player();
        ItemStack ring = wear(p, INFATUATION_RING);
        Villager v = EntityType.f_20492_.m_20615_(p.f_19853_);
        p.f_19853_.m_7967_(v);
        p.interactOn(v);
        for (int i = 0; i < 3; i++) {
            v.tick();
            p.tick();
            // While trading, the gossip reads 5 after each of three ticks, and the ring counts one
            // use per tick, 3 in all.
            assertEquals(5, gossip(v, p));
        }
        assertEquals(3, ring.m_41773_());
        v.m_7189_(null);
        tick(p, 2);
        // After m_7189_(null) and two player ticks, the gossip falls back to 0 and the counter
        // stays at 3.
        assertEquals(0, gossip(v, p));
        assertEquals(3, ring.m_41773_());
    }

    @Test
    void infatuationRingBreakTakesGossipBack() {
        ServerPlayer p = player();
        ItemStack ring = wear(p, INFATUATION_RING);
        Villager v = EntityType.f_20492_.m_20615_(p.f_19853_);
        p.f_19853_.m_7967_(v);
        p.interactOn(v);
        // Setting the counter one below m_41776_ makes the next trading tick empty the stack, and
        // the gossip it gave is removed with it.
        ring.m_41721_(ring.m_41776_() - 1);
        v.tick();
        p.tick();
        assertTrue(ring.m_41619_());
        assertEquals(0, gossip(v, p));
    }

    static int cure(ServerPlayer p, ItemStack ring, MobEffect e) {
        p.m_7292_(new MobEffectInstance(e, 100000, 1));
        // Ticks until the amplifier is no longer 1, capped at 5000 ticks, then requires 0, so a
        // cure lowers the effect by one level. The effect is removed afterwards, and the returned
        // counter adds up across calls.
        for (int i = 0; i < 5000 && p.m_21124_(e).m_19564_() == 1; i++) p.tick();
        assertEquals(0, p.m_21124_(e).m_19564_());
        p.m_21195_(e);
        return ring.m_41773_();
    }

    @Test
    void jadeRingSlowsAndCures() {
        ServerPlayer p = player();
        ItemStack ring = wear(p, JADE_RING);
        p.tick();
        assertEquals(0, p.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(1, cure(p, ring, MobEffects.f_19599_));
        // Curing f_19599_ brings the counter to 1, and curing f_19614_ then adds 2, ending at 3.
        assertEquals(3, cure(p, ring, MobEffects.f_19614_));
    }

    @Test
    void jadeRingWithoutSlowingCuresSlowness() {
        boolean slows = CustyCommonConfigs.JADE_RING_SLOWS.get();
        try {
            CustyCommonConfigs.JADE_RING_SLOWS.set(false);
            ServerPlayer p = player();
            ItemStack ring = wear(p, JADE_RING);
            p.tick();
            // With JADE_RING_SLOWS off, a tick adds no f_19597_, and curing it brings the counter
            // to 2.
            assertNull(p.m_21124_(MobEffects.f_19597_));
            assertEquals(2, cure(p, ring, MobEffects.f_19597_));
        } finally {
            CustyCommonConfigs.JADE_RING_SLOWS.set(slows);
        }
    }
}
