/*
 * A global loot modifier that, while the common config's piglin trading option is on, can swap the
 * loot for any table its conditions match with a full roll of a second table named in its JSON.
 * The codec reads the usual conditions plus a "lootTable" id and passes both to the constructor.
 * doApply then draws once from the context's random source and replaces the whole list on a low
 * draw. codec() returns the same memoized codec that the register stores.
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

public class ReplaceCommonPiglinTradeModifier extends LootModifier {
    /**
     * Id of the table whose loot replaces the original on a successful draw; it is set only from
     * the decoded "lootTable" field.
     */
    private final ResourceLocation lootTable;

    /**
     * Memoized so the codec is built once, on the first get(), whether the register or codec()
     * asks first; codecStart adds the conditions field.
     */
    public final static Supplier<Codec<ReplaceCommonPiglinTradeModifier>> CODEC = Suppliers.memoize(()
            -> RecordCodecBuilder.create(inst -> codecStart(inst).and(ResourceLocation.f_135803_.fieldOf("lootTable").forGetter(m -> m.lootTable))
            .apply(inst, ReplaceCommonPiglinTradeModifier::new)));

    /**
     * LootModifier checks these conditions before doApply runs, so doApply only sees contexts that
     * already matched.
     */
    protected ReplaceCommonPiglinTradeModifier(LootItemCondition[] conditionsIn, ResourceLocation lootTable) {
        super(conditionsIn);
        this.lootTable = lootTable;
    }

    @Nonnull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The config is read on every application, so changing it needs no new modifier; when it
        // is off, the original list passes through untouched.
        if (CustyCommonConfigs.TRADE_WITH_PIGLIN.get()) {
            // extraTable is obtained before the draw, so this happens even when the draw replaces
            // nothing; a draw of 0.03 is below 0.043572985 and replaces the list, while 0.05 keeps
            // it.
            LootTable extraTable = context.m_78940_(lootTable);
            context.m_78940_(context.getQueriedLootTableId());
            // chance of replacing the trade with the extra table's loot
            if (context.m_230907_().m_188501_() < 0.043572985F)
                generatedLoot = extraTable.m_230922_(context);
        }

        // Returns either the original list or the new one; a replacement drops every original
        // stack rather than adding to them.
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
