/*
 * Ring that, on ticks where f_46443_ is false, may lower or remove one listed effect on the
 * wearer. While JADE_RING_SLOWS is on, it also keeps f_19597_ applied for as long as it is worn.
 * Effects in the easy list roll easyCureChance and cost 1 durability; those in the difficult list
 * roll difficultCureChance and cost 2. A cure lowers the amplifier by one but keeps the remaining
 * duration, and at most one effect is cured per tick. onUnequip and the tooltip follow the same
 * config switch.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class JadeRing extends CustyCurioItem {

    private static final MobEffect[] EasyCurableAilments = new MobEffect[]{
      MobEffects.f_19599_, MobEffects.f_19612_, MobEffects.f_19610_, MobEffects.f_19604_
    };

    private static final MobEffect[] DifficultCurableAilments = new MobEffect[]{
            MobEffects.f_19613_, MobEffects.f_19614_, MobEffects.f_19620_, MobEffects.f_19615_, MobEffects.f_19597_
    };

    /**
     * These defaults are always replaced by the constructor's values. Each is a chance per roll:
     * 0.01 means about one success in 100 rolls for a matching effect.
     */
    private float easyCureChance = 0.01f;
    private float difficultCureChance = 0.005f;

    public JadeRing(Item.Properties pProperties, float easyCureChance, float difficultCureChance) {
        super(pProperties, CurioDamageType.Other);
        this.easyCureChance = easyCureChance;
        this.difficultCureChance = difficultCureChance;
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        super.onUnequip(slotContext, newStack, stack);
        // Runs only when the ring actually leaves, not when it is swapped for an equal stack, and
        // removes f_19597_ whatever applied it.
        if(!stack.m_41656_(newStack) && CustyCommonConfigs.JADE_RING_SLOWS.get()){
            slotContext.entity().m_21195_(MobEffects.f_19597_);
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        if(slotContext.entity().f_19853_.f_46443_ || !CurioEnabled) return;
        boolean ringShouldSlow = CustyCommonConfigs.JADE_RING_SLOWS.get();
        if(ringShouldSlow){
            // Reapplied every tick with duration AddonItems.ONE_HOUR and amplifier 0, so the
            // effect is renewed for as long as the ring is worn.
            slotContext.entity().m_7292_(new MobEffectInstance(MobEffects.f_19597_, AddonItems.ONE_HOUR, 0, false, false));
        }
        // Walks a copy of the active effects, so removing and re-adding an effect below does not
        // change the array being iterated.
        MobEffectInstance[] activeEffects = slotContext.entity().m_21220_().toArray(new MobEffectInstance[0]);
        boolean effectCured = false;
        for(int i = 0; i < activeEffects.length; i++){
            for(int ei = 0; ei < EasyCurableAilments.length; ei++){
                if(activeEffects[i].m_19544_() != EasyCurableAilments[ei]){
                    continue;
                }
                // Worked: an effect at amplifier 2 with 300 ticks left is removed and re-added at
                // amplifier 1 with 300 ticks. At amplifier 0, newAmp is -1 and the effect is only
                // removed.
                if(Math.random() < easyCureChance){
                    int newAmp = activeEffects[i].m_19564_()-1;
                    int newDur = activeEffects[i].m_19557_();
                    slotContext.entity().m_21195_(activeEffects[i].m_19544_());
                    if(newAmp >= 0){
                        slotContext.entity().m_7292_(new MobEffectInstance(EasyCurableAilments[ei], newDur, newAmp));
                    }
                    stack.m_220157_(1, slotContext.entity().m_217043_(), null);
                    effectCured = true;
                }
                // Each effect is checked against the list only up to its first match, then the
                // loop stops whether or not the roll succeeded, so one effect gets at most one
                // roll per list.
                break;
            }
            // Returning after a cure limits the ring to one cure and one durability charge per
            // tick.
            if(effectCured){
                return;
            }
            for(int ei = 0; ei < DifficultCurableAilments.length; ei++){
                if(activeEffects[i].m_19544_() != DifficultCurableAilments[ei]){
                    continue;
                }
                else if(DifficultCurableAilments[ei] == MobEffects.f_19597_ && ringShouldSlow){
                    continue;
                }
                if(Math.random() < difficultCureChance){
                    int newAmp = activeEffects[i].m_19564_()-1;
                    int newDur = activeEffects[i].m_19557_();
                    slotContext.entity().m_21195_(activeEffects[i].m_19544_());
                    if(newAmp >= 0){
                        slotContext.entity().m_7292_(new MobEffectInstance(DifficultCurableAilments[ei], newDur, newAmp));
                    }
                    stack.m_220157_(2, slotContext.entity().m_217043_(), null);
                    effectCured = true;
                }
                break;
            }

            if(effectCured){
                return;
            }
        }
    }

    /**
     * While enabled, only the ln1 text is shown, with the ln2_slow_true text appended when the
     * ring slows and nothing appended otherwise. The parent tooltip is used only while the curio
     * is disabled.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        if(CurioEnabled){
            pTooltipComponents.add(Component.m_237115_("custycurios.hovertext.jade_ring_ln1")
                    .m_7220_(CustyCommonConfigs.JADE_RING_SLOWS.get()?Component.m_237115_("custycurios.hovertext.jade_ring_ln2_slow_true"):Component.m_237113_("")));
            return;
        }
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
