/*
 * Keeps a fixed list of potion effects on whoever wears the curio. Effects and amplifiers are
 * parallel arrays, always read by the same index. Effects go on at equip and are re-added every
 * tick with a one-hour duration, one level higher while the stack is overcharged. They come off at
 * unequip unless the new stack holds the same item. InitializeConfigs walks the config lists and
 * overwrites the amplifiers and overcharge flag of matching registered items, replacing the values
 * given at construction.
 */
package com.talroria.custycurios.genericcurios;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.OverchargableCurio;
import com.talroria.custycurios.config.CustyCommonConfigs;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class EffectCuriosItem extends OverchargableCurio {

    /**
     * Index i of effects always pairs with index i of amplifiers wherever the two are read.
     */
    private MobEffect[] effects;
    private int[] amplifiers;

    public EffectCuriosItem(Item.Properties properties, CurioDamageType damageType, boolean canOvercharge, MobEffect effect, int amplifier) {
        // Wraps the single effect and amplifier into one-element arrays and defers to the array
        // constructor.
        this(properties, damageType, canOvercharge, new MobEffect[]{effect}, new int[]{amplifier});
    }

    public EffectCuriosItem(Item.Properties properties, CurioDamageType damageType, boolean canOvercharge, MobEffect[] effects, int[] amplifiers) {
        super(properties, damageType, canOvercharge);
        // The arrays are copied element by element, so later writes to the caller's arrays don't
        // reach this item. The loop runs to effects.length, so amplifiers must be at least that
        // long or construction throws.
        this.effects = new MobEffect[effects.length];
        this.amplifiers = new int[amplifiers.length];

        for (int i = 0; i < effects.length; i++) {
            this.effects[i] = effects[i];
            this.amplifiers[i] = amplifiers[i];
        }
    }

    /**
     * Names, bracketed amplifier lists and overcharge flags are paired by position, parsed as
     * EffectOnHitCuriosItem parses its lists.
     */
    public static void InitializeConfigs() {
        List<String> identifiers = CustyCommonConfigs.POTION_EFFECT_OVERRIDE_NAMES.get();
        List<String> effectOverrides = CustyCommonConfigs.POTION_EFFECT_OVERRIDE_EFFECTS.get();
        List<Boolean> overchargeOverrides = CustyCommonConfigs.POTION_EFFECT_OVERRIDE_OVERCHARGABLE.get();

        // The three config lists are matched by position, so the effect and overcharge lists need
        // at least as many entries as the names list.
        for (int i = 0; i < identifiers.size(); i++) {
            // Names are trimmed and given the mod namespace, so " fire_ring" becomes
            // "custycurios:fire_ring". Names that don't resolve to an EffectCuriosItem are
            // skipped.
            ItemStack itemStack = AddonItems.GetItemFromResource("custycurios:" + identifiers.get(i).trim());
            if (itemStack.m_41720_() instanceof EffectCuriosItem effectCurio) {
                // The parsed list replaces the whole amplifier array. ApplyEffects indexes it by
                // effect position, so it needs one entry per effect.
                effectCurio.amplifiers = EffectOnHitCuriosItem.ParseBracketedList(effectOverrides.get(i));
                effectCurio.CanOvercharge = overchargeOverrides.get(i);
            }
        }
    }

    /**
     * Compares by reference, so it matches only the exact effect objects given at construction.
     */
    public boolean CheckForEffect(MobEffect effect) {
        for (MobEffect e : effects) {
            if (e == effect) return true;
        }
        return false;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);
        // Applied at once on equip rather than waiting for the first tick.
        ApplyEffects(slotContext.entity(), stack);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        // Renewed every tick, so the effects outlast one application and follow the overcharge.
        if (!slotContext.entity().f_19853_.f_46443_ && !stack.m_41619_()) ApplyEffects(slotContext.entity(), stack);
    }

    private void ApplyEffects(LivingEntity entity, ItemStack stack) {
        // With CurioEnabled off nothing is added, though onUnequip still removes the listed
        // effects.
        if (!CurioEnabled) return;
        for (int i = 0; i < effects.length; i++) {
            // Overcharge adds one level, so a configured amplifier of 1 becomes 2 while
            // overcharged.
            int amplifier = amplifiers[i] + (isOvercharged(stack) ? 1 : 0);
            MobEffectInstance current = entity.m_21124_(effects[i]);
            // An existing instance at a different amplifier is removed first. A drop in level,
            // such as overcharge ending, therefore replaces it rather than leaving the higher
            // instance in place.
            if (current != null && current.m_19564_() != amplifier) entity.m_21195_(effects[i]);
            // A negative amplifier adds nothing. A configured -1 gives no effect normally and
            // amplifier 0 only while overcharged.
            if (amplifier >= 0) entity.m_7292_(new MobEffectInstance(effects[i], AddonItems.ONE_HOUR, amplifier, false, false));
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        super.onUnequip(slotContext, newStack, stack);
        // When the incoming stack holds the same item, the effects are left in place.
        if (stack.m_41720_() != newStack.m_41720_()) {
            for (int i = 0; i < effects.length; i++) {
                slotContext.entity().m_21195_(effects[i]);
            }
        }
    }
}
