/*
 * Pushes projectiles away from the wearer while this ring is worn. It works on the side where the
 * level's f_46443_ is false and only for a wearer of EntityType.f_20532_. Each tick it gathers
 * every Projectile in a cube around the wearer and skips those whose m_37282_ matches the wearer.
 * It keeps only those whose m_82554_ result against the wearer is within range. For each of those,
 * it builds a vector from the projectile and the wearer's position raised by m_20192_, then scales
 * it by the strength on every axis. isOvercharged(stack) picks the overcharged range and strength
 * over the normal pair.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.OverchargableCurio;
import com.talroria.custycurios.config.CustyCommonConfigs;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import top.theillusivec4.curios.api.SlotContext;

public class ProjectileRepulsionRing  extends OverchargableCurio {
    public ProjectileRepulsionRing(Properties pProperties, boolean canOvercharge) {
        super(pProperties, CurioDamageType.TimeBased, canOvercharge);
    }

    /**
     * These defaults of 3 and 0.1 hold only until InitializeConfigs replaces all four values.
     */
    private static double radius = 3d;
    private static double speed = .1f;

    private static double overchargedRadius = 3d;
    private static double overchargedSpeed = .1f;

    public static void InitializeConfigs(){
        radius = CustyCommonConfigs.WHITE_HOLE_RING_RANGE.get();
        overchargedRadius = CustyCommonConfigs.WHITE_HOLE_RING_OVERCHARGE_RANGE.get();

        speed = CustyCommonConfigs.WHITE_HOLE_RING_STRENGTH.get();
        overchargedSpeed = CustyCommonConfigs.WHITE_HOLE_RING_OVERCHARGE_STRENGTH.get();
    }


    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        if(CurioEnabled && !slotContext.entity().f_19853_.f_46443_ && slotContext.entity().m_6095_() == EntityType.f_20532_){
            List<Projectile> nearbyProjectiles;
            // The query box is a cube centred on the wearer with sides twice the range, so a range
            // of 3 spans 6 blocks per axis. Its corners reach past the range, which is why each
            // projectile is rechecked in the loop.
            if(isOvercharged(stack))
                nearbyProjectiles = slotContext.entity().f_19853_.m_45976_(Projectile.class,
                    new AABB(slotContext.entity().m_20185_() - overchargedRadius, slotContext.entity().m_20186_() - overchargedRadius, slotContext.entity().m_20189_() - overchargedRadius,
                            slotContext.entity().m_20185_() + overchargedRadius, slotContext.entity().m_20186_() + overchargedRadius, slotContext.entity().m_20189_() + overchargedRadius)
            );
            else
                nearbyProjectiles = slotContext.entity().f_19853_.m_45976_(Projectile.class,
                        new AABB(slotContext.entity().m_20185_() - radius, slotContext.entity().m_20186_() - radius, slotContext.entity().m_20189_() - radius,
                                slotContext.entity().m_20185_() + radius, slotContext.entity().m_20186_() + radius, slotContext.entity().m_20189_() + radius)
                );

            for(int i = 0; i < nearbyProjectiles.size(); i++){
                // The wearer's own projectiles are left alone
                if(nearbyProjectiles.get(i).m_37282_() != null && nearbyProjectiles.get(i).m_37282_().m_7306_(slotContext.entity()))
                    continue;

                // isOvercharged is evaluated again for each projectile, so the range and strength
                // used here match the box chosen above.
                if(isOvercharged(stack)){
                    // This second check against overchargedRadius drops projectiles that fall
                    // inside the cube but are beyond the range by m_82554_.
                    if(slotContext.entity().m_20182_().m_82554_(nearbyProjectiles.get(i).m_20182_()) <= overchargedRadius){
                        Vec3 movementVector = nearbyProjectiles.get(i).m_20182_()
                                .m_82546_(slotContext.entity().m_20182_().m_82520_(0, slotContext.entity().m_20192_(), 0))
                                .m_82541_()
                                .m_82542_(overchargedSpeed,overchargedSpeed,overchargedSpeed);

                        // The vector is applied through m_5997_ on every tick, so the push repeats
                        // for as long as the projectile stays in range.
                        nearbyProjectiles.get(i).m_5997_(movementVector.f_82479_,movementVector.f_82480_,movementVector.f_82481_);
                    }

                }else{
                    // Same as the overcharged branch, but with the normal radius and speed.
                    if(slotContext.entity().m_20182_().m_82554_(nearbyProjectiles.get(i).m_20182_()) <= radius){
                        Vec3 movementVector = nearbyProjectiles.get(i).m_20182_()
                                .m_82546_(slotContext.entity().m_20182_().m_82520_(0, slotContext.entity().m_20192_(), 0))
                                .m_82541_()
                                .m_82542_(speed,speed,speed);

                        nearbyProjectiles.get(i).m_5997_(movementVector.f_82479_,movementVector.f_82480_,movementVector.f_82481_);
                    }
                }
            }

        }
    }
}
