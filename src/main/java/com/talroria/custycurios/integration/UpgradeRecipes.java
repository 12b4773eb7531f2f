/*
 * Holds the table of curio upgrades and turns it into JEI anvil recipes. GetRecipes builds a new
 * list on every call, with one UpgradeRecipe per table row in order, or returns an empty list when
 * upgrading is disabled in config.
 */
package com.talroria.custycurios.integration;

import com.talroria.custycurios.config.CustyCommonConfigs;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;

public class UpgradeRecipes {

    /**
     * Each row holds an input id, an output id, then a number kept as a string, and GetRecipes
     * reads only the first two entries. Rows chain, so health_ring_1 upgrades to health_ring_2 and
     * that in turn to health_ring_3.
     */
    public static final String[][] CombinableCurios = {
            new String[]{"custycurios:health_ring_1", "custycurios:health_ring_2", "5"},
            new String[]{"custycurios:health_ring_2", "custycurios:health_ring_3", "10"},
            new String[]{"custycurios:tough_ring_1", "custycurios:tough_ring_2", "5"},
            new String[]{"custycurios:armor_ring_1", "custycurios:armor_ring_2", "5"},
            new String[]{"custycurios:warding_ring_1", "custycurios:warding_ring_2", "5"},
            new String[]{"custycurios:warding_ring_2", "custycurios:warding_ring_3", "10"}
    };

    public static IJeiAnvilRecipe[] Recipes;

    /**
     * With the flag on this yields six recipes, one per row. With it off the loop is skipped and
     * the empty list is returned, never null.
     */
    public static List<IJeiAnvilRecipe> GetRecipes() {
        List<IJeiAnvilRecipe> AllRecipes = new ArrayList<>();
        if (CustyCommonConfigs.UPGRADE_CURIOS_ALLOWED.get()) {
            for (String[] recipe : CombinableCurios) {
                AllRecipes.add(new UpgradeRecipe(recipe[0], recipe[1]));
            }
        }
        return AllRecipes;
    }

}
