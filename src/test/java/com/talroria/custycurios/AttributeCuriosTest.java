/*
 * Checks attribute curios in three ways. It shows how health rings merge into one max-health
 * modifier and give it back on removal. It checks how much wear hits add. It checks how wear
 * builds up per tick and per broken block. Curios are put on and taken off through TestHost, and
 * modifiers are looked up by fixed UUIDs.
 */
package com.talroria.custycurios;

import java.util.UUID;

import com.talroria.custycurios.genericcurios.AttributeCuriosItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class AttributeCuriosTest {
    /**
     * Shared by the hand-built item below and the lookup after the armor ring comes off, so both
     * use the same modifier id.
     */
    private static final String ARMOR = "efba7fe4-07b6-4cf7-af06-c4deacd1018c";

    @Test
    void healthRingsAddMergeAndTakeBackMaxHealth() {
        ServerPlayer p = TestHost.player();
        AttributeInstance max = p.m_21051_(Attributes.f_22276_);
        UUID id = UUID.fromString("ba9c3fd1-e1f3-4e24-9f23-55beaf8a00aa");
        TestHost.wear(p, AddonItems.HEALTH_RING_1);
        // One ring takes the max from 20 to 22. A second ring raises the same modifier instead of
        // adding another, so it holds 4 and the max reaches 24.
        assertEquals(22, p.m_21233_());
        TestHost.wear(p, AddonItems.HEALTH_RING_1);
        assertEquals(1, max.m_22122_().size());
        assertEquals(4, max.m_22111_(id).m_22218_());
        assertEquals(24, p.m_21233_());
        p.m_21153_(10);
        // Removing one ring drops the max to 22 and the current value from 10 to 8, so the value
        // lost matches the max lost.
        TestHost.takeOff(p, "ring", 0);
        assertEquals(22, p.m_21233_());
        assertEquals(8, p.m_21223_());
        p.f_19802_ = 0;
        TestHost.takeOff(p, "ring", 1);
        // Removing the last ring deletes the modifier entirely and takes the value from 8 to 6.
        assertNull(max.m_22111_(id));
        assertEquals(6, p.m_21223_());
    }

    @Test
    void hitsTakenWearByRoundedQuarterExceptBypassingCancelledOrFireproof() {
        ServerPlayer p = TestHost.player();
        LivingEntity zombie = TestHost.mob(p.f_19853_, EntityType.f_20501_);
        TestHost.wear(p, AddonItems.SHIELD_AMULET);
        ItemStack ring = TestHost.wear(p, AddonItems.ARMOR_RING_1);
        // Wear is a quarter of the damage, rounded. 11.6 / 4 = 2.9 gives 3, then 2 / 4 = 0.5 gives
        // 1 more, for a total of 4.
        TestHost.hit(p, DamageSource.f_19308_, 11.6F);
        assertEquals(3, ring.m_41773_());
        TestHost.hit(p, DamageSource.m_19370_(zombie), 2);
        assertEquals(4, ring.m_41773_());
        TestHost.hit(p, DamageSource.f_19319_, 5);
        TestHost.hit(p, DamageSource.m_19370_(zombie), 100);
        assertEquals(1, p.m_21223_());
        // The next two hits add no wear, and the wearer ends at 1.
        assertEquals(4, ring.m_41773_());
        TestHost.takeOff(p, "ring", 0);
        // Taking the ring off removes its armor modifier and leaves the current value at 1.
        assertNull(p.m_21051_(Attributes.f_22284_).m_22111_(UUID.fromString(ARMOR)));
        assertEquals(1, p.m_21223_());

        // Built by hand with the same armor id and m_41486_. The 8-point hit goes straight to
        // onDamageEvent and is expected to add no wear.
        AttributeCuriosItem fireproof = new AttributeCuriosItem(new Item.Properties().m_41503_(9).m_41486_(),
                CustyCurioItem.CurioDamageType.OnPlayerDamage, ARMOR, "custycurios:armor", 2, Attributes.f_22284_);
        ItemStack stack = new ItemStack(fireproof);
        fireproof.onDamageEvent(new LivingHurtEvent(p, DamageSource.f_19308_, 8), stack);
        assertEquals(0, stack.m_41773_());
    }

    @Test
    void bloodthirstyWearsPerTickAndTelekinesisPerBlockBroken() {
        ServerPlayer p = TestHost.player();
        ItemStack blood = TestHost.wear(p, AddonItems.BLOODTHIRSTY_AMULET);
        ItemStack telekinesis = TestHost.wear(p, AddonItems.TELEKINESIS);
        // Three ticks wear the amulet by 3 and two broken blocks wear telekinesis by 2: one per
        // tick and one per block.
        TestHost.tick(p, 3);
        p.breakBlock(new BlockPos(0, 64, 0));
        p.breakBlock(new BlockPos(1, 64, 0));
        assertEquals(3, blood.m_41773_());
        assertEquals(2, telekinesis.m_41773_());
    }
}
