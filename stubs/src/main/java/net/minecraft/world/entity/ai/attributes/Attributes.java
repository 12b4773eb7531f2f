// Stand-in for Minecraft's Attributes: the ones the mod changes or reads.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0, 0.0, 1.0);
    /**
     * Defaults to 1.0 in this stub, while Minecraft's attack damage defaults to 2.0.
     */
    public static final Attribute f_22283_ = new Attribute("generic.attack_damage", 1.0, 0.0, 2048.0);
    public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0, 0.0, 30.0);
    public static final Attribute f_22285_ = new Attribute("generic.armor_toughness", 0.0, 0.0, 20.0);
    public static final Attribute f_22286_ = new Attribute("generic.luck", 0.0, -1024.0, 1024.0);
}
