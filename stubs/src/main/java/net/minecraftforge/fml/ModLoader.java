// Stand-in for Forge's mod loading: finds the @Mod class in the mod's classes, builds it with its mod
// event bus, puts the @Mod.EventBusSubscriber classes on the Forge bus, loads the registered
// configs from <game directory>/config and fires the mod-bus events in the order Forge does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import top.theillusivec4.curios.common.CuriosHelper;

public class ModLoader {
    private static IEventBus modBus;
    private static Path gameDirectory;

    public static synchronized IEventBus load(Path gameDir) {
        if (modBus != null) return modBus;
        gameDirectory = gameDir;
        try {
            Class.forName(Items.class.getName());
            Class.forName(Blocks.class.getName());
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (String name : modClassNames(loader)) {
                // Names holding "$" are left out, so a nested class marked @Mod.EventBusSubscriber
                // is never registered; Forge's scan includes nested classes.
                Class<?> type = Class.forName(name, false, loader);
                if (type.isAnnotationPresent(Mod.class)) modClass = type;
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
            }
            if (modClass == null) throw new IllegalStateException("No @Mod class on the classpath");
            modBus = new EventBus();
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            modClass.getConstructor().newInstance();
            subscribers.forEach(MinecraftForge.EVENT_BUS::register);
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        loadConfigs();
        modBus.post(new RegisterEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new RegisterColorHandlersEvent.Item(Minecraft.m_91087_().getItemColors()));
        modBus.post(new FMLCommonSetupEvent());
        // Here InterModEnqueueEvent and Curios' reading of queued messages come before
        // FMLClientSetupEvent; Forge fires client setup first, then InterModEnqueueEvent, then
        // lets mods process their messages.
        modBus.post(new InterModEnqueueEvent());
        CuriosHelper.get().setup();
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runQueuedWork();
        return modBus;
    }

    // Forge scans the mod file that holds META-INF/mods.toml; here that is a classes folder.
    private static List<String> modClassNames(ClassLoader loader) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            if (!modsToml.getProtocol().equals("file")) continue;
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(root::relativize).map(Path::toString)
                        .filter(f -> f.endsWith(".class") && !f.contains("$"))
                        .forEach(f -> names.add(f.substring(0, f.length() - 6).replace(java.io.File.separatorChar, '.')));
            }
        }
        return names;
    }

    public static void loadConfigs() {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            // Every config is read from <game directory>/config whatever its type; Forge reads
            // SERVER configs per world from that world's serverconfig folder.
            config.getSpec().load(gameDirectory.resolve("config").resolve(config.getFileName()));
        }
    }

    public static IEventBus getModEventBus() {
        return modBus;
    }
}
