// Stand-in for Minecraft's client: its level, game renderer and baked entity models. One process
// plays client and server here.
package net.minecraft.client;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public Level f_91073_;
    public final GameRenderer f_91063_ = new GameRenderer();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ItemColors itemColors = new ItemColors();

    public static Minecraft m_91087_() {
        return instance;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }
}
