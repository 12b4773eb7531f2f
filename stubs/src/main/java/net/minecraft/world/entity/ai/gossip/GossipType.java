// Stand-in for Minecraft's GossipType: kinds of villager gossip, each with its weight and cap.
package net.minecraft.world.entity.ai.gossip;

public enum GossipType {
    MAJOR_NEGATIVE(-5, 100), MINOR_NEGATIVE(-1, 200), MINOR_POSITIVE(1, 200), MAJOR_POSITIVE(5, 100), TRADING(1, 25);

    public final int f_26273_;
    public final int f_26274_;

    GossipType(int weight, int max) {
        this.f_26273_ = weight;
        this.f_26274_ = max;
    }
}
