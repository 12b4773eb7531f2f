// The example run of the stand-in host: loads the mod as Forge would, puts the curios named on the
// command line on a player in a server-side overworld, runs 40 ticks and one 4-point zombie hit,
// then prints what the mod did.
package example;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.CuriosHelper;

public class Example {
    public static void main(String[] args) {
        ModLoader.load(Path.of(""));
        Level level = new Level(Level.f_46428_, false);
        ServerPlayer player = new ServerPlayer(level, "Steve");
        level.m_7967_(player);
        for (String id : args) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("custycurios", id));
            if (item == null || !CuriosHelper.get().equip(player, new ItemStack(item))) System.out.println("Could not equip " + id);
        }
        for (int i = 0; i < 40; i++) player.tick();
        LivingEntity zombie = EntityType.f_20501_.m_20615_(level);
        level.m_7967_(zombie);
        player.m_6469_(DamageSource.m_19370_(zombie), 4);

        System.out.println("Health: " + player.m_21223_() + " / " + player.m_21233_());
        for (MobEffectInstance effect : player.m_21220_()) {
            System.out.println("Effect: " + effect.m_19544_() + " amplifier " + effect.m_19564_());
        }
        IItemHandlerModifiable curios = CuriosApi.getCuriosHelper().getEquippedCurios(player).resolve().get();
        for (int i = 0; i < curios.getSlots(); i++) {
            ItemStack stack = curios.getStackInSlot(i);
            if (!stack.m_41619_()) System.out.println("Worn: " + stack.m_41720_() + " damage " + stack.m_41773_() + " / " + stack.m_41776_());
        }
    }
}
