// Stand-in for Forge's ITag: the values a tag lists.
package net.minecraftforge.registries.tags;

import java.util.Optional;

import net.minecraft.util.RandomSource;

public interface ITag<V> {
    boolean contains(V value);

    Optional<V> getRandomElement(RandomSource random);

    boolean isEmpty();
}
