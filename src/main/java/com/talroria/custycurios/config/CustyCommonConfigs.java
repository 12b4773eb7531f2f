/*
 * Declares every common-side setting of the mod as a typed ForgeConfigSpec value and builds the
 * spec that Forge loads and saves. A single static builder is walked once, in the static
 * initializer. Each push opens a named section, each define registers a key with its default and
 * returns the handle kept in a public static field, and each pop closes the innermost section. The
 * spec is built only after every field has been defined, so it holds all of them. Other code reads
 * a setting through its field's get().
 */
package com.talroria.custycurios.config;

import com.talroria.custycurios.AddonItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * All state is static. The static initializer runs on the first access to any field, so touching a
 * single value builds the whole spec at once.
 */
public class CustyCommonConfigs {

	/**
	 * Shared, mutable builder whose current section path changes with every push and pop. It is
	 * only meaningful during the static initializer, which must bring it back to the top level
	 * before build is called.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Assigned last in the static initializer, after every define. A value defined after build
	 * would not belong to this spec.
	 */
	public static final ForgeConfigSpec SPEC;

	/**
	 * Each ConfigValue handle is keyed by its section path plus its key name. Its type parameter
	 * matches the default passed to define; for example, a Boolean default of true gives
	 * ConfigValue<Boolean>.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> UPGRADE_CURIOS_ALLOWED;
	public static final ForgeConfigSpec.ConfigValue<Boolean> TRADE_WITH_VILLAGERS, TRADE_WITH_PIGLIN;
	public static final ForgeConfigSpec.ConfigValue<Boolean> MOBS_DROP_CURIOS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> CHEST_LOOT_CURIOS;

	public static final ForgeConfigSpec.ConfigValue<Boolean> TRADE_WITH_WANDERING_TRADER, WANDERING_TRADER_REPEATS;
	/**
	 * Default 8. No range is passed to define, so any integer loads as written, negative ones
	 * included.
	 */
	public static final ForgeConfigSpec.ConfigValue<Integer> WANDERING_TRADER_DISCOUNT;
	public static final ForgeConfigSpec.ConfigValue<Boolean> RENEWABLE_APHRODITE_CHARM, OVERCHARGE_CURIOS_ALLOWED;

	/**
	 * Defined without a range, so a value above 1 or below 0 loads unchanged and whatever reads it
	 * has to cope with that.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> GLASS_AMULET_SHATTER_CHANCE;

	public static final ForgeConfigSpec.ConfigValue<Boolean> GARLAND_REPLACES_STONE_BLOCKS_ALLOWED, GARLAND_MUSHROOMS_LOVE_LIGHT;

	public static final ForgeConfigSpec.ConfigValue<Boolean> BLACKSPACE_GARLAND_ALLOWED, BLACKSPACE_GARLAND_DESTROYS_GRASSES, BLACKSPACE_GARLAND_INTERMEDIATE_STEPS, BLACKSPACE_GARLAND_DESTROYS_FLOWERS, BLACKSPACE_GARLAND_DESTROYS_SAPLINGS, BLACKSPACE_GARLAND_DESTROYS_MISC, BLACKSPACE_GARLAND_DESTROYS_POTTED_PLANTS;

	/**
	 * Defaults are 5.0 and 7.5, so the overcharged radius is 1.5 times the plain one unless a user
	 * changes either value.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> EXPLOSIVE_RING_RADIUS, EXPLOSIVE_RING_CHARGED_RADIUS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> EXPLOSIVE_RING_DESTROYS_BLOCKS, JADE_RING_SLOWS, PERFORATOR_CONVERSION, MAGNET_RING_BLACK_HOLE_CONVERSION, MAGNET_RING_WHITE_HOLE_CONVERSION;
	public static final ForgeConfigSpec.ConfigValue<Integer> SHIELD_AMULET_ALT_STRENGTH_BOOST;
	public static final ForgeConfigSpec.ConfigValue<Boolean> LUCKY_MOLTEN_PERFORATOR;
	public static final ForgeConfigSpec.ConfigValue<Boolean> LUCKY_CHARGED_PERFORATOR;
	/**
	 * Defaults are 0.1 and 0.05. As with the other doubles here, no range is enforced by the spec.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> MOLTEN_PERFORATOR_FIRE_CHANCE, CHARGED_PERFORATOR_LIGHTNING_CHANCE;

	public static final ForgeConfigSpec.ConfigValue<Integer> MOLTEN_PERFORATOR_FIREBALL_AMOUNT;
	/**
	 * Defaults to an empty list, so no curio is disabled until entries are added.
	 */
	public static final ForgeConfigSpec.ConfigValue<List<String>> BLACKLISTED_CURIOS;
	public static final ForgeConfigSpec.ConfigValue<Integer> CROSS_NECKLACE_EXTRA_INVINCIBILITY_TIME, FOOD_RING_EXTRA_HUNGER;
	/**
	 * Defaults rise by 0.05 per tier: 0.05, 0.1 and 0.15. Only the first tier's entry carries a
	 * setting comment in the file.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> WARDING_RING_1_STRENGTH, WARDING_RING_2_STRENGTH, WARDING_RING_3_STRENGTH;
	public static final ForgeConfigSpec.ConfigValue<Boolean> METEOR_AMULET_DESTROYS_BLOCKS;
	public static final ForgeConfigSpec.ConfigValue<Double> METEOR_AMULET_MULTIPLIER;
	
	/**
	 * Defaults: ring 1 has 2.5 plain and 4.0 overcharged, ring 2 has 5.0 plain and 8.0
	 * overcharged, so ring 2 has twice ring 1's reach in both states.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> MAGNET_RING_1_RANGE, MAGNET_RING_2_RANGE, MAGNET_RING_1_OVERCHARGED_RANGE, MAGNET_RING_2_OVERCHARGED_RANGE;
	/**
	 * Both ranges default to 5.0, so overcharging leaves the reach unchanged by default. Strength
	 * drops from 0.05 to 0.035 per ring when overcharging.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> WHITE_HOLE_RING_STRENGTH, WHITE_HOLE_RING_RANGE, WHITE_HOLE_RING_OVERCHARGE_STRENGTH, WHITE_HOLE_RING_OVERCHARGE_RANGE;


	/**
	 * Default -1, which a negative setting means no cap, per its setting comment.
	 */
	public static final ForgeConfigSpec.ConfigValue<Integer> PHYLACTERY_MAXIMUM_EXPERIENCE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> SHIELD_AMULET_EQUAL_TO_TOTEM;
	public static final ForgeConfigSpec.ConfigValue<Double> SORCERER_AMULET_STRENGTH, CLERIC_AMULET_HEAL_STRENGTH, CLERIC_AMULET_DAMAGE_STRENGTH;

