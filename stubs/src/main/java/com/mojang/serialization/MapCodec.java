// Stand-in for Mojang's MapCodec: a codec for one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public A decode(JsonObject json) {
        JsonElement value = json.get(name);
        // A missing key throws, while the real MapCodec returns an error DataResult.
        if (value == null) throw new IllegalArgumentException("No key " + name + " in " + json);
        return codec.parse(value);
    }

    // The getter serves writing, which this stand-in does not do.
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
