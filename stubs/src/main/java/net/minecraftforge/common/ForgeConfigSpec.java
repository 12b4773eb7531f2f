// Stand-in for Forge's ForgeConfigSpec: commented settings with defaults, grouped in sections and loaded from a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    // Reads the file into the values, or writes it with the defaults if it does not exist.
    public void load(Path file) {
        try {
            // An existing file is only read: settings it lacks or holds in the wrong type fall
            // back to their defaults but are not written back, while Forge corrects such a file
            // and saves it.
            if (Files.exists(file)) {
                CommentedConfig config;
                try (Reader reader = Files.newBufferedReader(file)) {
                    config = TomlFormat.instance().createParser().parse(reader);
                }
                for (ConfigValue<?> value : values) {
                    value.readFrom(config);
                }
            } else {
                for (ConfigValue<?> value : values) {
                    value.reset();
                }
                Path parent = file.toAbsolutePath().getParent();
                if (parent != null) {
                    Files.createDirectories(parent);
                }
                CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
                for (ConfigValue<?> value : values) {
                    config.set(value.path, value.defaultValue);
                    if (value.comment != null) {
                        config.setComment(value.path, value.comment);
                    }
                }
                try (Writer writer = Files.newBufferedWriter(file)) {
                    TomlFormat.instance().createWriter().write(config, writer);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not load config " + file, e);
        }
    }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<String> comments = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder comment(String comment) {
            comments.add(comment);
            return this;
        }

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            List<String> fullPath = new ArrayList<>(sections);
            fullPath.add(path);
            String comment = comments.isEmpty() ? null : String.join("\n", comments);
            comments.clear();
            ConfigValue<T> value = new ConfigValue<>(List.copyOf(fullPath), defaultValue, comment);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private T value;

        private ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            reset();
        }

        public T get() {
            return value;
        }

        /**
         * Only changes the held value; Forge's set also writes it into the loaded config so a
         * later save keeps it.
         */
        public void set(T value) {
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        private void reset() {
            if (defaultValue instanceof List<?> list) {
                value = (T) new ArrayList<Object>(list);
            } else {
                value = defaultValue;
            }
        }

        @SuppressWarnings("unchecked")
        private void readFrom(CommentedConfig config) {
            Object converted = convert(config.get(path), defaultValue);
            if (converted != null) {
                value = (T) converted;
            } else {
                reset();
            }
        }
    }

    // Returns raw as the class of the default, or null if it cannot be used for that setting.
    private static Object convert(Object raw, Object defaultValue) {
        if (raw == null) {
            return null;
        }
        if (defaultValue instanceof Double) {
            return raw instanceof Number n ? n.doubleValue() : null;
        }
        if (defaultValue instanceof Integer) {
            if (raw instanceof Number n && n.doubleValue() == n.longValue()
                    && n.longValue() >= Integer.MIN_VALUE && n.longValue() <= Integer.MAX_VALUE) {
                return n.intValue();
            }
            return null;
        }
        if (defaultValue instanceof List) {
            if (!(raw instanceof List<?> list)) {
                return null;
            }
            List<Object> result = new ArrayList<>();
            for (Object element : list) {
                result.add(element instanceof Number n ? n.doubleValue() : element);
            }
            return result;
        }
        return defaultValue.getClass().isInstance(raw) ? raw : null;
    }
}