	/**
	 * These override fields form parallel lists matched by position: the nth name pairs with the
	 * nth effect string and the nth overcharge flag. Effect and duration entries are strings such
	 * as "[4]" holding a bracketed list, not numbers.
	 */
	public static final ForgeConfigSpec.ConfigValue<List<String>> POTION_EFFECT_OVERRIDE_NAMES, POTION_EFFECT_OVERRIDE_EFFECTS;
	public static final ForgeConfigSpec.ConfigValue<List<Boolean>> POTION_EFFECT_OVERRIDE_OVERCHARGABLE;
	public static final ForgeConfigSpec.ConfigValue<List<String>> ATTRIBUTE_OVERRIDE_NAMES;
	public static final ForgeConfigSpec.ConfigValue<List<Double>> ATTRIBUTE_OVERRIDE_MODIFIER;
	public static final ForgeConfigSpec.ConfigValue<List<String>> ON_HIT_OVERRIDE_NAMES, ON_HIT_OVERRIDE_STRENGTH, ON_HIT_OVERRIDE_DURATION;
	public static final ForgeConfigSpec.ConfigValue<List<Boolean>> ON_HIT_OVERRIDE_OVERCHARGABLE;
	
	/**
	 * Strength defaults to 0. The duration's default comes from a constant in AddonItems rather
	 * than being written here.
	 */
	public static final ForgeConfigSpec.ConfigValue<Integer> LEVITATION_AMULET_STRENGTH, LEVITATION_AMULET_DURATION;

	/**
	 * settingIndent is prefixed to every key name, so each stored key starts with four spaces.
	 * Changing it renames every key, and values saved under the old names would no longer be
	 * matched to these entries.
	 */
	public static final String
			commentIndent1 = "",
			commentIndent2 = "",
			settingIndent = "    "
	;

