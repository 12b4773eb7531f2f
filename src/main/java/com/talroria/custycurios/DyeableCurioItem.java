/*
 * Curio item that can be dyed like leather armour. The colour lives in the stack's display tag,
 * and a stack without one reports Integer.MAX_VALUE, which also serves as the undyed marker.
 * isDyed and the tooltip compare against that marker, and CustyColor applies the colour to tint
 * layer 1.
 */
package com.talroria.custycurios;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class DyeableCurioItem extends Item implements ICurioItem, DyeableLeatherItem {
    /**
     * The tooltip and isDyed test Integer.MAX_VALUE directly, so a change here must be matched
     * there. A stored colour equal to this value also reads as undyed.
     */
    public static final int defaultColor = Integer.MAX_VALUE;

    public DyeableCurioItem(Properties pProperties) {
        super(pProperties);
    }

    public int m_41121_(ItemStack pStack) {
        CompoundTag compoundtag = pStack.m_41737_("display");
        return compoundtag != null && compoundtag.m_128425_("color", 99) ? compoundtag.m_128451_("color")
                : defaultColor;
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,
            TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // The dyeable hint appears only while the stack is undyed.
        if (m_41121_(pStack) == Integer.MAX_VALUE)
            pTooltipComponents.add(Component.m_237115_("custycurios.hovertext.dyeable").m_130940_(ChatFormatting.GRAY)
                    .m_130940_(ChatFormatting.ITALIC));
    }

    public static boolean isDyed(ItemStack stack) {
        if (stack.m_41720_() instanceof DyeableCurioItem dyeable) {
            return dyeable.m_41121_(stack) != Integer.MAX_VALUE;
        } else
            return false;
    }

    /**
     * Inner class, so each instance needs an enclosing DyeableCurioItem. Layer 1 gets the dye
     * colour and every other layer gets -1.
     */
    public class CustyColor implements ItemColor{

        @Override
        public int m_92671_(@NotNull ItemStack stack, int tintIndex) {
            if (tintIndex == 1){
                return ((DyeableCurioItem)stack.m_41720_()).m_41121_(stack);
            }
            return -1;
        }


    }
}
