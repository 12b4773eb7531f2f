/*
 * Checks what the mod registers with JEI: one information page per curio item, and the anvil
 * upgrade recipes, which depend on UPGRADE_CURIOS_ALLOWED. register() runs plugin registration
 * with a temporary client level. The tests turn the results into plain strings so they can be
 * compared with equality.
 */
package com.talroria.custycurios;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.registration.RecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import static com.talroria.custycurios.AddonItems.*;
import static com.talroria.custycurios.config.CustyCommonConfigs.UPGRADE_CURIOS_ALLOWED;
import static org.junit.jupiter.api.Assertions.*;

class JeiTest {
    static {
        // TestHost.level() runs once when the class loads, so the host is set up before any test
        // calls register().
        TestHost.level();
    }

    /**
     * Puts a fresh Level into the client's f_91073_ while plugins register and restores the
     * previous one in finally, even if registration throws.
     */
    static RecipeRegistration register() {
        Level old = Minecraft.m_91087_().f_91073_;
        try {
            Minecraft.m_91087_().f_91073_ = new Level(Level.f_46428_, true);
            return RecipeRegistration.registerPlugins("com.talroria.custycurios");
        } finally {
            Minecraft.m_91087_().f_91073_ = old;
        }
    }

    @Test
    void infoPagePerCurioAndUpgradeRecipes() {
        RecipeRegistration reg = register();
        // Maps each info entry's item to its joined description text; Collectors.toMap throws on a
        // duplicate key, so two pages for the same item fail the test.
        Map<Item, String> pages = reg.getIngredientInfo().stream().collect(Collectors.toMap(
                i -> ((ItemStack) i.ingredient()).m_41720_(), i -> i.description().stream().map(Component::getString).collect(Collectors.joining())));
        Set<Item> curios = new HashSet<>();
        // Collects every registered CustyCurioItem; the equality check below needs exactly these
        // items to have pages, no more and no fewer.
        for (RegistryObject<Item> item : ITEMS.getEntries()) if (item.get() instanceof CustyCurioItem) curios.add(item.get());
        assertEquals(curios, pages.keySet());
        // The overcharging sentence must end the magnet ring page and be absent from the garland
        // page.
        String overcharging = Component.m_237115_("custycurios.jei.info.overcharging").getString();
        assertTrue(pages.get(MAGNET_RING_1.get()).endsWith(overcharging));
        assertFalse(pages.get(GARLAND.get()).contains(overcharging));
        assertTrue(pages.get(GLASS_AMULET.get()).contains(" 2.5% "));
        // No page may still contain the raw "custycurios." key prefix in its text.
        assertTrue(pages.values().stream().noneMatch(s -> s.contains("custycurios.")));
        List<String> recipes = reg.getRecipes(RecipeTypes.ANVIL).stream().map(JeiTest::d).toList();
        // List.equals compares by position, so the anvil recipes must come in exactly this order.
        assertEquals(List.of("health_ring_1+health_ring_1>health_ring_2", "health_ring_2+health_ring_2>health_ring_3",
                "tough_ring_1+tough_ring_1>tough_ring_2", "armor_ring_1+armor_ring_1>armor_ring_2",
                "warding_ring_1+warding_ring_1>warding_ring_2", "warding_ring_2+warding_ring_2>warding_ring_3"), recipes);
    }

    /**
     * Writes a recipe as "left+right>output" from the first stack of each list, with the mod
     * namespace removed, for example "health_ring_1+health_ring_1>health_ring_2".
     */
    static String d(IJeiAnvilRecipe r) {
        return String.join("+", r.getLeftInputs().get(0).m_41720_().toString(), r.getRightInputs().get(0).m_41720_().toString())
                .replace("custycurios:", "") + ">" + r.getOutputs().get(0).m_41720_().toString().replace("custycurios:", "");
    }

    @Test
    void noUpgradeRecipesWhenUpgradesOff() {
        boolean upgrade = UPGRADE_CURIOS_ALLOWED.get();
        try {
            UPGRADE_CURIOS_ALLOWED.set(false);
            // With upgrades turned off, the anvil recipe list must be empty.
            assertEquals(List.of(), register().getRecipes(RecipeTypes.ANVIL));
        } finally {
            UPGRADE_CURIOS_ALLOWED.set(upgrade);
        }
    }
}
