// Stand-in for Minecraft's GameRenderer: keeps the item its activation animation shows (the
// pop-up of a used totem); nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    private ItemStack itemActivationItem;

    public void m_109113_(ItemStack stack) {
        itemActivationItem = stack;
    }

    public ItemStack getItemActivationItem() {
        return itemActivationItem;
    }
}
