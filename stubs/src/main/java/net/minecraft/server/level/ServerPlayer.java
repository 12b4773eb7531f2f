// Stand-in for Minecraft's ServerPlayer: the server's view of a player. Its client is the one
// client of this process (Minecraft.m_91087_()), so packets sent to it are handled there.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, String name) {
        super(level, name);
    }
}
