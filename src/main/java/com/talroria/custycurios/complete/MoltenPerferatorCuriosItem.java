/*
 * Adds two behaviours to a curio that reacts when its wearer attacks or is damaged. On a hit, a
 * luck-weighted roll from imFeelingLucky is compared with fireballChance, and on success
 * ShootFireball is called once for each of fireballAmount random positions around the target. The
 * attacker then gets MobEffects.f_19607_ for 40 ticks. When the wearer takes damage from the
 * DamageSource.f_19306_ instance and PERFORATOR_CONVERSION is on, the worn stack is emptied, a
 * CHARGED_PERFORATOR item is dropped in its place and the damage event is cancelled. Both static
 * settings are read once by InitializeConfigs.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class MoltenPerferatorCuriosItem extends CustyCurioItem  {

    public MoltenPerferatorCuriosItem(Properties pProperties) {
        super(pProperties, CurioDamageType.OnAttack);
    }

    /**
     * Both fields stay at their Java default of 0 until InitializeConfigs copies the configured
     * values in, so it must run before hits are handled.
     */
    public static double fireballChance;
    public static int fireballAmount;
    public static void InitializeConfigs(){
        fireballChance = CustyCommonConfigs.MOLTEN_PERFORATOR_FIRE_CHANCE.get();
        fireballAmount = CustyCommonConfigs.MOLTEN_PERFORATOR_FIREBALL_AMOUNT.get();
    }

    @Override
    public void onHitEvent(LivingHurtEvent event, ItemStack curio) {
        super.onHitEvent(event, curio);
        // The pattern binding also rejects a source whose m_7639_ result is null, because
        // instanceof is false for null; the m_5776_ check on the attacker's level gates everything
        // that follows.
        if(event.getSource().m_7639_() instanceof LivingEntity attacker
                && CurioEnabled && !event.getSource().m_7639_().f_19853_.m_5776_()){
            // Low rolls succeed: with fireballChance 0.25, a roll of 0.1 fires and a roll of 0.4
            // does not, which is why positive luck keeps the lowest of several rolls.
            if(imFeelingLucky(attacker) <= fireballChance) {
                event.getEntity().f_19802_ = 0;
                // fireballAmount positions are drawn using the target's m_217043_ random source
                // around its m_20183_ position, with 10 as the last argument; each position
                // becomes one ShootFireball target, with the attacker as kill credit.
                Iterable<BlockPos> targets = BlockPos.m_235650_(event.getEntity().m_217043_(),
                        fireballAmount,
                        event.getEntity().m_20183_(),
                        10);

                targets.forEach(x -> ShootFireball(event.getEntity(), attacker, x));

                // MobEffectInstance durations are in ticks, so 40 ticks is two seconds at 20 ticks
                // per second, at amplifier 0.
                attacker.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0));
            }
        }

    }

    // Rolls several times and keeps the lowest roll for positive luck or the highest for negative luck
    private float imFeelingLucky(LivingEntity entity){
        // The int cast truncates toward zero, so a value of 1.9 becomes 1 and -0.5 becomes 0; a
        // zero result takes the single-roll path below.
        int luck = (int)entity.m_21051_(Attributes.f_22286_).m_22135_();

        // With LUCKY_MOLTEN_PERFORATOR off or luck 0, exactly one roll is returned.
        if(CustyCommonConfigs.LUCKY_MOLTEN_PERFORATOR.get() && luck != 0){
            if(luck > 0) {
                float bestRoll = 1.0f;
                // luck + 1 rolls are taken, so luck 2 means three rolls and the smallest is kept;
                // starting at 1.0 lets any lower roll replace it.
                for (int i = 0; i < luck + 1; i++) {
                    float newRoll = entity.m_217043_().m_188501_();

                    if (newRoll < bestRoll){
                        bestRoll = newRoll;
                    }
                }
                return bestRoll;
            }
            else{
                // Mirrors the positive case: luck -2 takes three rolls and keeps the largest,
                // which makes the check against fireballChance harder to pass; -1.0 sits below any
                // non-negative roll.
                float bestRoll = -1.0f;
                for (int i = 0; i < Math.abs(luck) + 1; i++) {
                    float newRoll = entity.m_217043_().m_188501_();

                    if (newRoll > bestRoll){
                        bestRoll = newRoll;
                    }
                }
                return bestRoll;
            }
        }
        else{
            return entity.m_217043_().m_188501_();
        }
    }

    @Override
    public void onDamageEvent(LivingHurtEvent event, ItemStack curio) {
        super.onDamageEvent(event, curio);
        // The source is compared by reference with the DamageSource.f_19306_ instance, so only
        // that exact object triggers the conversion.
        if(event.getSource() == DamageSource.f_19306_ && !event.getEntity().f_19853_.m_5776_() &&
                CustyCommonConfigs.PERFORATOR_CONVERSION.get()){

            if(!event.getEntity().m_20067_()){
                event.getEntity().f_19853_.m_5594_(
                        null,
                        event.getEntity().m_20183_(),
                        SoundEvents.f_11736_,
                        SoundSource.PLAYERS,
                        1.0F,
                        1.0F
                );
            }
            // Setting the count to 0 empties the worn stack; the replacement is not put into a
            // slot but spawned as an ItemEntity at the wearer's exact position.
            curio.m_41764_(0);
            double x = event.getEntity().m_20182_().f_82479_;
            double y = event.getEntity().m_20182_().f_82480_;
            double z = event.getEntity().m_20182_().f_82481_;

            ItemEntity item = new ItemEntity(event.getEntity().f_19853_, x, y, z,
                    new ItemStack(AddonItems.CHARGED_PERFORATOR.get()));
            event.getEntity().f_19853_.m_7967_(item);
            // Cancelling the hurt event stops this damage from being applied to the wearer.
            event.setCanceled(true);
        }
    }

    /**
     * Aims from origin toward the integer coordinates of target, measuring height from origin's
     * m_20227_(0.5D), and adds random sideways scatter from m_188583_ to the x and z offsets only.
     */
    private void ShootFireball(LivingEntity origin, LivingEntity killCredit, BlockPos target) {
        double distanceSqr = origin.m_20275_(target.m_123341_(), target.m_123342_(), target.m_123343_());
        double offsetX = target.m_123341_() - origin.m_20185_();
        double offsetY = target.m_123342_() - origin.m_20227_(0.5D);
        double offsetZ = target.m_123343_() - origin.m_20189_();
        // The scatter grows with the fourth root of distance: a target 16 blocks away gives
        // distanceSqr 256, sqrt(sqrt(256)) = 4 and spread 2.0.
        double spread = Math.sqrt(Math.sqrt(distanceSqr)) * 0.5D;

        SmallFireball smallfireball = new SmallFireball(origin.f_19853_,
                origin,
                offsetX + origin.m_217043_().m_188583_() * spread,
                offsetY,
                offsetZ + origin.m_217043_().m_188583_() * spread);
        // Keeps the fireball's x and z but places it 0.5 above the height used for offsetY, before
        // it is added to the level.
        smallfireball.m_6034_(smallfireball.m_20185_(), origin.m_20227_(0.5D) + 0.5D, smallfireball.m_20189_());
        origin.f_19853_.m_7967_(smallfireball);
        smallfireball.m_5602_(killCredit);
    }
}
