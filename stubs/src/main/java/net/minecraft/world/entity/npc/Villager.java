// Stand-in for Minecraft's Villager: gossip, and the player it trades with while its trade window
// is open.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Villager extends net.minecraft.world.entity.LivingEntity {
    private final GossipContainer gossips = new GossipContainer();
    @Nullable
    private Player tradingPlayer;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public GossipContainer m_35517_() {
        return gossips;
    }

    @Nullable
    public Player m_7962_() {
        return tradingPlayer;
    }

    public void m_7189_(@Nullable Player player) {
        tradingPlayer = player;
    }

    public boolean m_35306_() {
        return tradingPlayer != null;
    }

    // Called by the mod after it changes gossip; this stand-in keeps no state that it would change.
    public void m_35310_() {
    }
}
