/*
 * Captures experience in a bottle when an entity of EntityType.f_20532_ wearing this curio reaches
 * a death event. The entity is cast to Player, the worn stack is emptied, and a PHYLACTRY_FILLED
 * stack is given through m_36356_. That stack's tag stores the experience amount and the player's
 * name. The same amount is subtracted from f_36079_.
 */
package com.talroria.custycurios.complete;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.CustyCurioItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class Phylactry extends CustyCurioItem {
    public Phylactry(Properties pProperties) {
        super(pProperties, CurioDamageType.Custom);
    }

    /**
     * Starts at -1; like any negative value, it means no cap until InitializeConfigs loads the
     * configured limit.
     */
    private static int maximumExperience = -1;
    public static void InitializeConfigs(){
        maximumExperience = CustyCommonConfigs.PHYLACTERY_MAXIMUM_EXPERIENCE.get();
    }

    @Override
    public void onDeathEvent(LivingHurtEvent event, ItemStack curio) {
        if(event.getEntity().m_6095_() == EntityType.f_20532_ && CurioEnabled){
            Player player = (Player) event.getEntity();
            // With a cap of 100 and 350 in f_36079_, 100 is stored and 250 remain; with -1, all
            // 350 are stored and 0 remain.
            int experience = maximumExperience >= 0 ? Math.min(maximumExperience, player.f_36079_) : player.f_36079_;
            curio.m_41764_(0);
            ItemStack filledPhylactry = AddonItems.PHYLACTRY_FILLED.get().m_7968_();

            CompoundTag soulData = new CompoundTag();
            soulData.m_128405_("custycurios.experience", experience);
            soulData.m_128359_("custycurios.player_name", player.m_5446_().getString());

            filledPhylactry.m_41751_(soulData);

            player.f_36079_ -= experience;

            player.m_36356_(filledPhylactry);
        }
    }
}
