/*
 * Declares the mod's items as deferred registrations and provides lookups over them by id text and
 * by position. Each field is a RegistryObject handle. Its supplier builds the item only when the
 * item registry is filled, and that happens after Register has attached ITEMS to the mod event
 * bus. GetItemFromResource, GetItemFromIndex and GetIndexFromItem all walk ITEMS.getEntries() and
 * call get() on the handles, so they belong after registration has run. The two index methods
 * share one ordering, which comes from the iteration order of getEntries(), so adding or removing
 * a register call can shift the numbers they use.
 */
package com.talroria.custycurios;

import com.talroria.custycurios.complete.ChargedPerferatorCuriosItem;
import com.talroria.custycurios.complete.ClericNecklaceCuriosItem;
import com.talroria.custycurios.complete.CrossNecklaceCuriosItem;
import com.talroria.custycurios.complete.ExplosiveCuriosItem;
import com.talroria.custycurios.complete.FoodCuriosItem;
import com.talroria.custycurios.complete.GarlandAltCuriosItem;
import com.talroria.custycurios.complete.GarlandCuriosItem;
import com.talroria.custycurios.complete.GlassAmuletItem;
import com.talroria.custycurios.complete.InfatuationRing;
import com.talroria.custycurios.complete.JadeRing;
import com.talroria.custycurios.complete.MagicResistanceCurio;
import com.talroria.custycurios.complete.MagnetRing;
import com.talroria.custycurios.complete.MeteorCuriosItem;
import com.talroria.custycurios.complete.MoltenPerferatorCuriosItem;
import com.talroria.custycurios.complete.Phylactry;
import com.talroria.custycurios.complete.PhylactryFilled;
import com.talroria.custycurios.complete.ProjectileRepulsionRing;
import com.talroria.custycurios.complete.ShieldCuriosItem;
import com.talroria.custycurios.complete.ShieldCuriosItemAlt;
import com.talroria.custycurios.complete.SorcererCurio;
import com.talroria.custycurios.genericcurios.AttributeCuriosItem;
import com.talroria.custycurios.genericcurios.EffectCuriosItem;
import com.talroria.custycurios.genericcurios.EffectOnHitCuriosItem;
import com.talroria.custycurios.genericcurios.EffectOnJumpCuriosItem;
import com.talroria.custycurios.integration.ModCreativeModeTab;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static, so ITEMS and every handle are shared by the whole program. Loading the
 * class runs the register calls below in source order, but it only stores the suppliers and builds
 * no item.
 */
public class AddonItems {
    /**
     * 20 * 60 = 1200, which is one minute at the game's 20 ticks per second.
     */
    public static final int ONE_MINUTE = 20 * 60;
    /**
     * 1200 * 60 = 72000, one hour of ticks, used below as ONE_HOUR, ONE_HOUR * 2 (144000),
     * ONE_HOUR * 4 (288000) and ONE_HOUR * 6 (432000).
     */
    public static final int ONE_HOUR = ONE_MINUTE * 60;

