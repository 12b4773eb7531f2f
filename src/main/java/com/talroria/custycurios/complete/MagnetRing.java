/*
 * Ring that pulls dropped item entities toward the wearer on ticks where f_46443_ is false. While
 * overcharged, it uses a wider configured range but a slower pull. Items found in a cube around
 * the wearer are narrowed to a sphere of the range and nudged along a unit vector scaled by the
 * speed. Its damage handler reacts to DamageSource.f_19306_ while overcharged: it consumes
 * equipped MAGNET_RING_1 stacks and drops a MAGNET_RING_2 and/or a REPULSION_RING according to two
 * conversion configs. It then plays a sound and cancels the damage. InitializeConfigs must fill
 * both range arrays before any tick, since they are indexed by curioTier.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.OverchargableCurio;
import com.talroria.custycurios.config.CustyCommonConfigs;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.items.IItemHandlerModifiable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

public class MagnetRing extends OverchargableCurio {

    /**
     * Length of the vector passed to m_5997_ each tick in normal mode; overchargedSpeed is the
     * smaller value used while overcharged.
     */
    final double speed = 0.1;
    final double overchargedSpeed = 0.055;

    /**
     * Overwritten by the constructor; selects the entry in both range arrays.
     */
    private int curioTier = -1;

    /**
     * Set from config by InitializeConfigs and indexed by curioTier, so only tiers 0 and 1 are
     * valid.
     */
    public static double[] rangeTiersNormal;
    /**
     * Same indexing as rangeTiersNormal, read instead of it whenever the stack is overcharged.
     */
    public static double[] rangeTiersOvercharging;

    public MagnetRing(Item.Properties pProperties, boolean canOvercharge, int curioTier) {
        super(pProperties, CustyCurioItem.CurioDamageType.TimeBased, canOvercharge);
        this.curioTier = curioTier;
    }

    public static void InitializeConfigs(){
        rangeTiersNormal = new double[]{
                CustyCommonConfigs.MAGNET_RING_1_RANGE.get(),
                CustyCommonConfigs.MAGNET_RING_2_RANGE.get()
        };

        rangeTiersOvercharging = new double[]{
                CustyCommonConfigs.MAGNET_RING_1_OVERCHARGED_RANGE.get(),
                CustyCommonConfigs.MAGNET_RING_2_OVERCHARGED_RANGE.get()
        };
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);
        if(!CurioEnabled) return;

        // Pulling happens only where f_46443_ is false and only for a wearer of type f_20532_.
        if(slotContext.entity().f_19853_.f_46443_ || slotContext.entity().m_6095_() != EntityType.f_20532_) return;

        List<ItemEntity> nearbyItems;
        if(isOvercharged(stack)){
            // The query box spans the range on each side of the wearer on all three axes, a cube
            // with sides twice the range.
            nearbyItems = slotContext.entity().f_19853_.m_45976_(ItemEntity.class,
                    new AABB((slotContext.entity().m_20185_() - rangeTiersOvercharging[curioTier]),
                            (slotContext.entity().m_20186_() - rangeTiersOvercharging[curioTier]),
                            (slotContext.entity().m_20189_() - rangeTiersOvercharging[curioTier]),
                            (slotContext.entity().m_20185_() + rangeTiersOvercharging[curioTier]),
                            (slotContext.entity().m_20186_() + rangeTiersOvercharging[curioTier]),
                            (slotContext.entity().m_20189_() + rangeTiersOvercharging[curioTier])));
        }
        else{
            nearbyItems = slotContext.entity().f_19853_.m_45976_(ItemEntity.class,
                    new AABB((slotContext.entity().m_20185_() - rangeTiersNormal[curioTier]),
                            (slotContext.entity().m_20186_() - rangeTiersNormal[curioTier]),
                            (slotContext.entity().m_20189_() - rangeTiersNormal[curioTier]),
                            (slotContext.entity().m_20185_() + rangeTiersNormal[curioTier]),
                            (slotContext.entity().m_20186_() + rangeTiersNormal[curioTier]),
                            (slotContext.entity().m_20189_() + rangeTiersNormal[curioTier])));
        }

        // Items whose m_238333_ matches the wearer per m_7306_ are left alone; the null check
        // keeps m_7306_ from being called on a missing value.
        for(int i = 0; i < nearbyItems.size(); i++){
            if(nearbyItems.get(i).m_238333_() != null)
                if(nearbyItems.get(i).m_238333_().m_7306_(slotContext.entity()))
                    continue;

            Vec3 movementVector;

            if(isOvercharged(stack)) {
                // The cube's corners lie outside the range, so this distance test narrows it to a
                // sphere. Worked: at range 8, an item offset by (6, 6, 0) is inside the box but
                // about 8.49 away, so it is not pulled.
                if(slotContext.entity().m_20182_().m_82554_(nearbyItems.get(i).m_20182_()) <= rangeTiersOvercharging[curioTier]) {
                    // Aims at the wearer's position raised by half of m_20192_ and normalises the
                    // vector, so every item in range gets the same step whatever its distance.
                    movementVector = slotContext.entity().m_20182_().m_82520_(0.0, slotContext.entity().m_20192_() / 2.0f, 0.0).
                            m_82546_(nearbyItems.get(i).m_20182_()).m_82541_().m_82542_(overchargedSpeed, overchargedSpeed, overchargedSpeed);
                    nearbyItems.get(i).m_5997_(movementVector.f_82479_, movementVector.f_82480_, movementVector.f_82481_);
                }
            }
            else{
                if(slotContext.entity().m_20182_().m_82554_(nearbyItems.get(i).m_20182_()) <= rangeTiersNormal[curioTier]){
                    movementVector = slotContext.entity().m_20182_().m_82520_(0.0, slotContext.entity().m_20192_() / 2.0f, 0.0).
                            m_82546_(nearbyItems.get(i).m_20182_()).m_82541_().m_82542_(speed, speed, speed);
                    nearbyItems.get(i).m_5997_(movementVector.f_82479_, movementVector.f_82480_, movementVector.f_82481_);
                }
            }
        }
    }

    @Override
    public void onDamageEvent(LivingHurtEvent event, ItemStack stack) {
        super.onDamageEvent(event, stack);

        // Acts only for this source and only where m_5776_ is false, and does nothing unless the
        // ring is overcharged.
        if(event.getSource() == DamageSource.f_19306_ && !event.getEntity().f_19853_.m_5776_()){
            if(isOvercharged(stack)){
                LazyOptional<IItemHandlerModifiable> equippedCurios = CuriosApi.getCuriosHelper().getEquippedCurios(event.getEntity());
                if(equippedCurios.isPresent() && !event.isCanceled()){
                    IItemHandlerModifiable curios = equippedCurios.resolve().get();
                    boolean createdBlackHoleRing = false;
                    boolean createdWhiteHoleRing = false;
                    // Slots are scanned in order, so the first eligible MAGNET_RING_1 becomes the
                    // MAGNET_RING_2 drop and the next becomes the REPULSION_RING drop, each only
                    // if its config allows.
                    for(int i = 0; i < curios.getSlots(); i++){

                        if(curios.getStackInSlot(i) != null){

                            if(AddonItems.MAGNET_RING_1.get() == curios.getStackInSlot(i).m_41720_()){

                                //consumes equipped magnet rings, turning at most one into a black hole ring and one into a white hole ring
                                if(!createdBlackHoleRing && CustyCommonConfigs.MAGNET_RING_BLACK_HOLE_CONVERSION.get()){
                                    // Setting the count to 0 empties the slot's stack; the
                                    // replacement is spawned as a dropped item at the wearer's
                                    // position, not put into the slot.
                                    curios.getStackInSlot(i).m_41764_(0);
                                    double x = event.getEntity().m_20182_().f_82479_;
                                    double y = event.getEntity().m_20182_().f_82480_;
                                    double z = event.getEntity().m_20182_().f_82481_;
                                    var item = new ItemEntity(event.getEntity().f_19853_, x, y, z, new ItemStack(AddonItems.MAGNET_RING_2.get()));
                                    event.getEntity().f_19853_.m_7967_(item);
                                    createdBlackHoleRing = true;
                                }
                                else if(!createdWhiteHoleRing && CustyCommonConfigs.MAGNET_RING_WHITE_HOLE_CONVERSION.get()){
                                    curios.getStackInSlot(i).m_41764_(0);
                                    double x = event.getEntity().m_20182_().f_82479_;
                                    double y = event.getEntity().m_20182_().f_82480_;
                                    double z = event.getEntity().m_20182_().f_82481_;
                                    var item = new ItemEntity(event.getEntity().f_19853_, x, y, z, new ItemStack(AddonItems.REPULSION_RING.get()));
                                    event.getEntity().f_19853_.m_7967_(item);
                                    createdWhiteHoleRing = true;
                                }
                                else if((CustyCommonConfigs.MAGNET_RING_BLACK_HOLE_CONVERSION.get() || CustyCommonConfigs.MAGNET_RING_WHITE_HOLE_CONVERSION.get()) &&
                                        (createdBlackHoleRing || !CustyCommonConfigs.MAGNET_RING_BLACK_HOLE_CONVERSION.get()) &&
                                        (createdWhiteHoleRing || !CustyCommonConfigs.MAGNET_RING_WHITE_HOLE_CONVERSION.get())){
                                    curios.getStackInSlot(i).m_41764_(0);
                                }
                            }
                        }
                    }
                    // Rings are consumed only alongside a conversion, so the damage is canceled
                    // whenever rings are used up; the sound is skipped when m_20067_ is true.
                    if(createdBlackHoleRing || createdWhiteHoleRing){
                        if(!event.getEntity().m_20067_()) {
                            event.getEntity().f_19853_.m_5594_(null, event.getEntity().m_20183_(),
                                    SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0f, 1.0f);
                        }
                        event.setCanceled(true);
                    }
                }
            }
        }
    }
}
