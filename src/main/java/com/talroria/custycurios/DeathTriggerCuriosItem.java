/*
 * Defines a Curios item with neutral default behaviour: Trigger and m_8120_ both answer false,
 * equipping by use is always allowed, and the tooltip gains one text line built from the item's
 * own id.
 */
package com.talroria.custycurios;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class DeathTriggerCuriosItem extends Item implements ICurioItem {
    public DeathTriggerCuriosItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Returns a boxed false for every entity and stack; a subclass can override it to report a
     * different result.
     */
    public Boolean Trigger(LivingEntity entity, ItemStack curiosItem) {
        return false;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        // Returns true whatever the slot context or stack.
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Strip the "item.custycurios." prefix from the description id to build the hover text key
        tooltip.add(Component.m_237115_("custycurios.hovertext." + this.m_5524_().substring(17)));
        // Runs after the add, so the custom hover line comes before any inherited tooltip lines.
        super.m_7373_(stack, level, tooltip, flag);
    }
}
