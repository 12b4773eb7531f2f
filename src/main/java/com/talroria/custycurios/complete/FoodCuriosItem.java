/*
 * Provides Trigger, which takes a LivingEntityUseItemEvent and a ring stack, passes a configured
 * number of fresh FOOD_RING_FOOD_ITEM stacks to the entity's m_5584_, and then charges the ring
 * once through m_220157_.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public class FoodCuriosItem extends CustyCurioItem {
    public static int additionalHungerRestored;

    public FoodCuriosItem(Item.Properties properties) {
        super(properties, CurioDamageType.Other);
    }

    public static void InitializeConfigs(){
        additionalHungerRestored = CustyCommonConfigs.FOOD_RING_EXTRA_HUNGER.get();
    }

    public static void Trigger(LivingEntityUseItemEvent event, ItemStack stack){
        // The stack's m_41720_ must be a FoodCuriosItem or the cast throws ClassCastException, and
        // the enabled check is made on that instance.
        if(((FoodCuriosItem)stack.m_41720_()).CurioEnabled){
            // Makes one m_5584_ call per configured point, each with a new single-item stack; e.g.
            // 3 gives three calls, while 0 or less gives none, though the ring is still charged
            // below.
            for(int i = 0; i < additionalHungerRestored; i++){
                event.getEntity().m_5584_(event.getEntity().f_19853_, new ItemStack(AddonItems.FOOD_RING_FOOD_ITEM.get(), 1));
            }
            // Charged once per trigger whatever the count, and the return value is ignored.
            stack.m_220157_(1, event.getEntity().m_217043_(),null);
        }
    }
}
