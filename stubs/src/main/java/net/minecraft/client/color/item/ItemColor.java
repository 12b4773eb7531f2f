// Stand-in for Minecraft's ItemColor: the tint of one layer of an item's model.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public interface ItemColor {
    int m_92671_(ItemStack stack, int tintIndex);
}