    /**
     * Every entry is created under the "custycurios" namespace, so full ids look like
     * "custycurios:garland", and GetItemFromResource compares against that form.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "custycurios");

    /**
     * The ten mundane rings and amulets are DyeableCurioItem instances built only with the tab
     * call and m_41487_(1). The two netherite entries also chain m_41486_().
     */
    public static final RegistryObject<Item> MUNDANE_COPPER_RING = ITEMS.register("mundane_copper_ring", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1)));
    public static final RegistryObject<Item> MUNDANE_RING = ITEMS.register("mundane_ring", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1)));
    public static final RegistryObject<Item> MUNDANE_GOLDEN_RING = ITEMS.register("mundane_golden_ring", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1)));
    public static final RegistryObject<Item> MUNDANE_PRISMARINE_RING = ITEMS.register("mundane_prismarine_ring", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1)));
    /**
     * Unlike the other mundane ring entries, this one chains m_41486_(), and the netherite amulet
     * does the same.
     */
    public static final RegistryObject<Item> MUNDANE_NETHERITE_RING = ITEMS.register("mundane_netherite_ring", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41486_()));
    public static final RegistryObject<Item> MUNDANE_COPPER_AMULET = ITEMS.register("mundane_copper_amulet", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1)));
    public static final RegistryObject<Item> MUNDANE_AMULET = ITEMS.register("mundane_amulet", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1)));
    public static final RegistryObject<Item> MUNDANE_GOLDEN_AMULET = ITEMS.register("mundane_golden_amulet", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1)));
    public static final RegistryObject<Item> MUNDANE_PRISMARINE_AMULET = ITEMS.register("mundane_prismarine_amulet", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1)));
    public static final RegistryObject<Item> MUNDANE_NETHERITE_AMULET = ITEMS.register("mundane_netherite_amulet", () -> new DyeableCurioItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41486_()));
    /**
     * The three health rings and the health amulet pass the same id string and the same name
     * "custycurios:healthup". They differ only in rarity, in the m_41503_ value (220, 230, 240,
     * 230) and in the amount (2, 5, 8, 4), so a change to the shared strings must be made in all
     * four.
     */
    public static final RegistryObject<Item> HEALTH_RING_1 = ITEMS.register("health_ring_1", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41503_(220), CustyCurioItem.CurioDamageType.OnPlayerDamage, "ba9c3fd1-e1f3-4e24-9f23-55beaf8a00aa", "custycurios:healthup", 2, Attributes.f_22276_));
    public static final RegistryObject<Item> HEALTH_RING_2 = ITEMS.register("health_ring_2", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.RARE).m_41503_(230), CustyCurioItem.CurioDamageType.OnPlayerDamage, "ba9c3fd1-e1f3-4e24-9f23-55beaf8a00aa", "custycurios:healthup", 5, Attributes.f_22276_));
    public static final RegistryObject<Item> HEALTH_RING_3 = ITEMS.register("health_ring_3", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.EPIC).m_41503_(240), CustyCurioItem.CurioDamageType.OnPlayerDamage, "ba9c3fd1-e1f3-4e24-9f23-55beaf8a00aa", "custycurios:healthup", 8, Attributes.f_22276_));
    public static final RegistryObject<Item> HEALTH_AMULET = ITEMS.register("health_amulet", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41503_(230), CustyCurioItem.CurioDamageType.OnPlayerDamage, "ba9c3fd1-e1f3-4e24-9f23-55beaf8a00aa", "custycurios:healthup", 4, Attributes.f_22276_));
    /**
     * The two armor rings share one id string and name, with amounts 2 and 3.
     */
    public static final RegistryObject<Item> ARMOR_RING_1 = ITEMS.register("armor_ring_1", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41503_(220), CustyCurioItem.CurioDamageType.OnPlayerDamage, "efba7fe4-07b6-4cf7-af06-c4deacd1018c", "custycurios:armor", 2, Attributes.f_22284_));
    public static final RegistryObject<Item> ARMOR_RING_2 = ITEMS.register("armor_ring_2", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.RARE).m_41503_(230), CustyCurioItem.CurioDamageType.OnPlayerDamage, "efba7fe4-07b6-4cf7-af06-c4deacd1018c", "custycurios:armor", 3, Attributes.f_22284_));
    /**
     * The two tough rings share one id string and name, with amounts 1 and 2.
     */
    public static final RegistryObject<Item> TOUGH_RING_1 = ITEMS.register("tough_ring_1", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41503_(220), CustyCurioItem.CurioDamageType.OnPlayerDamage, "e34ba297-d2b4-4593-bfde-d0206b955d55", "custycurios:toughness", 1, Attributes.f_22285_));
    public static final RegistryObject<Item> TOUGH_RING_2 = ITEMS.register("tough_ring_2", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.RARE).m_41503_(230), CustyCurioItem.CurioDamageType.OnPlayerDamage, "e34ba297-d2b4-4593-bfde-d0206b955d55", "custycurios:toughness", 2, Attributes.f_22285_));
    public static final RegistryObject<Item> ROOK_AMULET = ITEMS.register("rook_amulet", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41503_(240), CustyCurioItem.CurioDamageType.OnPlayerDamage, "dcec32ed-3a39-404c-909e-3cc21861ad83", "custycurios:knockback_resist", 100, Attributes.f_22278_));
    /**
     * This is the only AttributeCuriosItem here that uses TimeBased; the others use OnPlayerDamage
     * or OnDestroyBlock. It is paired with m_41503_(ONE_MINUTE * 10), which is 12000.
     */
    public static final RegistryObject<Item> BLOODTHIRSTY_AMULET = ITEMS.register("bloodthirsty_amulet", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41503_(ONE_MINUTE * 10), CustyCurioItem.CurioDamageType.TimeBased, "272e73ef-3aad-4e67-812d-d27f2a33ce70", "custycurios:bloodthirsty", 1, Attributes.f_22283_));
    /**
     * EffectCuriosItem is called in two shapes here: a single effect with one int, or an effect
     * array with an int array (see the next entry). For this entry m_41503_ gets ONE_HOUR * 2 =
     * 144000.
     */
    public static final RegistryObject<Item> LUCKY_AMULET = ITEMS.register("lucky_amulet", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_HOUR * 2).m_41497_(Rarity.UNCOMMON), CustyCurioItem.CurioDamageType.TimeBased, true, MobEffects.f_19621_, 0));
    /**
     * The effect array and the int array are given index-aligned, each of length 2, and each
     * effect is paired with 0.
     */
    public static final RegistryObject<Item> WAR_AMULET = ITEMS.register("war_amulet", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_MINUTE * 10).m_41497_(Rarity.RARE), CustyCurioItem.CurioDamageType.TimeBased, false, new MobEffect[]{MobEffects.f_19600_, MobEffects.f_19606_}, new int[]{0, 0}));
    public static final RegistryObject<Item> VISION_AMULET = ITEMS.register("vision_amulet", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_HOUR * 2).m_41497_(Rarity.RARE), CustyCurioItem.CurioDamageType.TimeBased, false, MobEffects.f_19611_, 0));
    public static final RegistryObject<Item> HERMES_RING = ITEMS.register("hermes_ring", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_HOUR * 2).m_41497_(Rarity.UNCOMMON), CustyCurioItem.CurioDamageType.TimeBased, true, MobEffects.f_19596_, 0));
    /**
     * This is the only EffectCuriosItem here whose int argument is 1 rather than 0, and it is
     * triggered by OnPlayerJump with an m_41503_ value of 500.
     */
    public static final RegistryObject<Item> FROG_RING = ITEMS.register("frog_ring", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(500).m_41497_(Rarity.UNCOMMON), CustyCurioItem.CurioDamageType.OnPlayerJump, true, MobEffects.f_19603_, 1));
    /**
     * The two InWater rings get ONE_MINUTE * 20 = 24000 (dolphin) and ONE_MINUTE * 10 = 12000
     * (water breathing).
     */
    public static final RegistryObject<Item> DOLPHIN_RING = ITEMS.register("dolphin_ring", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_MINUTE * 20).m_41497_(Rarity.UNCOMMON), CustyCurioItem.CurioDamageType.InWater, false, MobEffects.f_19593_, 0));
    public static final RegistryObject<Item> WATERBREATHING_RING = ITEMS.register("waterbreathing_ring", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_MINUTE * 10).m_41497_(Rarity.UNCOMMON), CustyCurioItem.CurioDamageType.InWater, false, MobEffects.f_19608_, 0));
    /**
     * This entry uses OnFire with m_41503_(ONE_MINUTE), 1200, and also chains m_41486_().
     */
    public static final RegistryObject<Item> FIRE_RESIST_AMULET = ITEMS.register("fire_resist_amulet", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_MINUTE).m_41497_(Rarity.RARE).m_41486_(), CustyCurioItem.CurioDamageType.OnFire, false, MobEffects.f_19607_, 0));
    /**
     * FOOD_RING is built with m_41503_(500), and its food item is registered on the next line.
     */
    public static final RegistryObject<Item> FOOD_RING = ITEMS.register("food_ring", () -> new FoodCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(500).m_41497_(Rarity.UNCOMMON)));
    /**
     * It is a plain Item whose only property is FoodProperties from the builder chain, and it
     * lacks the creative tab call that the curios use.
     */
    public static final RegistryObject<Item> FOOD_RING_FOOD_ITEM = ITEMS.register("food_ring_food_item", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38760_(1).m_38758_(0.1f).m_38767_())));
    /**
     * The boolean true is passed straight to ExplosiveCuriosItem along with a small m_41503_ value
     * of 5.
     */
    public static final RegistryObject<Item> EXPLOSIVE_RING = ITEMS.register("explosive_ring", () -> new ExplosiveCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(5).m_41497_(Rarity.UNCOMMON), true));
    public static final RegistryObject<Item> GLASS_AMULET = ITEMS.register("glass_amulet", () -> new GlassAmuletItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(2).m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> METEOR_AMULET = ITEMS.register("meteor_amulet", () -> new MeteorCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(256).m_41497_(Rarity.RARE)));
    /**
     * The shield amulet and its alt both take m_41503_(1) and EPIC rarity and differ only in
     * class.
     */
    public static final RegistryObject<Item> SHIELD_AMULET = ITEMS.register("shield_amulet", () -> new ShieldCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(1).m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> SHIELD_AMULET_ALT = ITEMS.register("shield_amulet_alt", () -> new ShieldCuriosItemAlt(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(1).m_41497_(Rarity.EPIC)));
    /**
     * Three index-aligned arrays of length 2 are passed: the effects, the ints {0, 0}, and the
     * ints {30, ONE_MINUTE}, which are 30 and 1200.
     */
    public static final RegistryObject<Item> LEVITATION_AMULET = ITEMS.register("levitation_amulet", () -> new EffectOnJumpCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(300).m_41497_(Rarity.RARE), new MobEffect[]{MobEffects.f_19620_, MobEffects.f_19591_}, new int[]{0, 0}, new int[]{30, AddonItems.ONE_MINUTE}));
    /**
     * The four on-hit rings pass one or two effects, a matching int array, and 120 for each effect
     * in the third array. Wither alone uses 1 in the second array, where the others use 0.
     */
    public static final RegistryObject<Item> POISON_RING = ITEMS.register("poison_ring", () -> new EffectOnHitCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(300).m_41497_(Rarity.UNCOMMON), new MobEffect[]{MobEffects.f_19614_}, new int[]{0}, new int[]{120}));
    public static final RegistryObject<Item> SLOWNESS_RING = ITEMS.register("slowness_ring", () -> new EffectOnHitCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(300).m_41497_(Rarity.UNCOMMON), new MobEffect[]{MobEffects.f_19597_, MobEffects.f_19599_}, new int[]{0, 0}, new int[]{120, 120}));
    public static final RegistryObject<Item> WEAKNESS_RING = ITEMS.register("weakness_ring", () -> new EffectOnHitCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(300).m_41497_(Rarity.UNCOMMON), new MobEffect[]{MobEffects.f_19613_}, new int[]{0}, new int[]{120}));
    public static final RegistryObject<Item> WITHER_RING = ITEMS.register("wither_ring", () -> new EffectOnHitCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(300).m_41497_(Rarity.UNCOMMON), new MobEffect[]{MobEffects.f_19615_}, new int[]{1}, new int[]{120}));
    /**
     * The cross necklace and cleric amulet both use m_41503_(200) and differ in rarity, RARE
     * against EPIC.
     */
    public static final RegistryObject<Item> CROSS_NECKLACE = ITEMS.register("cross_necklace", () -> new CrossNecklaceCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(200).m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> CLERIC_AMULET = ITEMS.register("cleric_amulet", () -> new ClericNecklaceCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(200).m_41497_(Rarity.EPIC)));
    /**
     * This TimeBased effect item gets ONE_HOUR = 72000 and chains m_41486_().
     */
    public static final RegistryObject<Item> INVISIBILITY_RING = ITEMS.register("invisibility_ring", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_HOUR).m_41497_(Rarity.RARE).m_41486_(), CustyCurioItem.CurioDamageType.TimeBased, false, MobEffects.f_19609_, 0));
    /**
     * Both garlands get ONE_HOUR * 6 = 432000 and EPIC rarity.
     */
    public static final RegistryObject<Item> GARLAND = ITEMS.register("garland", () -> new GarlandCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_HOUR * 6).m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> GARLAND_ALT = ITEMS.register("garland_alt", () -> new GarlandAltCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(ONE_HOUR * 6).m_41497_(Rarity.EPIC)));
    /**
     * Both perforators use m_41503_(400) and m_41486_(), while rarity differs: EPIC for charged
     * and RARE for molten.
     */
    public static final RegistryObject<Item> CHARGED_PERFORATOR = ITEMS.register("charged_perforator", () -> new ChargedPerferatorCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(400).m_41497_(Rarity.EPIC).m_41486_()));
    public static final RegistryObject<Item> MOLTEN_PERFORATOR = ITEMS.register("molten_perforator", () -> new MoltenPerferatorCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(400).m_41497_(Rarity.RARE).m_41486_()));
    /**
     * The empty phylactry is in the tab with m_41503_(1).
     */
    public static final RegistryObject<Item> PHYLACTRY = ITEMS.register("phylactry", () -> new Phylactry(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41503_(1).m_41497_(Rarity.RARE).m_41486_()));
    /**
     * The filled phylactry is built without the tab call and without m_41503_, unlike its empty
     * counterpart.
     */
    public static final RegistryObject<Item> PHYLACTRY_FILLED = ITEMS.register("phylactry_filled", () -> new PhylactryFilled(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()));
    /**
     * Unlike the other curios here, this one is built without the m_41487_(1) call. It triggers on
     * OnDestroyBlock with m_41503_(640).
     */
    public static final RegistryObject<Item> ZEALOUS_RING = ITEMS.register("zealous_ring", () -> new EffectCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41503_(640).m_41497_(Rarity.UNCOMMON), CustyCurioItem.CurioDamageType.OnDestroyBlock, true, MobEffects.f_19598_, 0));
    /**
     * The magnet tiers pass 0 and 1 as the int argument. The higher tier gets half the m_41503_
     * value: ONE_HOUR * 4 = 288000 against ONE_HOUR * 2 = 144000.
     */
    public static final RegistryObject<Item> MAGNET_RING_1 = ITEMS.register("magnet_ring_1", () -> new MagnetRing(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41503_(ONE_HOUR * 4), true, 0));
    public static final RegistryObject<Item> MAGNET_RING_2 = ITEMS.register("magnet_ring_2", () -> new MagnetRing(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.RARE).m_41503_(ONE_HOUR * 2), true, 1));
    /**
     * The boolean true is passed to ProjectileRepulsionRing alongside ONE_HOUR * 2 = 144000.
     */
    public static final RegistryObject<Item> REPULSION_RING = ITEMS.register("repulsion_ring", () -> new ProjectileRepulsionRing(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.RARE).m_41503_(ONE_HOUR * 2), true));
    /**
     * ForgeMod.REACH_DISTANCE.get() sits inside the supplier, so it is evaluated when the item
     * registry is filled and not when this class loads. The entry triggers on OnDestroyBlock with
     * amount 1.
     */
    public static final RegistryObject<Item> TELEKINESIS = ITEMS.register("telekinesis", () -> new AttributeCuriosItem(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.RARE).m_41503_(640), CustyCurioItem.CurioDamageType.OnDestroyBlock, "f0b22b9d-2644-4218-bbc0-5496c0864b9a", "custycurios:more_reach", 1, ForgeMod.REACH_DISTANCE.get()));
    /**
     * The infatuation ring takes only the properties, with ONE_MINUTE * 10 = 12000.
     */
    public static final RegistryObject<Item> INFATUATION_RING = ITEMS.register("infatuation_ring", () -> new InfatuationRing(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.RARE).m_41503_(ONE_MINUTE * 10)));
    /**
     * The two floats 0.01f and 0.005f are passed in that order, and the second is half the first,
     * with an m_41503_ value of 50.
     */
    public static final RegistryObject<Item> JADE_RING = ITEMS.register("jade_ring", () -> new JadeRing(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.RARE).m_41503_(50), 0.01f, 0.005f));
    /**
     * The three warding tiers pass 0, 1 and 2, with m_41503_ values 220, 230 and 240 and rarities
     * UNCOMMON, RARE and EPIC, matching the health ring tiers.
     */
    public static final RegistryObject<Item> WARDING_RING_1 = ITEMS.register("warding_ring_1", () -> new MagicResistanceCurio(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41503_(220), 0));
    public static final RegistryObject<Item> WARDING_RING_2 = ITEMS.register("warding_ring_2", () -> new MagicResistanceCurio(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.RARE).m_41503_(230), 1));
    public static final RegistryObject<Item> WARDING_RING_3 = ITEMS.register("warding_ring_3", () -> new MagicResistanceCurio(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.EPIC).m_41503_(240), 2));
    /**
     * The sorcerer amulet takes only its properties, with EPIC rarity and m_41503_(220).
     */
    public static final RegistryObject<Item> SORCERER_AMULET = ITEMS.register("sorcerer_amulet", () -> new SorcererCurio(new Item.Properties().m_41491_(ModCreativeModeTab.CUSTY_TAB).m_41487_(1).m_41497_(Rarity.EPIC).m_41503_(220)));

    /// <summary>
    /// <c>AddonItems.Register(modEventBus)</c> Registers all items deferred from their respective register
    /// <para>
    /// <param name="modEventBus">Take the current mod's event bus</param>
    /// </para>
    /// </summary>
    public static void Register(IEventBus modEventBus){
        // Hands ITEMS to the bus so the stored suppliers run when the item registry is filled.
        // Until then no handle has an item, and the lookup methods below cannot resolve their
        // get() calls.
        ITEMS.register(modEventBus);
    }

    /// <summary>
    /// Returns the `ItemStack` of the item with the matching `ResourceLocation`
    /// <para>
    /// <param name="resourceLocation">A string form of the `ResourceLocation` of the item</param>
    /// <returns>The `ItemStack` of the matching item or the empty stack if no items match</returns>
    /// </para>
    /// </summary>
    public static ItemStack GetItemFromResource(String resourceLocation){
        // This is a linear scan over every entry on each call. Null input never matches, because
        // equals(null) is false, so it ends with the empty stack.
        for (RegistryObject<Item> r : ITEMS.getEntries()) {
            // The match is on the full id text, namespace and path, such as "custycurios:garland".
            // A bare "garland" matches nothing and gives the empty stack, whose item is air.
            if(r.getId().toString().equals(resourceLocation))
                return r.get().m_7968_();
        }
        // Reached when no id text equals the argument, including a bare path without the namespace
        // or a null argument.
        return ItemStack.f_41583_;
    }

    /// <summary>
    /// Returns the `ItemStack` of the item with the matching index
    /// <para>
    /// <param name="index">The index to get the object</param>
    /// <returns>The `ItemStack` of the matching item</returns>
    /// </para>
    /// </summary>
    public static ItemStack GetItemFromIndex(byte index){
        // The entry array is rebuilt on every call. Its order comes from iterating getEntries(),
        // the same source GetIndexFromItem uses, so an index from one method resolves in the other
        // while the entries are unchanged.
        RegistryObject<Item>[] items = ITEMS.getEntries().toArray(new RegistryObject[0]);
        // The byte index is signed, from -128 to 127. A negative index, or one at or above the
        // number of entries (sixty register calls here), throws ArrayIndexOutOfBoundsException
        // rather than returning an empty stack.
        return items[index].get().m_7968_();
    }

    /// <summary>
    /// Returns the index of the given item
    /// <para>
    /// <param name="item">The given item to search for</param>
    /// <returns>The index of the given item, or the number of entries if it is not registered here</returns>
    /// </para>
    /// </summary>
    public static byte GetIndexFromItem(Item item){
        // This builds the same kind of array as GetItemFromIndex, so both methods count positions
        // the same way.
        RegistryObject<Item>[] items = ITEMS.getEntries().toArray(new RegistryObject[0]);

        // i is declared outside the loop so that its value survives the break and becomes the
        // result.
        byte i = 0;
        // The loop stops at the first matching position, and each step calls get(), so every entry
        // must already be registered.
        for (i = 0; i < items.length; i++) {
            // Items are compared by reference. An item registered by another register never
            // matches, even one with the same path under a different namespace.
            if(items[i].get() == item)
                break;
        }
        // On a match this is the entry's position; for example, a match at the fourth entry
        // returns 3. With no match it equals items.length, sixty with the current registrations,
        // which GetItemFromIndex would reject with an out-of-bounds exception.
        return i;
    }
}
