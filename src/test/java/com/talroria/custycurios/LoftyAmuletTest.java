/*
 * Checks the levitation amulet: a jump gives two effects, and further jumps do nothing until
 * m_6853_(true) has been set and a tick has run.
 */
package com.talroria.custycurios;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LoftyAmuletTest {
    @Test
    void jumpGivesLevitationAndSlowFallingOnceUntilLanding() {
        ServerPlayer p = TestHost.player();
        ItemStack amulet = TestHost.wear(p, AddonItems.LEVITATION_AMULET);
        p.jump();
        // The first jump applies both f_19620_ and f_19591_.
        assertTrue(p.m_21023_(MobEffects.f_19620_) && p.m_21023_(MobEffects.f_19591_));
        p.m_21219_();
        TestHost.tick(p, 1);
        p.jump();
        // After m_21219_ and a tick without m_6853_(true), a second jump adds no effect at all.
        assertTrue(p.m_21220_().isEmpty());
        p.m_6853_(true);
        TestHost.tick(p, 1);
        p.jump();
        assertTrue(p.m_21023_(MobEffects.f_19591_));
        p.m_6853_(true);
        TestHost.tick(p, 1);
        // After the re-armed jump, m_6853_(true) plus a tick removes f_19591_ but keeps f_19620_;
        // the counter ends at 3.
        assertFalse(p.m_21023_(MobEffects.f_19591_));
        assertTrue(p.m_21023_(MobEffects.f_19620_));
        assertEquals(3, amulet.m_41773_());
    }
}
