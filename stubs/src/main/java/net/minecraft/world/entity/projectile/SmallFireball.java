// Stand-in for Minecraft's SmallFireball: starts at its shooter and flies along the given power.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
    public SmallFireball(Level level, LivingEntity shooter, double xPower, double yPower, double zPower) {
        super(EntityType.f_20527_, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_());
        // Sets this as velocity; Minecraft's small fireball keeps it as power added to its motion
        // each tick.
        m_20256_(new Vec3(xPower, yPower, zPower).m_82541_().m_82542_(0.1, 0.1, 0.1));
    }
}
