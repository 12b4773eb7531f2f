/*
 * Tracks an overcharged flag in each stack's tag for curios that allow it. The flag turns on for
 * every matching equipped copy when a second copy goes on, and off again once the count falls back
 * to one. Equip and unequip both gather matching stacks from the wearer's Curios inventory with
 * findSameCuriosEquipped, then call startOvercharging or stopOvercharging on each. The per-tick
 * m_6883_ clears the flag on a stack no longer found in a curio slot. m_5812_ reports the same
 * flag, and CanOvercharge, fixed per instance by the constructor, gates all of it.
 */
package com.talroria.custycurios;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

public abstract class OverchargableCurio extends CustyCurioItem {
    /**
     * Key of the single boolean in the stack's tag that startOvercharging, stopOvercharging and
     * isOvercharged all read or write.
     */
    private static final String OverchargedTag = "custycurios:overcharged";

    /**
     * When false, onEquip, onUnequip and m_6883_ return at once and the tooltip adds nothing, so
     * this class's own calls never set the flag.
     */
    public boolean CanOvercharge = false;
    public static void InitializeConfigs(boolean overchargeEnabled) {

    }

    public OverchargableCurio(Item.Properties properties, CurioDamageType damageType, Boolean canOvercharge) {
        super(properties, damageType);

        CanOvercharge = canOvercharge;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);

        if(!CanOvercharge) return;

        // Skips equips where the old and new stacks share the same m_41720_, so swapping one copy
        // for another does not re-trigger the charge.
        if(prevStack.m_41720_() != stack.m_41720_()){
            // Wearing more than one of the same curio overcharges all of them
            List<ItemStack> allSimilarCurios = findSameCuriosEquipped(slotContext, stack);
            // Needs at least two matches; e.g. a second copy equipped gives a list of two, each
            // gets the sound and the flag, so the sound plays twice.
            if(allSimilarCurios.size() > 1){
                for(int i = 0; i < allSimilarCurios.size(); i++){
                    // The sound plays once per matched stack, and not at all while the wearer's
                    // m_20067_ is true.
                    if(!slotContext.entity().m_20067_()) slotContext.entity().m_9236_().m_5594_(null, slotContext.entity().m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.25F, 1.0F);
                    startOvercharging(allSimilarCurios.get(i));
                }
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        super.onUnequip(slotContext, newStack, stack);

        if(!CanOvercharge) return;

        // Runs only when the replacing stack does not pass m_41656_ against the removed one.
        if(!newStack.m_41656_(stack)){
            List<ItemStack> allSimilarCurios = findSameCuriosEquipped(slotContext, stack);
            // Clears the flag once one or no matching copy remains; e.g. going from two copies to
            // one leaves a list of one whose flag is turned off, while two or more still worn
            // changes nothing.
            if(allSimilarCurios.size() <= 1){
                for(int i = 0; i < allSimilarCurios.size(); i++){
                    if(!slotContext.entity().m_20067_()) slotContext.entity().m_9236_().m_5594_(null, slotContext.entity().m_20183_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 0.25F, 1.0F);
                    stopOvercharging(allSimilarCurios.get(i));
                }
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if(!CanOvercharge) return;

        // An overcharged curio sitting in the inventory instead of a curio slot loses its charge
        if(pEntity.m_6095_() == EntityType.f_20532_ && isOvercharged(stack)){
            LazyOptional<IItemHandlerModifiable> curios = CuriosApi.getCuriosHelper().getEquippedCurios((LivingEntity) pEntity);
            if(curios.isPresent())
            {
                boolean equipped = false;
                IItemHandlerModifiable slots = curios.resolve().get();
                for(int i = 0; i < slots.getSlots(); i++)
                {
                    // If no curio slot holds a stack equal to this one, the stack is treated as
                    // unequipped and loses its flag.
                    if(slots.getStackInSlot(i).equals(stack)) {
                        equipped = true; break;
                    }
                }

                if(!equipped) stopOvercharging(stack);
            }
        }
    }

    public void startOvercharging(ItemStack stack){
        CompoundTag tag =  stack.m_41784_();
        // Writes CanOvercharge instead of true, so calling this on an instance that cannot
        // overcharge stores false.
        tag.m_128379_(OverchargedTag, CanOvercharge);
        stack.m_41751_(tag);
    }

    public void stopOvercharging(ItemStack stack){
        CompoundTag tag =  stack.m_41784_();
        tag.m_128379_(OverchargedTag, false);
        stack.m_41751_(tag);
    }

    /**
     * Reading has a side effect: a stack without the key gets it written as false before false is
     * returned.
     */
    public boolean isOvercharged(ItemStack stack){
        CompoundTag tag =  stack.m_41784_();
        if (tag.m_128441_(OverchargedTag)){
            return tag.m_128471_(OverchargedTag);
        }
        else {
            tag.m_128379_(OverchargedTag, false);
            stack.m_41751_(tag);
            return false;
        }
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return isOvercharged(pStack);
    }

    /**
     * Compares each slot stack's m_41720_ with this item's m_5456_; the curio argument plays no
     * part. With no Curios inventory present the list is empty, so onEquip starts nothing and
     * onUnequip's loop does nothing.
     */
    public List<ItemStack> findSameCuriosEquipped(SlotContext slotContext, ItemStack curio){
        List<ItemStack> found = new ArrayList<>();

        LazyOptional<IItemHandlerModifiable> oCuriosInventory = CuriosApi.getCuriosHelper().getEquippedCurios(slotContext.entity());
        if(oCuriosInventory.isPresent())
        {
            IItemHandlerModifiable curios = oCuriosInventory.resolve().get();
            for(int i = 0; i < curios.getSlots(); i++){
                if(curios.getStackInSlot(i).m_41720_() == this.m_5456_()){
                    found.add(curios.getStackInSlot(i));
                }
            }
        }

        return found;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The extra line is styled DARK_PURPLE and then ITALIC.
        if(CanOvercharge)
            pTooltipComponents.add(Component.m_237115_("custycurios.hovertext.overchargable").m_130940_(ChatFormatting.DARK_PURPLE).m_130940_(ChatFormatting.ITALIC));
    }
}
