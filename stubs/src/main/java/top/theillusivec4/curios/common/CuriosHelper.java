// Stand-in for Curios itself: slot types from SlotTypeMessages, each player's curio slots, and the
// ticking of worn curios. equip, unequip, addSlotType and removeSlotType are host helpers for what
// a player (or another mod) does in game.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotTypeMessage;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public class CuriosHelper implements ICuriosHelper {
    private static final CuriosHelper instance = new CuriosHelper();

    private record SlotType(String id, int size, int priority) {
    }

    private final List<SlotType> slotTypes = new ArrayList<>();
    /**
     * Worn stacks live only in memory, keyed by entity; Curios keeps them in the entity's
     * capability and saves them with the entity.
     */
    private final Map<LivingEntity, Map<String, ItemStack[]>> worn = new WeakHashMap<>();
    private final Map<LivingEntity, Map<String, ItemStack[]>> previous = new WeakHashMap<>();

    public static CuriosHelper get() {
        return instance;
    }

    public void setup() {
        for (InterModComms.IMCMessage message : InterModComms.getMessages("curios")) {
            if (message.method().equals(SlotTypeMessage.REGISTER_TYPE) && message.messageSupplier().get() instanceof SlotTypeMessage type) {
                addSlotType(type.getIdentifier(), type.getSize(), type.getPriority());
            }
        }
        MinecraftForge.EVENT_BUS.addListener(this::onLivingTick);
    }

    public void addSlotType(String id, int size, int priority) {
        slotTypes.removeIf(t -> t.id().equals(id));
        slotTypes.add(new SlotType(id, size, priority));
        slotTypes.sort((a, b) -> a.priority() != b.priority() ? Integer.compare(a.priority(), b.priority()) : a.id().compareTo(b.id()));
    }

    public void removeSlotType(String id) {
        slotTypes.removeIf(t -> t.id().equals(id));
    }

    public List<String> getSlotTypes() {
        return slotTypes.stream().map(SlotType::id).toList();
    }

    private Map<String, ItemStack[]> slots(Map<LivingEntity, Map<String, ItemStack[]>> store, LivingEntity entity) {
        Map<String, ItemStack[]> slots = store.computeIfAbsent(entity, e -> new LinkedHashMap<>());
        for (SlotType type : slotTypes) {
            slots.computeIfAbsent(type.id(), id -> {
                ItemStack[] stacks = new ItemStack[type.size()];
                java.util.Arrays.fill(stacks, ItemStack.f_41583_);
                return stacks;
            });
        }
        return slots;
    }

    @Override
    public LazyOptional<IItemHandlerModifiable> getEquippedCurios(LivingEntity entity) {
        if (!(entity instanceof Player)) return LazyOptional.empty();
        return LazyOptional.of(() -> new IItemHandlerModifiable() {
            private ItemStack[] find(int slot, int[] index) {
                int i = slot;
                for (SlotType type : slotTypes) {
                    if (i < type.size()) {
                        index[0] = i;
                        return slots(worn, entity).get(type.id());
                    }
                    i -= type.size();
                }
                throw new IndexOutOfBoundsException("Slot " + slot);
            }

            public int getSlots() {
                return slotTypes.stream().mapToInt(SlotType::size).sum();
            }

            public ItemStack getStackInSlot(int slot) {
                int[] index = new int[1];
                return find(slot, index)[index[0]];
            }

            public void setStackInSlot(int slot, ItemStack stack) {
                int[] index = new int[1];
                find(slot, index)[index[0]] = stack;
            }
        });
    }

    /**
     * Only the slot's own curios:<slot> tag is checked; Curios also accepts items in the
     * curios:curio tag for every slot.
     */
    public boolean canEquip(String slot, Item item) {
        TagKey<Item> tag = new TagKey<>(ForgeRegistries.Keys.ITEMS, new ResourceLocation("curios", slot));
        return ForgeRegistries.ITEMS.tags().getTag(tag).contains(item);
    }

    public boolean equip(LivingEntity entity, String slot, int index, ItemStack stack) {
        if (!(entity instanceof Player) || !canEquip(slot, stack.m_41720_())) return false;
        ItemStack[] stacks = slots(worn, entity).get(slot);
        if (stacks == null || index >= stacks.length) return false;
        ItemStack previousStack = stacks[index];
        stacks[index] = stack;
        slots(previous, entity).get(slot)[index] = stack.m_41777_();
        SlotContext context = new SlotContext(slot, entity, index);
        if (!previousStack.m_41619_() && previousStack.m_41720_() instanceof ICurioItem curio) curio.onUnequip(context, stack, previousStack);
        if (stack.m_41720_() instanceof ICurioItem curio) curio.onEquip(context, previousStack, stack);
        return true;
    }

    public boolean equip(LivingEntity entity, ItemStack stack) {
        for (SlotType type : slotTypes) {
            ItemStack[] stacks = slots(worn, entity).get(type.id());
            for (int i = 0; i < stacks.length; i++) {
                if (stacks[i].m_41619_() && canEquip(type.id(), stack.m_41720_())) return equip(entity, type.id(), i, stack);
            }
        }
        return false;
    }

    public ItemStack unequip(LivingEntity entity, String slot, int index) {
        ItemStack[] stacks = slots(worn, entity).get(slot);
        ItemStack taken = stacks[index];
        stacks[index] = ItemStack.f_41583_;
        slots(previous, entity).get(slot)[index] = ItemStack.f_41583_;
        if (!taken.m_41619_() && taken.m_41720_() instanceof ICurioItem curio) curio.onUnequip(new SlotContext(slot, entity, index), ItemStack.f_41583_, taken);
        return taken;
    }

    private void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (!(entity instanceof Player)) return;
        for (Map.Entry<String, ItemStack[]> entry : slots(worn, entity).entrySet()) {
            ItemStack[] stacks = entry.getValue();
            ItemStack[] before = slots(previous, entity).get(entry.getKey());
            for (int i = 0; i < stacks.length; i++) {
                SlotContext context = new SlotContext(entry.getKey(), entity, i);
                if (!stacks[i].m_41619_() && stacks[i].m_41720_() instanceof ICurioItem curio) curio.curioTick(context, stacks[i]);
                // Only a slot that became empty gets onUnequip here; a stack put through the item
                // handler into an empty or filled slot gets no onEquip or onUnequip, whereas
                // Curios compares each slot with its previous stack every tick and calls both on
                // any change.
                if (stacks[i].m_41619_() && !before[i].m_41619_()) {
                    ItemStack gone = before[i];
                    stacks[i] = ItemStack.f_41583_;
                    before[i] = ItemStack.f_41583_;
                    if (gone.m_41720_() instanceof ICurioItem curio) curio.onUnequip(context, ItemStack.f_41583_, gone);
                } else if (!stacks[i].m_41619_()) {
                    before[i] = stacks[i].m_41777_();
                }
            }
        }
    }
}
