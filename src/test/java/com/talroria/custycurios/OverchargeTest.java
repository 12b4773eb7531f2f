/*
 * Checks overcharging: a second copy of the same curio marks both stacks and plays a sound per
 * copy, and removing one undoes it. Sounds are counted from the level's record. The second test
 * shows that a curio built without overcharge stays unmarked and silent.
 */
package com.talroria.custycurios;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OverchargeTest {
    /**
     * Counts the recorded sounds in the player's level whose event is this exact SoundEvent
     * instance.
     */
    private static long played(ServerPlayer p, SoundEvent sound) {
        return p.f_19853_.getSounds().stream().filter(s -> s.sound() == sound).count();
    }

    @Test
    void twoSameCuriosOverchargeUntilOneIsTakenOff() {
        ServerPlayer p = TestHost.player();
        ItemStack kept = TestHost.wear(p, AddonItems.HERMES_RING);
        ItemStack second = TestHost.wear(p, AddonItems.HERMES_RING);
        // The first stack gets the "custycurios:overcharged" tag, both stacks report m_41790_, and
        // f_11736_ plays twice, once per copy.
        assertTrue(kept.m_41783_().m_128471_("custycurios:overcharged"));
        assertTrue(kept.m_41790_() && second.m_41790_());
        assertEquals(2, played(p, SoundEvents.f_11736_));
        TestHost.tick(p, 1);
        // One tick while overcharged moves the kept ring's counter to 2.
        assertEquals(2, kept.m_41773_());

        // Taking off ring slot 1 clears m_41790_ on the kept stack and plays f_11738_ once.
        ItemStack off = TestHost.takeOff(p, "ring", 1);
        assertFalse(kept.m_41790_());
        assertEquals(1, played(p, SoundEvents.f_11738_));
        // The removed stack keeps m_41790_ until it has sat in the inventory for one tick.
        assertTrue(off.m_41790_());
        p.inventory.add(off);
        TestHost.tick(p, 1);
        assertFalse(off.m_41790_());
        // After that tick, the kept ring's counter reads 3.
        assertEquals(3, kept.m_41773_());
    }

    @Test
    void curioBuiltWithoutOverchargeNeverOvercharges() {
        ServerPlayer p = TestHost.player();
        ItemStack first = TestHost.wear(p, AddonItems.INVISIBILITY_RING);
        ItemStack second = TestHost.wear(p, AddonItems.INVISIBILITY_RING);
        assertFalse(first.m_41790_() || second.m_41790_());
        assertTrue(p.f_19853_.getSounds().isEmpty());
        // Two invisibility rings stay unmarked, play no sound and give f_19609_ only at amplifier
        // 0.
        assertEquals(0, p.m_21124_(MobEffects.f_19609_).m_19564_());
    }
}
