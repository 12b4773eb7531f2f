/*
 * Checks what happens when a worn curio runs out of durability: it leaves its slot on the next
 * tick, a sound plays at the wearer unless the wearer is silent, the last message on the
 * custycurios:messages channel is the item's one-byte index, and the client's game renderer is
 * given the item for its activation animation. The last test checks that the byte index maps every
 * registered item back to itself and what happens past the end.
 */
package com.talroria.custycurios;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WearOutTest {
    private static Item shownOnClient() {
        // Reads the item the client's game renderer was last given for its activation animation.
        return Minecraft.m_91087_().f_91063_.getItemActivationItem().m_41720_();
    }

    @Test
    void wornOutCurioBreaksWithSoundAndClientAnimation() {
        ServerPlayer p = TestHost.player();
        ItemStack amulet = TestHost.wear(p, AddonItems.LUCKY_AMULET);
        // One point short of the maximum damage, so a single tick is enough to break it.
        amulet.m_41721_(amulet.m_41776_() - 1);
        TestHost.tick(p, 1);
        assertTrue(CuriosApi.getCuriosHelper().getEquippedCurios(p).resolve().get().getStackInSlot(0).m_41619_());
        assertNull(p.m_21124_(MobEffects.f_19621_));
        List<Level.PlayedSound> sounds = p.f_19853_.getSounds();
        assertEquals(1, sounds.size());
        assertSame(SoundEvents.f_12018_, sounds.get(0).sound());
        // The sound plays at the player's block position.
        assertEquals(p.m_20183_(), sounds.get(0).pos());
        List<byte[]> sent = NetworkRegistry.getChannel(new ResourceLocation("custycurios", "messages")).getSent();
        // The last packet sent on the channel is exactly one byte, the broken item's index from
        // GetIndexFromItem.
        assertArrayEquals(new byte[]{AddonItems.GetIndexFromItem(AddonItems.LUCKY_AMULET.get())}, sent.get(sent.size() - 1));
        assertSame(AddonItems.LUCKY_AMULET.get(), shownOnClient());
    }

    @Test
    void curioWornByEventsBreaksOnNextTickAndSilentPlayerPlaysNoSound() {
        ServerPlayer p = TestHost.player();
        // Marks the player silent, which must suppress the break sound checked below.
        p.m_20225_(true);
        ItemStack frog = TestHost.wear(p, AddonItems.FROG_RING);
        frog.m_41721_(frog.m_41776_() - 1);
        p.jump();
        assertFalse(frog.m_41619_());
        TestHost.tick(p, 1);
        // The jump wears the ring out, yet the stack only empties on the following tick, not
        // inside the jump itself.
        assertTrue(frog.m_41619_());
        assertTrue(p.f_19853_.getSounds().isEmpty());
        // The client animation still shows although no sound was played.
        assertSame(AddonItems.FROG_RING.get(), shownOnClient());
    }

    @Test
    void itemIndexRoundTripsAndUnregisteredItemIsPastTheEnd() {
        for (RegistryObject<Item> entry : AddonItems.ITEMS.getEntries()) {
            // Every registered item survives the round trip, so no two items share an index.
            assertSame(entry.get(), AddonItems.GetItemFromIndex(AddonItems.GetIndexFromItem(entry.get())).m_41720_());
        }
        // An item the mod does not register gets 60, one past the last valid index, and asking for
        // index 60 runs off the end of the lookup array.
        assertEquals(60, AddonItems.GetIndexFromItem(Items.f_42616_));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> AddonItems.GetItemFromIndex((byte) 60));
    }
}
