// Stand-in for Minecraft's LootItemCondition: a test on a loot roll, read from JSON by its
// "condition" id.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.LootTableIdCondition;

public interface LootItemCondition extends Predicate<LootContext> {
    /**
     * Any id but these two throws here, while Minecraft reads many more condition types.
     */
    static LootItemCondition fromJson(JsonObject json) {
        String type = json.get("condition").getAsString();
        return switch (type) {
            case "minecraft:random_chance" -> new LootItemRandomChanceCondition(json.get("chance").getAsFloat());
            case "forge:loot_table_id" -> new LootTableIdCondition(new ResourceLocation(json.get("loot_table_id").getAsString()));
            default -> throw new IllegalArgumentException("Unknown loot condition " + type);
        };
    }
}
