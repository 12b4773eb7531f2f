/*
 * Mod entry point. The constructor registers items and loot modifiers on the mod event bus,
 * attaches the setup listeners and registers the client and common config files. Client-only work,
 * namely tint handlers and item model properties for the dyeable rings and amulets, is hooked up
 * only on the client distribution. Common setup registers network packets and applies the
 * overcharge and blacklist settings to the item instances. It then calls InitializeConfigs on each
 * listed curio class. During inter-mod messaging, Curios is asked to register a necklace and a
 * ring slot type.
 */
package com.talroria.custycurios;

import com.talroria.custycurios.complete.ChargedPerferatorCuriosItem;
import com.talroria.custycurios.complete.ClericNecklaceCuriosItem;
import com.talroria.custycurios.complete.CrossNecklaceCuriosItem;
import com.talroria.custycurios.complete.FoodCuriosItem;
import com.talroria.custycurios.complete.GarlandAltCuriosItem;
import com.talroria.custycurios.complete.GarlandCuriosItem;
import com.talroria.custycurios.complete.MagicResistanceCurio;
import com.talroria.custycurios.complete.MagnetRing;
import com.talroria.custycurios.complete.MeteorCuriosItem;
import com.talroria.custycurios.complete.MoltenPerferatorCuriosItem;
import com.talroria.custycurios.complete.Phylactry;
import com.talroria.custycurios.complete.ProjectileRepulsionRing;
import com.talroria.custycurios.complete.ShieldCuriosItem;
import com.talroria.custycurios.complete.ShieldCuriosItemAlt;
import com.talroria.custycurios.complete.SorcererCurio;
import com.talroria.custycurios.config.CustyClientConfigs;
import com.talroria.custycurios.config.CustyCommonConfigs;
import com.talroria.custycurios.genericcurios.AttributeCuriosItem;
import com.talroria.custycurios.genericcurios.EffectCuriosItem;
import com.talroria.custycurios.genericcurios.EffectOnHitCuriosItem;
import com.talroria.custycurios.genericcurios.EffectOnJumpCuriosItem;
import com.talroria.custycurios.loot.AddonLootModifier;
import com.talroria.custycurios.networking.AddonPacketHandler;
import com.talroria.custycurios.render.AddonCurioRenderers;
import com.talroria.custycurios.render.CurioLayers;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

import top.theillusivec4.curios.api.SlotTypeMessage;

@Mod(CustyCurios.MODID)
public class CustyCurios {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final String MODID = "custycurios";

