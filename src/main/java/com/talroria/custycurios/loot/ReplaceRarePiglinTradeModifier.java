/*
 * A global loot modifier that, while the common config's piglin trading option is on, can replace
 * the loot of any table its conditions match with a full roll of a second table named in its JSON.
 * The codec decodes the conditions and a "lootTable" id into the constructor. doApply makes one
 * random draw per application and replaces the list only below a threshold that is half the one
 * the common-trade modifier uses. codec() hands back the memoized codec held by the register.
 */
package com.talroria.custycurios.loot;

import com.talroria.custycurios.config.CustyCommonConfigs;
import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class ReplaceRarePiglinTradeModifier extends LootModifier {
    /**
     * Target table id, taken only from the decoded "lootTable" field and used as the replacement
     * source.
     */
    private final ResourceLocation lootTable;

    /**
     * Built lazily and only once; the register and codec() share this single instance.
     */
    public final static Supplier<Codec<ReplaceRarePiglinTradeModifier>> CODEC = Suppliers.memoize(()
            -> RecordCodecBuilder.create(inst -> codecStart(inst).and(ResourceLocation.f_135803_.fieldOf("lootTable").forGetter(m -> m.lootTable))
            .apply(inst, ReplaceRarePiglinTradeModifier::new)));

    /**
     * Conditions are evaluated by LootModifier first, so doApply runs only for matching contexts.
     */
    protected ReplaceRarePiglinTradeModifier(LootItemCondition[] conditionsIn, ResourceLocation lootTable) {
        super(conditionsIn);
        this.lootTable = lootTable;
    }

    @Nonnull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Checked on each call, so the config can switch the replacement off at any time; when it
        // is off, generatedLoot is returned as it came in.
        if (CustyCommonConfigs.TRADE_WITH_PIGLIN.get()) {
            // extraTable is obtained whether or not the draw succeeds; with the threshold
            // 0.021786492, a draw of 0.015 replaces the list, while 0.03 leaves it alone.
            LootTable extraTable = context.m_78940_(lootTable);
            context.m_78940_(context.getQueriedLootTableId());
            // chance of replacing the trade with the extra table's loot
            if (context.m_230907_().m_188501_() < 0.021786492F)
                generatedLoot = extraTable.m_230922_(context);
        }

        // On a successful draw, the original stacks are discarded entirely, not merged with the
        // new ones.
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
