// Stand-in for Minecraft's Registry: only the type, used to key registries.
package net.minecraft.core;

public interface Registry<T> {
}
