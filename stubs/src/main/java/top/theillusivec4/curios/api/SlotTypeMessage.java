// Stand-in for the Curios API's SlotTypeMessage: asks Curios over InterModComms for a slot type.
package top.theillusivec4.curios.api;

public class SlotTypeMessage {
    public static final String REGISTER_TYPE = "register_type";

    private final String identifier;
    private final int priority;
    private final int size;

    private SlotTypeMessage(String identifier, int priority, int size) {
        this.identifier = identifier;
        this.priority = priority;
        this.size = size;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getPriority() {
        return priority;
    }

    public int getSize() {
        return size;
    }

    public static class Builder {
        private final String identifier;
        private int priority = 100;
        private int size = 1;

        public Builder(String identifier) {
            this.identifier = identifier;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public SlotTypeMessage build() {
            return new SlotTypeMessage(identifier, priority, size);
        }
    }
}
