/*
 * Curios that put mob effects on the entity being hurt when the wearer attacks. Each item holds
 * index-aligned arrays of effects, amplifiers and durations; onHitEvent applies them, raising each
 * amplifier by one while the stack is overcharged. InitializeConfigs replaces the amplifier and
 * duration arrays and the overcharge flag of listed items from the common config, parsing
 * bracketed integer lists.
 */
package com.talroria.custycurios.genericcurios;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.OverchargableCurio;
import com.talroria.custycurios.config.CustyCommonConfigs;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class EffectOnHitCuriosItem extends OverchargableCurio
{
    protected MobEffect[] effects;
    protected int[] amplifiers;
    protected int[] durations;

    /**
     * Same as the other constructor with overcharging allowed.
     */
    public EffectOnHitCuriosItem(Item.Properties pProperties, MobEffect[] hitEffects, int[] hitEffectAmplifiers, int[] hitEffectDurations)
    {
        super(pProperties, CurioDamageType.OnAttack, true);

        // The arrays are copied, so later changes to the caller's arrays don't reach the item;
        // lengths follow effects, so amplifiers and durations need at least as many entries.
        effects = new MobEffect[hitEffects.length];
        amplifiers = new int[hitEffectAmplifiers.length];
        durations = new int[hitEffectDurations.length];
        for(int i = 0; i < effects.length; i++)
        {
            effects[i] = hitEffects[i];
            amplifiers[i] = hitEffectAmplifiers[i];
            durations[i] = hitEffectDurations[i];
        }
    }

    public EffectOnHitCuriosItem(Item.Properties pProperties, boolean canOvercharge, MobEffect[] hitEffects, int[] hitEffectAmplifiers, int[] hitEffectDurations)
    {
        super(pProperties, CurioDamageType.OnAttack, canOvercharge);

        effects = new MobEffect[hitEffects.length];
        amplifiers = new int[hitEffectAmplifiers.length];
        durations = new int[hitEffectDurations.length];
        for(int i = 0; i < effects.length; i++)
        {
            effects[i] = hitEffects[i];
            amplifiers[i] = hitEffectAmplifiers[i];
            durations[i] = hitEffectDurations[i];
        }
    }

    public static void InitializeConfigs()
    {
        // Get the override lists
        List<String> identifiers = CustyCommonConfigs.ON_HIT_OVERRIDE_NAMES.get();
        List<String> effectOverrides = CustyCommonConfigs.ON_HIT_OVERRIDE_STRENGTH.get();
        List<String> durationOverrides = CustyCommonConfigs.ON_HIT_OVERRIDE_DURATION.get();
        // All four lists are read by the same index i, so each must have at least as many entries
        // as the name list.
        List<Boolean> overchargeOverrides = CustyCommonConfigs.ON_HIT_OVERRIDE_OVERCHARGABLE.get();

        // Update each registered curio to change strength
        for(int i = 0; i < identifiers.size(); i++)
        {
            // Get each listed entry in the AddonItems and edit the appropriate values
            ItemStack itemStack = AddonItems.GetItemFromResource("custycurios:" + identifiers.get(i).trim());
            if(itemStack.m_41720_() instanceof EffectOnHitCuriosItem)
            {
                EffectOnHitCuriosItem onHitCurio = (EffectOnHitCuriosItem)itemStack.m_41720_();

                // The parsed arrays replace the old ones whole, so each list must hold at least as
                // many numbers as the item has effects or onHitEvent will index past their end.
                onHitCurio.amplifiers = ParseBracketedList(effectOverrides.get(i));
                onHitCurio.durations = ParseBracketedList(durationOverrides.get(i));

                onHitCurio.CanOvercharge = overchargeOverrides.get(i);
            }
        }
    }

    /**
     * Drops the first and last characters as brackets and splits the rest on runs of commas and
     * spaces, e.g. "[2, 1]" gives inner "2, 1" and the array {2, 1}; "[]" leaves an empty inner
     * string that Integer.parseInt rejects with NumberFormatException.
     */
    public static int[] ParseBracketedList(String list)
    {
        String trimmed = list.trim();
        String inner = trimmed.substring(1, trimmed.length() - 1).trim();
        String[] entries = inner.split("[, ]+");
        int[] values = new int[entries.length];
        for(int j = 0; j < entries.length; j++)
        {
            values[j] = Integer.parseInt(entries[j]);
        }
        return values;
    }

    @Override
    public void onHitEvent(LivingHurtEvent event, ItemStack stack)
    {
        super.onHitEvent(event, stack);

        if(!CurioEnabled)
        {
            return;
        }

        // Apply effects of the stored amplifiers and durations
        for(int i = 0; i < effects.length; i++)
        {
            // If the amplifier is below 0 then don't add the effect
            if(amplifiers[i] + (isOvercharged(stack) ? 1 : 0) >= 0)
            {
                event
                        .getEntity()
                        .m_7292_(new MobEffectInstance(effects[i], durations[i],
                                amplifiers[i] + (isOvercharged(stack) ? 1 : 0)));
            }
        }
    }
}
