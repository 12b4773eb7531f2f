package com.talroria.custycurios;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

class ConfigSetupTest {
    /**
     * Reposts the common setup event. The tests rely on it reading the current config values into
     * fields on the items.
     */
    private static void setup() {
        ModLoader.getModEventBus().post(new FMLCommonSetupEvent());
    }

    /**
     * Records CanOvercharge for every overchargeable item so it can be restored. Setup can set it
     * to false, and re-running setup is not relied on to set it back.
     */
    private static Map<OverchargableCurio, Boolean> charges() {
        TestHost.level();
        Map<OverchargableCurio, Boolean> charges = new HashMap<>();
        for (RegistryObject<Item> r : AddonItems.ITEMS.getEntries()) {
            if (r.get() instanceof OverchargableCurio c) charges.put(c, c.CanOvercharge);
        }
        return charges;
    }

    @Test
    void disabledCurioSaysSoAndDoesNothing() {
        Map<OverchargableCurio, Boolean> charges = charges();
        // Restore order in finally: config values first, then item flags, then setup, so the items
        // end up built from the original settings.
        List<String> old = CustyCommonConfigs.BLACKLISTED_CURIOS.get();
        CustyCurioItem lucky = (CustyCurioItem) AddonItems.LUCKY_AMULET.get();
        try {
            CustyCommonConfigs.BLACKLISTED_CURIOS.set(List.of("lucky_amulet"));
            setup();
            List<Component> lines = new ArrayList<>();
            // Null level is passed; the disabled line must come first in the tooltip.
            lucky.m_7373_(new ItemStack(lucky), null, lines, TooltipFlag.Default.NORMAL);
            assertEquals("This curio is disabled.", lines.get(0).getString());
            ServerPlayer player = TestHost.player();
            ItemStack worn = TestHost.wear(player, AddonItems.LUCKY_AMULET);
            TestHost.tick(player, 3);
            assertNull(player.m_21124_(MobEffects.f_19621_));
            // The worn stack takes no damage while its curio is disabled.
            assertEquals(0, worn.m_41773_());
        } finally {
            CustyCommonConfigs.BLACKLISTED_CURIOS.set(old);
            // Set back by hand; clearing the blacklist alone is not relied on to re-enable it.
            lucky.CurioEnabled = true;
            charges.forEach((c, b) -> c.CanOvercharge = b);
            setup();
        }
    }

    @Test
    void misspeltNamesAreSkipped() {
        Map<OverchargableCurio, Boolean> charges = charges();
        List<String> old = CustyCommonConfigs.BLACKLISTED_CURIOS.get();
        List<String> names = CustyCommonConfigs.ATTRIBUTE_OVERRIDE_NAMES.get();
        List<Double> modifiers = CustyCommonConfigs.ATTRIBUTE_OVERRIDE_MODIFIER.get();
        try {
            // A misspelt name in either list is ignored, and the valid entries next to it still
            // apply.
            CustyCommonConfigs.BLACKLISTED_CURIOS.set(List.of("helth_ring_1", "lucky_amulet"));
            CustyCommonConfigs.ATTRIBUTE_OVERRIDE_NAMES.set(List.of("helth_ring_1", "health_ring_1"));
            // Names and modifiers are read as parallel lists: "helth_ring_1" pairs with 9.0 and
            // "health_ring_1" with 6.0.
            CustyCommonConfigs.ATTRIBUTE_OVERRIDE_MODIFIER.set(List.of(9.0, 6.0));
            setup();
            ServerPlayer player = TestHost.player();
            TestHost.wear(player, AddonItems.LUCKY_AMULET);
            TestHost.wear(player, AddonItems.HEALTH_RING_1);
            TestHost.tick(player, 1);
            assertNull(player.m_21124_(MobEffects.f_19621_));
            // 26 is the result of the 6.0 entry for the correctly spelt name, the same value
            // overrideListsChangeTheirCurios asserts. The 9.0 entry has no effect.
            assertEquals(26f, player.m_21233_());
        } finally {
            CustyCommonConfigs.BLACKLISTED_CURIOS.set(old);
            // Setup runs with these one-entry lists. The saved lists are only put back after
            // setup, so setup does not read them again.
            CustyCommonConfigs.ATTRIBUTE_OVERRIDE_NAMES.set(List.of("health_ring_1"));
            CustyCommonConfigs.ATTRIBUTE_OVERRIDE_MODIFIER.set(List.of(2.0));
            ((CustyCurioItem) AddonItems.LUCKY_AMULET.get()).CurioEnabled = true;
            charges.forEach((c, b) -> c.CanOvercharge = b);
            setup();
            CustyCommonConfigs.ATTRIBUTE_OVERRIDE_NAMES.set(names);
            CustyCommonConfigs.ATTRIBUTE_OVERRIDE_MODIFIER.set(modifiers);
        }
    }

