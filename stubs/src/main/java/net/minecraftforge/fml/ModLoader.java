/* Stand-in for Forge's net.minecraftforge.fml.ModLoader (not the real class, and not its API): loads a mod class as FML would on a physical client. Stand-in only; the host and the tests call it. */
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();

    private final Map<String, IEventBus> modBuses = new HashMap<>();
    private final Map<Class<?>, Object> mods = new HashMap<>();

    /**
     * The one loader (stand-in only).
     */
    public static ModLoader get() {
        return INSTANCE;
    }

    /**
     * Loads a {@code @Mod} class (stand-in only), once: boots the game's registries (Bootstrap), loads Forge itself
     * first, then for each mod makes its bus (its namespace active while the bus's events run), marks it loaded,
     * registers its {@code @Mod.EventBusSubscriber} classes (its package and
     * sub packages on the class path, for this physical client) and constructs it; then fires on the mod buses, in
     * Forge's order, RegisterEvent for each registry, EntityAttributeCreationEvent, EntityAttributeModificationEvent,
     * RegisterKeyMappingsEvent (Forge fires it when the client options are made, before the setup events), RegisterGuiOverlaysEvent,
     * FMLCommonSetupEvent, FMLClientSetupEvent (each followed by its enqueued work),
     * EntityRenderersEvent.RegisterRenderers, then (renderers built) EntityRenderersEvent.AddLayers.
     * The client ({@code Minecraft.getInstance()}) must exist.
     * @return the mod instance
     */
    public synchronized Object loadMod(Class<?> modClassIn) {
        if (mods.containsKey(modClassIn)) {
            return mods.get(modClassIn);
        }
        Bootstrap.bootStrap();
        List<Class<?>> toLoad = new ArrayList<>();
        if (!mods.containsKey(ForgeMod.class) && modClassIn != ForgeMod.class) {
            toLoad.add(ForgeMod.class);
        }
        toLoad.add(modClassIn);
        List<IEventBus> buses = new ArrayList<>();
        for (Class<?> modClass : toLoad) {
            buses.add(construct(modClass));
        }
        ModLoadingContext.get().setActiveNamespace("minecraft");

        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.FLUIDS, ForgeRegistries.ITEMS,
                ForgeRegistries.MOB_EFFECTS, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.PARTICLE_TYPES,
                ForgeRegistries.MENU_TYPES, ForgeRegistries.ATTRIBUTES, ForgeRegistries.COMMAND_ARGUMENT_TYPES)) {
            buses.forEach(busIn -> busIn.post(new RegisterEvent(registry)));
        }
        ForgeHooks.fireAttributeEvents(buses);
        Minecraft minecraft = Minecraft.m_91087_();
        buses.forEach(busIn -> busIn.post(new RegisterKeyMappingsEvent(minecraft.f_91066_)));
        GuiOverlayManager.init(buses);
        postWithWork(buses, FMLCommonSetupEvent::new);
        postWithWork(buses, FMLClientSetupEvent::new);
        buses.forEach(busIn -> busIn.post(new EntityRenderersEvent.RegisterRenderers()));
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        dispatcher.onResourceManagerReload(minecraft.m_91098_());
        buses.forEach(busIn -> busIn.post(new EntityRenderersEvent.AddLayers(dispatcher.playerRenderers)));
        return mods.get(modClassIn);
    }

    /**
     * The event bus of a loaded mod (stand-in only).
     * @throws IllegalStateException for a mod that is not loaded
     */
    public IEventBus getModEventBus(String modIdIn) {
        IEventBus bus = modBuses.get(modIdIn);
        if (bus == null) {
            throw new IllegalStateException("No mod bus for " + modIdIn + ": the mod is not loaded");
        }
        return bus;
    }

    private IEventBus construct(Class<?> modClassIn) {
        Mod mod = modClassIn.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClassIn + " has no @Mod annotation");
        }
        IEventBus bus = new EventBus() {
            /** The mod's namespace is the active one while its bus's events run. */
            @Override
            public boolean post(Event eventIn) {
                ModLoadingContext.get().setActiveNamespace(mod.value());
                try {
                    return super.post(eventIn);
                } finally {
                    ModLoadingContext.get().setActiveNamespace("minecraft");
                }
            }
        };
        modBuses.put(mod.value(), bus);
        ModList.get().setLoaded(mod.value(), true);
        ModLoadingContext.get().setActiveNamespace(mod.value());
        registerSubscribers(modClassIn, mod.value(), bus);
        try {
            mods.put(modClassIn, modClassIn.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() instanceof RuntimeException || e.getCause() instanceof Error ? e.getCause() : e;
            if (cause instanceof Error error) {
                throw error;
            }
            throw cause instanceof RuntimeException runtime ? runtime : new IllegalStateException("Cannot construct mod " + mod.value(), e);
        }
        return bus;
    }

    /**
     * Registers the {@code @Mod.EventBusSubscriber} classes of the mod's package (and sub packages) that belong to this
     * mod and to this physical side, on its MOD bus or on the FORGE bus.
     */
    private static void registerSubscribers(Class<?> modClassIn, String modIdIn, IEventBus modBusIn) {
        ClassLoader loader = modClassIn.getClassLoader();
        for (String className : classNamesUnder(loader, modClassIn.getPackageName())) {
            Class<?> type;
            try {
                type = Class.forName(className, false, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modIdIn))
                    || !Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                continue;
            }
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBusIn : MinecraftForge.EVENT_BUS).register(type);
        }
    }

    /**
     * The binary names of the named classes (nested and inner included, anonymous and local left out) of a package and
     * its sub packages, from every class path folder and jar, sorted.
     */
    private static List<String> classNamesUnder(ClassLoader loaderIn, String packageIn) {
        String path = packageIn.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = loaderIn.getResources(path);
            for (URL root : Collections.list(roots)) {
                if ("file".equals(root.getProtocol())) {
                    Path folder = Paths.get(root.toURI());
                    try (Stream<Path> files = Files.walk(folder)) {
                        files.map(fileIn -> folder.relativize(fileIn).toString().replace(File.separatorChar, '/'))
                                .forEach(fileIn -> addClassName(names, path + "/" + fileIn));
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) root.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            if (entry.getName().startsWith(path + "/")) {
                                addClassName(names, entry.getName());
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the class path for " + packageIn, e);
        }
        return new ArrayList<>(names);
    }

    private static void addClassName(TreeSet<String> namesIn, String fileIn) {
        if (!fileIn.endsWith(".class") || fileIn.endsWith("module-info.class") || fileIn.endsWith("package-info.class")) {
            return;
        }
        String name = fileIn.substring(0, fileIn.length() - ".class".length()).replace('/', '.');
        for (String part : name.split("\\$")) {
            if (part.isEmpty() || Character.isDigit(part.charAt(0))) {
                return;
            }
        }
        namesIn.add(name);
    }

    private static void postWithWork(List<IEventBus> busesIn, Supplier<? extends ParallelDispatchEvent> eventIn) {
        List<ParallelDispatchEvent> events = new ArrayList<>();
        for (IEventBus bus : busesIn) {
            ParallelDispatchEvent event = eventIn.get();
            bus.post(event);
            events.add(event);
        }
        events.forEach(ParallelDispatchEvent::runEnqueuedWork);
    }
}
