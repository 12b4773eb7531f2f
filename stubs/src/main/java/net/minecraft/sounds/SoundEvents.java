// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11736_ = sound("block.beacon.activate");
    public static final SoundEvent f_11738_ = sound("block.beacon.deactivate");
    public static final SoundEvent f_11983_ = sound("block.glass.break");
    public static final SoundEvent f_12018_ = sound("entity.item.break");
    public static final SoundEvent f_12394_ = sound("entity.player.levelup");
    public static final SoundEvent f_12513_ = sound("item.totem.use");
    public static final SoundEvent f_12563_ = sound("entity.wither.spawn");

    private static SoundEvent sound(String id) {
        return new SoundEvent(new ResourceLocation(id));
    }
}
