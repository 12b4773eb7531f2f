/*
 * Strips or reverts plant-like blocks around the wearer while the curio is worn. On ticks where
 * the level's m_5776_ is false, curioTick rolls a 40% chance, samples nearby positions with
 * BlockPos.m_235650_ and passes each one to Action. Action compares the block at that position
 * with the fixed block arrays and writes a replacement state. Which groups are touched depends on
 * static flags that InitializeConfigs copies from CustyCommonConfigs; until it runs they are all
 * false and Action changes nothing. With intermediate steps on, some blocks are reduced over two
 * separate hits instead of one.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import top.theillusivec4.curios.api.SlotContext;

public class GarlandAltCuriosItem extends CustyCurioItem {
	/**
	 * Lookup groups for Action. Membership is tested with List.contains, and each group maps to
	 * one fixed result block rather than to a counterpart for each entry.
	 */
	private Block[] Flowers = { Blocks.f_50120_, Blocks.f_50121_, Blocks.f_50113_, Blocks.f_50115_, Blocks.f_50118_, Blocks.f_50114_, Blocks.f_50117_, Blocks.f_50119_, Blocks.f_50112_, Blocks.f_50116_, Blocks.f_50111_};
	private Block[] PottedFlowers = { Blocks.f_50241_, Blocks.f_50242_, Blocks.f_50234_, Blocks.f_50236_, Blocks.f_50239_, Blocks.f_50235_, Blocks.f_50238_, Blocks.f_50240_, Blocks.f_50233_, Blocks.f_50237_, Blocks.f_50232_ };
	private Block[] Saplings = { Blocks.f_50746_, Blocks.f_50747_, Blocks.f_50748_, Blocks.f_50749_, Blocks.f_50750_, Blocks.f_50751_, Blocks.f_152541_, Blocks.f_152542_, Blocks.f_220831_};
	private Block[] Misc = new Block[] { Blocks.f_50128_, Blocks.f_50571_, Blocks.f_50654_, Blocks.f_50693_, Blocks.f_50191_, Blocks.f_50704_, Blocks.f_50653_ };
	private Block[] PottedSaplings = { Blocks.f_50277_, Blocks.f_50278_, Blocks.f_50279_, Blocks.f_50280_, Blocks.f_50229_, Blocks.f_50230_, Blocks.f_152601_, Blocks.f_152602_ };
	private Block[] Mushrooms = new Block[] { Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50691_, Blocks.f_50700_ };
	private Block[] PottedMushrooms = new Block[] { Blocks.f_50246_, Blocks.f_50245_, Blocks.f_50726_, Blocks.f_50725_ };
	private Block[] PottedMisc = new Block[] { Blocks.f_50248_, Blocks.f_50572_, Blocks.f_50727_, Blocks.f_50231_, Blocks.f_50728_ };
	/**
	 * Static snapshot of the config values, so every instance of this item shares them. They
	 * change only when InitializeConfigs is called again.
	 */
	private static boolean configIntermediateSteps;
	private static boolean configDestroyGrass;
	private static boolean configDestroyFlowers;
	private static boolean configDestroySaplings;
	private static boolean configDestroyMisc;
	private static boolean configDestroyPottedPlants;
	public GarlandAltCuriosItem(Item.Properties pProperties) {
		super(pProperties, CurioDamageType.TimeBased);
	}
	
	
	/**
	 * Must run after the common config is loaded. Until then the flags keep their earlier values,
	 * which start as false.
	 */
	public static void InitializeConfigs() {
		configIntermediateSteps = CustyCommonConfigs.BLACKSPACE_GARLAND_INTERMEDIATE_STEPS.get();
		configDestroyGrass = CustyCommonConfigs.BLACKSPACE_GARLAND_DESTROYS_GRASSES.get();
		configDestroyFlowers = CustyCommonConfigs.BLACKSPACE_GARLAND_DESTROYS_FLOWERS.get();
		configDestroySaplings = CustyCommonConfigs.BLACKSPACE_GARLAND_DESTROYS_SAPLINGS.get();
		configDestroyMisc = CustyCommonConfigs.BLACKSPACE_GARLAND_DESTROYS_MISC.get();
		configDestroyPottedPlants = CustyCommonConfigs.BLACKSPACE_GARLAND_DESTROYS_POTTED_PLANTS.get();
	}
	
	
	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		super.curioTick(slotContext, stack);
		if(CurioEnabled) {
			if(!slotContext.entity().f_19853_.m_5776_()) {
				// Roughly 40% of ticks run a sweep; the rest leave the world untouched.
				if(Math.random() <= .4f) {
					// Positions come from BlockPos.m_235650_, given the wearer's random source,
					// the count 1, the wearer's block position and 2. Each returned position is
					// handled independently.
					Iterable<BlockPos> selectedBlocks = BlockPos.m_235650_(slotContext.entity().m_217043_(), 1, slotContext.entity().m_20183_(), 2);
					selectedBlocks.forEach(x -> Action(x, slotContext.entity().f_19853_));
				}
			}
		}
	}
	
	
	private void Action(BlockPos block, Level level) {
		if(CurioEnabled) {
			// The branches form one else-if chain, so a position gets at most one change per pass,
			// and every write goes through m_7731_ with flag 2. For f_50440_ or f_50195_: if the
			// block above reports m_60795_, the block itself becomes f_50493_. Otherwise, if the
			// block above is one of the four listed blocks, that upper block becomes f_50016_ and
			// the base stays.
			if(configDestroyGrass && ((level.m_8055_(block).m_60734_() == Blocks.f_50440_ || level.m_8055_(block).m_60734_() == Blocks.f_50195_))) {
				if(level.m_8055_(block.m_7494_()).m_60795_()) {
					level.m_7731_(block, Blocks.f_50493_.m_49966_(), 2);
				} else if(level.m_8055_(block.m_7494_()).m_60734_() == Blocks.f_50359_ || level.m_8055_(block.m_7494_()).m_60734_() == Blocks.f_50034_ || level.m_8055_(block.m_7494_()).m_60734_() == Blocks.f_50035_ || level.m_8055_(block.m_7494_()).m_60734_() == Blocks.f_50360_) {
					level.m_7731_(block.m_7494_(), Blocks.f_50016_.m_49966_(), 2);
				}
			} else if (configDestroyGrass && (level.m_8055_(block).m_60734_() == Blocks.f_50690_ || level.m_8055_(block).m_60734_() == Blocks.f_50699_)) {
				level.m_7731_(block, Blocks.f_50134_.m_49966_(), 2);
			} else if (configDestroyFlowers && Arrays.asList(Mushrooms).contains(level.m_8055_(block).m_60734_())) {
				level.m_7731_(block, Blocks.f_50016_.m_49966_(), 2);
			} else if (configDestroyFlowers && configDestroyPottedPlants && Arrays.asList(PottedMushrooms).contains(level.m_8055_(block).m_60734_())) {
				level.m_7731_(block, Blocks.f_50276_.m_49966_(), 2);
			} else if (configDestroyFlowers && Arrays.asList(Flowers).contains(level.m_8055_(block).m_60734_())) {
				if (configIntermediateSteps) {
					level.m_7731_(block, Blocks.f_50070_.m_49966_(), 2);
				} else level.m_7731_(block, Blocks.f_50016_.m_49966_(), 2);
			} else if (configDestroyFlowers && level.m_8055_(block).m_60734_() == Blocks.f_50070_) {
				level.m_7731_(block, Blocks.f_50016_.m_49966_(), 2);
			} else if (configDestroyFlowers && configDestroyPottedPlants && Arrays.asList(PottedFlowers).contains(level.m_8055_(block).m_60734_())) {
				if (configIntermediateSteps) {
					level.m_7731_(block, Blocks.f_50244_.m_49966_(), 2);
				} else level.m_7731_(block, Blocks.f_50276_.m_49966_(), 2);
			} else if (configDestroyFlowers && configDestroyPottedPlants && level.m_8055_(block).m_60734_() == Blocks.f_50244_) {
				level.m_7731_(block, Blocks.f_50276_.m_49966_(), 2);
			} else if (configDestroySaplings && Arrays.asList(Saplings).contains(level.m_8055_(block).m_60734_())) {
				if (configIntermediateSteps) {
					level.m_7731_(block, Blocks.f_50036_.m_49966_(), 2);
				} else level.m_7731_(block, Blocks.f_50016_.m_49966_(), 2);
			} else if (configDestroyMisc && level.m_8055_(block).m_60734_() == Blocks.f_50036_) {
				level.m_7731_(block, Blocks.f_50016_.m_49966_(), 2);
			} else if (configDestroySaplings && configDestroyPottedPlants && Arrays.asList(PottedSaplings).contains(level.m_8055_(block).m_60734_())) {
				if(configIntermediateSteps) {
					level.m_7731_(block, Blocks.f_50247_.m_49966_(), 2);
				} else level.m_7731_(block, Blocks.f_50276_.m_49966_(), 2);
			} else if (configDestroyMisc && configDestroyFlowers && configDestroyPottedPlants && level.m_8055_(block).m_60734_() == Blocks.f_50247_) {
				level.m_7731_(block, Blocks.f_50276_.m_49966_(), 2);
			} else if (configDestroyMisc && Arrays.asList(Misc).contains(level.m_8055_(block).m_60734_())) {
				level.m_7731_(block, Blocks.f_50016_.m_49966_(), 2);
			} else if (configDestroyMisc && configDestroyPottedPlants && Arrays.asList(PottedMisc).contains(level.m_8055_(block).m_60734_())) {
				level.m_7731_(block, Blocks.f_50276_.m_49966_(), 2);
			} 
		}
	}

}
