// Stand-in for Minecraft's Enchantments: the ones the mod names.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44963_ = new Enchantment("protection");
    public static final Enchantment f_44975_ = new Enchantment("binding_curse");
}
