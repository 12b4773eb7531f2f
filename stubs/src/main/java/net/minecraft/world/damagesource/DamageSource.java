// Stand-in for Minecraft's DamageSource: a kind of damage and its flags. Each setter is read back
// by its getter: bypassArmor m_19380_/m_19376_, bypassInvul m_19381_/m_19378_, bypassMagic
// m_19382_/m_19379_, bypassEnchantments m_238403_/m_238340_, magic m_19389_/m_19387_, fire
// m_19383_/m_19384_, explosion m_19375_/m_19372_, fall m_146706_/m_146707_.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public static final DamageSource f_19305_ = new DamageSource("inFire").m_19380_().m_19383_();
    public static final DamageSource f_19306_ = new DamageSource("lightningBolt");
    public static final DamageSource f_19307_ = new DamageSource("onFire").m_19380_().m_19383_();
    public static final DamageSource f_19308_ = new DamageSource("lava").m_19383_();
    public static final DamageSource f_19312_ = new DamageSource("wither").m_19380_();
    public static final DamageSource f_19315_ = new DamageSource("fall").m_19380_().m_146706_();
    public static final DamageSource f_19317_ = new DamageSource("outOfWorld").m_19380_().m_19381_();
    public static final DamageSource f_19318_ = new DamageSource("generic").m_19380_();
    public static final DamageSource f_19319_ = new DamageSource("magic").m_19380_().m_19389_();

    public final String f_19326_;
    private boolean bypassArmor;
    private boolean bypassInvul;
    private boolean bypassMagic;
    private boolean bypassEnchantments;
    private boolean magic;
    private boolean fire;
    private boolean explosion;
    private boolean fall;

    public DamageSource(String msgId) {
        this.f_19326_ = msgId;
    }

    public static DamageSource m_19370_(LivingEntity attacker) {
        return new EntityDamageSource("mob", attacker);
    }

    public static DamageSource m_19344_(Player attacker) {
        return new EntityDamageSource("player", attacker);
    }

    /**
     * Only the explosion flag is set here. Minecraft's explosion sources are also marked to scale
     * with difficulty.
     */
    public static DamageSource m_19373_(@Nullable LivingEntity source) {
        return source != null ? new EntityDamageSource("explosion.player", source).m_19375_() : new DamageSource("explosion").m_19375_();
    }

    @Nullable
    public Entity m_7639_() {
        return null;
    }

    public DamageSource m_19380_() {
        bypassArmor = true;
        return this;
    }

    public boolean m_19376_() {
        return bypassArmor;
    }

    public DamageSource m_19381_() {
        bypassInvul = true;
        return this;
    }

    public boolean m_19378_() {
        return bypassInvul;
    }

    public DamageSource m_19382_() {
        bypassMagic = true;
        return this;
    }

    public boolean m_19379_() {
        return bypassMagic;
    }

    public DamageSource m_238403_() {
        bypassEnchantments = true;
        return this;
    }

    public boolean m_238340_() {
        return bypassEnchantments;
    }

    public DamageSource m_19389_() {
        magic = true;
        return this;
    }

    public boolean m_19387_() {
        return magic;
    }

    public DamageSource m_19383_() {
        fire = true;
        return this;
    }

    public boolean m_19384_() {
        return fire;
    }

    public DamageSource m_19375_() {
        explosion = true;
        return this;
    }

    public boolean m_19372_() {
        return explosion;
    }

    public DamageSource m_146706_() {
        fall = true;
        return this;
    }

    public boolean m_146707_() {
        return fall;
    }

    public boolean m_19390_() {
        return m_7639_() instanceof Player player && player.m_7500_();
    }

    @Override
    public String toString() {
        return "DamageSource (" + f_19326_ + ")";
    }
}
