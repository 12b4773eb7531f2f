/*
 * Exercises attack-related curios in a test level built by TestHost: the cleric amulet's effect on
 * hits, lightning from the charged perforator, fireballs from the molten one, and converting
 * molten into charged. Tests that change a chance or flag save the old value first and restore it
 * in finally. Each change is followed by InitializeConfigs, so the items read the new value.
 * Results are checked by counting entities in the level, so counts build up over the course of one
 * test.
 */
package com.talroria.custycurios;

import java.util.List;

import com.talroria.custycurios.complete.ChargedPerferatorCuriosItem;
import com.talroria.custycurios.complete.MoltenPerferatorCuriosItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AttackCuriosTest {
    /**
     * Collects every entity of the given type currently in the level by an instance check, so
     * subclasses are counted too.
     */
    static <T> List<T> of(Level level, Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Each call spawns a fresh pig at the given x on the same y, so several targets in one test
     * stand apart.
     */
    static LivingEntity pig(Level level, int x) {
        LivingEntity pig = TestHost.mob(level, EntityType.f_20510_);
        pig.m_6034_(x, 64, 0);
        return pig;
    }

    @Test
    void clericAmuletHealsTheLivingAndSmitesTheUndead() {
        Level level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        ItemStack amulet = TestHost.wear(p, AddonItems.CLERIC_AMULET);
        LivingEntity full = pig(level, 0);
        full.m_6469_(DamageSource.m_19344_(p), 4);
        assertEquals(20f, full.m_21223_());
        LivingEntity hurt = pig(level, 1);
        hurt.m_21153_(10);
        hurt.m_6469_(DamageSource.m_19344_(p), 4);
        assertEquals(14f, hurt.m_21223_());
        LivingEntity zombie = TestHost.mob(level, EntityType.f_20501_);
        zombie.m_6469_(DamageSource.m_19344_(p), 4);
        assertEquals(10f, zombie.m_21223_());
        LivingEntity magicTarget = pig(level, 2);
        magicTarget.m_6469_(DamageSource.m_19344_(p).m_19389_(), 4);
        assertEquals(16f, magicTarget.m_21223_());
        assertEquals(4, amulet.m_41773_());
    }

    @Test
    void carriedClericAmuletGetsASymbol() {
        ServerPlayer p = TestHost.player();
        ItemStack amulet = new ItemStack(AddonItems.CLERIC_AMULET.get());
        p.inventory.add(amulet);
        p.tick();
        assertNotEquals(0f, amulet.m_41783_().m_128457_("custycurios.symbol"));
    }

    @Test
    void chargedPerforatorCallsLightningUnderOpenSkyOnly() {
        double chance = CustyCommonConfigs.CHARGED_PERFORATOR_LIGHTNING_CHANCE.get();
        try {
            // A chance of 1.0 makes every roll pass, so only the open-sky check decides whether a
            // bolt appears.
            CustyCommonConfigs.CHARGED_PERFORATOR_LIGHTNING_CHANCE.set(1.0);
            ChargedPerferatorCuriosItem.InitializeConfigs();
            Level level = TestHost.level();
            ServerPlayer p = TestHost.player(level);
            TestHost.wear(p, AddonItems.CHARGED_PERFORATOR);
            LivingEntity open = pig(level, 5);
            open.m_6469_(DamageSource.m_19344_(p), 2);
            List<LightningBolt> bolts = of(level, LightningBolt.class);
            assertEquals(1, bolts.size());
            assertEquals(open.m_20183_(), bolts.get(0).m_20183_());
            // The single bolt is expected at the struck pig's position and linked to the wearing
            // player.
            assertSame(p, bolts.get(0).m_20871_());
            LivingEntity covered = pig(level, 8);
            // A block at y 70 above x 8 covers the second pig. The count stays at 1, which is the
            // first pig's bolt.
            level.m_7731_(new BlockPos(8, 70, 0), Blocks.f_50079_.m_49966_(), 2);
            covered.m_6469_(DamageSource.m_19344_(p), 2);
            assertEquals(1, of(level, LightningBolt.class).size());
        } finally {
            CustyCommonConfigs.CHARGED_PERFORATOR_LIGHTNING_CHANCE.set(chance);
            ChargedPerferatorCuriosItem.InitializeConfigs();
        }
    }

    @Test
    void chargedPerforatorLuckAddsRollsAndChanceZeroNeverStrikes() {
        double chance = CustyCommonConfigs.CHARGED_PERFORATOR_LIGHTNING_CHANCE.get();
        try {
            CustyCommonConfigs.CHARGED_PERFORATOR_LIGHTNING_CHANCE.set(0.5);
            ChargedPerferatorCuriosItem.InitializeConfigs();
            Level level = TestHost.level();
            // The float roll returns 0.01 on every sixth call and 0.9 otherwise. Calls 1 to 5 give
            // 0.9 and call 6 gives 0.01, so against a 0.5 chance only the sixth roll can pass.
            RandomSource rolls = new RandomSource() {
                int n;
                public float m_188501_() { return ++n % 6 == 0 ? 0.01f : 0.9f; }
                public double m_188583_() { return 0; }
                public int m_188503_(int bound) { return 0; }
            };
            ServerPlayer p = new ServerPlayer(level, "Lucky") {
                // Routes the player's random draws through rolls, so the sequence of results is
                // fixed.
                @Override
                public RandomSource m_217043_() { return rolls; }
            };
            level.m_7967_(p);
            TestHost.wear(p, AddonItems.CHARGED_PERFORATOR);
            pig(level, 0).m_6469_(DamageSource.m_19344_(p), 2);
            // With no luck, the first hit's rolls all come out 0.9 and no bolt appears.
            assertTrue(of(level, LightningBolt.class).isEmpty());
            // Setting the attribute to 5 is expected to give the next hit enough extra rolls to
            // reach a 0.01 one, yielding exactly one bolt.
            p.m_21051_(Attributes.f_22286_).m_22100_(5);
            pig(level, 1).m_6469_(DamageSource.m_19344_(p), 2);
            assertEquals(1, of(level, LightningBolt.class).size());

            // A chance of 0 must never strike, even with 0.01 rolls available and the attribute
            // still at 5.
            CustyCommonConfigs.CHARGED_PERFORATOR_LIGHTNING_CHANCE.set(0.0);
            ChargedPerferatorCuriosItem.InitializeConfigs();
            pig(level, 2).m_6469_(DamageSource.m_19344_(p), 2);
            assertEquals(1, of(level, LightningBolt.class).size());
        } finally {
            CustyCommonConfigs.CHARGED_PERFORATOR_LIGHTNING_CHANCE.set(chance);
            ChargedPerferatorCuriosItem.InitializeConfigs();
        }
    }

    @Test
    void moltenPerforatorShootsFireballsByChance() {
        double chance = CustyCommonConfigs.MOLTEN_PERFORATOR_FIRE_CHANCE.get();
        try {
            CustyCommonConfigs.MOLTEN_PERFORATOR_FIRE_CHANCE.set(1.0);
            MoltenPerferatorCuriosItem.InitializeConfigs();
            Level level = TestHost.level();
            ServerPlayer p = TestHost.player(level);
            TestHost.wear(p, AddonItems.MOLTEN_PERFORATOR);
            pig(level, 0).m_6469_(DamageSource.m_19344_(p), 2);
            List<SmallFireball> fireballs = of(level, SmallFireball.class);
            // One hit at chance 1.0 yields three fireballs, each owned by the wearer. The wearer
            // also gets an effect, which is checked at 40 and 0.
            assertEquals(3, fireballs.size());
            for (SmallFireball f : fireballs) assertSame(p, f.m_37282_());
            assertEquals(40, p.m_21124_(MobEffects.f_19607_).m_19557_());
            assertEquals(0, p.m_21124_(MobEffects.f_19607_).m_19564_());

            CustyCommonConfigs.MOLTEN_PERFORATOR_FIRE_CHANCE.set(0.0);
            MoltenPerferatorCuriosItem.InitializeConfigs();
            pig(level, 1).m_6469_(DamageSource.m_19344_(p), 2);
            // Chance 0 adds no fireballs, so the total stays at the first hit's 3.
            assertEquals(3, of(level, SmallFireball.class).size());
        } finally {
            CustyCommonConfigs.MOLTEN_PERFORATOR_FIRE_CHANCE.set(chance);
            MoltenPerferatorCuriosItem.InitializeConfigs();
        }
    }

    @Test
    void lightningTurnsMoltenPerforatorIntoChargedUnlessConversionIsOff() {
        boolean conversion = CustyCommonConfigs.PERFORATOR_CONVERSION.get();
        try {
            Level level = TestHost.level();
            ServerPlayer p = TestHost.player(level);
            ItemStack molten = TestHost.wear(p, AddonItems.MOLTEN_PERFORATOR);
            // A hit from this source is expected to leave the wearer at 20, empty the worn stack,
            // and drop exactly one item, a charged perforator.
            p.m_6469_(DamageSource.f_19306_, 5);
            assertEquals(20f, p.m_21223_());
            assertTrue(molten.m_41619_());
            List<ItemEntity> drops = of(level, ItemEntity.class);
            assertEquals(1, drops.size());
            assertSame(AddonItems.CHARGED_PERFORATOR.get(), drops.get(0).m_32055_().m_41720_());

            CustyCommonConfigs.PERFORATOR_CONVERSION.set(false);
            // A fresh level keeps the first half's dropped item out of the count below.
            Level other = TestHost.level();
            ServerPlayer q = TestHost.player(other);
            ItemStack kept = TestHost.wear(q, AddonItems.MOLTEN_PERFORATOR);
            q.m_6469_(DamageSource.f_19306_, 5);
            // With conversion off, the same 5-point hit goes through (20 to 15) and the worn stack
            // stays.
            assertEquals(15f, q.m_21223_());
            assertFalse(kept.m_41619_());
            assertTrue(of(other, ItemEntity.class).isEmpty());
        } finally {
            CustyCommonConfigs.PERFORATOR_CONVERSION.set(conversion);
        }
    }
}
