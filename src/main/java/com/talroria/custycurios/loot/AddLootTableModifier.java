/*
 * Reads a loot table id from the modifier's JSON. Each time the modifier fires with the config
 * flag on, it resolves that table through the loot context and appends one roll of it to the loot
 * already generated. The flag is read on every call, not cached.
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

/**
 * Global loot modifier that, while chest loot is enabled in config, adds a roll of another loot
 * table to the generated loot.
 */
public class AddLootTableModifier extends LootModifier {
    private final ResourceLocation lootTable;

    /**
     * Memoized so the codec is built once. Besides the base conditions, the JSON must give the
     * table id under "lootTable".
     */
    public final static Supplier<Codec<AddLootTableModifier>> CODEC = Suppliers.memoize(()
            -> RecordCodecBuilder.create(inst -> codecStart(inst).and(ResourceLocation.f_135803_.fieldOf("lootTable").forGetter(m -> m.lootTable))
            .apply(inst, AddLootTableModifier::new)));

    /**
     * The conditions go to LootModifier, which runs doApply only when all of them pass.
     */
    protected AddLootTableModifier(LootItemCondition[] conditionsIn, ResourceLocation lootTable) {
        super(conditionsIn);
        this.lootTable = lootTable;
    }

    @Nonnull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        if (CustyCommonConfigs.CHEST_LOOT_CURIOS.get()) {
            LootTable extraTable = context.m_78940_(lootTable);
            // The extra roll is added on top of the chest's own loot.
            generatedLoot.addAll(extraTable.m_230922_(context));
        }

        // The same list comes back, grown in place; with the flag off it is returned unchanged.
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        // Every instance hands back the one shared codec.
        return CODEC.get();
    }
}
