/*
 * Runs Forge's LootModifierManager on a one-stack list for a chosen loot table, using a random
 * source whose float draw is fixed. This shows which curios the mod's modifiers add or swap in at
 * a given roll. The config switches are turned off one at a time through off(), which restores
 * them afterwards.
 */
package com.talroria.custycurios;

import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.loot.LootModifierManager;

import org.junit.jupiter.api.Test;

import static com.talroria.custycurios.AddonItems.*;
import static com.talroria.custycurios.config.CustyCommonConfigs.*;
import static org.junit.jupiter.api.Assertions.*;

class LootTest {
    /**
     * E is the base stack in every generated list, so a result of just E means no modifier changed
     * anything.
     */
    static final Item E = Items.f_42616_;
    static final String ZOMBIE = "minecraft:entities/zombie", CHEST = "minecraft:chests/village/village_weaponsmith",
            PIGLIN = "minecraft:gameplay/piglin_bartering";

    static {
        TestHost.level();
    }

    static List<Item> loot(String table, float roll) {
        // Only m_188501_ returns the chosen roll; the other two draws always return 0, so each
        // case differs only in that float.
        RandomSource random = new RandomSource() {
            public float m_188501_() {
                return roll;
            }

            public double m_188583_() {
                return 0;
            }

            public int m_188503_(int bound) {
                return 0;
            }
        };
        ObjectArrayList<ItemStack> generated = new ObjectArrayList<>();
        generated.add(new ItemStack(E));
        // The list returned by modify is mapped to items so whole results can be compared with
        // List.equals.
        return new LootModifierManager().modify(generated, new LootContext(new ResourceLocation(table), random))
                .stream().map(ItemStack::m_41720_).toList();
    }

    /**
     * Turns a boolean switch off for one loot run and puts the saved value back in finally, even
     * if the run throws.
     */
    static List<Item> off(ConfigValue<Boolean> config, String table, float roll) {
        boolean old = config.get();
        try {
            config.set(false);
            return loot(table, roll);
        } finally {
            config.set(old);
        }
    }

    @Test
    void modLootJoinsDropsChestsAndBarters() {
        // Zombie and weaponsmith-chest rolls add a curio after E, for example a zombie roll of
        // 0.01 adds HEALTH_RING_1.
        assertEquals(List.of(E, HEALTH_RING_1.get()), loot(ZOMBIE, 0.01f));
        assertEquals(List.of(E, MUNDANE_COPPER_RING.get()), loot(CHEST, 0.5f));
        // Piglin bartering replaces E outright: 0.03 gives the netherite ring and 0.01 gives the
        // molten perforator.
        assertEquals(List.of(MUNDANE_NETHERITE_RING.get()), loot(PIGLIN, 0.03f));
        assertEquals(List.of(MOLTEN_PERFORATOR.get()), loot(PIGLIN, 0.01f));
    }

    @Test
    void lootChancesAndSwitches() {
        // Higher rolls miss: 0.03 for the zombie and 0.05 for piglins leave only E, and the pig
        // table gets nothing even at 0.01.
        assertEquals(List.of(E), loot(ZOMBIE, 0.03f));
        assertEquals(List.of(E), loot(PIGLIN, 0.05f));
        assertEquals(List.of(E), loot("minecraft:entities/pig", 0.01f));
        assertEquals(List.of(E), off(MOBS_DROP_CURIOS, ZOMBIE, 0.01f));
        assertEquals(List.of(E), off(CHEST_LOOT_CURIOS, CHEST, 0.5f));
        assertEquals(List.of(E), off(TRADE_WITH_PIGLIN, PIGLIN, 0.01f));
    }
}
