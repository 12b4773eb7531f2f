/*
 * Checks client-side registrations against the item registry: item colours and custycurios item
 * properties on the mundane_ items and the cleric amulet, baked model layers, a Curios renderer
 * for each item that fits a necklace or ring slot, and the creative tab icon. Both tests call
 * TestHost.level() before touching the Minecraft.m_91087_() singleton.
 */
package com.talroria.custycurios;

import java.lang.reflect.Field;

import com.talroria.custycurios.integration.ModCreativeModeTab;
import com.talroria.custycurios.render.CurioLayers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.common.CuriosHelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientSetupTest {
    /**
     * Looks up the property registered as custycurios:<name> for the stack's item and evaluates it
     * with a null level, a null entity and seed 0, so any property tested this way must cope with
     * those nulls.
     */
    private static float property(ItemStack stack, String name) {
        return ItemProperties.m_117829_(stack.m_41720_(), new ResourceLocation("custycurios", name)).m_142187_(stack, null, null, 0);
    }

    @Test
    void mundaneDyeColoursAndItemProperties() {
        TestHost.level();
        ItemColors colors = Minecraft.m_91087_().getItemColors();
        int mundane = 0;
        // Only registry paths starting with mundane_ are checked, and the closing count of 10
        // fails if such items are added or renamed.
        for (RegistryObject<Item> r : AddonItems.ITEMS.getEntries()) {
            if (!r.getId().m_135815_().startsWith("mundane_")) continue;
            mundane++;
            ItemStack stack = new ItemStack(r.get());
            assertEquals(0f, property(stack, "dyed"), r.getId().toString());
            // Writing 0x3366FF under display.color must make tint index 1 return that value, keep
            // index 0 at -1, and flip the dyed property from 0 to 1.
            stack.m_41698_("display").m_128405_("color", 0x3366FF);
            assertEquals(0x3366FF, colors.m_92676_(stack, 1), r.getId().toString());
            assertEquals(-1, colors.m_92676_(stack, 0));
            assertEquals(1f, property(stack, "dyed"));
        }
        assertEquals(10, mundane);

        ItemStack cleric = new ItemStack(AddonItems.CLERIC_AMULET.get());
        assertEquals(0f, property(cleric, "random"));
        // The random property reads back the float stored under custycurios.symbol, and it reads 0
        // before the tag exists.
        cleric.m_41784_().m_128350_("custycurios.symbol", 0.35f);
        assertEquals(0.35f, property(cleric, "random"));
    }

    @Test
    void layersBakeEveryWornCurioHasARendererAndTheTabShowsTheGarland() throws Exception {
        TestHost.level();
        EntityModelSet models = Minecraft.m_91087_().m_167973_();
        // Each CurioLayers field holding a ModelLayerLocation is passed to m_171103_, so a layer
        // that cannot be baked fails here; other values are skipped by the pattern match.
        for (Field field : CurioLayers.class.getFields()) {
            if (field.get(null) instanceof ModelLayerLocation layer) models.m_171103_(layer);
        }
        // The baked RING layer's left_arm child must hold exactly 4 cubes.
        assertEquals(4, models.m_171103_(CurioLayers.RING).getChild("left_arm").getCubes().size());
        int worn = 0;
        for (RegistryObject<Item> r : AddonItems.ITEMS.getEntries()) {
            // An item counts as worn if Curios accepts it in either a necklace or a ring slot; all
            // 58 such items must have a renderer, and the item id is the failure message.
            if (!CuriosHelper.get().canEquip("necklace", r.get()) && !CuriosHelper.get().canEquip("ring", r.get())) continue;
            worn++;
            assertTrue(CuriosRendererRegistry.getRenderer(r.get()).isPresent(), r.getId().toString());
        }
        assertEquals(58, worn);
        // m_40787_ of CUSTY_TAB must hold the GARLAND item.
        assertEquals(AddonItems.GARLAND.get(), ModCreativeModeTab.CUSTY_TAB.m_40787_().m_41720_());
    }
}
