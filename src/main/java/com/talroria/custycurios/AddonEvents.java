/*
 * Routes Forge game events to curio items worn in Curios slots, and adds the mod's villager and
 * wandering trader trades. Each gameplay handler fetches the relevant entity's equipped curios
 * through CuriosApi, walks every slot and hands the event plus the slot's stack to the item's hook
 * on CustyCurioItem, InfatuationRing, FoodCuriosItem or EffectCuriosItem. Interacting with an
 * f_20492_ entity starts a trade through InfatuationRing.StartTrade; later, while that villager's
 * m_35306_ holds, each tick calls TradeTick on the curios of its m_7962_ entity. The trade
 * handlers read CustyCommonConfigs flags and add MerchantOffer listings through the private
 * helpers, and the anvil handler maps two identical undamaged mod items to an upgrade listed in
 * UpgradeRecipes.
 */
package com.talroria.custycurios;

import com.talroria.custycurios.complete.FoodCuriosItem;
import com.talroria.custycurios.complete.InfatuationRing;
import com.talroria.custycurios.config.CustyCommonConfigs;
import com.talroria.custycurios.genericcurios.EffectCuriosItem;
import com.talroria.custycurios.integration.UpgradeRecipes;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.RegistryObject;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "custycurios")
public class AddonEvents {
    /**
     * Starts trades for every InfatuationRing the interacting player wears, then calls m_35310_ on
     * the villager at most once per interaction.
     */
    @SubscribeEvent
    public static void EntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Skips the interaction when the level's f_46443_ flag is set or another handler has
        // already cancelled the event.
        if (event.getLevel().f_46443_ || event.isCanceled()) return;
        // Only f_20492_ targets pass this check, which is what makes the Villager cast below
        // succeed.
        if (event.getTarget().m_6095_() != EntityType.f_20492_) return;

        // Without a present curios handler the player has no slots to scan, so nothing happens.
        LazyOptional<IItemHandlerModifiable> opt = CuriosApi.getCuriosHelper().getEquippedCurios(event.getEntity());
        if (!opt.isPresent()) return;

