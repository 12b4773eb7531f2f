// Stand-in for Forge's NetworkEvent: its Context runs a handler's work (at once, in this process).
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /**
         * Ignored here; Forge records it.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
