// Stand-in for Minecraft's LootTable: pools of weighted item entries, read from
// data/<namespace>/loot_tables/<path>.json on the classpath; a missing file gives an empty table.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    private final List<Pool> pools;

    private record Entry(Item item, int weight) {
    }

    private record Pool(int rolls, List<Entry> entries) {
    }

    private LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    public static LootTable load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
        List<Pool> pools = new ArrayList<>();
        try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return new LootTable(pools);
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!json.has("pools")) return new LootTable(pools);
            for (JsonElement poolJson : json.getAsJsonArray("pools")) {
                JsonObject pool = poolJson.getAsJsonObject();
                List<Entry> entries = new ArrayList<>();
                for (JsonElement entryJson : pool.getAsJsonArray("entries")) {
                    entries.add(readEntry(entryJson.getAsJsonObject(), id));
                }
                // rolls must be a plain integer here; Minecraft also takes number providers such
                // as a uniform range.
                pools.add(new Pool(pool.get("rolls").getAsInt(), entries));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new LootTable(pools);
    }

    private static Entry readEntry(JsonObject json, ResourceLocation table) {
        // Only item entries are known here; Minecraft also has tag, table and other types.
        if (!json.get("type").getAsString().equals("minecraft:item")) {
            throw new IllegalArgumentException("Unknown entry type " + json.get("type") + " in loot table " + table);
        }
        ResourceLocation name = new ResourceLocation(json.get("name").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(name);
        if (item == null) throw new IllegalArgumentException("Unknown item " + name + " in loot table " + table);
        // Conditions, functions and quality are not read, so each pick yields one item, where
        // Minecraft would apply set_count and other functions.
        return new Entry(item, json.has("weight") ? json.get("weight").getAsInt() : 1);
    }

    public ObjectArrayList<ItemStack> m_230922_(LootContext context) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            if (total <= 0) continue;
            for (int roll = 0; roll < pool.rolls(); roll++) {
                int pick = context.m_230907_().m_188503_(total);
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        loot.add(new ItemStack(entry.item()));
                        break;
                    }
                }
            }
        }
        return loot;
    }
}
