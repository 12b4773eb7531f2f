// Stand-in for Forge's RegistryObject: a handle to a value that exists once registration ran.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /**
     * Takes the value itself; Forge's looks it up in a registry.
     */
    public static <T> RegistryObject<T> of(ResourceLocation id, T value) {
        RegistryObject<T> holder = new RegistryObject<>(id);
        holder.set(value);
        return holder;
    }

    void set(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isPresent() {
        return value != null;
    }
}
