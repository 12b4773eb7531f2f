/*
 * Curio items that add attribute modifiers to the wearer while equipped, kept as index-aligned
 * arrays of Attribute and additive AttributeModifier. onEquip merges each modifier into any
 * existing one with the same UUID by summing amounts, so several copies stack under one UUID, and
 * onUnequip subtracts it back out. InitializeConfigs looks up registered items and replaces their
 * first modifier's amount from the common config, so it needs the items registered first.
 */
package com.talroria.custycurios.genericcurios;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class AttributeCuriosItem extends CustyCurioItem
{
    /**
     * Parallel to attributes: modifiers[i] is applied to attributes[i], so both arrays must stay
     * the same length and in the same order.
     */
    protected AttributeModifier[] modifiers;
    protected Attribute[] attributes;
    public static final DamageSource DAMAGE_SOURCE = (new DamageSource("custycurios.health_reduction")).m_19380_().m_238403_().m_19382_();

    public AttributeCuriosItem(Item.Properties pProperties, CurioDamageType damageType, String uuid, String effectName, float effectAmount, Attribute attribute)
    {
        super(pProperties, damageType);

        // Single-attribute form with one additive modifier; the uuid string must parse with
        // UUID.fromString or the constructor throws IllegalArgumentException.
        modifiers = new AttributeModifier[]{new AttributeModifier(UUID.fromString(uuid), effectName, effectAmount, AttributeModifier.Operation.ADDITION)};
        attributes = new Attribute[]{attribute};
    }

    public AttributeCuriosItem(Item.Properties pProperties, CurioDamageType damageType, String[] uuid, String[] effectName, float[] effectAmount, Attribute[] attribute)
    {
        super(pProperties, damageType);

        List<AttributeModifier> temporaryModifiers = new ArrayList<AttributeModifier>();
        // The loop length comes from uuid, so effectName and effectAmount need at least as many
        // entries, and attribute should match, since onEquip walks attributes.length over
        // modifiers.
        for(int i = 0; i < uuid.length; i++)
        {
            temporaryModifiers.add(new AttributeModifier(UUID.fromString(uuid[i]), effectName[i], effectAmount[i], AttributeModifier.Operation.ADDITION));
        }

        modifiers = temporaryModifiers.toArray(new AttributeModifier[0]);
        attributes = attribute;
    }

    public static void InitializeConfigs()
    {
        // Get the override lists
        List<String> identifiers = CustyCommonConfigs.ATTRIBUTE_OVERRIDE_NAMES.get();
        // identifiers and effectOverrides are read by the same index, so the override list needs
        // at least as many entries as the name list.
        List<Double> effectOverrides = CustyCommonConfigs.ATTRIBUTE_OVERRIDE_MODIFIER.get();

        // Update each registered curio to change strength
        for(int i = 0; i < identifiers.size(); i++)
        {
            // Get each listed entry in the AddonItems and edit the appropriate values
            ItemStack itemStack = AddonItems.GetItemFromResource("custycurios:" + identifiers.get(i).trim());
            if(itemStack.m_41720_() instanceof AttributeCuriosItem)
            {
                AttributeCuriosItem attributeItem = (AttributeCuriosItem)itemStack.m_41720_();
                // Only the first modifier is overridden; the replacement keeps its UUID, name and
                // operation, so an override of 4.0 turns a +2 modifier into +4 under the same id.
                attributeItem.modifiers[0] = new AttributeModifier(attributeItem.modifiers[0].m_22209_(),
                        attributeItem.modifiers[0].m_22214_(), effectOverrides.get(i),
                        attributeItem.modifiers[0].m_22217_());
            }
        }
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack)
    {
        super.onEquip(slotContext, prevStack, stack);

        if(!CurioEnabled)
        {
            return;
        }

        // Swapping a stack for another of the same item leaves the existing modifiers in place
        // instead of adding them a second time.
        if(stack.m_41720_() == prevStack.m_41720_())
        {
            return;
        }

        // Add each registered attribute to the player's equipped stats
        for(int i = 0; i < attributes.length; i++)
        {
            // When a modifier with this UUID is already present from another copy, it is removed
            // and re-added with the summed amount, e.g. 2 already present plus this item's 2
            // becomes one modifier of 4, so each UUID holds a single modifier.
            if(slotContext.entity().m_21051_(attributes[i]).m_22111_(modifiers[i].m_22209_()) != null)
            {
                double currentAmount = slotContext.entity().m_21051_(attributes[i]).m_22111_(modifiers[i].m_22209_()).m_22218_();
                slotContext.entity().m_21051_(attributes[i]).m_22130_(modifiers[i]);
                AttributeModifier newMod = new AttributeModifier(modifiers[i].m_22209_(),
                        modifiers[i].m_22214_(), modifiers[i].m_22218_() + currentAmount,
                        AttributeModifier.Operation.ADDITION);
                slotContext.entity().m_21051_(attributes[i]).m_22118_(newMod);
            }
            else
            {
                slotContext.entity().m_21051_(attributes[i]).m_22118_(modifiers[i]);
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack)
    {
        super.onUnequip(slotContext, newStack, stack);
        if(stack.m_41720_() == newStack.m_41720_())
            return;

        // Remove each registered attribute from the player's equipped stats
        for(int i = 0; i < attributes.length; i++)
        {
            // If they don't have the attribute then stop
            if( slotContext.entity().m_21051_(attributes[i])
                    .m_22111_(modifiers[i].m_22209_()) == null)
            {
                return;
            }

            // Check the overall amount in the attribute to see if it will go below 0
            if( (slotContext.entity().m_21051_(attributes[i])
                    .m_22111_(modifiers[i].m_22209_())
                    .m_22218_() - modifiers[i].m_22218_()) <= 0 )
            {
                // If the effect would drop to 0 or below just remove everything
                slotContext.entity().m_21051_(attributes[i]).m_22130_(modifiers[i]);
            }
            else
            {
                // Otherwise the stacked modifier is rebuilt with this item's share taken out, e.g.
                // a combined 4 minus this item's 2 leaves 2 for the copies still worn.
                double currentAmount = slotContext.entity().m_21051_(attributes[i]).m_22111_(modifiers[i].m_22209_()).m_22218_();
                slotContext.entity().m_21051_(attributes[i]).m_22130_(modifiers[i]);
                AttributeModifier newMod = new AttributeModifier(modifiers[i].m_22209_(),
                        modifiers[i].m_22214_(), currentAmount - modifiers[i].m_22218_(),
                        AttributeModifier.Operation.ADDITION);
                slotContext.entity().m_21051_(attributes[i]).m_22118_(newMod);
            }

            // If the attribute we changed is max health then damage the player by the removed amount
            if(attributes[i] == Attributes.f_22276_ && CurioEnabled)
            {
                // The damage equals this item's full modifier amount, dealt even when the stacked
                // modifier was removed entirely; it is skipped when CurioEnabled is false, while
                // the attribute change above still happens.
                slotContext.entity().m_6469_(DAMAGE_SOURCE, (float) modifiers[i].m_22218_());
            }
        }
    }
}
