// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under minecraft ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_41937_ = register("cobweb");
    public static final Item f_41950_ = register("dandelion");
    public static final Item f_41996_ = register("tnt");
    public static final Item f_42591_ = register("spider_eye");
    public static final Item f_42616_ = register("emerald");
    public static final Item f_220223_ = register("ochre_froglight");

    /**
     * Each item gets default properties, so spider_eye is not food, unlike Minecraft.
     */
    private static Item register(String id) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
