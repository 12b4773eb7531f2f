/*
 * Supplies tint colours for dyeable curios: tint layer 1 of a stack takes the colour its
 * DyeableCurioItem reports, every other layer gets -1, and register attaches this handler to one
 * item.
 */
package com.talroria.custycurios;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;

public class AddonColor implements ItemColor {
    @Override
    public int m_92671_(ItemStack pStack, int pTintIndex) {
        if (pTintIndex == 1) {
            return ((DyeableCurioItem) pStack.m_41720_()).m_41121_(pStack);
        }
        return -1;
    }

    public AddonColor get() {
        return this;
    }

    public void register(RegisterColorHandlersEvent.Item event, Item item) {
        event.register(this, new ItemLike[]{item});
    }
}
