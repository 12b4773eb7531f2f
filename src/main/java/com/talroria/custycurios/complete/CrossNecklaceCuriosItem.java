/*
 * Lengthens the wearer's f_19802_ by a configured amount each time the wearer is hurt, the amount
 * being read from CustyCommonConfigs by InitializeConfigs.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class CrossNecklaceCuriosItem extends CustyCurioItem {
    public static int extraTime;

    public static void InitializeConfigs(){
        extraTime = CustyCommonConfigs.CROSS_NECKLACE_EXTRA_INVINCIBILITY_TIME.get();
    }

    public CrossNecklaceCuriosItem(Item.Properties properties) {
        super(properties, CurioDamageType.OnPlayerDamage);
    }

    @Override
    public void onDamageEvent(LivingHurtEvent event, ItemStack stack) {
        super.onDamageEvent(event, stack);

        if(!CurioEnabled) return;

        // Adds rather than sets, so each damage event stacks another extraTime on the current
        // value; e.g. 10 added to 5 gives 15.
        event.getEntity().f_19802_ += extraTime;
    }
}
