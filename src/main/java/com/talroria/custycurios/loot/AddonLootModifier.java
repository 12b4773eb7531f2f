/*
 * Collects the mod's global loot modifier codecs in one deferred register under the "custycurios"
 * namespace, and gives one entry point that attaches that register to the mod event bus. The four
 * static entries are created when the class loads, but they reach the game's registry only after
 * Register has been called with the bus.
 */
package com.talroria.custycurios.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public class AddonLootModifier {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "custycurios");

    /**
     * Each string id is the name that loot modifier JSON files put in their "type" field, for
     * example "custycurios:add_item", and each codec is passed as a supplier.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("add_item", AddItemModifier.CODEC);
    /**
     * The id registered here is "add_loot_table", so data files must use that name and not the
     * field name.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ADD_ITEM_VILLAGE_CHEST = LOOT_MODIFIER_SERIALIZERS.register("add_loot_table", AddLootTableModifier.CODEC);
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> REPLACE_COMMON_TRADE = LOOT_MODIFIER_SERIALIZERS.register("replace_trade_common", ReplaceCommonPiglinTradeModifier.CODEC);
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> REPLACE_RARE_TRADE = LOOT_MODIFIER_SERIALIZERS.register("replace_trade_rare", ReplaceRarePiglinTradeModifier.CODEC);

    /**
     * Call this once with the mod event bus; otherwise none of these codecs exist when modifier
     * JSON is decoded.
     */
    public static void Register(IEventBus modEventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
    }
}
