// Stand-in for DataFixerUpper's App: a value of type A held in the container kind F.
package com.mojang.serialization;

public interface App<F extends K1, A> {
}
