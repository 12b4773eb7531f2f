// Stand-in for Forge's InterModComms: messages one mod queues for another.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class InterModComms {
    public record IMCMessage(String modId, String method, Supplier<?> messageSupplier) {
    }

    private static final List<IMCMessage> queue = new ArrayList<>();

    /**
     * Always true here, even when no mod has that id; Forge returns false if the target mod isn't
     * loaded.
     */
    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        queue.add(new IMCMessage(modId, method, thing));
        return true;
    }

    public static List<IMCMessage> getMessages(String modId) {
        List<IMCMessage> taken = new ArrayList<>();
        queue.removeIf(m -> m.modId().equals(modId) && taken.add(m));
        return taken;
    }
}
