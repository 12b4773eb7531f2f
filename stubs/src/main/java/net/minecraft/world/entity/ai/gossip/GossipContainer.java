// Stand-in for Minecraft's GossipContainer: a villager's gossip, per player UUID and type.
package net.minecraft.world.entity.ai.gossip;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class GossipContainer {
    private final Map<UUID, Map<GossipType, Integer>> gossips = new HashMap<>();

    public void m_26191_(UUID target, GossipType type, int amount) {
        Map<GossipType, Integer> values = gossips.computeIfAbsent(target, k -> new EnumMap<>(GossipType.class));
        values.put(type, Math.min(values.getOrDefault(type, 0) + amount, type.f_26274_));
    }

    public void m_148175_(UUID target, GossipType type, int amount) {
        Map<GossipType, Integer> values = gossips.get(target);
        if (values == null) return;
        int left = values.getOrDefault(type, 0) - amount;
        if (left > 0) values.put(type, left);
        else values.remove(type);
    }

    public int m_26195_(UUID target, Predicate<GossipType> types) {
        int reputation = 0;
        for (Map.Entry<GossipType, Integer> entry : gossips.getOrDefault(target, Map.of()).entrySet()) {
            if (types.test(entry.getKey())) reputation += entry.getValue() * entry.getKey().f_26273_;
        }
        return reputation;
    }
}
