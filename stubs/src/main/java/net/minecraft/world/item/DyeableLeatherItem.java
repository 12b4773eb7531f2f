// Stand-in for Minecraft's DyeableLeatherItem: an item coloured by its display.color tag.
package net.minecraft.world.item;

public interface DyeableLeatherItem {
    int m_41121_(ItemStack stack);
}
