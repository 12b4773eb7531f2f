package com.talroria.custycurios.genericcurios;

import com.talroria.custycurios.CustyCurioItem;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class MultiEffectCuriosItem extends CustyCurioItem {

    private MobEffect[] effects;
    private int[] amplifiers;

    public MultiEffectCuriosItem(Item.Properties properties, CurioDamageType damageType, MobEffect[] effects, int[] amplifiers) {
        super(properties, damageType);
        // Copies the arrays so later changes to the caller's arrays do not alter this item. The
        // amplifiers array must be at least as long as effects, or the loop throws; extra
        // amplifiers are copied but unused.
        this.effects = new MobEffect[effects.length];
        this.amplifiers = new int[amplifiers.length];

        for (int i = 0; i < effects.length; i++) {
            this.effects[i] = effects[i];
            this.amplifiers[i] = amplifiers[i];
        }
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);
        for (int i = 0; i < effects.length; i++) {
            // 72000 ticks is one hour at 20 ticks per second, with the last two flags false.
            slotContext.entity().m_7292_(new MobEffectInstance(effects[i], 72000, amplifiers[i], false, false));
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        super.onUnequip(slotContext, newStack, stack);
        // Only removes the effects when the item itself changes, so swapping in the same item
        // keeps them.
        if (stack.m_41720_() != newStack.m_41720_()) {
            for (int i = 0; i < effects.length; i++) {
                slotContext.entity().m_21195_(effects[i]);
            }
        }
    }
}
