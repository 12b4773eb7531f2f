// Stand-in for Minecraft's EntityType: a kind of entity, its eye height and mob type, and how to
// make one.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>("player", null, 1.62F, MobType.f_21640_);
    public static final EntityType<Villager> f_20492_ = new EntityType<>("villager", Villager::new, 1.62F, MobType.f_21640_);
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("lightning_bolt", LightningBolt::new, 0F, MobType.f_21640_);
    /**
     * Zombies and pigs are plain living entities here, without Minecraft's zombie or pig
     * behaviour.
     */
    public static final EntityType<LivingEntity> f_20501_ = new EntityType<>("zombie", LivingEntity::new, 1.74F, MobType.f_21641_);
    public static final EntityType<LivingEntity> f_20510_ = new EntityType<>("pig", LivingEntity::new, 0.76F, MobType.f_21640_);
    /**
     * These have no factory here, so m_20615_ gives null for items and small fireballs, which
     * Minecraft can create.
     */
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item", null, 0.2F, MobType.f_21640_);
    public static final EntityType<SmallFireball> f_20527_ = new EntityType<>("small_fireball", null, 0.26F, MobType.f_21640_);

    private final String name;
    @Nullable
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final float eyeHeight;
    private final MobType mobType;

    private EntityType(String name, @Nullable BiFunction<EntityType<T>, Level, T> factory, float eyeHeight, MobType mobType) {
        this.name = name;
        this.factory = factory;
        this.eyeHeight = eyeHeight;
        this.mobType = mobType;
    }

    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.apply(this, level);
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public MobType getMobType() {
        return mobType;
    }

    @Override
    public String toString() {
        return name;
    }
}
