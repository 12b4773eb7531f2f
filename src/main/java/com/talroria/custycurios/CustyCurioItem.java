/*
 * Base for curios that wear down while worn, where the CurioDamageType given to the constructor
 * picks what causes the wear. Each on*Event hook takes a game event and the matching stack, and
 * applies wear through m_220157_ only when the type matches, the event is not cancelled and
 * CurioEnabled holds. curioTick covers the time, fire and water types and calls m_41764_(0) on a
 * stack that has reached its limit. Every m_41764_(0) call is preceded by sendBreakAnimationData.
 * Stacks that OverchargableCurio reports as overcharged take double wear in every path that
 * applies wear.
 */
package com.talroria.custycurios;

import com.talroria.custycurios.networking.AddonPacketHandler;
import com.talroria.custycurios.networking.packets.S2C_PlayAnimation;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public abstract class CustyCurioItem extends Item implements ICurioItem {
    /**
     * Chooses the wear trigger. OnPlayerDamage, OnPlayerJump, OnAttack and OnDestroyBlock are worn
     * by their matching hook, and TimeBased, OnFire and InWater by curioTick. Other gets only the
     * tick's limit check, and no code in this class handles Custom.
     */
    public enum CurioDamageType
    {
        Other,
        TimeBased,
        OnPlayerDamage,
        OnFire,
        InWater,
        OnPlayerJump,
        OnAttack, 
        OnDestroyBlock, 
        Custom
    }
    /**
     * Shared by every stack of this item, not kept per stack. commonSetup sets it false for
     * blacklisted curios; after that no hook or tick applies wear, and the tooltip shows the
     * disabled text.
     */
    public boolean CurioEnabled = true;
    protected CurioDamageType damageType;

    public CustyCurioItem(Properties pProperties, CurioDamageType damageType) {
        super(pProperties);
        this.damageType = damageType;
    }

    public void onDamageEvent(LivingHurtEvent event, ItemStack stack) {
        if (
            damageType == CurioDamageType.OnPlayerDamage &&
            isDamageable(stack) &&
             !event.isCanceled() &&
             event.getAmount() > 0 &&
             !event.getSource().m_19376_() &&
             CurioEnabled
        ){
            // Wear is a quarter of the rounded damage, at least 1, doubled when overcharged. For
            // example, 9.6 rounds to 10, floorDiv by 4 gives 2, and overcharged it becomes 4. For
            // 2.3, rounding gives 2, 2/4 floors to 0, and the max raises it to 1.
            int damage = Math.max(Math.floorDiv((Math.round(event.getAmount())),4),1) * (checkIfStackIsOvercharged(stack) ? 2 : 1);
            // When m_41475_() holds, hits from the three listed DamageSource constants cost no
            // wear, but m_220157_ is still called with 0.
            if (
                (m_41475_()) &&
                (event.getSource() == DamageSource.f_19305_ || event.getSource() == DamageSource.f_19308_ || event.getSource() == DamageSource.f_19307_)
                ){
                    damage = 0;
                }
            stack.m_220157_(damage, event.getEntity().m_217043_(),null);
        }
    }

    public void onJumpEvent(LivingEvent.LivingJumpEvent event, ItemStack stack) {
        if (
            damageType == CurioDamageType.OnPlayerJump &&
            isDamageable(stack) &&
            !event.isCanceled() &&
            CurioEnabled
           ) {
            // The boolean from m_220157_ is ignored here and in the other hooks. For these types,
            // curioTick's limit check later calls m_41764_(0).
            stack.m_220157_((checkIfStackIsOvercharged(stack) ? 2 : 1), event.getEntity().m_217043_(), null);
        }
    }

    public void onHitEvent(LivingHurtEvent event, ItemStack stack) {
        if (damageType == CurioDamageType.OnAttack && isDamageable(stack) && !event.isCanceled() && CurioEnabled) {
            stack.m_220157_((checkIfStackIsOvercharged(stack) ? 2 : 1), event.getEntity().m_217043_(), null);
        }
    }

    public void onDestroyBlockEvent(BlockEvent.BreakEvent event,ItemStack stack) {
        if (damageType == CurioDamageType.OnDestroyBlock && isDamageable(stack) && !event.isCanceled() && CurioEnabled) {
            stack.m_220157_((checkIfStackIsOvercharged(stack) ? 2 : 1), event.getPlayer().m_217043_(), null);
        }
    }

    public void onDeathEvent(LivingHurtEvent event, ItemStack stack) {
    }

    public void curioTick(SlotContext slotContext, ItemStack stack){
        // The Curios default tick runs first, even for disabled curios; the early return only
        // skips the wear logic.
        ICurioItem.super.curioTick(slotContext.identifier(), slotContext.index(), slotContext.entity(), stack);
            if (!CurioEnabled) return;
            // Wear, sound and packet happen only where the level's f_46443_ flag is false.
            if (!slotContext.entity().f_19853_.f_46443_) {
                int overchargedMultiplier = (checkIfStackIsOvercharged(stack) ? 2 : 1);
                switch (damageType) {
                    // TimeBased spends 1 unit, or 2 when overcharged, on every tick the curio is
                    // worn.
                    case TimeBased:
                        if (stack.m_220157_(overchargedMultiplier, slotContext.entity().m_217043_(), null)) {
                            sendBreakAnimationData(slotContext, stack);
                            stack.m_41764_(0);
                        }
                        break;
                    case OnPlayerDamage:
                    case OnPlayerJump:
                    case OnAttack: // FALL THROUGH
                    case Other:
                    case OnDestroyBlock:
                        // These types take wear in their event hooks, which ignore the m_220157_
                        // result. The tick therefore acts once m_41773_() reaches m_41776_().
                        if (stack.m_41773_() >= stack.m_41776_()) {
                            sendBreakAnimationData(slotContext, stack);
                            stack.m_41764_(0);
                        }
                        break;
                    case OnFire:
                        // A fire curio already worn out by fire hits is emptied even when not burning.
                        if ((slotContext.entity().m_6060_() && stack.m_220157_(overchargedMultiplier, slotContext.entity().m_217043_(), null)) || stack.m_41773_() >= stack.m_41776_()) {
                            sendBreakAnimationData(slotContext, stack);
                            stack.m_41764_(0);
                        }
                        break;
                    case InWater:
                        // Because && short-circuits, wear is spent only while m_20069_() holds.
                        // Unlike OnFire, a stack at its limit is not acted on when out of water.
                        if (slotContext.entity().m_20069_() && stack.m_220157_(overchargedMultiplier, slotContext.entity().m_217043_(), null)) {
                            sendBreakAnimationData(slotContext, stack);
                            stack.m_41764_(0);
                        }
                        break;
                    // Custom lands here and gets nothing from the tick.
                    default:
                        break;
                }
            }
    }

    /**
     * Runs curioBreak, then plays the sound unless m_20067_() holds, then sends the animation
     * packet. The pitch is 0.8 plus 0.4 times a random float from the level.
     */
    private void sendBreakAnimationData(SlotContext context, ItemStack stack){
        curioBreak(context, stack);
        if (!context.entity().m_20067_()) {
                    context.entity().f_19853_.m_5594_(null, context.entity().m_20183_(), SoundEvents.f_12018_,
                            SoundSource.PLAYERS, 0.8F, 0.8F + context.entity().f_19853_.f_46441_.m_188501_() * 0.4F);
                }
                // The ServerPlayer cast relies on this entity-type check. The packet carries the
                // byte index AddonItems returns for the item.
                if (context.entity().m_6095_() == EntityType.f_20532_) {
                    byte index = AddonItems.GetIndexFromItem(stack.m_41720_());
                    AddonPacketHandler.SendToPlayer(new S2C_PlayAnimation(index), (ServerPlayer) context.entity());
                }
    }

    /**
     * Items that are not OverchargableCurio are never overcharged. Callers turn a true result into
     * a wear multiplier of 2.
     */
    private boolean checkIfStackIsOvercharged(ItemStack stack){
        if (stack.m_41720_() instanceof OverchargableCurio) {
            return ((OverchargableCurio) stack.m_41720_()).isOvercharged(stack);
        }
        return false;
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }
    
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,
            TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // Enabled curios show a key built from m_5524_() with its first 17 characters removed, so
        // m_5524_() must be at least 17 characters long or substring throws. Disabled curios show
        // the shared disabled key in dark red.
        if (CurioEnabled) pTooltipComponents.add(Component.m_237115_("custycurios.hovertext." + this.m_5524_().substring(17)));
        else pTooltipComponents.add(Component.m_237115_("custycurios.hovertext.disabled").m_130940_(ChatFormatting.DARK_RED));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * Always allows equipping by use, whatever CurioEnabled says.
     */
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack){
        return true;
    }
}
