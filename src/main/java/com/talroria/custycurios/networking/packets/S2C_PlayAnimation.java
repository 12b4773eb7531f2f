package com.talroria.custycurios.networking.packets;

import com.talroria.custycurios.AddonItems;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells the client which curio broke, by its AddonItems index, so it can show the item's
 * activation animation.
 */
public class S2C_PlayAnimation {
    /**
     * A single byte, so only indexes -128 to 127 can be sent.
     */
    private final byte index;

    public S2C_PlayAnimation(byte index) {
        this.index = index;
    }

    public S2C_PlayAnimation(FriendlyByteBuf buf) {
        this.index = buf.readByte();
    }

    public void toBytes(FriendlyByteBuf buf) {
        // Must write exactly what the buffer constructor reads back.
        buf.writeByte(index);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The animation is queued as work on the context, and the packet is then marked handled.
        context.enqueueWork(() -> Minecraft.m_91087_().f_91063_.m_109113_(AddonItems.GetItemFromIndex(index)));
        context.setPacketHandled(true);
    }
}
