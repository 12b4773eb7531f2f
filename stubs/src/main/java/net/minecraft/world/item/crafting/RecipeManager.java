// Stand-in for Minecraft's RecipeManager: a level's recipes (none are loaded here).
package net.minecraft.world.item.crafting;

public class RecipeManager {
}