    /**
     * Items are registered on the mod bus before any listener is attached. commonSetup,
     * clientSetup and registerItemColors read the AddonItems entries later through get().
     */
    public CustyCurios() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        AddonItems.Register(modEventBus);
        AddonLootModifier.Register(modEventBus);
        
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::interModComs);
        modEventBus.addListener(this::onRegisterLayerDefinitions);
        // Client settings and common settings go to separate files, and commonSetup reads values
        // from CustyCommonConfigs.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, CustyClientConfigs.SPEC,"custycurios-client.toml" );
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CustyCommonConfigs.SPEC,"custycurios-common.toml" );
        // On a dedicated server none of the three steps below run, so no tint or model property
        // code executes there.
        if (FMLEnvironment.dist.isClient()){
            MinecraftForge.EVENT_BUS.register(this);
            modEventBus.addListener(this::clientSetup);
            modEventBus.addListener(this::registerItemColors);
            
        }

    }
    
    
    /**
     * Each of the ten items gets its own AddonColor, which casts to DyeableCurioItem. Only
     * DyeableCurioItem items may be listed here, or that cast fails.
     */
    private void registerItemColors(RegisterColorHandlersEvent.Item event) {
        new AddonColor().register(event,AddonItems.MUNDANE_COPPER_RING.get());
        new AddonColor().register(event,AddonItems.MUNDANE_RING.get());
        new AddonColor().register(event,AddonItems.MUNDANE_GOLDEN_RING.get());
        new AddonColor().register(event,AddonItems.MUNDANE_PRISMARINE_RING.get());
        new AddonColor().register(event,AddonItems.MUNDANE_NETHERITE_RING.get());
        new AddonColor().register(event,AddonItems.MUNDANE_COPPER_AMULET.get());
        new AddonColor().register(event,AddonItems.MUNDANE_AMULET.get());
        new AddonColor().register(event,AddonItems.MUNDANE_GOLDEN_AMULET.get());
        new AddonColor().register(event,AddonItems.MUNDANE_PRISMARINE_AMULET.get());
        new AddonColor().register(event,AddonItems.MUNDANE_NETHERITE_AMULET.get());
    }
    
    private void clientSetup(final FMLClientSetupEvent event) {
        // enqueueWork defers the ItemProperties registrations so they run on the main thread after
        // the parallel setup phase.
        event.enqueueWork(() -> {
            // The cleric amulet's random model property reads the float stored under
            // custycurios.symbol in the stack tag.
            ItemProperties.register(AddonItems.CLERIC_AMULET.get(), new ResourceLocation(MODID, "random"), ((stack, level, living, id) -> {
                // A stack with no tag yet has no symbol and reads 0.
                return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128457_("custycurios.symbol");
            }));
            // The dyed property is 1.0 for a stack whose colour differs from the undyed marker and
            // 0 otherwise, so item model overrides can switch on it.
            ItemProperties.register(AddonItems.MUNDANE_COPPER_RING.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
            ItemProperties.register(AddonItems.MUNDANE_COPPER_AMULET.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
            ItemProperties.register(AddonItems.MUNDANE_RING.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
            ItemProperties.register(AddonItems.MUNDANE_AMULET.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
            ItemProperties.register(AddonItems.MUNDANE_GOLDEN_RING.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
            ItemProperties.register(AddonItems.MUNDANE_GOLDEN_AMULET.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
            ItemProperties.register(AddonItems.MUNDANE_PRISMARINE_RING.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
            ItemProperties.register(AddonItems.MUNDANE_PRISMARINE_AMULET.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
            ItemProperties.register(AddonItems.MUNDANE_NETHERITE_RING.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
            ItemProperties.register(AddonItems.MUNDANE_NETHERITE_AMULET.get(), new ResourceLocation(MODID,"dyed"),((stack, level, living, id) -> {
                return DyeableCurioItem.isDyed(stack) ? 1.0f : 0f;
            }));
        });
        // Renderer registration runs directly in the event handler, not in the queued work.
        AddonCurioRenderers.register();
    }
    
    private void commonSetup(final FMLCommonSetupEvent event){
        // Packets are registered before anything else in common setup.
        AddonPacketHandler.register();
        for (RegistryObject<Item> r : AddonItems.ITEMS.getEntries()){
            if (r.get() instanceof OverchargableCurio){
                OverchargableCurio curio = (OverchargableCurio)r.get();
                // The config can only remove overcharging. An item with CanOvercharge true ends up
                // false when OVERCHARGE_CURIOS_ALLOWED is false. An item that starts false stays
                // false whatever the config says.
                curio.CanOvercharge = curio.CanOvercharge && CustyCommonConfigs.OVERCHARGE_CURIOS_ALLOWED.get();
            }
        }
        // Blacklist entries are item paths without a namespace, so an entry x is looked up as
        // custycurios:x. Entries whose item is not a CustyCurioItem are skipped silently, and
        // duplicate entries just set the flag again.
        List<String> disabledCurios = CustyCommonConfigs.BLACKLISTED_CURIOS.get();
        for (int i = 0; i < disabledCurios.size();i++){
            if (AddonItems.GetItemFromResource("custycurios:" + disabledCurios.get(i)).m_41720_() instanceof CustyCurioItem disabledCurio){
                disabledCurio.CurioEnabled = false;
            }
        }
        //Initialize all configs
        GarlandAltCuriosItem.InitializeConfigs();
        GarlandCuriosItem.InitializeConfigs();
        EffectOnJumpCuriosItem.InitializeConfigs();
        MoltenPerferatorCuriosItem.InitializeConfigs();
        ChargedPerferatorCuriosItem.InitializeConfigs();
        CrossNecklaceCuriosItem.InitializeConfigs();
        FoodCuriosItem.InitializeConfigs();
        MeteorCuriosItem.InitializeConfigs();
        ProjectileRepulsionRing.InitializeConfigs();
        Phylactry.InitializeConfigs();
        ShieldCuriosItem.InitializeConfigs();
        ShieldCuriosItemAlt.InitializeConfigs();
        SorcererCurio.InitializeConfigs();
        ClericNecklaceCuriosItem.InitializeConfigs();
        MagicResistanceCurio.InitializeConfigs();
        MagnetRing.InitializeConfigs();
        EffectCuriosItem.InitializeConfigs();
        AttributeCuriosItem.InitializeConfigs();
        EffectOnHitCuriosItem.InitializeConfigs();
    }

    /**
     * Attached on both distributions; CurioLayers handles the layer definitions.
     */
    public void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        CurioLayers.register(event);

    }
    
    /**
     * Asks Curios for one necklace slot and two ring slots. The priority values set how Curios
     * orders these slot types.
     */
    private void interModComs(final InterModEnqueueEvent event)
    {
        InterModComms.sendTo("curios", SlotTypeMessage.REGISTER_TYPE,
                () -> new SlotTypeMessage.Builder("necklace").priority(1).size(1).build());
        InterModComms.sendTo("curios", SlotTypeMessage.REGISTER_TYPE,
                () -> new SlotTypeMessage.Builder("ring").priority(2).size(2).build());
    }
}
