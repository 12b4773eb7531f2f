/*
 * Drives each Curios renderer directly against a recording buffer source and inspects the cubes it
 * emits: the model part of each cube, its texture, scale and colour. draw builds a SlotContext
 * from slot name, wearer and index and returns the recorder's cubes, while parts, texture and
 * stack reduce that output or prepare the input. Tests cover body versus arm placement, slim-arm
 * textures, a dye tint on the gem alone, the cleric symbol, the garland in a head slot, and the
 * client config that hides everything.
 */
package com.talroria.custycurios;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.talroria.custycurios.config.CustyClientConfigs;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.MultiBufferSource.DrawnCube;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.common.CuriosHelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CurioRenderTest {
    /**
     * Zeros and a null fill the remaining render arguments, so only the stack, slot context, pose
     * stack and buffer source matter; orElseThrow fails the test if the item has no renderer.
     */
    private static List<DrawnCube> draw(ItemStack stack, String slot, LivingEntity wearer, int index) {
        MultiBufferSource.Recorder buffers = new MultiBufferSource.Recorder();
        CuriosRendererRegistry.getRenderer(stack.m_41720_()).orElseThrow()
                .render(stack, new SlotContext(slot, wearer, index), new PoseStack(), null, buffers, 0, 0, 0, 0, 0, 0, 0);
        return buffers.cubes();
    }

    /**
     * Distinct model part names in the order they were first drawn, for example [body] for an
     * amulet.
     */
    private static List<String> parts(List<DrawnCube> cubes) {
        return cubes.stream().map(DrawnCube::part).distinct().toList();
    }

    /**
     * Asserts that all cubes share one texture, then strips the custycurios:textures/entity/curio/
     * prefix, so the glass amulet yields amulet/glass_amulet.png.
     */
    private static String texture(List<DrawnCube> cubes) {
        assertEquals(1, cubes.stream().map(DrawnCube::texture).distinct().count());
        return cubes.get(0).texture().toString().replace("custycurios:textures/entity/curio/", "");
    }

    /**
     * A negative colour leaves the stack undyed; any other value is written under display.color.
     */
    private static ItemStack stack(RegistryObject<Item> item, int color) {
        ItemStack stack = new ItemStack(item.get());
        if (color >= 0) stack.m_41698_("display").m_128405_("color", color);
        return stack;
    }

    @Test
    void amuletOnTheBodyAndRingOnTheArmOfTheSlotsHand() {
        Level level = TestHost.level();
        ServerPlayer steve = TestHost.player(level);
        List<DrawnCube> amulet = draw(stack(AddonItems.GLASS_AMULET, -1), "necklace", steve, 0);
        assertEquals(List.of("body"), parts(amulet));
        assertEquals("amulet/glass_amulet.png", texture(amulet));
        assertTrue(amulet.stream().allMatch(c -> c.scaleX() == 0.5f && c.red() == 1f));

        ItemStack ring = stack(AddonItems.EXPLOSIVE_RING, -1);
        // For the default player, ring index 1 draws on left_arm and index 0 on right_arm; after
        // m_36163_(HumanoidArm.LEFT), index 0 moves to left_arm, so the arm depends on both the
        // slot index and that setting.
        List<DrawnCube> offHand = draw(ring, "ring", steve, 1);
        assertEquals(List.of("left_arm"), parts(offHand));
        assertEquals("ring/explosive_ring/explosive_ring_default.png", texture(offHand));
        assertEquals(List.of("right_arm"), parts(draw(ring, "ring", steve, 0)));
        // A player built with the slim model keeps the left_arm placement but switches the texture
        // suffix from _default to _slim.
        List<DrawnCube> slim = draw(ring, "ring", new AbstractClientPlayer(level, "Alex", "slim"), 1);
        assertEquals(List.of("left_arm"), parts(slim));
        assertEquals("ring/explosive_ring/explosive_ring_slim.png", texture(slim));
        steve.m_36163_(HumanoidArm.LEFT);
        assertEquals(List.of("left_arm"), parts(draw(ring, "ring", steve, 0)));
    }

    @Test
    void dyedRingAndAmuletTintOnlyTheGem() {
        ServerPlayer steve = TestHost.player();
        for (RegistryObject<Item> item : List.of(AddonItems.MUNDANE_RING, AddonItems.MUNDANE_AMULET)) {
            // The mundane amulet is also drawn in a ring slot here, because this check is about
            // tint and not placement.
            List<DrawnCube> dyed = draw(stack(item, 0x3366FF), "ring", steve, 1);
            // A cube whose red differs from 1 counts as tinted, and exactly one must exist:
            // 0x3366FF splits into 0x33, 0x66 and 0xFF, which give 51/255 = 0.2, 102/255 = 0.4 and
            // 255/255 = 1.0.
            List<DrawnCube> gem = dyed.stream().filter(c -> c.red() != 1f).toList();
            assertEquals(1, gem.size(), item.getId().toString());
            assertEquals(0.2f, gem.get(0).red(), 1e-4);
            assertEquals(0.4f, gem.get(0).green(), 1e-4);
            assertEquals(1f, gem.get(0).blue(), 1e-4);
            // At least one untinted cube must remain beside the gem, and the undyed stack must
            // draw every cube with red and blue at 1.
            assertTrue(dyed.size() > 1);
            assertTrue(draw(stack(item, -1), "ring", steve, 1).stream().allMatch(c -> c.red() == 1f && c.blue() == 1f));
        }
    }

    @Test
    void clericAmuletModelFollowsItsSymbol() {
        ServerPlayer steve = TestHost.player();
        ItemStack first = stack(AddonItems.CLERIC_AMULET, -1);
        List<DrawnCube> untagged = draw(first, "necklace", steve, 0);
        // Tagging the first stack with symbol 0.0 must give the same cubes as no tag at all, while
        // 0.75 on a separate stack must change them.
        first.m_41784_().m_128350_("custycurios.symbol", 0.0f);
        ItemStack other = stack(AddonItems.CLERIC_AMULET, -1);
        other.m_41784_().m_128350_("custycurios.symbol", 0.75f);
        List<DrawnCube> zero = draw(first, "necklace", steve, 0);
        assertEquals(untagged.stream().map(DrawnCube::cube).toList(), zero.stream().map(DrawnCube::cube).toList());
        assertNotEquals(zero.stream().map(DrawnCube::cube).toList(), draw(other, "necklace", steve, 0).stream().map(DrawnCube::cube).toList());
    }

    @Test
    void garlandIsANecklaceOrACrownInAHeadSlot() {
        ServerPlayer steve = TestHost.player();
        ItemStack garland = stack(AddonItems.GARLAND, -1);
        List<DrawnCube> necklace = draw(garland, "necklace", steve, 0);
        assertEquals(List.of("body"), parts(necklace));
        assertTrue(necklace.stream().allMatch(c -> c.scaleY() == 0.5f));
        // The head slot type exists only inside this try and is removed in finally, so other tests
        // never see it.
        CuriosHelper.get().addSlotType("head", 1, 0);
        try {
            assertTrue(CuriosHelper.get().equip(steve, "head", 0, garland));
            // In the head slot the garland draws on head at scaleY 1, whereas in a necklace slot
            // it drew on body at scaleY 0.5.
            List<DrawnCube> crown = draw(garland, "head", steve, 0);
            assertEquals(List.of("head"), parts(crown));
            assertTrue(crown.stream().allMatch(c -> c.scaleY() == 1f));
        } finally {
            CuriosHelper.get().removeSlotType("head");
        }
    }

    @Test
    void nothingIsDrawnWhileDisplayCuriosIsOff() {
        ServerPlayer steve = TestHost.player();
        // The shared SHOW_CURIOS value is saved and restored in finally, so the false setting
        // cannot leak into later tests.
        boolean old = CustyClientConfigs.SHOW_CURIOS.get();
        try {
            CustyClientConfigs.SHOW_CURIOS.set(false);
            for (ItemStack stack : List.of(stack(AddonItems.GLASS_AMULET, -1), stack(AddonItems.EXPLOSIVE_RING, -1),
                    stack(AddonItems.MUNDANE_RING, 0x3366FF), stack(AddonItems.MUNDANE_RING, -1),
                    stack(AddonItems.MUNDANE_AMULET, 0x3366FF), stack(AddonItems.CLERIC_AMULET, -1), stack(AddonItems.GARLAND, -1))) {
                // Every stack, dyed or not, is drawn in ring slot 0 and must emit no cubes; the
                // item is the failure message.
                assertEquals(List.of(), draw(stack, "ring", steve, 0), stack.m_41720_().toString());
            }
        } finally {
            CustyClientConfigs.SHOW_CURIOS.set(old);
        }
    }
}
