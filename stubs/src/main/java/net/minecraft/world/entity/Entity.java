// Stand-in for Minecraft's Entity: position, level, type, id, UUID and a few states (silent, on
// ground, in water, on fire), movement pushes and invulnerable ticks.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId = 1;

    public Level f_19853_;
    public int f_19802_;
    private final EntityType<?> type;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.m_216327_();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 motion = Vec3.f_82478_;
    private boolean silent;
    /**
     * Starts as true here, while Minecraft's entities start with onGround false until movement
     * sets it.
     */
    private boolean onGround = true;
    private boolean inWater;
    private int fireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    public Level m_9236_() {
        return f_19853_;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public Component m_5446_() {
        return Component.m_237113_(type.toString());
    }

    public boolean m_7306_(Entity other) {
        return this == other;
    }

    /**
     * Always true in this stub, unlike Minecraft, where an entity that has been removed is no
     * longer alive.
     */
    public boolean m_6084_() {
        return true;
    }

    public boolean m_20067_() {
        return silent;
    }

    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /**
     * Estimated from eye height here. Minecraft adds the bounding-box height times scale to Y.
     */
    public double m_20227_(double scale) {
        return position.f_82480_ + 2 * type.getEyeHeight() / 1.7 * scale;
    }

    public float m_20192_() {
        return type.getEyeHeight();
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_20219_(Vec3 position) {
        this.position = position;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    public BlockPos m_20097_() {
        return BlockPos.containing(position.f_82479_, position.f_82480_ - 0.2, position.f_82481_);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = position.f_82479_ - x, dy = position.f_82480_ - y, dz = position.f_82481_ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_5997_(double x, double y, double z) {
        motion = motion.m_82520_(x, y, z);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20069_() {
        return inWater;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    public boolean m_6060_() {
        return fireTicks > 0;
    }

    /**
     * Fire protection does not shorten the time here, unlike Minecraft for living entities.
     */
    public void m_20254_(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    /**
     * Only counts these ticks down. A burning entity takes no fire damage here, unlike Minecraft.
     */
    public void tick() {
        if (fireTicks > 0) fireTicks--;
        if (f_19802_ > 0) f_19802_--;
    }
}
