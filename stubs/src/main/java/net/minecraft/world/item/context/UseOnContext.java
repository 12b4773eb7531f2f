// Stand-in for Minecraft's UseOnContext: a player using an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player;

    /**
     * Hand and position are dropped; Minecraft's context offers both.
     */
    public UseOnContext(Player player, InteractionHand hand, BlockPos pos) {
        this.player = player;
    }

    public Player m_43723_() {
        return player;
    }

    public Level m_43725_() {
        return player.f_19853_;
    }
}
