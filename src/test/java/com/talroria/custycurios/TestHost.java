/*
 * Starts the mod once for the whole test run and gives tests small helpers for levels, players,
 * mobs, worn curios, hits and ticks. The static block runs on the first use of any helper, so the
 * mod is loaded before a test builds its first level. Each level or player call makes a new
 * object, and player and mob add the new entity to the given level before returning it. wear fails
 * the calling test outright when Curios refuses the item.
 */
package com.talroria.custycurios;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

import top.theillusivec4.curios.common.CuriosHelper;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Loads the mod once through the stand-in loader (config files under target/test-game) and plays
 * the host for the tests: levels, players, worn curios and ticks.
 */
public final class TestHost {
    public static final Path GAME_DIR = Path.of("target", "test-game");

    static {
        // Runs once, when the JVM first initialises TestHost; a test class that posts events
        // without calling a helper must touch TestHost first, as TradesTest does in its static
        // block.
        ModLoader.load(GAME_DIR);
    }

    public static Level level() {
        return new Level(Level.f_46428_, false);
    }

    public static ServerPlayer player() {
        return player(level());
    }

    public static ServerPlayer player(Level level) {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        level.m_7967_(player);
        return player;
    }

    public static LivingEntity mob(Level level, EntityType<LivingEntity> type) {
        LivingEntity mob = type.m_20615_(level);
        level.m_7967_(mob);
        return mob;
    }

    public static ItemStack wear(LivingEntity entity, RegistryObject<Item> item) {
        ItemStack stack = new ItemStack(item.get());
        // equip answers false when the item cannot go on; the message names the item id so a
        // failure shows which curio was refused.
        assertTrue(CuriosHelper.get().equip(entity, stack), "could not wear " + item.getId());
        return stack;
    }

    public static ItemStack takeOff(LivingEntity entity, String slot, int index) {
        return CuriosHelper.get().unequip(entity, slot, index);
    }

    // A hit once the invulnerable ticks of an earlier one have run out.
    public static void hit(LivingEntity entity, DamageSource source, float amount) {
        // Zeroing the counter lets the hit land in full even right after an earlier one, which
        // vanilla damage rules would otherwise drop or reduce.
        entity.f_19802_ = 0;
        entity.m_6469_(source, amount);
    }

    /**
     * Calls tick directly, once per count; zero or a negative count does nothing.
     */
    public static void tick(LivingEntity entity, int ticks) {
        for (int i = 0; i < ticks; i++) entity.tick();
    }
}
