/*
 * Makes a curio whose wearer's hits deal extra damage to undead targets and heal every other
 * target instead of hurting it, scaled by two multipliers loaded from CustyCommonConfigs. While
 * held in a level whose f_46443_ is false, each stack also gets a random custycurios.symbol value,
 * which SetSymbol keeps once set.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class ClericNecklaceCuriosItem extends CustyCurioItem {
    /**
     * Built once and shared, and every bonus hit on undead targets goes through it.
     */
    private static final DamageSource DAMAGE_SOURCE = new DamageSource("custycurios.smite").m_19380_().m_19389_();

    private static float damageMultiplier;
    private static float healMultiplier;

    public static void InitializeConfigs(){
        damageMultiplier = (float) CustyCommonConfigs.CLERIC_AMULET_DAMAGE_STRENGTH.get().doubleValue();
        healMultiplier = (float) CustyCommonConfigs.CLERIC_AMULET_HEAL_STRENGTH.get().doubleValue();
    }

    public ClericNecklaceCuriosItem(Item.Properties properties) {
        super(properties, CurioDamageType.OnAttack);
    }

    @Override
    public void onHitEvent(LivingHurtEvent event, ItemStack stack) {
        super.onHitEvent(event, stack);
        // Returns early when the curio is disabled, the source's m_19387_ is true, or the target's
        // m_6084_ is false.
        if(!CurioEnabled || event.getSource().m_19387_() || !event.getEntity().m_6084_()) return;

        // Undead take extra damage, anything else is healed instead of hurt
        if(event.getEntity().m_6336_() == MobType.f_21641_){
            // The target's f_19802_ is zeroed before the bonus hit.
            event.getEntity().f_19802_ = 0;
            // The bonus is a separate hit on top of the original, which keeps its amount; e.g. 6
            // damage with a 0.5 multiplier adds a 3-point hit.
            event.getEntity().m_6469_(DAMAGE_SOURCE, event.getAmount() * damageMultiplier);
        }
        else {
            // e.g. 6 damage with a 1.5 heal multiplier heals 9, and setAmount(0) then cancels the
            // original hit.
            event.getEntity().m_5634_(event.getAmount() * healMultiplier);
            event.setAmount(0);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(stack, pLevel, pEntity, pSlotId, pIsSelected);

        if(!pLevel.f_46443_) SetSymbol(stack);
    }

    public static ItemStack SetSymbol(ItemStack stack){
        if(!stack.m_41782_()){
            stack.m_41751_(new CompoundTag());
        }

        // Math.random gives a float in [0, 1), and once a nonzero value is stored this check fails
        // on later ticks, so the symbol is not rerolled.
        if(stack.m_41783_().m_128457_("custycurios.symbol") == 0)
            stack.m_41783_().m_128350_("custycurios.symbol", (float)Math.random());

        return stack;
    }
}
