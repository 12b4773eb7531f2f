/*
 * Represents one JEI anvil recipe built from two item ids. The input id resolves to a single stack
 * that serves as both the left and the right input, and the output id resolves to a single result
 * stack. Both lookups run once in the constructor, and each getter returns the same list on every
 * call.
 */
package com.talroria.custycurios.integration;

import com.talroria.custycurios.AddonItems;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Unmodifiable;

public class UpgradeRecipe implements IJeiAnvilRecipe {

    /**
     * getLeftInputs and getRightInputs both return this list, so both anvil slots show the same
     * stack.
     */
    List<ItemStack> input = new ArrayList<>();
    List<ItemStack> output = new ArrayList<>();

    public UpgradeRecipe(String in, String out) {
        this.input.add(AddonItems.GetItemFromResource(in));
        this.output.add(AddonItems.GetItemFromResource(out));
    }

    @Override
    public @Unmodifiable List<ItemStack> getLeftInputs() {
        return this.input;
    }

    @Override
    public @Unmodifiable List<ItemStack> getRightInputs() {
        return this.input;
    }

    @Override
    public @Unmodifiable List<ItemStack> getOutputs() {
        return this.output;
    }

}
