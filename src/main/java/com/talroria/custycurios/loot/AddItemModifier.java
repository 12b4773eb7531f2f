package com.talroria.custycurios.loot;

import com.talroria.custycurios.config.CustyCommonConfigs;
import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Global loot modifier that, while mob drops are enabled in config, adds one stack of an item to
 * the generated loot.
 */
public class AddItemModifier extends LootModifier {
    /**
     * Resolved from the JSON "item" id through the item registry when the codec decodes.
     */
    private final Item item;

    /**
     * Memoized so the codec is built once on first use; JSON supplies the usual conditions plus an
     * "item" id, looked up in the item registry.
     */
    public final static Supplier<Codec<AddItemModifier>> CODEC = Suppliers.memoize(()
            -> RecordCodecBuilder.create(inst -> codecStart(inst).and(ResourceLocation.f_135803_.xmap(ForgeRegistries.ITEMS::getValue, ForgeRegistries.ITEMS::getKey).fieldOf("item").forGetter(m -> m.item))
            .apply(inst, AddItemModifier::new)));

    /**
     * Called by the codec with the decoded conditions and item.
     */
    protected AddItemModifier(LootItemCondition[] conditionsIn, Item item) {
        super(conditionsIn);
        this.item = item;
    }

    @Nonnull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // With the config off, the original loot passes through untouched.
        if (CustyCommonConfigs.MOBS_DROP_CURIOS.get()) {
            // Always exactly one stack of count one for each application.
            generatedLoot.add(new ItemStack(item));
        }

        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        // Returns the same memoized codec on every call.
        return CODEC.get();
    }
}
