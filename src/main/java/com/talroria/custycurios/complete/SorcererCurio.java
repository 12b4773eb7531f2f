/*
 * Splits each qualifying hit into a physical part and a magic part. It lowers the event's amount
 * to the physical share, resets f_19802_ to 0 and deals the remainder to the target through
 * m_6469_ with DamageSource.f_19319_. Hits are skipped if they are cancelled, come from a source
 * whose m_19387_ is true, are below 2, or happen where f_46443_ is true. damageConversion is read
 * once by InitializeConfigs.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.OverchargableCurio;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class SorcererCurio extends OverchargableCurio{
    public SorcererCurio(Properties pProperties) {
        super(pProperties, CurioDamageType.OnAttack, false);
    }

    private static double damageConversion;
    public static void InitializeConfigs(){
        damageConversion = CustyCommonConfigs.SORCERER_AMULET_STRENGTH.get();
    }


    @Override
    public void onHitEvent(LivingHurtEvent event, ItemStack curio) {
        super.onHitEvent(event, curio);
        if(CurioEnabled && !event.getEntity().f_19853_.f_46443_ && !event.isCanceled() && !event.getSource().m_19387_() && event.getAmount() >= 2.0F){

            // Part of the hit is dealt again as magic damage
            int physicalDamage = (int) (Math.round(event.getAmount()) * (1 - damageConversion));
            // For example, an amount of 7.6 rounds to 8; with damageConversion 0.25 the physical
            // part is (int)(8 * 0.75) = 6 and the magic part is 8 - 6 = 2. Truncation pushes any
            // fraction into the magic part.
            int magicDamage = Math.round(event.getAmount()) - physicalDamage;

            event.setAmount(physicalDamage);
            // f_19802_ is reset after the event amount is lowered and before the second m_6469_
            // call on the same target.
            event.getEntity().f_19802_ = 0;
            event.getEntity().m_6469_(DamageSource.f_19319_, magicDamage);
        }
    }
}
