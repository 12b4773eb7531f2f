/*
 * Checks the villager and wandering-trader trades and the anvil upgrade the mod adds, by posting
 * Forge's events on the event bus and reading back what the mod's handlers left in them. Each
 * offer is flattened by d into one string, so whole trade tables compare as lists of strings. with
 * changes one config value, collects a table and restores the old value in finally, and the anvil
 * test restores its switch the same way, because every config value is shared with the other
 * tests.
 */
package com.talroria.custycurios;

import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades.ItemListing;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;

import org.junit.jupiter.api.Test;

import static com.talroria.custycurios.AddonItems.*;
import static com.talroria.custycurios.config.CustyCommonConfigs.*;
import static org.junit.jupiter.api.Assertions.*;

class TradesTest {
    static {
        // Touching TestHost runs its static block, which loads the mod before any event here is
        // posted.
        TestHost.level();
    }

    static String d(ItemStack s) {
        // Drops everything up to the last colon of the item's name and appends the count, so a
        // stack of 16 items named minecraft:emerald reads emerald*16.
        return s.m_41720_().toString().replaceAll(".*:", "") + "*" + s.m_41613_();
    }

    static List<String> d(List<ItemListing> listings) {
        List<String> out = new ArrayList<>();
        for (ItemListing l : listings) {
            // Each offer is built with no trader entity and a new random source, so a listing
            // under test must cope without the entity.
            MerchantOffer o = l.m_213663_(null, RandomSource.m_216327_());
            // Layout is first cost + second cost > result, then two counts of the offer; an empty
            // second cost prints as air*0, as the wanderer's food item trade shows.
            out.add(d(o.m_45352_()) + "+" + d(o.m_45364_()) + ">" + d(o.m_45368_()) + " " + o.m_45373_() + "/" + o.m_45379_());
        }
        return out;
    }

    static List<List<String>> villager(VillagerProfession profession) {
        Int2ObjectOpenHashMap<List<ItemListing>> trades = new Int2ObjectOpenHashMap<>();
        // Levels 1 to 5 each start with an empty list, so handlers can add to any level and the
        // read-back never meets a missing key.
        for (int level = 1; level <= 5; level++) trades.put(level, new ArrayList<>());
        // The event carries this same map, so whatever the handlers add is read back below.
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
        List<List<String>> out = new ArrayList<>();
        // Index 0 of the result is level 1, so get(4) is level 5.
        for (int level = 1; level <= 5; level++) out.add(d(trades.get(level)));
        return out;
    }

