/*
 * Keeps the wearer alive in place of a death. It does nothing when the curio is disabled, the
 * event is already cancelled, or the source's m_19378_ or m_19390_ is true. Otherwise it sets
 * health to 1 with m_21153_, calls m_21219_, applies three effects and cancels the event.
 * SoundEvents.f_12513_ plays at half volume unless m_20067_ is true. The static flag
 * equalToTotemOfUndying, loaded by InitializeConfigs, chooses between a stronger and a weaker set
 * of effects.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class ShieldCuriosItem extends CustyCurioItem {
    public ShieldCuriosItem(Properties pProperties) {
        super(pProperties, CurioDamageType.Other);
    }

    private static boolean equalToTotemOfUndying;
    public static void InitializeConfigs(){
        equalToTotemOfUndying = CustyCommonConfigs.SHIELD_AMULET_EQUAL_TO_TOTEM.get();
    }

    @Override
    public void onDeathEvent(LivingHurtEvent event, ItemStack curio) {
        // Because isCanceled is checked first, an event already cancelled by another handler
        // leaves this amulet unused and undamaged.
        if(CurioEnabled && !event.isCanceled() && !event.getSource().m_19378_() && !event.getSource().m_19390_()){
            if(!event.getEntity().m_20067_()){
                event.getEntity().m_9236_().m_5594_(
                        null,
                        event.getEntity().m_20183_(),
                        SoundEvents.f_12513_,
                        SoundSource.PLAYERS,
                        .5F,
                        1.0F
                );
            }
            // m_21219_ is called after health is set and before the new effects are added, so
            // those effects are not affected by it.
            event.getEntity().m_21153_(1.0F);
            event.getEntity().m_21219_();

            // The stronger set gives f_19617_ for 100 ticks and f_19605_ for 900 ticks, both at
            // amplifier 1, plus f_19607_ for 800 ticks. The weaker set uses amplifier 0 throughout
            // and 400 ticks for the last two.
            if(equalToTotemOfUndying) {
                event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
                event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
                event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
            }
            else{
                event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 0));
                event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 0));
                event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19607_, 400, 0));
            }

            // Only a damageable curio loses durability, one point per save. Otherwise the amulet
            // can save its wearer again without limit.
            if(isDamageable(curio))
                curio.m_220157_(1, event.getEntity().m_217043_(), null);
            event.setCanceled(true);
        }
    }
}
