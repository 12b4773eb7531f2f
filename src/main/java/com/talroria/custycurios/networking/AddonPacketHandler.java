/*
 * Opens one network channel for the mod and sends messages to single players. register must run
 * before SendToPlayer, because INSTANCE is null until then.
 */
package com.talroria.custycurios.networking;

import com.talroria.custycurios.CustyCurios;
import com.talroria.custycurios.networking.packets.S2C_PlayAnimation;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class AddonPacketHandler {
    /**
     * Both sides must report exactly this string, or the channel refuses the connection.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;
    /**
     * Message ids come from registration order, so messages must be registered in the same order
     * on client and server.
     */
    private static int packetId = 0;

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(CustyCurios.MODID, "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        INSTANCE.messageBuilder(S2C_PlayAnimation.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2C_PlayAnimation::new)
                .encoder(S2C_PlayAnimation::toBytes)
                .consumerMainThread(S2C_PlayAnimation::handle)
                .add();
    }

    public static <MSG> void SendToPlayer(MSG message, ServerPlayer player) {
        // Sends only to the given player's connection.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
