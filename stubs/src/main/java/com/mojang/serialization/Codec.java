// Stand-in for Mojang's Codec: reads a value from gson JSON. Only reading is done here, so the
// reverse functions that real codecs use for writing are accepted and not used.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;

    A parse(JsonElement json);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return json -> to.apply(parse(json));
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
