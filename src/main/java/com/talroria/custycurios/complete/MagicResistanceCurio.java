/*
 * Ring whose damage handler scales a qualifying hit by one minus its tier's configured strength
 * and charges durability for it. A hit qualifies when the curio is enabled, the event is
 * uncanceled with a positive amount, m_19387_ holds and none of m_19379_, m_19378_ or m_19390_ do.
 * The charge is a quarter of the reduced damage, capped so the value never climbs past two short
 * of m_41776_.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class MagicResistanceCurio extends CustyCurioItem {

    /**
     * Filled from config by InitializeConfigs; indexed by curioTier, so it must be set before any
     * damage event.
     */
    public static double[] tiers;

    /**
     * Overwritten by the constructor; only 0 to 2 match the three configured strengths.
     */
    private int curioTier = -1;

    public MagicResistanceCurio(Item.Properties pProperties, int curioTier) {
        super(pProperties, CurioDamageType.Other);
        this.curioTier = curioTier;
    }

    public static void InitializeConfigs(){
        tiers = new double[]{
                CustyCommonConfigs.WARDING_RING_1_STRENGTH.get(),
                CustyCommonConfigs.WARDING_RING_2_STRENGTH.get(),
                CustyCommonConfigs.WARDING_RING_3_STRENGTH.get()
        };
    }

    @Override
    public void onDamageEvent(LivingHurtEvent event, ItemStack stack) {
        super.onDamageEvent(event, stack);
        if(!CurioEnabled || event.isCanceled() ||
                (event.getAmount() <= 0) ||
                !event.getSource().m_19387_() ||
                event.getSource().m_19379_() ||
                event.getSource().m_19378_() ||
                event.getSource().m_19390_()) return;

        // Truncates and never goes below 1. Worked: 7 damage at strength 0.5 becomes 3, while 1
        // damage at 0.5 becomes 0 and is raised to 1.
        event.setAmount(Math.max((int)(event.getAmount() * (1.0 - tiers[curioTier])), 1));

        // Cost is a quarter of the reduced damage, rounded down, and at least 1, so 3 damage costs
        // 1 and 9 costs 2.
        int damage = Math.max(Math.floorDiv(Math.round(event.getAmount()), 4), 1);

        // No durability is spent for the three listed sources when m_41475_ is true.
        if(this.m_41475_() && (event.getSource() == DamageSource.f_19305_ || event.getSource() == DamageSource.f_19308_ || event.getSource() == DamageSource.f_19307_)){
            damage = 0;
        }

        // Worked: with m_41776_ 100 and m_41773_ 95, a cost of 3 gives 98, which is above 97, so
        // the value is set to 98 instead of charging.
        if(damage + stack.m_41773_() <= stack.m_41776_() - 3)
            stack.m_220157_(damage, event.getEntity().m_217043_(), null);
        else
            stack.m_41721_(stack.m_41776_() - 2);


    }
}
