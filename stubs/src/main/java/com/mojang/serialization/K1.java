// Stand-in for DataFixerUpper's K1: marks a type that names a kind of container, such as a record builder.
package com.mojang.serialization;

public interface K1 {
}