    @Test
    void overchargeSwitchOffStopsOvercharging() {
        Map<OverchargableCurio, Boolean> charges = charges();
        boolean old = CustyCommonConfigs.OVERCHARGE_CURIOS_ALLOWED.get();
        try {
            CustyCommonConfigs.OVERCHARGE_CURIOS_ALLOWED.set(false);
            setup();
            assertFalse(((OverchargableCurio) AddonItems.HERMES_RING.get()).CanOvercharge);
            ServerPlayer player = TestHost.player();
            ItemStack a = TestHost.wear(player, AddonItems.HERMES_RING);
            // Two of the same ring are worn; with overcharging off the amplifier stays 0 and
            // neither stack gets foil.
            ItemStack b = TestHost.wear(player, AddonItems.HERMES_RING);
            TestHost.tick(player, 1);
            assertEquals(0, player.m_21124_(MobEffects.f_19596_).m_19564_());
            assertFalse(a.m_41790_() || b.m_41790_());
        } finally {
            CustyCommonConfigs.OVERCHARGE_CURIOS_ALLOWED.set(old);
            charges.forEach((c, b) -> c.CanOvercharge = b);
            setup();
        }
    }

    @Test
    void overrideListsChangeTheirCurios() {
        Map<OverchargableCurio, Boolean> charges = charges();
        Map<ForgeConfigSpec.ConfigValue, Object> old = new HashMap<>();
        // Snapshot of every override value touched below; all are written back after the final
        // setup.
        for (ForgeConfigSpec.ConfigValue c : List.of(CustyCommonConfigs.POTION_EFFECT_OVERRIDE_NAMES,
                CustyCommonConfigs.POTION_EFFECT_OVERRIDE_EFFECTS, CustyCommonConfigs.POTION_EFFECT_OVERRIDE_OVERCHARGABLE,
                CustyCommonConfigs.ATTRIBUTE_OVERRIDE_NAMES, CustyCommonConfigs.ATTRIBUTE_OVERRIDE_MODIFIER,
                CustyCommonConfigs.ON_HIT_OVERRIDE_NAMES, CustyCommonConfigs.ON_HIT_OVERRIDE_STRENGTH,
                CustyCommonConfigs.ON_HIT_OVERRIDE_DURATION, CustyCommonConfigs.ON_HIT_OVERRIDE_OVERCHARGABLE,
                CustyCommonConfigs.LEVITATION_AMULET_STRENGTH, CustyCommonConfigs.LEVITATION_AMULET_DURATION)) old.put(c, c.get());
        try {
            // Amplifiers are given as bracketed strings: lucky_amulet gets 4 and frog_ring gets 0,
            // neither overchargeable.
            effects(List.of("[4]", "[0]"), List.of(false, false));
            CustyCommonConfigs.ATTRIBUTE_OVERRIDE_NAMES.set(List.of("health_ring_1"));
            CustyCommonConfigs.ATTRIBUTE_OVERRIDE_MODIFIER.set(List.of(6.0));
            // The leading spaces inside the brackets check that padded numbers are still read as
            // strength 2 and duration 40.
            onHit("[ 2]", "[ 40]", false);
            CustyCommonConfigs.LEVITATION_AMULET_STRENGTH.set(3);
            CustyCommonConfigs.LEVITATION_AMULET_DURATION.set(100);
            setup();

            Level level = TestHost.level();
            ServerPlayer player = TestHost.player(level);
            TestHost.wear(player, AddonItems.LUCKY_AMULET);
            ItemStack frog = TestHost.wear(player, AddonItems.FROG_RING);
            // A second frog ring is worn, but its override is not overchargeable, so the amplifier
            // stays 0 and there is no foil.
            TestHost.wear(player, AddonItems.FROG_RING);
            TestHost.tick(player, 1);
            assertEquals(4, player.m_21124_(MobEffects.f_19621_).m_19564_());
            assertEquals(0, player.m_21124_(MobEffects.f_19603_).m_19564_());
            assertFalse(frog.m_41790_());

            ServerPlayer other = TestHost.player(level);
            TestHost.wear(other, AddonItems.HEALTH_RING_1);
            TestHost.wear(other, AddonItems.POISON_RING);
            TestHost.wear(other, AddonItems.LEVITATION_AMULET);
            assertEquals(26f, other.m_21233_());
            LivingEntity pig = TestHost.mob(level, EntityType.f_20510_);
            // One point of damage from the wearer is enough to apply the on-hit effect with the
            // overridden strength and duration.
            pig.m_6469_(DamageSource.m_19344_(other), 1f);
            assertEquals(2, pig.m_21124_(MobEffects.f_19614_).m_19564_());
            assertEquals(40, pig.m_21124_(MobEffects.f_19614_).m_19557_());
            // The levitation amulet's overridden strength 3 and duration 100 are checked on the
            // effects given after the jump.
            other.jump();
            assertEquals(3, other.m_21124_(MobEffects.f_19620_).m_19564_());
            assertEquals(100, other.m_21124_(MobEffects.f_19591_).m_19557_());
        } finally {
            effects(List.of("[0]", "[1]"), List.of(true, true));
            CustyCommonConfigs.ATTRIBUTE_OVERRIDE_MODIFIER.set(List.of(2.0));
            onHit("[0]", "[120]", true);
            CustyCommonConfigs.LEVITATION_AMULET_STRENGTH.set((Integer) old.get(CustyCommonConfigs.LEVITATION_AMULET_STRENGTH));
            CustyCommonConfigs.LEVITATION_AMULET_DURATION.set((Integer) old.get(CustyCommonConfigs.LEVITATION_AMULET_DURATION));
            charges.forEach((c, b) -> c.CanOvercharge = b);
            setup();
            old.forEach(ForgeConfigSpec.ConfigValue::set);
        }
    }

    private static void effects(List<String> amplifiers, List<Boolean> overcharge) {
        CustyCommonConfigs.POTION_EFFECT_OVERRIDE_NAMES.set(List.of("lucky_amulet", "frog_ring"));
        CustyCommonConfigs.POTION_EFFECT_OVERRIDE_EFFECTS.set(amplifiers);
        CustyCommonConfigs.POTION_EFFECT_OVERRIDE_OVERCHARGABLE.set(overcharge);
    }

    private static void onHit(String strength, String duration, boolean overcharge) {
        CustyCommonConfigs.ON_HIT_OVERRIDE_NAMES.set(List.of("poison_ring"));
        CustyCommonConfigs.ON_HIT_OVERRIDE_STRENGTH.set(List.of(strength));
        CustyCommonConfigs.ON_HIT_OVERRIDE_DURATION.set(List.of(duration));
        CustyCommonConfigs.ON_HIT_OVERRIDE_OVERCHARGABLE.set(List.of(overcharge));
    }
}
