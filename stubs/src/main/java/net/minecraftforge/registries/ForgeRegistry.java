// Stand-in for Forge's ForgeRegistry: a map from ids to values. Tags are read from
// data/<namespace>/tags/<folder>/<path>.json on the classpath.
package net.minecraftforge.registries;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();
    private final String tagFolder;

    public ForgeRegistry(String tagFolder) {
        this.tagFolder = tagFolder;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (values.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key);
        values.put(key, value);
        keys.put(value, key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return values.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public Collection<V> getValues() {
        return values.values();
    }

    @Override
    public ITagManager<V> tags() {
        // Each getTag call reads the JSON again and keeps only values registered by then; the game
        // binds tags when data is loaded and merges the files of every data pack.
        return key -> new ITag<>() {
            private final List<V> elements = read(key.location());

            public boolean contains(V value) {
                return elements.contains(value);
            }

            public Optional<V> getRandomElement(RandomSource random) {
                return elements.isEmpty() ? Optional.empty() : Optional.of(elements.get(random.m_188503_(elements.size())));
            }

            public boolean isEmpty() {
                return elements.isEmpty();
            }
        };
    }

    private List<V> read(ResourceLocation tag) {
        List<V> found = new ArrayList<>();
        String path = "data/" + tag.m_135827_() + "/tags/" + tagFolder + "/" + tag.m_135815_() + ".json";
        try (InputStream in = ForgeRegistry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return found;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only plain string entries are read: an object entry such as {"id": ..., "required":
            // false}, which the game accepts, makes getAsString throw; unregistered ids are
            // skipped and the replace flag is ignored.
            for (JsonElement entry : json.getAsJsonArray("values")) {
                String id = entry.getAsString();
                if (id.startsWith("#")) {
                    found.addAll(read(new ResourceLocation(id.substring(1))));
                } else if (values.containsKey(new ResourceLocation(id))) {
                    found.add(values.get(new ResourceLocation(id)));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return found;
    }
}
