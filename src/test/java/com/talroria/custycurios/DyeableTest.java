/*
 * Checks how DyeableCurioItem.isDyed decides that a stack is dyed, and that the "Can be dyed."
 * tooltip line shows only while it is not.
 */
package com.talroria.custycurios;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DyeableTest {
    /**
     * Passes a null level, so the tooltip must not depend on one, and returns each line's plain
     * string.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.Default.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void wornRingTakesItsColourFromTheDisplayTagAndDropsTheDyeableLine() {
        ItemStack ring = TestHost.wear(TestHost.player(), AddonItems.MUNDANE_GOLDEN_RING);
        DyeableCurioItem item = (DyeableCurioItem) ring.m_41720_();
        assertFalse(DyeableCurioItem.isDyed(ring));
        assertEquals(List.of("Can be dyed."), tooltip(ring));
        ring.m_41698_("display").m_128405_("color", 0x3366FF);
        assertTrue(DyeableCurioItem.isDyed(ring));
        // m_41121_ returns the stored 0x3366FF unchanged, and the tooltip then has no lines at
        // all.
        assertEquals(0x3366FF, item.m_41121_(ring));
        assertEquals(List.of(), tooltip(ring));
    }

    @Test
    void onlyANumberOnADyeableItemCountsAsDyed() {
        TestHost.level();
        ItemStack named = new ItemStack(AddonItems.MUNDANE_AMULET.get());
        // A string under display.color does not count as dyed, and a numeric color on
        // HEALTH_RING_1 does not count either.
        named.m_41698_("display").m_128359_("color", "blue");
        assertFalse(DyeableCurioItem.isDyed(named));
        assertEquals(List.of("Can be dyed."), tooltip(named));
        ItemStack other = new ItemStack(AddonItems.HEALTH_RING_1.get());
        other.m_41698_("display").m_128405_("color", 0x3366FF);
        assertFalse(DyeableCurioItem.isDyed(other));
    }
}
