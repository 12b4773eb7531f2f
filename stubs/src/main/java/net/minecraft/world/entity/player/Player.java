// Stand-in for Minecraft's Player: experience, food, an inventory of 36 stacks whose items tick
// with the player, a display name and a main arm. breakBlock and interactOn are host helpers that
// post what the game posts when a player breaks a block or clicks an entity.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class Player extends LivingEntity {
    public int f_36079_;
    public final List<ItemStack> inventory = new ArrayList<>();
    private final String name;
    private final FoodData foodData = new FoodData();
    private HumanoidArm mainArm = HumanoidArm.RIGHT;
    private boolean creative;

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public HumanoidArm m_5737_() {
        return mainArm;
    }

    public void m_36163_(HumanoidArm mainArm) {
        this.mainArm = mainArm;
    }

    /**
     * Only the raw total grows here, with no clamp and no change to level or progress, unlike
     * Minecraft.
     */
    public void m_6756_(int experience) {
        f_36079_ += experience;
    }

    /**
     * Each stack takes a new slot here; Minecraft first merges it into matching stacks.
     */
    public boolean m_36356_(ItemStack stack) {
        if (stack.m_41619_() || inventory.size() >= 36) return false;
        inventory.add(stack);
        return true;
    }

    @Override
    public ItemStack m_5584_(Level level, ItemStack food) {
        FoodProperties properties = food.getFoodProperties(this);
        if (properties != null) foodData.m_38707_(properties.m_38744_(), properties.m_38745_());
        return super.m_5584_(level, food);
    }

    @Override
    public void tick() {
        super.tick();
        // Slot 0 always counts as the selected one here; Minecraft passes the slot the player has
        // selected.
        for (int i = 0; i < inventory.size(); i++) {
            ItemStack stack = inventory.get(i);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, f_19853_, this, i, i == 0);
        }
    }

    public boolean breakBlock(BlockPos pos) {
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(f_19853_, pos, f_19853_.m_8055_(pos), this);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        return f_19853_.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void interactOn(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, InteractionHand.MAIN_HAND, target))) return;
        if (target instanceof Villager villager && villager.m_7962_() == null) villager.m_7189_(this);
    }
}
