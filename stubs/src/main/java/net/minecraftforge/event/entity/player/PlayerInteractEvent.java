// Stand-in for Forge's PlayerInteractEvent: a player using a hand on something; EntityInteract
// when it is an entity.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerInteractEvent extends LivingEvent {
    /**
     * The hand is dropped here, so unlike Forge's event there is no way to ask which hand was
     * used.
     */
    public PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    public Level getLevel() {
        return getEntity().f_19853_;
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
