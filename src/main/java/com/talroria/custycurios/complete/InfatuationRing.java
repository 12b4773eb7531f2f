/*
 * Makes a MINOR_POSITIVE gossip call of 5 on a villager for the ring's bearer while a trade runs,
 * and withdraws it when the trade lapses. StartTrade makes the call, stores the villager's id and
 * arms a timer that TradeTick keeps re-arming. curioTick counts the timer down; once it is zero
 * with a villager still stored, EndTrade makes the matching call and clears the id. The bearer
 * UUID, villager id and timer all live in the stack's tag, so each ring stack tracks its own
 * trade.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class InfatuationRing extends CustyCurioItem {

    public InfatuationRing(Item.Properties pProperties) {
        super(pProperties, CurioDamageType.Other);
    }

    public static final int tradeBuffer = 1;
    public static final int strength = 2;

    public void StartTrade(Villager villager, ItemStack stack) {
        if(!CurioEnabled) return;
        SetTradingTimer(stack, tradeBuffer);
        villager.m_35517_().m_26191_(GetPlayer(stack), GossipType.MINOR_POSITIVE, 5);
        SetStoredVillagerID(stack, villager.m_19879_());
    }

    /**
     * Called only after the stored id has resolved to an entity of type f_20492_; resetting the id
     * to -1 stops a second call for the same trade.
     */
    private void EndTrade(Villager villager, ItemStack stack){
        if(!CurioEnabled) return;
        villager.m_35517_().m_148175_(GetPlayer(stack), GossipType.MINOR_POSITIVE, 5);
        SetStoredVillagerID(stack, -1);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);

        // Values are reset only when a stack that differs by m_41656_ is equipped, so an equal
        // stack keeps an ongoing trade's villager and timer.
        if(!prevStack.m_41656_(stack)) {
            InitializeValues(slotContext.entity(), stack);
        }
    }

    public void TradeTick(Villager villager, ItemStack stack){
        // Keeps the trade window open while the villager trades with the bearer.
        if(!CurioEnabled) return;
        SetTradingTimer(stack, tradeBuffer);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        // Timing runs only where f_46443_ is false and only for a wearer of type f_20532_; other
        // wearers never end a trade here.
        if(!CurioEnabled || slotContext.entity().m_9236_().f_46443_ || slotContext.entity().m_6095_() != EntityType.f_20532_) return;

        SetPlayer(stack, slotContext.entity());

        // Worked: TradeTick sets the timer to 1, the next tick drops it to 0, and the tick after
        // that ends the trade unless TradeTick ran in between. A trade therefore lapses two ticks
        // after its last refresh.
        int timer = GetTradingTimer(stack);
        if(timer > 0)
            SetTradingTimer(stack, timer - 1);
        else if(GetStoredVillagerID(stack) != -1){
            Entity entity = slotContext.entity().f_19853_.m_6815_(GetStoredVillagerID(stack));
            if(entity != null && entity.m_6095_() == EntityType.f_20492_){
                EndTrade((Villager)entity, stack);
            }
            else {
                // The villager is gone or the id now names another kind of entity, so the id is
                // cleared without the withdrawing call.
                SetStoredVillagerID(stack, -1);
            }

        }

    }

    @Override
    public void curioBreak(SlotContext slotContext, ItemStack stack) {
        super.curioBreak(slotContext, stack);

        // A ring that breaks mid-trade withdraws the gossip at once instead of waiting for the
        // timer; EndTrade still does nothing while CurioEnabled is false.
        if(GetStoredVillagerID(stack) != -1){
            Entity entity = slotContext.entity().f_19853_.m_6815_(GetStoredVillagerID(stack));
            if(entity != null && entity.m_6095_() == EntityType.f_20492_){
                EndTrade((Villager)entity, stack);
            }
        }
    }

    private void SetStoredVillagerID(ItemStack stack, int id){
        stack.m_41784_().m_128405_("custycurios:trading_with", id);
    }

    private int GetStoredVillagerID(ItemStack stack){
        return stack.m_41784_().m_128451_("custycurios:trading_with");
    }

    private void SetPlayer(ItemStack stack, Entity player){
        stack.m_41784_().m_128362_("custycurios:ring_bearer", player.m_20148_());
    }

    private UUID GetPlayer(ItemStack stack){
        return stack.m_41784_().m_128342_("custycurios:ring_bearer");
    }

    private void SetTradingTimer(ItemStack stack, int tradeTime){
        stack.m_41784_().m_128405_("custycurios:trading_timer", tradeTime);
    }

    private int GetTradingTimer(ItemStack stack){
        return stack.m_41784_().m_128451_("custycurios:trading_timer");
    }

    private void InitializeValues(Entity entity, ItemStack stack){
        SetPlayer(stack, entity);
        SetStoredVillagerID(stack, -1);
        SetTradingTimer(stack, 0);
    }
}
