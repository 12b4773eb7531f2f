// Stand-in for Minecraft's FriendlyByteBuf: bytes written in order and read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable;
    private int readIndex;

    /**
     * Only single bytes are written and read here; Minecraft's buffer also handles ints, strings
     * and other types.
     */
    public FriendlyByteBuf writeByte(int value) {
        written.write(value);
        readable = null;
        return this;
    }

    public byte readByte() {
        if (readable == null) readable = written.toByteArray();
        if (readIndex >= readable.length) throw new IndexOutOfBoundsException("No bytes left to read");
        return readable[readIndex++];
    }

    public byte[] array() {
        return written.toByteArray();
    }
}
