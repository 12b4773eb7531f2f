/*
 * Curios that apply mob effects once per jump, using a boolean flag in the stack's tag to block
 * repeats. onJumpEvent sets the flag and applies every effect; curioTick clears it when the
 * wearer's m_20096_ check passes, and onUnequip clears it when the item leaves the slot, both
 * removing all but the first effect.
 */
package com.talroria.custycurios.genericcurios;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

import top.theillusivec4.curios.api.SlotContext;

public class EffectOnJumpCuriosItem extends CustyCurioItem
{
    protected MobEffect[] effects;
    protected int[] amplifiers;
    protected int[] durations;
    /**
     * Key of the stack-tag flag that stays true from the jump that applied the effects until it is
     * reset.
     */
    private static final String tagID = "custycurios.levitation_amulet_activated";

    public EffectOnJumpCuriosItem(Item.Properties pProperties, MobEffect[] jumpEffects, int[] jumpEffectAmplifiers, int[] jumpEffectDurations)
    {
        super(pProperties, CurioDamageType.OnPlayerJump);

        effects = new MobEffect[jumpEffects.length];
        amplifiers = new int[jumpEffectAmplifiers.length];
        durations = new int[jumpEffectDurations.length];
        for(int i = 0; i < effects.length; i++)
        {
            effects[i] = jumpEffects[i];
            amplifiers[i] = jumpEffectAmplifiers[i];
            durations[i] = jumpEffectDurations[i];
        }
    }

    @Override
    public void onJumpEvent(LivingEvent.LivingJumpEvent event, ItemStack stack)
    {
        super.onJumpEvent(event, stack);

        if(!CurioEnabled)
        {
            return;
        }

        if(!stack.m_41784_().m_128471_(tagID))
        {
            stack.m_41783_().m_128379_(tagID, true);

            // Effects, durations and amplifiers share index i, so durations and amplifiers need at
            // least as many entries as effects.
            for(int i = 0; i < effects.length; i++)
            {
                event
                        .getEntity()
                        .m_7292_(new MobEffectInstance(effects[i], this.durations[i], this.amplifiers[i]));
            }
        }
    }

    public static void InitializeConfigs()
    {
        if(AddonItems.LEVITATION_AMULET.get() instanceof EffectOnJumpCuriosItem)
        {
            EffectOnJumpCuriosItem item = (EffectOnJumpCuriosItem)AddonItems.LEVITATION_AMULET.get();
            // Only the first amplifier and the second duration are set from config, so this item
            // must have at least two durations.
            item.amplifiers[0] = CustyCommonConfigs.LEVITATION_AMULET_STRENGTH.get();
            item.durations[1] = CustyCommonConfigs.LEVITATION_AMULET_DURATION.get();
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack)
    {
        super.onUnequip(slotContext, newStack, stack);

        if(!CurioEnabled)
        {
            return;
        }

        // Unequipping into another stack of the same item keeps the flag and the effects.
        if(!newStack.m_150930_(stack.m_41720_()))
        {
            if(stack.m_41784_().m_128471_(tagID))
            {
                stack.m_41783_().m_128379_(tagID, false);

                // Starts at index 1, so the first effect stays until it runs out, as in curioTick.
                for(int i = 1; i < effects.length; i++)
                {
                    slotContext.entity().m_21195_(effects[i]);
                }
            }
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack)
    {
        super.curioTick(slotContext, stack);

        if(!CurioEnabled)
        {
            return;
        }

        // Resetting happens only while m_20096_ is true for the wearer, which lets the next jump
        // apply the effects again.
        if(slotContext.entity().m_20096_())
        {
            if(stack.m_41784_().m_128471_(tagID))
            {
                stack.m_41783_().m_128379_(tagID, false);

                // Keep the first effect and remove the rest
                for(int i = 1; i < effects.length; i++)
                {
                    slotContext.entity().m_21195_(effects[i]);
                }
            }
        }
    }
}
