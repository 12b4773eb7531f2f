/*
 * Checks the hover text of the mod's items by asking each item for its lines with a normal tooltip
 * flag and comparing their plain strings. One test walks every registered item, another flips the
 * jade ring's slow setting and puts the old value back in finally, and the last shows that a
 * filled phylactery adds nothing without its tag and names owner and amount once the tag holds
 * both.
 */
package com.talroria.custycurios;

import java.util.ArrayList;
import java.util.List;

import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TooltipTest {
    /**
     * Collects lines as the game does, into a fresh list handed to the item, and keeps only plain
     * text, so colours and styles do not affect the comparison.
     */
    private static List<String> tooltip(ItemStack stack, Level level) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.Default.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    private static List<String> tooltip(RegistryObject<Item> item) {
        Level level = TestHost.level();
        return tooltip(new ItemStack(item.get()), level);
    }

    @Test
    void everyItemHoverTextComesFromTheLangFile() {
        Level level = TestHost.level();
        for (RegistryObject<Item> r : AddonItems.ITEMS.getEntries()) {
            List<String> lines = tooltip(new ItemStack(r.get()), level);
            // Only CustyCurioItem items must have text; other registered items may show none. No
            // line of any item may still contain a raw custycurios. key, which is what an
            // untranslated entry prints.
            if (r.get() instanceof CustyCurioItem) assertFalse(lines.isEmpty(), r.getId().toString());
            for (String line : lines) assertFalse(line.contains("custycurios."), r.getId() + ": " + line);
        }
        assertEquals(List.of("+2 maximum health"), tooltip(AddonItems.HEALTH_RING_1));
        assertEquals(List.of("Speed while worn", "Overchargeable"), tooltip(AddonItems.HERMES_RING));
        assertEquals(List.of("Night Vision while worn"), tooltip(AddonItems.VISION_AMULET));
    }

    @Test
    void jadeRingLinesFollowTheSlowSwitch() {
        // The config value is global and shared with other tests, so it is restored in finally
        // even when an assertion fails.
        boolean old = CustyCommonConfigs.JADE_RING_SLOWS.get();
        try {
            CustyCommonConfigs.JADE_RING_SLOWS.set(true);
            assertEquals(List.of("Slowly cures some harmful effects. Slows its wearer."), tooltip(AddonItems.JADE_RING));
            CustyCommonConfigs.JADE_RING_SLOWS.set(false);
            assertEquals(List.of("Slowly cures some harmful effects."), tooltip(AddonItems.JADE_RING));
        } finally {
            CustyCommonConfigs.JADE_RING_SLOWS.set(old);
        }
    }

    @Test
    void filledPhylacteryNamesOwnerAndAmount() {
        // A fresh stack has no tag yet, so the filled phylactery adds no lines at all.
        assertTrue(tooltip(AddonItems.PHYLACTRY_FILLED).isEmpty());
        ItemStack filled = new ItemStack(AddonItems.PHYLACTRY_FILLED.get());
        filled.m_41784_().m_128405_("custycurios.experience", 120);
        filled.m_41784_().m_128359_("custycurios.player_name", "Steve");
        assertEquals(List.of("Holds the experience of Steve", "120 experience points"), tooltip(filled, TestHost.level()));
    }
}
