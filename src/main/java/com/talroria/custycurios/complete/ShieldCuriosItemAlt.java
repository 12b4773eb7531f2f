/*
 * Saves the wearer once and then keeps them buffed. The first qualifying death event calls m_5634_
 * with 100 and applies f_19615_ and f_19612_ for AddonItems.ONE_HOUR at amplifier 100, plus
 * f_19600_ at damageBoost. It then enchants the curio and cancels the event. From then on the
 * enchanted stack fails the onDeathEvent check, and curioTick reapplies the same effects while it
 * is worn.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.SlotContext;

@Mod.EventBusSubscriber(modid = "custycurios")
public class ShieldCuriosItemAlt extends CustyCurioItem {

    /**
     * A negative damageBoost disables the f_19600_ effect in both places. The default of 0 applies
     * it at amplifier 0 until InitializeConfigs loads the configured value.
     */
    private static int damageBoost;

    public ShieldCuriosItemAlt(Properties pProperties) {
        super(pProperties, CurioDamageType.Custom);
    }
    public static void InitializeConfigs(){
        damageBoost = CustyCommonConfigs.SHIELD_AMULET_ALT_STRENGTH_BOOST.get();
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        // An enchanted amulet has already been triggered and keeps its effects active
        if(CurioEnabled && stack.m_41793_()){
            // The effects are added again on every tick, not once, with the same durations and
            // amplifiers as in onDeathEvent.
            slotContext.entity().m_7292_(new MobEffectInstance(MobEffects.f_19615_, AddonItems.ONE_HOUR, 100));
            slotContext.entity().m_7292_(new MobEffectInstance(MobEffects.f_19612_, AddonItems.ONE_HOUR, 100));
            if(damageBoost >= 0)
                slotContext.entity().m_7292_(new MobEffectInstance(MobEffects.f_19600_, AddonItems.ONE_HOUR, damageBoost));
        }

    }

    @Override
    public void onDeathEvent(LivingHurtEvent event, ItemStack curio) {
        // The !m_41793_ condition limits each stack to one save; a stack that is already enchanted
        // never triggers it again.
        if(CurioEnabled && !event.isCanceled() && !event.getSource().m_19378_() && !event.getSource().m_19390_() && !curio.m_41793_()){

            if(!event.getEntity().m_20067_()){
                event.getEntity().m_9236_().m_5594_(
                        null,
                        event.getEntity().m_20183_(),
                        SoundEvents.f_12563_,
                        SoundSource.PLAYERS,
                        1.0F,
                        1.0F
                );
            }

            event.getEntity().m_5634_(100.0F);

            event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19615_, AddonItems.ONE_HOUR, 100));
            event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19612_, AddonItems.ONE_HOUR, 100));
            if(damageBoost >= 0)
                event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19600_, AddonItems.ONE_HOUR, damageBoost));

            // These two enchantments switch the stack into the triggered state that both curioTick
            // and the check above rely on.
            curio.m_41663_(Enchantments.f_44975_, 1);
            curio.m_41663_(Enchantments.f_44963_, 1);

            // Cancelling the event stops the damage that would have killed the wearer.
            event.setCanceled(true);
        }
    }


}
