/*
 * A single test checks what loading produces: the registered items and their order, four loot
 * modifier serializers, the common and client config files written under TestHost.GAME_DIR, the
 * curio slot types and one config default.
 */
package com.talroria.custycurios;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.common.CuriosHelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LoadTest {
    @Test
    void loaderRegistersItemsCodecsConfigsAndSlots() throws Exception {
        TestHost.level();
        List<String> ids = new ArrayList<>();
        for (RegistryObject<Item> entry : AddonItems.ITEMS.getEntries()) ids.add(entry.getId().m_135815_());
        // Besides the count of 60, the first and last ids fix the ends of the registration order.
        assertEquals(60, ids.size());
        assertEquals("mundane_copper_ring", ids.get(0));
        assertEquals("sorcerer_amulet", ids.get(59));
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("custycurios:garland")));
        for (String codec : new String[]{"add_item", "add_loot_table", "replace_trade_common", "replace_trade_rare"}) {
            // Each of the four codec names must resolve in the mod namespace; the name doubles as
            // the failure message.
            assertNotNull(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("custycurios", codec)), codec);
        }
        String common = Files.readString(TestHost.GAME_DIR.resolve("config/custycurios-common.toml"));
        // The generated common config must hold both the discount entry and the commented
        // overcharging line; the whole file is printed if it fails.
        assertTrue(common.contains("Wandering Trader Discount") && common.contains("#Is overcharging allowed?"), common);
        assertTrue(Files.readString(TestHost.GAME_DIR.resolve("config/custycurios-client.toml")).contains("Display Curios"));
        // The slot types must be exactly necklace and then ring, in that order.
        assertEquals(List.of("necklace", "ring"), CuriosHelper.get().getSlotTypes());
        assertEquals(8, CustyCommonConfigs.WANDERING_TRADER_DISCOUNT.get());
    }
}
