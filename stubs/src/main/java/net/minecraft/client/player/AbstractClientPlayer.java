// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it, with the model
// name of its skin, "default" or "slim".
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
    private final String modelName;

    public AbstractClientPlayer(Level level, String name, String modelName) {
        super(level, name);
        this.modelName = modelName;
    }

    public String m_108564_() {
        return modelName;
    }
}
