/*
 * Gives a curio that, when a living attacker lands a hit, may spawn a LightningBolt on the target,
 * with the attacker's luck optionally skewing the roll. InitializeConfigs copies the chance from
 * CustyCommonConfigs into a static field, and onHitEvent compares it against the roll from
 * imFeelingLucky.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class ChargedPerferatorCuriosItem extends CustyCurioItem {

    /**
     * Compared with the roll using <=, and it stays 0 until InitializeConfigs runs, which leaves
     * lightning only for a roll of exactly 0.
     */
    public static double lightningChance;

    public static void InitializeConfigs(){
        lightningChance = CustyCommonConfigs.CHARGED_PERFORATOR_LIGHTNING_CHANCE.get();
    }

    public ChargedPerferatorCuriosItem(Item.Properties properties) {
        super(properties, CurioDamageType.OnAttack);
    }

    @Override
    public void onHitEvent(LivingHurtEvent event, ItemStack stack) {
        super.onHitEvent(event, stack);

        // Ends here unless the source's m_7639_ is a LivingEntity, which also binds attacker for
        // the luck roll.
        if(!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

        // Also requires CurioEnabled, a false m_5776_ on the attacker's level, and m_45527_ to
        // hold for the position above the target's m_20097_.
        if (CurioEnabled && !event.getSource().m_7639_().f_19853_.m_5776_() && event.getEntity().f_19853_.m_45527_(event.getEntity().m_20097_().m_7494_())) {
            if(imFeelingLucky(attacker) <= lightningChance) {
                // The target's f_19802_ is zeroed before the bolt is added.
                event.getEntity().f_19802_ = 0;
                LightningBolt lightningbolt = EntityType.f_20465_.m_20615_(event.getEntity().f_19853_);
                lightningbolt.m_20219_(Vec3.m_82539_(event.getEntity().m_20183_()));
                // Only a ServerPlayer attacker is passed to m_20879_; any other attacker passes
                // null.
                lightningbolt.m_20879_(event.getSource().m_7639_() instanceof ServerPlayer ? (ServerPlayer)event.getSource().m_7639_() : null);
                event.getEntity().f_19853_.m_7967_(lightningbolt);
            }
        }
    }

    // With the config enabled, good luck keeps the lowest of several rolls and bad luck the highest
    private float imFeelingLucky(LivingEntity entity){
        // The attribute value is truncated to int, so 0.9 luck counts as 0 and takes the
        // single-roll path, and -1.5 becomes -1.
        int luck = (int)entity.m_21051_(Attributes.f_22286_).m_22135_();
        if(CustyCommonConfigs.LUCKY_CHARGED_PERFORATOR.get() && luck != 0) {
            if (luck > 0) {
                float bestRoll = 1F;
                // Rolls luck + 1 times from a start of 1F; e.g. luck 2 with rolls 0.7, 0.4 and 0.9
                // returns 0.4, which passes a 0.5 chance where 0.7 alone would not.
                for (int i = 0; i < luck + 1; i++) {
                    float newRoll = entity.m_217043_().m_188501_();
                    if (newRoll < bestRoll) bestRoll = newRoll;
                }
                return bestRoll;
            }
            else {
                float bestRoll = -1F;
                // Rolls |luck| + 1 times from a start of -1F, so the first roll always replaces
                // it; e.g. luck -1 with rolls 0.3 and 0.6 returns 0.6.
                for (int i = 0; i < Math.abs(luck) + 1; i++) {
                    float newRoll = entity.m_217043_().m_188501_();
                    if (newRoll > bestRoll) bestRoll = newRoll;
                }
                return bestRoll;
            }
        }
        else return entity.m_217043_().m_188501_();
    }
}
