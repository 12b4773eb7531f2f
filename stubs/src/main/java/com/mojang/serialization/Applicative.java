// Stand-in for DataFixerUpper's Applicative: combines values held in containers of kind F.
package com.mojang.serialization;

import java.util.function.BiFunction;

public interface Applicative<F extends K1> {
    <A, B, R> App<F, R> apply2(BiFunction<A, B, R> function, App<F, A> a, App<F, B> b);
}
