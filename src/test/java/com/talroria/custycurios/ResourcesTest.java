/*
 * Checks the mod's data files: Curios slot tags, item model JSON files, the textures they name and
 * the textures drawn by each curio renderer. Files are looked up on the test classpath. A missing
 * file shows up as a null stream, which fails with the item id or texture as the message.
 */
package com.talroria.custycurios;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.common.CuriosHelper;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ResourcesTest {
    /**
     * Returns null when no such resource exists on the classpath.
     */
    private static InputStream resource(String path) {
        return ResourcesTest.class.getClassLoader().getResourceAsStream(path);
    }

    @Test
    void slotTagsLetRingsOnlyIntoRingSlots() {
        CuriosHelper curios = CuriosHelper.get();
        // A fresh player is used for each equip so an occupied slot cannot affect the result: a
        // ring is refused in necklace, the amulet is accepted in necklace and refused in ring.
        assertFalse(curios.equip(TestHost.player(), "necklace", 0, new ItemStack(AddonItems.HEALTH_RING_1.get())));
        assertTrue(curios.equip(TestHost.player(), "necklace", 0, new ItemStack(AddonItems.HEALTH_AMULET.get())));
        assertFalse(curios.equip(TestHost.player(), "ring", 0, new ItemStack(AddonItems.HEALTH_AMULET.get())));
    }

    @Test
    void everyItemModelAndDrawnTextureExists() throws Exception {
        // Each renderer is run for two wearers, this client player built with "slim" and a fresh
        // server player.
        AbstractClientPlayer slim = new AbstractClientPlayer(TestHost.level(), "Alex", "slim");
        for (RegistryObject<Item> entry : AddonItems.ITEMS.getEntries()) {
            String id = entry.getId().m_135815_();
            InputStream model = resource("assets/custycurios/models/item/" + id + ".json");
            assertNotNull(model, id);
            JsonObject textures = JsonParser.parseReader(new InputStreamReader(model)).getAsJsonObject().getAsJsonObject("textures");
            for (Map.Entry<String, JsonElement> layer : textures.entrySet()) {
                // A texture value such as "custycurios:item/x" maps to
                // assets/custycurios/textures/item/x.png.
                ResourceLocation texture = new ResourceLocation(layer.getValue().getAsString());
                assertNotNull(resource("assets/" + texture.m_135827_() + "/textures/" + texture.m_135815_() + ".png"), texture.toString());
            }
            ItemStack stack = new ItemStack(entry.get());
            // Every stack gets a display color of 0xFF0000 before rendering, so renderers run with
            // that tag present.
            stack.m_41698_("display").m_128405_("color", 0xFF0000);
            MultiBufferSource.Recorder buffers = new MultiBufferSource.Recorder();
            // Items with no registered renderer skip the render step, and their buffers stay
            // empty.
            CuriosRendererRegistry.getRenderer(entry.get()).ifPresent(renderer -> {
                for (LivingEntity wearer : new LivingEntity[]{slim, TestHost.player()}) {
                    renderer.render(stack, new SlotContext("ring", wearer, 1), new PoseStack(), null, buffers, 0, 0, 0, 0, 0, 0, 0);
                }
            });
            for (MultiBufferSource.DrawnCube cube : buffers.cubes()) {
                // A drawn cube's texture path is joined straight onto assets/custycurios/, so it
                // must already include its folder and file extension.
                assertNotNull(resource("assets/custycurios/" + cube.texture().m_135815_()), cube.texture().toString());
            }
        }
    }
}
