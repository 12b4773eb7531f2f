/*
 * Grows plants on blocks near the wearer, converts other blocks, and swaps the garland for its
 * alternate item on certain damage. On ticks where the level's m_5776_ is false, curioTick samples
 * positions on a 50% roll and passes each to Action. Action branches on the dimension, then on the
 * block at the position and whether the block above reports m_60795_. Growth is picked from
 * threshold tables of Tuple(Float, Block[] or TagKey): one roll is compared against the thresholds
 * in order, and the first threshold larger than the roll chooses the entry. Overworld positions
 * that match no growth rule fall through to BlockConversion, which is gated by configReplaceStone.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Tuple;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;

public class GarlandCuriosItem extends CustyCurioItem {
	/**
	 * Flowers is resolved through the Forge tag manager when the warm-grass table picks it; an
	 * empty tag makes Optional.get() throw. MushroomGrowthBlocks decides which base blocks use the
	 * mycelium table.
	 */
	public static final TagKey<Block> Flowers = BlockTags.create(new ResourceLocation("custycurios", "garland_growths_flowers"));
	public static final TagKey<Block> MushroomGrowthBlocks = BlockTags.create(new ResourceLocation("minecraft", "mushroom_grow_block"));
	/**
	 * Thresholds are cumulative and must ascend, because the loop stops at the first one above the
	 * roll. Here a roll of 0.05 lands on Flowers (0.001 <= 0.05 < 0.1) and 0.45 lands on
	 * Blocks.f_50035_. Any roll at or above 0.5 places nothing, so half the eligible positions
	 * stay bare.
	 */
	private static Tuple[] OverworldOnWarmGrassGrowths = new Tuple[] {new Tuple(.001f, new Block[] { Blocks.f_50186_ }), new Tuple(.1f, Flowers), new Tuple(.4f, new Block[] { Blocks.f_50034_ }), new Tuple(.5f, new Block[] { Blocks.f_50035_ })};
	/**
	 * With thresholds 0.1 and 0.2, 80% of rolls on this table grow nothing.
	 */
	private static Tuple[] OverworldOnColdGrassGrowths = new Tuple[] {new Tuple(.1f, new Block[] { Blocks.f_50034_ }), new Tuple(.2f, new Block[] { Blocks.f_50035_ })};
	private static Tuple[] OverworldOnMyceliumGrowths = new Tuple[] {new Tuple(.4f, new Block[] { Blocks.f_50073_, Blocks.f_50072_ })};
	private static Tuple[] NetherOnCrimsonNylium = new Tuple[] {new Tuple(.1f, new Block[] { Blocks.f_50700_ }), new Tuple(.5f, new Block[] { Blocks.f_50654_ })};
	/**
	 * Entries with two blocks choose uniformly: (int)(Math.random() * 2) yields 0 or 1.
	 */
	private static Tuple[] NetherOnWarpedNylium = new Tuple[] {new Tuple(.1f, new Block[] { Blocks.f_50691_ }), new Tuple(.2f, new Block[] {Blocks.f_50653_}), new Tuple(.6f, new Block[] {Blocks.f_50693_, Blocks.f_50694_})};
	// Pairs of {source block, block it is converted into}
	private static Block[][] BlockConversion = new Block[][] {{Blocks.f_50652_, Blocks.f_50079_}, {Blocks.f_50409_, Blocks.f_50647_}, {Blocks.f_50157_, Blocks.f_50633_}, {Blocks.f_50274_, Blocks.f_50275_}, {Blocks.f_50222_, Blocks.f_50223_}, {Blocks.f_50411_, Blocks.f_50645_}, {Blocks.f_50194_, Blocks.f_50631_}, {Blocks.f_50609_, Blocks.f_50607_}, {Blocks.f_50176_, Blocks.f_50177_}};

	public GarlandCuriosItem(Item.Properties pProperties) {
		super(pProperties, CurioDamageType.TimeBased);
		
	}
	
	/**
	 * Defaults to true, so conversions run even before InitializeConfigs is called.
	 */
	private static boolean configReplaceStone = true;

	public static void InitializeConfigs() {
		configReplaceStone = CustyCommonConfigs.GARLAND_REPLACES_STONE_BLOCKS_ALLOWED.get();
	}
	
	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		super.curioTick(slotContext, stack);
		if(CurioEnabled) {
			if(!slotContext.entity().f_19853_.m_5776_()) {
				// Half of the ticks sample positions around the wearer; the other half do nothing.
				if(Math.random() <= .5) {
					Iterable<BlockPos> selectedBlocks = BlockPos.m_235650_(slotContext.entity().m_217043_(), 1, slotContext.entity().m_20183_(), 2);
					selectedBlocks.forEach(x -> Action(x, slotContext.entity().f_19853_));
				}
			}
		}
	}
	
	@Override
	public void onDeathEvent(LivingHurtEvent event, ItemStack stack) {
		// Acts only on events not already cancelled, and only when the source's m_146707_() is
		// true or the source is DamageSource.f_19312_.
		if(CustyCommonConfigs.BLACKSPACE_GARLAND_ALLOWED.get()) {
			if(!event.isCanceled()) {
				if(event.getSource().m_146707_() || event.getSource() == DamageSource.f_19312_) {
					// The count is zeroed on both sides. The replacement item entity is spawned
					// only where m_5776_ is false, so a single GARLAND_ALT drop appears at the
					// entity's exact position.
					stack.m_41764_(0);
					if(!event.getEntity().f_19853_.m_5776_()) {
						double x = event.getEntity().m_20182_().f_82479_;
						double y = event.getEntity().m_20182_().f_82480_;
						double z = event.getEntity().m_20182_().f_82481_;
						ItemEntity item = new ItemEntity(event.getEntity().f_19853_, x, y, z, new ItemStack(AddonItems.GARLAND_ALT.get()));
						event.getEntity().f_19853_.m_7967_(item);
					}
				}
			}
		}
	}
	
	
	private void Action(BlockPos block, Level level) {
		// Positions holding f_50016_ are skipped before any other lookup.
		if(level.m_8055_(block).m_60734_() == Blocks.f_50016_) {
			return;
		} else if(level.m_46472_().m_135782_().toString().equals("minecraft:overworld")) {
			if(level.m_8055_(block).m_60734_() == Blocks.f_50440_ && level.m_8055_(block.m_7494_()).m_60795_()) {
				Biome biome = level.m_204166_(block.m_7494_()).m_203334_();
				// m_198906_ on the biome at the block above chooses the table: false selects the
				// cold-grass table and true the warm one.
				if(!biome.m_198906_(block.m_7494_())) {
					double roll = Math.random();
					for(int i = 0; i < OverworldOnColdGrassGrowths.length; i++) {
						if(roll < ((Float)OverworldOnColdGrassGrowths[i].m_14418_())) {
							int blockChoice = (int)(Math.random() * ((Block[])OverworldOnColdGrassGrowths[i].m_14419_()).length);
							level.m_7731_(block.m_7494_(), ((Block[])OverworldOnColdGrassGrowths[i].m_14419_())[blockChoice].m_49966_(), 2);
							break;
						}
					}
				} else {
					double roll = Math.random();
					for(int i = 0; i < OverworldOnWarmGrassGrowths.length; i++) {
						if(roll < ((Float)OverworldOnWarmGrassGrowths[i].m_14418_())) {
							if(((OverworldOnWarmGrassGrowths[i].m_14419_()) instanceof TagKey)) {
								// Tag entries take a random member using the level's random
								// source, while Block[] entries use Math.random().
								level.m_7731_(block.m_7494_(), ForgeRegistries.BLOCKS.tags().getTag((TagKey<Block>)OverworldOnWarmGrassGrowths[i].m_14419_()).getRandomElement(level.f_46441_).get().m_49966_(), 2);
								break;
							} else {
								int blockChoice = (int)(Math.random() * ((Block[])OverworldOnWarmGrassGrowths[i].m_14419_()).length);
								level.m_7731_(block.m_7494_(), ((Block[])OverworldOnWarmGrassGrowths[i].m_14419_())[blockChoice].m_49966_(), 2);
								break;
							}
						}
					}
				}
			} else if(ForgeRegistries.BLOCKS.tags().getTag(MushroomGrowthBlocks).contains(level.m_8055_(block).m_60734_()) && level.m_8055_(block.m_7494_()).m_60795_()) {
				// Mushroom growth needs m_46803_ at the block above to be at most 4, unless
				// GARLAND_MUSHROOMS_LOVE_LIGHT is true, which lifts the limit. The table then
				// gives a 40% chance, split evenly between two blocks.
				if(level.m_46803_(block.m_7494_()) <= 4 || (CustyCommonConfigs.GARLAND_MUSHROOMS_LOVE_LIGHT.get())) {
					double roll = Math.random();
					for(int i = 0; i < OverworldOnMyceliumGrowths.length; i++) {
						if(roll < ((Float)OverworldOnMyceliumGrowths[i].m_14418_())) {
							int blockChoice = (int)(Math.random() * ((Block[])OverworldOnMyceliumGrowths[i].m_14419_()).length);
							level.m_7731_(block.m_7494_(), ((Block[])OverworldOnMyceliumGrowths[i].m_14419_())[blockChoice].m_49966_(), 2);
							break;
						}
					}
				}
			} else {
				// Reached only when neither overworld growth branch matched. The new state is
				// built by passing the current state to m_152465_ on the target block and is
				// written over the source at the same position.
				int index = Index2DArrayWithKey(level.m_8055_(block).m_60734_(), BlockConversion);
				if(index != -1 && configReplaceStone) {
					BlockState state = level.m_8055_(block);
					
					level.m_7731_(block, BlockConversion[index][1].m_152465_(state), 2);
				}
			}

		} else if (level.m_46472_().m_135782_().toString().equals("minecraft:the_nether")) {
			// Nether growth has no light or biome check. Only f_50690_ and f_50699_ bases with
			// m_60795_ above are handled, and no conversion runs in this dimension.
			if(level.m_8055_(block).m_60734_() == Blocks.f_50690_ && level.m_8055_(block.m_7494_()).m_60795_()) {
					double roll = Math.random();
					for(int i = 0; i < NetherOnWarpedNylium.length; i++) {
						if(roll < ((Float)NetherOnWarpedNylium[i].m_14418_())) {
							int blockChoice = (int)(Math.random() * ((Block[])NetherOnWarpedNylium[i].m_14419_()).length);
							level.m_7731_(block.m_7494_(), ((Block[])NetherOnWarpedNylium[i].m_14419_())[blockChoice].m_49966_(), 2);
							break;
						}
					}
			} else if(level.m_8055_(block).m_60734_() == Blocks.f_50699_ && level.m_8055_(block.m_7494_()).m_60795_()) {
				double roll = Math.random();
				for(int i = 0; i < NetherOnCrimsonNylium.length; i++) {
					if(roll < ((Float)NetherOnCrimsonNylium[i].m_14418_())) {
						int blockChoice = (int)(Math.random() * ((Block[])NetherOnCrimsonNylium[i].m_14419_()).length);
						level.m_7731_(block.m_7494_(), ((Block[])NetherOnCrimsonNylium[i].m_14419_())[blockChoice].m_49966_(), 2);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Linear search of column 0 by reference. Returns the first matching row, or -1 when the key
	 * is absent; the third pair's source block, for example, yields 2.
	 */
	private int Index2DArrayWithKey(Block key, Block[][] array) {
		for(int i = 0; i < array.length ; i++) {
			if(array[i][0] == key) {
				return i;
			}
		}
		
		return -1;
	}
}
