/*
 * Makes an overchargeable ring that sets off an explosion at the wearer's position on
 * onDeathEvent. When the stack is overcharged it uses the charged radius and a cost of 3 through
 * m_220157_, otherwise the normal radius and a cost of 1. Block breaking follows
 * EXPLOSIVE_RING_DESTROYS_BLOCKS in both cases.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.OverchargableCurio;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class ExplosiveCuriosItem extends OverchargableCurio {
    public ExplosiveCuriosItem(Item.Properties properties, boolean canOvercharge) {
        super(properties, CurioDamageType.Custom, canOvercharge);
    }

    @Override
    public void onDeathEvent(LivingHurtEvent event, ItemStack stack) {
        // Radius and block settings are read from CustyCommonConfigs on every call rather than
        // cached in static fields.
        if(!CurioEnabled) return;

        if(isOvercharged(stack)){
            event.getEntity().f_19853_.m_46511_(event.getEntity(), event.getEntity().m_20185_(),event.getEntity().m_20186_(),event.getEntity().m_20189_(),
                    CustyCommonConfigs.EXPLOSIVE_RING_CHARGED_RADIUS.get().floatValue(), CustyCommonConfigs.EXPLOSIVE_RING_DESTROYS_BLOCKS.get() ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE) ;

            // Only damageable stacks pay the cost, and when m_220157_ returns true the count is
            // set to 0 through m_41764_.
            if(this.isDamageable(stack) && stack.m_220157_(3, event.getEntity().m_217043_(),null))
                stack.m_41764_(0);
        }
        else {
            event.getEntity().f_19853_.m_46511_(event.getEntity(), event.getEntity().m_20185_(),event.getEntity().m_20186_(),event.getEntity().m_20189_(),
                    CustyCommonConfigs.EXPLOSIVE_RING_RADIUS.get().floatValue(), CustyCommonConfigs.EXPLOSIVE_RING_DESTROYS_BLOCKS.get() ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE) ;

            if(this.isDamageable(stack) && stack.m_220157_(1, event.getEntity().m_217043_(),null))
                stack.m_41764_(0);
        }
    }
}
