// Stand-in for Forge's LootModifierManager: reads the modifiers listed in every
// data/forge/loot_modifiers/global_loot_modifiers.json on the classpath and runs them over
// generated loot.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

public class LootModifierManager {
    private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    // Reads the modifiers now, so their codecs must already be registered.
    public LootModifierManager() {
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        try {
            // Read once from the classpath when built, whereas Forge reads these lists from data
            // packs on every reload.
            Enumeration<URL> lists = getClass().getClassLoader().getResources("data/forge/loot_modifiers/global_loot_modifiers.json");
            while (lists.hasMoreElements()) {
                JsonObject list;
                try (InputStream in = lists.nextElement().openStream()) {
                    list = read(in);
                }
                if (list.has("replace") && list.get("replace").getAsBoolean()) ids.clear();
                for (JsonElement id : list.getAsJsonArray("entries")) ids.add(new ResourceLocation(id.getAsString()));
            }
            for (ResourceLocation id : ids) modifiers.add(load(id));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static IGlobalLootModifier load(ResourceLocation id) throws IOException {
        String path = "data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json";
        try (InputStream in = LootModifierManager.class.getClassLoader().getResourceAsStream(path)) {
            // A missing file or unknown type throws and stops the whole load here; Forge logs a
            // modifier that fails to decode and skips it.
            if (in == null) throw new IllegalStateException("Missing loot modifier " + id + " (" + path + ")");
            JsonObject json = read(in);
            ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
            Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
            if (codec == null) throw new IllegalStateException("Unknown loot modifier type " + type + " in " + id);
            return codec.parse(json);
        }
    }

    private static JsonObject read(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public List<IGlobalLootModifier> getAllLootMods() {
        return Collections.unmodifiableList(modifiers);
    }

    public ObjectArrayList<ItemStack> modify(ObjectArrayList<ItemStack> generated, LootContext context) {
        for (IGlobalLootModifier modifier : modifiers) generated = modifier.apply(generated, context);
        return generated;
    }
}