        IItemHandlerModifiable curios = opt.resolve().get();
        // We need to keep track of whether any ring reacted
        boolean shouldBeTrading = false;
        Villager villager = (Villager)event.getTarget();
        for(int i = 0;i<curios.getSlots();i++) {
            // Empty slots are skipped here and by every later slot loop.
            if(curios.getStackInSlot(i) == null) continue;
            if(curios.getStackInSlot(i).m_41720_() instanceof InfatuationRing) {
                shouldBeTrading = true;
                InfatuationRing item = (InfatuationRing)curios.getStackInSlot(i).m_41720_();
                // Each matching ring gets its own StartTrade call, so two equipped rings mean two
                // calls on the same villager.
                item.StartTrade(villager,curios.getStackInSlot(i));
            }
        }
        // Only done once, even if several rings are equipped
        if(shouldBeTrading) {
            villager.m_35310_();
        }
    }

    /**
     * Runs for every living entity every tick, so the cheap level and type checks come first and
     * only villagers with m_35306_ true reach the curios lookup.
     */
    @SubscribeEvent
    public static void LivingTickEvent(LivingEvent.LivingTickEvent event) {
        // The tick logic runs only when the level's f_46443_ flag is clear.
        if(event.getEntity().m_9236_().f_46443_) return;

        if(event.getEntity().m_6095_() != EntityType.f_20492_)
            return;

        Villager villager = (Villager)event.getEntity();
        if(!villager.m_35306_()) return; // Well lets check if they are even trading?

        // The curios read here belong to the villager's m_7962_ entity, not the villager itself,
        // which ties the tick to the player who started the trade.
        LazyOptional<IItemHandlerModifiable> opt = CuriosApi.getCuriosHelper().getEquippedCurios(villager.m_7962_());
        // Both a null result and an absent handler end the tick without touching any ring.
        if(opt == null || !opt.isPresent()) return;

        IItemHandlerModifiable curios = opt.resolve().get();
        for(int i = 0;i<curios.getSlots();i++) {
            if(curios.getStackInSlot(i) == null) continue;
            if(curios.getStackInSlot(i).m_41720_() instanceof InfatuationRing) {
                InfatuationRing item = (InfatuationRing)curios.getStackInSlot(i).m_41720_();
                // TradeTick runs before the stack is worn down, so it still sees the stack as it
                // was before this tick's call below.
                item.TradeTick(villager,curios.getStackInSlot(i));

                // Each tick each ring stack receives m_220157_ with amount 1 and the ticking
                // entity's m_217043_ random source, so a ring is worn once per villager tick for
                // as long as m_35306_ holds.
                curios.getStackInSlot(i).m_220157_(1, event.getEntity().m_217043_(), null);
            }
        }
    }

    /**
     * Gives the hurt entity's curios a chance to react first, then lets the curios of the source's
     * m_7639_ entity react through onHitEvent.
     */
    @SubscribeEvent
    public static void LivingHurtEvent(LivingHurtEvent event) {
        LazyOptional<IItemHandlerModifiable> opt = CuriosApi.getCuriosHelper().getEquippedCurios(event.getEntity());
        // A cancelled event skips only the victim's hooks; the attacker section below still runs.
        if(opt.isPresent() && !event.isCanceled()) {
            IItemHandlerModifiable curios = opt.resolve().get();
            for (int i = 0; i < curios.getSlots(); i++) {
                if (curios.getStackInSlot(i) == null) continue;
                if (curios.getStackInSlot(i).m_41720_() instanceof CustyCurioItem) {
                    CustyCurioItem item = (CustyCurioItem) curios.getStackInSlot(i).m_41720_();
                    // onDamageEvent may change the amount or cancel the event, and the check below
                    // reads the event after that call.
                    item.onDamageEvent(event, curios.getStackInSlot(i));

                    // When the entity's m_21223_ value is at most the damage amount, the curio
                    // gets onDeathEvent too; for example m_21223_ 4.0 against an amount of 6.0
                    // triggers it, while 8.0 does not.
                    if(event.getEntity().m_21223_() <= event.getAmount() && !event.isCanceled()) {
                        item.onDeathEvent(event, curios.getStackInSlot(i));
                    }
                }
            }
        }

        // Damage with no m_7639_ entity has no attacker curios to consult.
        if(event.getSource().m_7639_() == null) return;
        // The attacker section also needs m_6084_ to be true on that entity.
        if(!event.getSource().m_7639_().m_6084_()) return;
        boolean successfulCasting = false;
        try
        {
            // The cast to LivingEntity throws when the m_7639_ entity is not one, and the catch
            // turns that into an early return instead of a crash.
            opt = CuriosApi.getCuriosHelper().getEquippedCurios((LivingEntity) event.getSource().m_7639_());
            successfulCasting = true;
        } catch (Exception err) {
            // For some reason, the casting was incorrect.
        }

        // When the cast failed, opt still holds the victim's handler, so this return keeps the
        // victim's curios from being treated as the attacker's.
        if(!successfulCasting) return;
        if(opt.isPresent()) {
            IItemHandlerModifiable curios = opt.resolve().get();
            for (int i = 0; i < curios.getSlots(); i++) {
                if (curios.getStackInSlot(i) == null) continue;
                if (curios.getStackInSlot(i).m_41720_() instanceof CustyCurioItem) {
                    CustyCurioItem item = (CustyCurioItem) curios.getStackInSlot(i).m_41720_();
                    // onHitEvent runs for every CustyCurioItem the attacker wears, whether or not
                    // the event was cancelled.
                    item.onHitEvent(event, curios.getStackInSlot(i));
                }
            }
        }
    }
    /**
     * Forwards a jump to onJumpEvent on each CustyCurioItem in the jumping entity's slots.
     */
    @SubscribeEvent
    public static void LivingJumpEvent(LivingEvent.LivingJumpEvent event) {
        LazyOptional<IItemHandlerModifiable> opt = CuriosApi.getCuriosHelper().getEquippedCurios(event.getEntity());
        if(opt.isPresent()) {
            IItemHandlerModifiable curios = opt.resolve().get();
            for(int i = 0;i<curios.getSlots();i++) {
                if(curios.getStackInSlot(i) == null) continue;
                if(curios.getStackInSlot(i).m_41720_() instanceof CustyCurioItem) {
                    CustyCurioItem item = (CustyCurioItem)curios.getStackInSlot(i).m_41720_();
                    item.onJumpEvent(event, curios.getStackInSlot(i));
                }
            }
        }
    }

    /**
     * Handles every item-use event that reaches it but acts only on those reporting a duration of
     * 0.
     */
    @SubscribeEvent
    public static void LivingEntityUseItemEvent(LivingEntityUseItemEvent event) {
        // With any other duration the handler does nothing, so for each use it reacts only to the
        // events reporting zero.
        if(event.getDuration() == 0) {
            LazyOptional<IItemHandlerModifiable> opt = CuriosApi.getCuriosHelper().getEquippedCurios(event.getEntity());
            if (opt.isPresent()) {
                IItemHandlerModifiable curios = opt.resolve().get();
                for (int i = 0; i < curios.getSlots(); i++) {
                    if (curios.getStackInSlot(i) == null) continue;
                    // The used item must have food properties for this entity; each FoodCuriosItem
                    // slot then triggers separately, so two food curios give two Trigger calls.
                    if (curios.getStackInSlot(i).m_41720_() instanceof FoodCuriosItem && event.getItem().getFoodProperties(event.getEntity()) != null) {
                        ItemStack stack = curios.getStackInSlot(i);
                        // Trigger is static and receives the specific stack, so per-stack state is
                        // kept on the stack rather than on the item.
                        FoodCuriosItem.Trigger(event, stack);
                    }
                }
            }
        }
    }

    /**
     * Sends a block break to onDestroyBlockEvent on each CustyCurioItem the breaking player wears.
     */
    @SubscribeEvent
    public static void BreakEvent(BlockEvent.BreakEvent event) {
        LazyOptional<IItemHandlerModifiable> opt = CuriosApi.getCuriosHelper().getEquippedCurios(event.getPlayer());
        if(opt.isPresent()) {
            IItemHandlerModifiable curios = opt.resolve().get();
            for(int i = 0;i<curios.getSlots();i++) {
                if(curios.getStackInSlot(i) == null) continue;
                if(curios.getStackInSlot(i).m_41720_() instanceof CustyCurioItem) {
                    CustyCurioItem item = (CustyCurioItem)curios.getStackInSlot(i).m_41720_();
                    item.onDestroyBlockEvent(event, curios.getStackInSlot(i));
                }
            }
        }
    }

    /**
     * Offers an upgrade when the left and right anvil stacks are the same mod item, both have
     * m_41773_ at or below 0, and upgrading is enabled in config.
     */
    @SubscribeEvent
    public static void AnvilUpdateEvent(AnvilUpdateEvent event) {
        // Check if the two items are the same and not damaged at all
        for (RegistryObject<Item> reg : AddonItems.ITEMS.getEntries()) {
            // Registry entries matching neither stack, or only one of them, are skipped, so
            // different items never combine.
            if (!event.getLeft().m_150930_(reg.get()) || !event.getRight().m_150930_((reg.get())))
                continue;
            if (event.getLeft().m_41773_() <= 0 &&
                event.getRight().m_41773_() <= 0 &&
                CustyCommonConfigs.UPGRADE_CURIOS_ALLOWED.get()) {

                // The registry id string, for example "a:b", is matched against the first column
                // of each CombinableCurios row.
                String itemResource = reg.getId().toString();
                for (String[] recipe : UpgradeRecipes.CombinableCurios) {
                    if (!recipe[0].equals(itemResource))
                        continue;

                    // The second column names the result item, resolved through
                    // AddonItems.GetItemFromResource.
                    event.setOutput(AddonItems.GetItemFromResource(recipe[1]));
                    // The third column is the anvil level cost; a row such as {"a:b","a:c","5"}
                    // gives cost 5, and a non-numeric value makes parseInt throw.
                    event.setCost(Integer.parseInt(recipe[2]));
                    event.setMaterialCost(1);
                    // Only the first matching row is used; later rows with the same input are
                    // ignored.
                    break;
                }
            }
        }
    }

    /**
     * Wears down fire-related effect curios when the attack's source reports m_19384_ and has an
     * m_7639_ entity.
     */
    @SubscribeEvent
    public static void LivingAttackEvent(LivingAttackEvent event) {
        LazyOptional<IItemHandlerModifiable> opt = CuriosApi.getCuriosHelper().getEquippedCurios(event.getEntity());
        // Fire damage caused by an entity wears down fire resistance curios
        if (event.getSource().m_19384_() && event.getSource().m_7639_() != null) {
            if(opt.isPresent()) {
                IItemHandlerModifiable curios = opt.resolve().get();
                for(int i = 0;i<curios.getSlots();i++) {
                    if(curios.getStackInSlot(i) == null) continue;
                    if(curios.getStackInSlot(i).m_41720_() instanceof EffectCuriosItem) {
                        EffectCuriosItem curio = (EffectCuriosItem)curios.getStackInSlot(i).m_41720_();
                        // Both conditions are needed: a curio with another damageType, or without
                        // MobEffects.f_19607_, is left untouched.
                        if(curio.damageType == CustyCurioItem.CurioDamageType.OnFire &&
                                curio.CheckForEffect(MobEffects.f_19607_)) {
                            // Each qualifying stack receives m_220157_ with amount 20 and the
                            // victim's m_217043_ random source, once per such stack per attack.
                            curios.getStackInSlot(i).m_220157_(20, event.getEntity().m_217043_(), null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds mod trades per VillagerProfession through AddTrade, keyed by the level the trade
     * unlocks at, and adds nothing when TRADE_WITH_VILLAGERS is false.
     */
    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event) {
        // The config is read every time the event fires, so the setting applies to the next
        // trade-list build.
        if (!CustyCommonConfigs.TRADE_WITH_VILLAGERS.get()) return;
        // Professions are matched by identity, and any profession without a branch gets no extra
        // trades.
        if(event.getType() == VillagerProfession.f_35586_) {
            AddTrade(event,2,new ItemStack(AddonItems.WARDING_RING_1.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_RING.get()),
                    new ItemStack(Items.f_42616_,16));
            AddTrade(event,3,new ItemStack(AddonItems.ARMOR_RING_1.get()),
                    new ItemStack(AddonItems.MUNDANE_RING.get()),
                    new ItemStack(Items.f_42616_,16));
            AddTrade(event,3,new ItemStack(AddonItems.TOUGH_RING_1.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_RING.get()),
                    new ItemStack(Items.f_42616_,16));
            AddTrade(event,4,new ItemStack(AddonItems.ROOK_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_AMULET.get()),
                    new ItemStack(Items.f_42616_,24));
        } else if(event.getType() == VillagerProfession.f_35587_) {
            AddTrade(event,2,new ItemStack(AddonItems.FROG_RING.get()),
                    new ItemStack(Items.f_220223_,8),
                    new ItemStack(Items.f_42616_,16));
            AddTrade(event,3,new ItemStack(AddonItems.EXPLOSIVE_RING.get()),
                    new ItemStack(Items.f_41996_,8),
                    new ItemStack(Items.f_42616_,24));
            AddTrade(event,4,new ItemStack(AddonItems.POISON_RING.get()),
                    new ItemStack(Items.f_42591_,16),
                    new ItemStack(Items.f_42616_,24));
            AddTrade(event,5,new ItemStack(AddonItems.MOLTEN_PERFORATOR.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_AMULET.get()),
                    new ItemStack(Items.f_42616_,48));
        } else if(event.getType() == VillagerProfession.f_35588_) {
            AddTrade(event,2,new ItemStack(AddonItems.MAGNET_RING_1.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_RING.get()),
                    new ItemStack(Items.f_42616_,16));
            AddTrade(event,4,new ItemStack(AddonItems.DOLPHIN_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_PRISMARINE_RING.get()),
                    new ItemStack(Items.f_42616_,32));
            AddTrade(event,5,new ItemStack(AddonItems.HERMES_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_GOLDEN_RING.get()),
                    new ItemStack(Items.f_42616_,48));
        } else if(event.getType() == VillagerProfession.f_35589_) {
            AddTrade(event,2,new ItemStack(AddonItems.CLERIC_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_AMULET.get()),
                    new ItemStack(Items.f_42616_,16));
            AddTrade(event,4,new ItemStack(AddonItems.SORCERER_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_GOLDEN_AMULET.get()),
                    new ItemStack(Items.f_42616_,32));
            AddTrade(event,4,new ItemStack(AddonItems.CROSS_NECKLACE.get()),
                    new ItemStack(AddonItems.MUNDANE_GOLDEN_AMULET.get()),
                    new ItemStack(Items.f_42616_,48));
            AddTrade(event,5,new ItemStack(AddonItems.PHYLACTRY.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_AMULET.get()),
                    new ItemStack(Items.f_42616_,48));
            AddTrade(event,5,new ItemStack(AddonItems.SHIELD_AMULET_ALT.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_AMULET.get()),
                    new ItemStack(Items.f_42616_,48));
        } else if(event.getType() == VillagerProfession.f_35590_) {
            AddTrade(event,3,new ItemStack(AddonItems.GARLAND.get()),
                    new ItemStack(Items.f_41950_,16),
                    new ItemStack(Items.f_42616_,16));
            // This offer asks for FOOD_RING_FOOD_ITEM as the second cost instead of
            // Items.f_42616_.
            AddTrade(event,4,new ItemStack(AddonItems.FOOD_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_RING.get()),
                    new ItemStack(AddonItems.FOOD_RING_FOOD_ITEM.get(),8));
        } else if(event.getType() == VillagerProfession.f_35591_) {
            AddTrade(event,3,new ItemStack(AddonItems.LUCKY_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_GOLDEN_AMULET.get()),
                    new ItemStack(Items.f_42616_,24));
            // DOLPHIN_RING also appears in the f_35588_ branch with the same cost, so two
            // professions sell it.
            AddTrade(event,4,new ItemStack(AddonItems.DOLPHIN_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_PRISMARINE_RING.get()),
                    new ItemStack(Items.f_42616_,32));
            AddTrade(event,5,new ItemStack(AddonItems.WATERBREATHING_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_GOLDEN_RING.get()),
                    new ItemStack(Items.f_42616_,64));
        } else if(event.getType() == VillagerProfession.f_35592_ || event.getType() == VillagerProfession.f_35593_) {
            // These professions get no trades
        } else if(event.getType() == VillagerProfession.f_35594_) {
            AddTrade(event,4,new ItemStack(AddonItems.SORCERER_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_GOLDEN_AMULET.get()),
                    new ItemStack(Items.f_42616_,32));
            AddTrade(event,4,new ItemStack(AddonItems.VISION_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_AMULET.get()),
                    new ItemStack(Items.f_42616_,48));
        } else if(event.getType() == VillagerProfession.f_35595_) {
            AddTrade(event,2,new ItemStack(AddonItems.MAGNET_RING_1.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_RING.get()),
                    new ItemStack(Items.f_42616_,16));
            AddTrade(event,3,new ItemStack(AddonItems.ZEALOUS_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_RING.get()),
                    new ItemStack(Items.f_42616_,24));
            AddTrade(event,4,new ItemStack(AddonItems.TELEKINESIS.get()),
                    new ItemStack(AddonItems.MUNDANE_PRISMARINE_RING.get()),
                    new ItemStack(Items.f_42616_,32));
        } else if(event.getType() == VillagerProfession.f_35597_) {
            // This profession gets no trades
        } else if(event.getType() == VillagerProfession.f_35598_) {
            AddTrade(event,2,new ItemStack(AddonItems.HEALTH_RING_1.get()),
                    new ItemStack(AddonItems.MUNDANE_AMULET.get()),
                    new ItemStack(Items.f_42616_,16));
            AddTrade(event,4,new ItemStack(AddonItems.METEOR_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_GOLDEN_AMULET.get()),
                    new ItemStack(Items.f_42616_,32));
            AddTrade(event,5,new ItemStack(AddonItems.GLASS_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_PRISMARINE_AMULET.get()),
                    new ItemStack(Items.f_42616_,32));
            AddTrade(event,5,new ItemStack(AddonItems.HEALTH_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_AMULET.get()),
                    new ItemStack(Items.f_42616_,48));
        } else if(event.getType() == VillagerProfession.f_35599_) {
            AddTrade(event,2,new ItemStack(AddonItems.SLOWNESS_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_RING.get()),
                    new ItemStack(Items.f_42616_,24));
            AddTrade(event,4,new ItemStack(AddonItems.WITHER_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_RING.get()),
                    new ItemStack(Items.f_42616_,32));
            AddTrade(event,5,new ItemStack(AddonItems.WAR_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_AMULET.get()),
                    new ItemStack(Items.f_42616_,48));
            AddTrade(event,5,new ItemStack(AddonItems.BLOODTHIRSTY_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_AMULET.get()),
                    new ItemStack(Items.f_42616_,64));
        }
    }

    /**
     * Adds wandering trader offers: a config-gated block of discounted repeats of villager trades,
     * then fixed offers always added when trader trading is enabled.
     */
    @SubscribeEvent
    public static void addCustomWanderingTrades(WandererTradesEvent event) {
        if(!CustyCommonConfigs.TRADE_WITH_WANDERING_TRADER.get()) return;

        // The discount is subtracted from each repeated offer's Items.f_42616_ count and the
        // result is clamped to 0..64.
        int discount = CustyCommonConfigs.WANDERING_TRADER_DISCOUNT.get();

        List<VillagerTrades.ItemListing> commonTrades = event.getGenericTrades();
        List<VillagerTrades.ItemListing> rareTrades = event.getRareTrades();
        // Optionally repeat villager trades here, with the configured emerald discount
        if(CustyCommonConfigs.WANDERING_TRADER_REPEATS.get()) {
            // With discount 10 this costs 22; with discount 40, 32-40 is -8 and clamps to 0; a
            // negative discount of -20 makes 52.
            AddWanderingTrade(commonTrades, new ItemStack(AddonItems.METEOR_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_GOLDEN_AMULET.get()),
                    new ItemStack(Items.f_42616_,clamp(32-discount,0,64)));
            AddWanderingTrade(rareTrades, new ItemStack(AddonItems.MOLTEN_PERFORATOR.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_AMULET.get()),
                    new ItemStack(Items.f_42616_,clamp(48-discount,0,64)));

            AddWanderingTrade(commonTrades,new ItemStack(AddonItems.GARLAND.get()),
                    new ItemStack(Items.f_41950_,16),
                    new ItemStack(Items.f_42616_,clamp(16-discount,0,64)));

            AddWanderingTrade(commonTrades, new ItemStack(AddonItems.HEALTH_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_AMULET.get()),
                    new ItemStack(Items.f_42616_,clamp(48-discount,0,64)));
            AddWanderingTrade(rareTrades, new ItemStack(AddonItems.GLASS_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_PRISMARINE_AMULET.get()),
                    new ItemStack(Items.f_42616_,clamp(32-discount,0,64)));
            AddWanderingTrade(rareTrades, new ItemStack(AddonItems.WAR_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_AMULET.get()),
                    new ItemStack(Items.f_42616_,clamp(48-discount,0,64)));
            // Here a negative discount pushes 64 higher, so -5 gives 69, which clamps back to 64.
            AddWanderingTrade(rareTrades, new ItemStack(AddonItems.BLOODTHIRSTY_AMULET.get()),
                    new ItemStack(AddonItems.MUNDANE_NETHERITE_AMULET.get()),
                    new ItemStack(Items.f_42616_,clamp(64-discount,0,64)));

            AddWanderingTrade(commonTrades, new ItemStack(AddonItems.HERMES_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_GOLDEN_RING.get()),
                    new ItemStack(Items.f_42616_,clamp(48-discount,0,64)));

            AddWanderingTrade(commonTrades, new ItemStack(AddonItems.DOLPHIN_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_PRISMARINE_RING.get()),
                    new ItemStack(Items.f_42616_,clamp(32-discount,0,64)));

            // The FOOD_RING repeat keeps a fixed count of 11 food items and ignores the discount.
            AddWanderingTrade(commonTrades, new ItemStack(AddonItems.FOOD_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_RING.get()),
                    new ItemStack(AddonItems.FOOD_RING_FOOD_ITEM.get(),11));
        }

        // Offers from here on are not discounted and do not depend on WANDERING_TRADER_REPEATS.
        AddWanderingTrade(commonTrades,new ItemStack(AddonItems.WEAKNESS_RING.get()),
                new ItemStack(Items.f_41937_,16),
                new ItemStack(Items.f_42616_,24));
        AddWanderingTrade(commonTrades,new ItemStack(AddonItems.JADE_RING.get()),
                new ItemStack(AddonItems.MUNDANE_PRISMARINE_RING.get()),
                new ItemStack(Items.f_42616_,24));
        AddWanderingTrade(commonTrades,new ItemStack(AddonItems.SLOWNESS_RING.get()),
                new ItemStack(AddonItems.MUNDANE_RING.get()),
                new ItemStack(Items.f_42616_,24));
        AddWanderingTrade(rareTrades,new ItemStack(AddonItems.INVISIBILITY_RING.get()),
                new ItemStack(AddonItems.MUNDANE_GOLDEN_RING.get()),
                new ItemStack(Items.f_42616_,48));

        // Uses the single-cost overload: one FOOD_RING_FOOD_ITEM for 4 Items.f_42616_, usable 10
        // times.
        AddWanderingTrade(rareTrades,new ItemStack(AddonItems.FOOD_RING_FOOD_ITEM.get()),
                new ItemStack(Items.f_42616_,4),10);

        // When RENEWABLE_APHRODITE_CHARM is enabled the InfatuationRing becomes buyable from rare
        // trades, limited to 8 uses.
        if(CustyCommonConfigs.RENEWABLE_APHRODITE_CHARM.get())
            AddWanderingTrade(rareTrades,new ItemStack(AddonItems.INFATUATION_RING.get()),
                    new ItemStack(AddonItems.MUNDANE_PRISMARINE_RING.get()),
                    new ItemStack(Items.f_42616_,64),8);
    }

    /**
     * Appends a listing to the villager trade list for villagerLevel; every offer has 2 uses and a
     * price multiplier of 0.
     */
    private static void AddTrade(VillagerTradesEvent event, int villagerLevel,
                                 ItemStack forSale, ItemStack cost1, ItemStack cost2) {
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();
        // The lambda runs each time the game builds an offer from this listing, and every call
        // builds its offer from the same captured stacks.
        trades.get(villagerLevel).add((trader, rand) -> {
            // The experience value is max((level-1)*5, 1), so levels 2, 3, 4 and 5 give 5, 10, 15
            // and 20, and level 1 gives 1 instead of 0.
            return new MerchantOffer(
                    cost1, cost2,
                    forSale,
                    2,
                    Math.max((villagerLevel - 1) * 5,1), 0f);
        });
    }
    /**
     * Two-cost wandering listing with the default limit of 2 uses.
     */
    private static void AddWanderingTrade(List<VillagerTrades.ItemListing> tradeType,
                                 ItemStack forSale, ItemStack cost1, ItemStack cost2) {
        AddWanderingTrade(tradeType,forSale,cost1,cost2,2);
    }
    /**
     * Two-cost wandering listing with a caller-chosen use limit; each offer grants 2 experience
     * and has a price multiplier of 0.
     */
    private static void AddWanderingTrade(List<VillagerTrades.ItemListing> tradeType,
                                          ItemStack forSale, ItemStack cost1, ItemStack cost2, int maxTrades) {
        tradeType.add((trader, rand) -> {
            return new MerchantOffer(
                    cost1, cost2,
                    forSale,
                    maxTrades,
                    2, 0f);
        });
    }
    /**
     * Single-cost form, chosen by overload when the third stack argument is absent and an int
     * follows the first cost.
     */
    private static void AddWanderingTrade(List<VillagerTrades.ItemListing> tradeType,
                                          ItemStack forSale, ItemStack cost1, int maxTrades) {
        tradeType.add((trader, rand) -> {
            return new MerchantOffer(
                    cost1,
                    forSale,
                    maxTrades,
                    2, 0f);
        });
    }

    // A replacement for the good ol' Math.clamp
    private static int clamp(int val, int min, int max) {
        // Applies the upper bound first, then the lower one: val 70 gives 64, val -3 gives 0, and
        // val 20 stays 20.
        return Math.max(min, Math.min(max, val));
    }
}
