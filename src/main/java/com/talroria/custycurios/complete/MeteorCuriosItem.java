/*
 * Amulet that turns damage from DamageSource.f_19315_ into an explosion at the wearer, canceling
 * that damage and charging durability by how hard the hit was. Power and cost rise over six damage
 * bands, power is scaled by ExplosionMultiplier, and blocks are affected only when
 * CanDestroyBlocks is set. Damage whose source passes m_19372_ and whose m_7639_ is the wearer is
 * also canceled. Both settings are static and filled by InitializeConfigs, so every amulet shares
 * them.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class MeteorCuriosItem extends CustyCurioItem {

    /**
     * Until InitializeConfigs runs, explosions leave blocks alone and power is unscaled.
     */
    private static boolean CanDestroyBlocks = false;
    private static float ExplosionMultiplier = 1.0f;

    public MeteorCuriosItem(Item.Properties pProperties) {
        super(pProperties, CurioDamageType.Other);
    }

    public static void InitializeConfigs(){
        CanDestroyBlocks = CustyCommonConfigs.METEOR_AMULET_DESTROYS_BLOCKS.get();
        ExplosionMultiplier = CustyCommonConfigs.METEOR_AMULET_MULTIPLIER.get().floatValue();
    }

    @Override
    public void onDamageEvent(LivingHurtEvent event, ItemStack stack) {
        if(!CurioEnabled) return;

        int durabilityCost = 0;
        LivingEntity entity = event.getEntity();

        if(event.getSource() == DamageSource.f_19315_){
            // Bands by amount: up to 2 gives power 0.5 with no block interaction, below 5 gives
            // 1.5, below 10 gives 2.5, below 20 gives 3.5, below 50 gives 5, and 50 or more gives
            // 10. Costs are 1, 1, 2, 3, 5 and 10, and the first two block-affecting bands use
            // BREAK while the rest use DESTROY.
            if(event.getAmount() <= 2){
                entity.f_19853_.m_46511_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 0.5f * ExplosionMultiplier, Explosion.BlockInteraction.NONE);
                durabilityCost = 1;
            }
            else if(event.getAmount() < 5){
                entity.f_19853_.m_46511_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1.5f * ExplosionMultiplier, CanDestroyBlocks ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE);
                durabilityCost = 1;
            }
            else if(event.getAmount() < 10){
                entity.f_19853_.m_46511_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 2.5f * ExplosionMultiplier, CanDestroyBlocks ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE);
                durabilityCost = 2;
            }
            else if(event.getAmount() < 20){
                // Worked: 12 damage with a multiplier of 2 gives power 7.0 and a cost of 3, and
                // with CanDestroyBlocks set the blast uses DESTROY.
                entity.f_19853_.m_46511_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 3.5f * ExplosionMultiplier, CanDestroyBlocks ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.NONE);
                durabilityCost = 3;
            }
            else if(event.getAmount() < 50){
                entity.f_19853_.m_46511_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 5.0f * ExplosionMultiplier, CanDestroyBlocks ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.NONE);
                durabilityCost = 5;
            }
            else if(event.getAmount() >= 50){
                entity.f_19853_.m_46511_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 10.0f * ExplosionMultiplier, CanDestroyBlocks ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.NONE);
                durabilityCost = 10;
            }
            // Cost stays 0 only if no band matched, as with a NaN amount, and then the event is
            // left uncanceled. Otherwise the damage is canceled even when the stack is not
            // damageable and so pays nothing.
            if(durabilityCost > 0){
                if(this.isDamageable(stack)){
                    stack.m_220157_(durabilityCost, event.getEntity().m_217043_(), null);
                }
                event.setCanceled(true);
            }
            else{
                event.setCanceled(false);
            }
        }
        else if(event.getSource().m_19372_() && event.getSource().m_7639_() == event.getEntity()){
            event.setCanceled(true);
        }
    }
}