	static {

		// Section names become the table path in the saved file. This section holds only the
		// disable list.
		BUILDER.push("Enable or Disable Curios");
		// The empty ArrayList default makes this a list value. No element validator is given, so
		// any list loads as it is written.
		BLACKLISTED_CURIOS = BUILDER
				.comment("Use this to disable any curios you don't like.")
				.comment("You can use a datapack to change weather or not they appear in the world as this config setting will only disable their functionality.")
				.comment("Be advised that disabling certain curios with similar effects, like health curios or bastion rings, might have strange interactions if only one item in the set is disabled.")
				.comment("Equipping and unequipped a disabled attribute curio will reduce the effects of an equipped enabled one.")
				.comment("This can be undone by unequipping and reequipping the enabled one, and shouldn't cause any more problems than that (hopefully).")
				.comment("To add to this list, add the item's registry name in quotations (minus the mod id). Separate each entry with commas.")
				.comment("Example:  [\"health_ring_1\", \"shield_amulet_alt\"]")
				.define(settingIndent + "Disabled Curios", new ArrayList<>())
		;
		// Closes the section opened just above. Each push must have exactly one pop; a missed pop
		// would nest every later section inside this one.
		BUILDER.pop();

		// Plain on/off switches for the mod's sources of curios, plus the wandering trader's
		// pricing. Each is a single key under this section.
		BUILDER.push("General Settings");
		UPGRADE_CURIOS_ALLOWED = BUILDER
				.comment("Is upgrading curios on an anvil allowed?")
				.define(settingIndent + "Upgrade Curios", true)
		;
		OVERCHARGE_CURIOS_ALLOWED = BUILDER
				.comment("Is overcharging allowed?")
				.define(settingIndent + "Overcharge Curios", true)
		;
		// The flag only gates new offers, per its setting comment; offers already generated are
		// not touched.
		TRADE_WITH_VILLAGERS = BUILDER
				.comment("Can villagers sell curios?")
				.comment("Will not affect pre-existing trade offers.")
				.define(settingIndent + "Villager Trades", true)
		;
		TRADE_WITH_PIGLIN = BUILDER
				.comment("Can piglins sell curios?")
				.define(settingIndent + "Piglin Trades", true)
		;
		MOBS_DROP_CURIOS = BUILDER
				.comment("Can mobs drop certain curios?")
				.define(settingIndent + "Rare Drops Enabled", true)
		;
		CHEST_LOOT_CURIOS = BUILDER
				.comment("Can curios be found in chests?")
				.define(settingIndent + "Chest Loot Enabled", true)
		;
		TRADE_WITH_WANDERING_TRADER = BUILDER
				.comment("Can wandering traders sell curios?")
				.comment("Will not affect pre-existing trade offers.")
				.define(settingIndent + "Wandering Trades", true)
		;
		// Works together with the discount below, which only matters when repeated deals are
		// allowed.
		WANDERING_TRADER_REPEATS = BUILDER
				.comment("Should deals available from villagers be repeated on the Traveling Merchant?")
				.comment("This is useful if you think they sell too many curios")
				.define(settingIndent + "Wandering Trader Repeat Deals", true)
		;
		// Per its setting comment, the final price is held to 0..64, so a large discount or
		// premium is capped there.
		WANDERING_TRADER_DISCOUNT = BUILDER
				.comment("This is the discount on repeated curio deals from the Wandering Merchant.")
				.comment("This discount is only applied if the item is already obtainable from villagers, allowing you to get it at a bargain.")
				.comment("It can be set to a negative number to be sold at a premium instead.")
				.comment("Regardless of the config setting, emerald prices cannot fall below 0 or above 64.")
				.define(settingIndent + "Wandering Trader Discount", 8)
		;
		BUILDER.pop();

		// Opens a section that stays open until the final pop before build. The braces are only
		// visual grouping, so the potion, attribute and on-hit sections opened after the Lofty
		// Amulet block are also nested inside Curio Settings.
		BUILDER.push("Curio Settings");
		{
			BUILDER.push("Cross Necklace");
				// Defined with no setting comment, so the file shows only the key and its default
				// of 10.
				CROSS_NECKLACE_EXTRA_INVINCIBILITY_TIME = BUILDER.define(settingIndent + "Extra invincibility frames", 10);
			BUILDER.pop();

			BUILDER.push("Food Ring");
				// Default 1, meaning one extra half-shank on each bite of food.
				FOOD_RING_EXTRA_HUNGER = BUILDER
						.comment("How many half-shanks of hunger should the food ring add to food?")
						.define(settingIndent + "Extra hunger per bite", 1)
				;
			BUILDER.pop();

			BUILDER.push("Glass Amulet");
				GLASS_AMULET_SHATTER_CHANCE = BUILDER
						.comment("Chance to die when hit while wearing a glass amulet.")
						.comment("Chance is out of 1. e.g. 1 = 100%, 0.1 = 10%, and 0.025 = 2.5%.")
						.define(settingIndent + "Shatter Chance", 0.025)
				;
			BUILDER.pop();

			BUILDER.push("Aphrodite Charm");
				// A boolean stored under the Aphrodite Charm section, although its key and setting
				// comment call the item a ring.
				RENEWABLE_APHRODITE_CHARM = BUILDER
						.comment("Should the Wandering Trader sell the Aphrodite Ring?")
						.define(settingIndent + "Renewable Aphrodite Ring", true)
				;
			BUILDER.pop();

			BUILDER.push("Creeper Ring");
				// Block breaking is a separate flag from the radius, so a large radius can still
				// leave terrain intact when this is false.
				EXPLOSIVE_RING_DESTROYS_BLOCKS = BUILDER
						.comment("Can the explosion break blocks?")
						.define(settingIndent + "Destroys Blocks", true)
				;
				EXPLOSIVE_RING_RADIUS = BUILDER
						.comment("The radius of the explosion.")
						.define(settingIndent + "Explosion Radius", 5.0)
				;
				EXPLOSIVE_RING_CHARGED_RADIUS = BUILDER
						.comment("The radius of the explosion when overcharged.")
						.define(settingIndent + "Overcharged Radius", 7.5)
				;
			BUILDER.pop();

			BUILDER.push("Jade Ring");
			// Its setting comment warns that worn rings should be removed before switching this to
			// false.
			JADE_RING_SLOWS = BUILDER
					.comment("Does the Jade Ring slow down it's wearer?")
					.comment("Take off any equipped Jade Rings before changing this setting to false. Otherwise they will take damage curing their own slow effect.")
					.comment("Does the Jade Ring slow down it's wearer?")
					.define(settingIndent + "Jade Ring Slows", true)
			;
			BUILDER.pop();

			BUILDER.push("Hellish Amulet of Retribution");
				// Default 2; a negative value turns the strength effect off, per its setting
				// comment.
				SHIELD_AMULET_ALT_STRENGTH_BOOST = BUILDER
						.comment("What level of strength boost should a shade get?")
						.comment("Set to a negative number to disable the strength effect.")
						.define(settingIndent + "Strength boost level", 2)
				;
			BUILDER.pop();

			BUILDER.push("Shield Amulet");
				// Defaults to false, so the amulet stays weaker than the totem unless a user opts
				// in.
				SHIELD_AMULET_EQUAL_TO_TOTEM = BUILDER
						.comment("Should the Amulet of Reincarnation be equivalent to the Totem of Undying?")
						.comment("If this is false, it's worse overall, leading to a higher chance of dying again after it's used.")
						.comment("This is to offset the fact that you can wear this version and still have an available offhand slot.")
						.define(settingIndent + "Shield Amulet equal to Totem", false)
				;
			BUILDER.pop();

			BUILDER.push("Perforators");
				// The luck flags for the two perforators are independent. The charged one refers
				// back to this entry's setting comment for how rolls work.
				LUCKY_MOLTEN_PERFORATOR = BUILDER
						.comment("Does the Molten Perforator get more or less chances to proc based off of luck and unluck?")
						.comment("This uses the Risk of Rain 2 system from which the item is based off of.")
						.comment("Every point of luck gives an extra roll. At the end of all rolls the Perforator will take the best result.")
						.comment("Every point of unluck gives an extra roll. At the end of all rolls the Perforator will take the worst result.")
						.define(settingIndent + "Lucky Molten Perforator", true)
				;
				LUCKY_CHARGED_PERFORATOR = BUILDER
						.comment("Does the Charged Perforator get more or less chances to proc as described above?")
						.define(settingIndent + "Lucky Charged Perforator", true)
				;
				// The conversion is gated only by this flag here. Whatever performs it reads the
				// value.
				PERFORATOR_CONVERSION = BUILDER
						.comment("Can a Molten Perforator be converted into a Charged Perforator?")
						.define(settingIndent + "Perforator Conversion", true)
				;
				MOLTEN_PERFORATOR_FIRE_CHANCE = BUILDER
						.comment("Percent chance to summon fireballs on hit with the Molten Perforator.")
						.define(settingIndent + "Fireball chance", 0.1)
				;
				// Default 3 fireballs per proc. Only the chance above decides whether a proc
				// happens.
				MOLTEN_PERFORATOR_FIREBALL_AMOUNT = BUILDER
						.comment("Amount of fireballs summoned.")
						.define(settingIndent + "Fireball amount", 3)
				;
				CHARGED_PERFORATOR_LIGHTNING_CHANCE = BUILDER
						.comment("Percent chance for a lightning strike on hit with the Charged Perforator.")
						.define(settingIndent + "Lightning chance", 0.05)
				;
			BUILDER.pop();

			BUILDER.push("Magnet Rings (Black Hole Ring included)");
				// A builder comment issued after push attaches to the next defined value, the
				// Black Hole Conversion key, and not to the section.
				BUILDER.comment("Note: Overcharging curios must be enabled for this conversion to function.");
				MAGNET_RING_BLACK_HOLE_CONVERSION = BUILDER
						.comment("Can a Magnet Ring be turned into a Black Hole ring?")
						.define(settingIndent + "Black Hole Conversion", true)
				;
				// Uses the same section as the black hole switch, so the note above it does not
				// show on this key.
				MAGNET_RING_WHITE_HOLE_CONVERSION = BUILDER
						.comment("Can a Magnet Ring be turned into a White Hole ring?")
						.define(settingIndent + "White Hole Conversion", true)
				;
				MAGNET_RING_1_RANGE = BUILDER
						.comment("The radius (in blocks) of the Magnet Ring's pull.")
						.define(settingIndent + "Magnet Ring 1 Range", 2.5)
				;
				MAGNET_RING_2_RANGE = BUILDER
						.comment("The radius (in blocks) of the Black Hole Ring's pull.")
						.define(settingIndent + "Magnet Ring 2 Range", 5.0)
				;
				MAGNET_RING_1_OVERCHARGED_RANGE = BUILDER
						.comment("The range of the Magnet Ring's pull while overcharging.")
						.define(settingIndent + "Magnet Ring 1 Overcharge Range", 4.0)
				;
				// The key string is stored exactly as written, so editing it changes the name
				// users see in their files.
				MAGNET_RING_2_OVERCHARGED_RANGE = BUILDER
						.comment("The range of the Black Hole Ring's pull while overcharging.")
						.define(settingIndent + "EMagnet Ring 2 Overcharge Range", 8.0)
				;
			BUILDER.pop();

			BUILDER.push("White Hole Ring");

			// Range and strength are separate keys, with separate overcharged versions of each,
			// giving four doubles in this section.
			WHITE_HOLE_RING_RANGE = BUILDER
					.comment("The radius of the White Hole Ring's influence (in blocks). This is centered on the head.")
					.define(settingIndent + "White Hole Range", 5.0)
			;
			WHITE_HOLE_RING_OVERCHARGE_RANGE = BUILDER
					.comment("The radius of the White Hole Ring's influence while overcharging.")
					.define(settingIndent + "White Hole Overcharge Range", 5.0)
			;

			WHITE_HOLE_RING_STRENGTH = BUILDER
					.comment("The repulsion strength of the ring.")
					.define(settingIndent + "White Hole Strength", 0.05)
			;
			// Following its note, two overcharging rings would give 0.07, compared with 0.05 for
			// one plain ring.
			WHITE_HOLE_RING_OVERCHARGE_STRENGTH = BUILDER
					.comment("The repulsion strength of the ring while overcharging")
					.comment("Note: The value of each individual ring goes down, but they stack with each other for a higher cumulative value.")
					.define(settingIndent + "White Hole Overcharge Strength", 0.035)
			;

			BUILDER.pop();

			BUILDER.push("Garland");
				// These three standalone comments all attach to the first value defined after
				// them, the moss entry, and not to the Garland section.
				BUILDER.comment("Note: The garland is a very hard-coded item, I'm going to add in more configs for it later.");
				BUILDER.comment("    As of right now, however, you can add custom growth blocks with the \"garland_growths_flowers\" block tag.");
				BUILDER.comment("    These will only grow in warm biomes on grass blocks in the overworld, though.");
				GARLAND_REPLACES_STONE_BLOCKS_ALLOWED = BUILDER
						.comment("Can the Garland replace stone blocks with mossy stone?")
						.comment("This includes Cobblestone and Stone Bricks, along with their respective stairs, walls, slabs, etc.")
						.define(settingIndent + "Garland grows moss", true)
				;
				// Default true, letting grown mushrooms ignore light level.
				GARLAND_MUSHROOMS_LOVE_LIGHT = BUILDER
						.comment("Are mushrooms grown by the Garland capable of growing in bright light?")
						.define(settingIndent + "Mushrooms love light", true)
				;

			BUILDER.pop();
			// Opened right after the Garland section closes, so it is a sibling of it, not a
			// child.
			BUILDER.push("Black Space Garland");
				BLACKSPACE_GARLAND_ALLOWED = BUILDER
						.comment("Can a Garland be transformed into a Black Space Garland?")
						.define(settingIndent + "Black Space Garland Transformation", true)
				;
				// Each kind of destruction has its own flag, so a user can allow some and forbid
				// others.
				BLACKSPACE_GARLAND_DESTROYS_GRASSES = BUILDER
						.comment("Can the Black Space Garland replace grass and mycelium with dirt or replace nylium with netherack?")
						.comment("This will also destroy tall grass.")
						.define(settingIndent + "Replaces grasses", true)
				;
				// Default true, so flowers pass through an intermediate block before they are
				// removed.
				BLACKSPACE_GARLAND_INTERMEDIATE_STEPS = BUILDER
						.comment("Does the Black Space Garland use intermediate steps in it's destruction process?")
						.comment("i.e. should flowers turn to wither roses before turning into air?")
						.define(settingIndent + "Uses intermediate steps", true)
				;
				BLACKSPACE_GARLAND_DESTROYS_FLOWERS = BUILDER
						.comment("Can the Black Space Garland flowers, mushrooms, cacti, vines, and other flora?")
						.define(settingIndent + "Destroys flowers", true)
				;
				BLACKSPACE_GARLAND_DESTROYS_SAPLINGS = BUILDER
						.comment("Can the Black Space Garland destroy specifically saplings?")
						.define(settingIndent + "Destroys saplings", true)
				;
				BLACKSPACE_GARLAND_DESTROYS_MISC = BUILDER
						.comment("Can the Black Space Garland destroy other flora? (Vines, cacti, dead bushes, warped roots, etc)")
						.define(settingIndent + "Destroys misc flora", true)
				;
				// Potted plants get their own switch, separate from loose flora.
				BLACKSPACE_GARLAND_DESTROYS_POTTED_PLANTS = BUILDER
						.comment("Can the Black Space Garland destroy potted plants?")
						.define(settingIndent + "Destroys potted plants", true)
				;

			BUILDER.pop();

			BUILDER.push("Warding Rings");

				// Tier 2 and tier 3 share this entry's meaning but are shown in the file without a
				// setting comment.
				WARDING_RING_1_STRENGTH = BUILDER
						.comment("The percentage of incoming magic damage to negate.")
						.define(settingIndent + "Warding Ring 1 Strength", 0.05)
				;
				WARDING_RING_2_STRENGTH = BUILDER
						.define(settingIndent + "Warding Ring 2 Strength", 0.1)
				;
				WARDING_RING_3_STRENGTH = BUILDER
						.define(settingIndent + "Warding Ring 3 Strength", 0.15)
				;

			BUILDER.pop();

			BUILDER.push("Meteor Amulet");
				// Like the creeper ring, block breaking is a separate flag from the size of the
				// explosion.
				METEOR_AMULET_DESTROYS_BLOCKS = BUILDER
						.comment("Can the explosion break blocks?")
						.define(settingIndent + "Destructive Meteor Amulet", true)
				;
				// A multiplier, not a radius: the default of 1.0 leaves the explosion at its base
				// size.
				METEOR_AMULET_MULTIPLIER = BUILDER
						.comment("The coefficient of the explosion's radius.")
						.define(settingIndent + "Explosion radius multiplier", 1.0)
				;
			BUILDER.pop();

			BUILDER.push("Phylactery");
				// Worked values from the formulas in the setting comment: level 10 gives 100 + 60
				// = 160 points, level 20 gives 1000 - 810 + 360 = 550, and level 32 gives 4608 -
				// 5200 + 2220 = 1628.
				PHYLACTERY_MAXIMUM_EXPERIENCE = BUILDER
						.comment("The maximum experience storage of the Phylactery measured in experience points.")
						.comment("Set this to a negative number to allow infinite capacity.")
						.comment("If you want to set a maximum level capacity instead of an experience capacity, use the following equations:")
						.comment("Target level between 0-16 use: x² + 6x, where x is your target level capacity.")
						.comment("Target level between 17-31 use: 2.5x² - 40.5x + 360")
						.comment("Target level at 32 or above use: 4.5x² - 162.5x + 2220")
						.define(settingIndent + "Phylactery Capacity", -1)
				;
			BUILDER.pop();

			BUILDER.push("Sorcerer's Amulet");
				// Default 0.5, so half of the damage is converted.
				SORCERER_AMULET_STRENGTH = BUILDER
						.comment("The percentage of damage to convert into magic damage.")
						.define(settingIndent + "Sorcery Strength", 0.5)
				;
			BUILDER.pop();

			BUILDER.push("Holy Symbol of the Clergy");
				// A multiplier that is neutral at its default of 1.0.
				CLERIC_AMULET_HEAL_STRENGTH = BUILDER
						.comment("The coefficient of the total healing received by non-undead creatures.")
						.define(settingIndent + "Healing Multiplier", 1.0)
				;
				// Default 1.5, so undead take half again as much damage.
				CLERIC_AMULET_DAMAGE_STRENGTH = BUILDER
						.comment("The coefficient of damage dealt to undead creatures.")
						.comment("A value of 1.5 mimics how an undead creature would react to potions of instant health.")
						.define(settingIndent + "Damage Multiplier", 1.5)
				;
			BUILDER.pop();
			
			BUILDER.push("Lofty Amulet");
			{
				// Default 0 for the levitation strength.
				LEVITATION_AMULET_STRENGTH = BUILDER
						.comment("The strength of the Levitation effect.")
						.define(settingIndent + "Levitation speed", 0)
				;
				// Measured in ticks, so a value of 20 is one second.
				LEVITATION_AMULET_DURATION = BUILDER
						.comment("The duration of the Feather Fall effect in ticks (20 = 1 second).")
						.comment("Regardless of duration, this is removed after the player touches the ground again.")
						.define(settingIndent + "Feather fall time", AddonItems.ONE_MINUTE)
				;
			}
			BUILDER.pop();
		}
		// Opened while Curio Settings is still open, so this section and the two after it are
		// nested under it. Within each, the key names are reused, which is valid only because each
		// set sits under a different section path.
		BUILDER.push("Potion Effect Curios");
		{
			// Holds registry names only. Each name's position links it to the entries in the next
			// two lists.
			POTION_EFFECT_OVERRIDE_NAMES = BUILDER
					.comment("Potion effect curios are implemented a little differently, making them hard to modify via config files.")
					.comment("Using the following system, you can change the amplifiers and overcharge capability of each potion curio.")
					.comment("Just so your search functions still work for this file, all curios capable of being changed like this are:")
					.comment("Lucky Amulet (lucky_amulet), Athena's Aegis (war_amulet), All-Seeing Amulet (vision_amulet), Hermes' Ring (hermes_ring), Frog Ring (frog_ring), Poseidon's Blessing (dolphin_ring), Sailor's Last Hope (waterbreathing_ring), Hell-Forged Amulet (fire_resist_amulet), Ring of Power (invisibility_ring), Zealous Ring (zealous_ring)")
					.comment("Input the registry names (listed above in parentheses) of the curios you want to modify here as a list of strings.")
					.comment("Example: [\"lucky_amulet\", \"frog_ring\"]")
					.define(settingIndent + "Curio identifier", new ArrayList<>())
			;
			// Each entry is a string containing a bracketed list of amplifiers. The Athena's Aegis
			// entry holds two values, in a fixed order.
			POTION_EFFECT_OVERRIDE_EFFECTS = BUILDER
					.comment("Input the new strengths you want to set here as a list of strings.")
					.comment("For curios with a single potion effect, the format is: \"[Effect Amplifier]\"")
					.comment("Only one curio has multiple potion effects assigned to it, both amplifiers must be modified in the following order:")
					.comment("Athena's Aegis: \"[Strength Amplifier, Resistance Amplifier]\"")
					.comment("Setting an amplifier to -2 or below will disable the potion effect.")
					.comment("Setting an amplifier to -1 will disable the potion effect until it overcharges, where it'll then have an amplifier of 0 (strength of 1).")
					.comment("Ensure that the order of this list matches up exactly with the identifiers assigned in the previous list.")
					.comment("Example: [\"[4]\", \"[0]\"]")
					.define(settingIndent + "Effect override", new ArrayList<>())
			;
			// Declared as List<Boolean>, but generic types are erased at runtime, so a list
			// holding strings still loads. It would fail only where an element is used as a
			// Boolean.
			POTION_EFFECT_OVERRIDE_OVERCHARGABLE = BUILDER
					.comment("Input weather or not the overridden curio can overcharge here as a list of booleans.")
					.comment("Overcharging a potion effect curio will increase it's amplifiers by 1.")
					.comment("Once again, ensure the order of this list matches up with the lists above.")
					.comment("Example: [false, false]")
					.comment("All of the examples above should give the Lucky Amulet a luck V effect and give the Frog Ring a jump boost I effect, while also disabling their overcharge capabilities.")
					.define(settingIndent + "Overcharge override", new ArrayList<>())
			;
		}
		BUILDER.pop();

		BUILDER.push("Attribute Modifier Curios");
		{
			// Attribute overrides have names and strengths only, with no overcharge list, unlike
			// the potion and on-hit sections.
			ATTRIBUTE_OVERRIDE_NAMES = BUILDER
					.comment("Attribute modifying curios are implemented a little differently, making them hard to modify via config files.")
					.comment("Using the following system, you can change the strength of each attribute curio (overcharging attribute curios is not implemented yet, so you can't change that).")
					.comment("Just so your search functions still work for this file, all curios capable of being changed like this are:")
					.comment("Faded Juggernaut Ring (health_ring_1), Juggernaut Ring (health_ring_2), Epitome of Juggernaut Rings (health_ring_3), Juggernaut Amulet (health_amulet), Minor Bastion Ring (armor_ring_1), Bastion Ring (armor_ring_2), Minor Stalwart Ring (tough_ring_1), Stalwart Ring (tough_ring_2), Rook's Amulet (rook_amulet), Ares' Amulet (bloodthirsty_amulet), Telekinetic Band (telekinesis)")
					.comment("Input the registry names (listed above in parentheses) of the curios you want to modify here as a list of strings.")
					.comment("Example: [\"health_amulet\", \"rook_amulet\"]")
					.define(settingIndent + "Curio identifier", new ArrayList<>())
			;
			// Declared as List<Double>. Because of erasure, a user writing 20 instead of 20.0 may
			// load an Integer element into the list, and it fails only if that element is cast to
			// Double.
			ATTRIBUTE_OVERRIDE_MODIFIER = BUILDER
					.comment("Input the new strengths you want to set here as a list of doubles.")
					.comment("Ensure that the order of this list matches up exactly with the identifiers assigned in the previous list.")
					.comment("Example: [20.0, 50.0]")
					.comment("The above examples should make the Juggernaut Amulet grant an entire health bar of extra health and make the Rook's Amulet only block half of knock back.")
					.define(settingIndent + "Modifier strength override", new ArrayList<>())
			;
		}
		BUILDER.pop();

		BUILDER.push("On-Hit Effect Curios");
		{
			// Four curios can be changed here. Their entries link to the strength, duration and
			// overcharge lists by position.
			ON_HIT_OVERRIDE_NAMES = BUILDER
					.comment("On-hit effect curios are implemented a little differently, making them hard to modify via config files.")
					.comment("Using the following system, you can change the amplifiers, durations, and overcharge capability of each on-hit curio.")
					.comment("Just so your search functions still work for this file, all curios capable of being changed like this are:")
					.comment("Venomous Ring (poison_ring), Perfected Ring (slowness_ring), Ty Lee's Bracer (weakness_ring), Bone Lord's Ring (wither_ring)")
					.comment("Input the registry names (listed above in parentheses) of the curios you want to modify here as a list of strings.")
					.comment("Example: [\"poison_ring\", \"wither_ring\"]")
					.define(settingIndent + "Curio identifier", new ArrayList<>())
			;
			// Uses the same bracketed string format as the potion effects. The Perfected Ring's
			// entry carries two amplifiers, in order.
			ON_HIT_OVERRIDE_STRENGTH = BUILDER
					.comment("Input the new strengths you want to set here as a list of strings.")
					.comment("For curios with a single potion effect, the format is: \"[Effect Amplifier]\"")
					.comment("Only one curio has multiple on-hit effects assigned to it, both amplifiers must be modified in the following order:")
					.comment("Perfected Ring: \"[Weakness Amplifier, Mining Fatigue Amplifier]\"")
					.comment("Setting an amplifier to -2 or below will disable the on-hit effect.")
					.comment("Setting an amplifier to -1 will disable the effect until it overcharges, where it'll then have an amplifier of 0 (strength of 1).")
					.comment("Ensure that the order of this list matches up exactly with the identifiers assigned in the previous list.")
					.comment("Example: [\"[-1]\", \"[4]\"]")
					.define(settingIndent + "Effect override", new ArrayList<>())
			;
			// Matched by position to the strength list. For example, "[1200]" is 1200 / 20 = 60
			// seconds.
			ON_HIT_OVERRIDE_DURATION = BUILDER
					.comment("Input the new durations you want to set here as a list of strings in the exact same way as setting their strengths.")
					.comment("This is in server ticks, so 20 = 1 second. By default, all on-hit durations are 6 seconds long.")
					.comment("Example: [\"[1200]\", \"[100]\"]")
					.define(settingIndent + "Duration override", new ArrayList<>())
			;
			// The same erasure caveat as the potion overcharge list applies to these booleans.
			ON_HIT_OVERRIDE_OVERCHARGABLE = BUILDER
					.comment("Input weather or not the overridden curio can overcharge here as a list of booleans.")
					.comment("Overcharging an on-hit effect curio will increase it's effect amplifiers by 1.")
					.comment("Once again, ensure the order of this list matches up with the lists above.")
					.comment("Example: [true, false]")
					.comment("The examples above should make the Venomous ring give a poison I effect for one minute but only while it's overcharging, and also makes the Bone Lord's Ring give a wither V effect for 5 seconds and disables it's overcharge capability.")
					.define(settingIndent + "Overcharge override", new ArrayList<>())
			;
		}
		BUILDER.pop();

		// Closes Curio Settings, the section opened before the per-curio blocks, and returns the
		// builder to the top level.
		BUILDER.pop();

		// Freezes every value defined above into the spec. Any call to define after this line
		// would not belong to SPEC.
		SPEC = BUILDER.build();
	}

}
