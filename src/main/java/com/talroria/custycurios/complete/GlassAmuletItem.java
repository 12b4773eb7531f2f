/*
 * Cancels the LivingHurtEvent passed to onDeathEvent, except for some sources, and uses item
 * damage value 1 as a mark that the amulet should shatter. A GLASS_AMULET_SHATTER_CHANCE roll in
 * onDeathEvent sets that mark. The next curioTick then breaks the amulet, empties the stack and
 * hurts the wearer with DAMAGE_SOURCE for 20. Equipping adds a fixed-UUID -100 modifier to
 * attribute f_22276_, and unequipping removes it.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.SlotContext;

@Mod.EventBusSubscriber(modid = "custycurios")
public class GlassAmuletItem extends CustyCurioItem {
	/**
	 * The fixed UUID lets onEquip detect with m_22111_ whether this modifier is already on the
	 * attribute.
	 */
	private final AttributeModifier newMod = new AttributeModifier(UUID.fromString("8b67413f-9908-4d57-9416-43c10892f465"), "custycurios:fragility", -100, AttributeModifier.Operation.ADDITION);
	public static final DamageSource DAMAGE_SOURCE = new DamageSource("custycurios.shatter").m_19380_().m_19381_().m_238403_().m_19382_();
	public GlassAmuletItem(Item.Properties pProperties) {
		super(pProperties, CurioDamageType.Custom);
	}
	
	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		super.curioTick(slotContext, stack);
		// Damage value 1 is set only by onDeathEvent's shatter roll. The sound is skipped when
		// m_20067_() is true.
		if(stack.m_41773_() == 1) {
			if(!slotContext.entity().m_9236_().f_46443_) {
				if(!slotContext.entity().m_20067_()) slotContext.entity().m_9236_().m_5594_(null, slotContext.entity().m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1, 1);
				curioBreak(slotContext, stack);
				stack.m_41764_(0);
				slotContext.entity().m_6469_(DAMAGE_SOURCE, 20);
			}
		}
	}
	
	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		super.onEquip(slotContext, prevStack, stack);
		if(CurioEnabled) {
			// Runs only when the item actually changes, so re-equipping the same item skips it. If
			// the modifier is already present, the wearer gets m_6667_ with DamageSource.f_19319_.
			// Otherwise the wearer is hurt by current health minus 1 (20 gives 19), and the
			// modifier is added after that hit.
			if(stack.m_41720_() != prevStack.m_41720_()) {
				if(slotContext.entity().m_21051_(Attributes.f_22276_).m_22111_(newMod.m_22209_()) != null) {
					slotContext.entity().m_6667_(DamageSource.f_19319_);
				} else {
					slotContext.entity().m_6469_(DamageSource.f_19319_, slotContext.entity().m_21223_() - 1);
					slotContext.entity().m_21051_(Attributes.f_22276_).m_22118_(newMod);
				}
			}
		}
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		super.onUnequip(slotContext, newStack, stack);
		if(CurioEnabled) {
			if(stack.m_41720_() != newStack.m_41720_()) {
				// Removes the modifier added in onEquip, and is skipped when the new stack holds
				// the same item.
				slotContext.entity().m_21051_(Attributes.f_22276_).m_22130_(newMod);
			}	
		}
	}
	
	@Override
	public void onDeathEvent(LivingHurtEvent event, ItemStack stack) {
		super.onDeathEvent(event, stack);
		if(CurioEnabled) {
			// Once marked with damage 1, the amulet no longer touches events. Sources reporting
			// m_19378_() or m_19390_() pass through uncancelled. Every other event is cancelled
			// either way, and the roll only decides whether the amulet is marked; a chance of 0.25
			// marks it on about a quarter of hits.
			if(stack.m_41773_() != 1) {
				if(event.getSource().m_19378_() || event.getSource().m_19390_()) {
					event.setCanceled(false);
					return;
				} else {
					if(Math.random() <= CustyCommonConfigs.GLASS_AMULET_SHATTER_CHANCE.get()) {
						event.setCanceled(true);
						stack.m_41721_(1);
					} else event.setCanceled(true);
				}
				
			}
		}

		
	}
	
}