    static List<List<String>> wanderer() {
        List<ItemListing> generic = new ArrayList<>(), rare = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(generic, rare));
        // Index 0 holds the generic offers and index 1 the rare ones.
        return List.of(d(generic), d(rare));
    }

    static <T> List<List<String>> with(ConfigValue<T> config, T value, boolean villager) {
        T old = config.get();
        try {
            config.set(value);
            // The villager case uses the same profession whose whole table armorerGetsCurioTrades
            // spells out.
            return villager ? villager(VillagerProfession.f_35586_) : wanderer();
        } finally {
            // Runs even when collecting trades throws, so a failing case cannot leave a switch
            // changed for later tests.
            config.set(old);
        }
    }

    @Test
    void armorerGetsCurioTrades() {
        // Rows are levels 1 to 5; only levels 2, 3 and 4 get offers from this profession.
        assertEquals(List.of(List.of(),
                List.of("mundane_netherite_ring*1+emerald*16>warding_ring_1*1 2/5"),
                List.of("mundane_ring*1+emerald*16>armor_ring_1*1 2/10", "mundane_netherite_ring*1+emerald*16>tough_ring_1*1 2/10"),
                List.of("mundane_amulet*1+emerald*24>rook_amulet*1 2/15"),
                List.of()), villager(VillagerProfession.f_35586_));
        // Only the result and counts of this profession's first level-5 offer are pinned, not its
        // costs.
        assertTrue(villager(VillagerProfession.f_35589_).get(4).get(0).endsWith(">phylactry*1 2/20"));
        assertEquals(List.of(List.of(), List.of(), List.of(), List.of(), List.of()), villager(VillagerProfession.f_35592_));
        // A profession with no curio trades gets five empty levels, and switching
        // TRADE_WITH_VILLAGERS off leaves the first profession just as empty.
        assertEquals(villager(VillagerProfession.f_35592_), with(TRADE_WITH_VILLAGERS, false, true));
    }

    @Test
    void wandererGetsCurioTrades() {
        List<List<String>> t = wanderer();
        // Nine generic offers in all; entries 0 and 5 to 8 are checked exactly, 1 to 4 only by the
        // count.
        assertEquals(9, t.get(0).size());
        assertEquals("mundane_golden_amulet*1+emerald*24>meteor_amulet*1 2/2", t.get(0).get(0));
        assertEquals(List.of("mundane_ring*1+food_ring_food_item*11>food_ring*1 2/2", "cobweb*16+emerald*24>weakness_ring*1 2/2",
                "mundane_prismarine_ring*1+emerald*24>jade_ring*1 2/2", "mundane_ring*1+emerald*24>slowness_ring*1 2/2"), t.get(0).subList(5, 9));
        // Rare entries 0, 4, 5 and 6 are pinned; entry 5 sells the food item for four emeralds
        // with no second cost.
        assertEquals(List.of("mundane_netherite_amulet*1+emerald*40>molten_perforator*1 2/2", "mundane_golden_ring*1+emerald*48>invisibility_ring*1 2/2",
                "emerald*4+air*0>food_ring_food_item*1 10/2", "mundane_prismarine_ring*1+emerald*64>infatuation_ring*1 8/2"),
                List.of(t.get(1).get(0), t.get(1).get(4), t.get(1).get(5), t.get(1).get(6)));
    }

    @Test
    void wandererSwitchesAndDiscountClamp() {
        // Index 1 of the split is the second cost: a discount of 10 takes the meteor amulet's 24
        // emeralds to 22, 40 leaves no cost at all, and -20 lifts the perforator's 40 emeralds to
        // 64.
        assertEquals("emerald*22", with(WANDERING_TRADER_DISCOUNT, 10, false).get(0).get(0).split("[+>]")[1]);
        assertEquals("air*0", with(WANDERING_TRADER_DISCOUNT, 40, false).get(0).get(0).split("[+>]")[1]);
        assertEquals("emerald*64", with(WANDERING_TRADER_DISCOUNT, -20, false).get(1).get(0).split("[+>]")[1]);
        List<List<String>> t = wanderer(), noRepeat = with(WANDERING_TRADER_REPEATS, false, false);
        // With repeats off, the generic list keeps only default entries 6 to 8 and the rare list
        // default entries 4 to 6, in the same order.
        assertEquals(List.of(t.get(0).subList(6, 9), t.get(1).subList(4, 7)), noRepeat);
        // Without the renewable charm the rare list is exactly its first six default offers.
        assertEquals(t.get(1).subList(0, 6), with(RENEWABLE_APHRODITE_CHARM, false, false).get(1));
        // With the wanderer switch off, neither list gets any offer.
        assertEquals(List.of(List.of(), List.of()), with(TRADE_WITH_WANDERING_TRADER, false, false));
    }

    static AnvilUpdateEvent anvil(ItemStack left, ItemStack right) {
        // Empty name, zero starting cost and a new player; the handler is expected to set output,
        // cost and material cost.
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, "", 0, TestHost.player());
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void anvilUpgradesTwoUndamagedCopies() {
        AnvilUpdateEvent event = anvil(new ItemStack(HEALTH_RING_1.get()), new ItemStack(HEALTH_RING_1.get()));
        // Two undamaged first-tier health rings give one second-tier ring for a cost of 5, using
        // one item from the right slot.
        assertEquals("health_ring_2*1 5 1", d(event.getOutput()) + " " + event.getCost() + " " + event.getMaterialCost());
    }

    @Test
    void anvilRefusesOtherPairs() {
        ItemStack damaged = new ItemStack(HEALTH_RING_1.get());
        // A single point of damage is enough to refuse the pair; an empty output means the anvil
        // offers nothing.
        damaged.m_41721_(1);
        assertTrue(anvil(damaged, new ItemStack(HEALTH_RING_1.get())).getOutput().m_41619_());
        assertTrue(anvil(new ItemStack(HEALTH_RING_1.get()), new ItemStack(ARMOR_RING_1.get())).getOutput().m_41619_());
        // Two equal garlands are refused too, so a matching pair is not enough on its own.
        assertTrue(anvil(new ItemStack(GARLAND.get()), new ItemStack(GARLAND.get())).getOutput().m_41619_());
        boolean upgrade = UPGRADE_CURIOS_ALLOWED.get();
        try {
            UPGRADE_CURIOS_ALLOWED.set(false);
            // With upgrades off, the very pair that succeeds in anvilUpgradesTwoUndamagedCopies
            // gives nothing.
            assertTrue(anvil(new ItemStack(HEALTH_RING_1.get()), new ItemStack(HEALTH_RING_1.get())).getOutput().m_41619_());
        } finally {
            UPGRADE_CURIOS_ALLOWED.set(upgrade);
        }
    }
}
