/*
 * Defines one shared creative tab labelled custyCuriosTab, whose overridden m_6976_ returns a new
 * GARLAND stack each time it is called.
 */
package com.talroria.custycurios.integration;

import com.talroria.custycurios.AddonItems;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeModeTab {
    public static final CreativeModeTab CUSTY_TAB = new CreativeModeTab("custyCuriosTab") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(AddonItems.GARLAND.get());
        }
    };
}
