// Stand-in for FML's mod loading: finds META-INF/neoforge.mods.toml, constructs the @Mod classes, registers the
// @EventBusSubscriber classes, loads the configs and fires registration and setup events in FML's order.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.*;
import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<String, ModContainer> CONTAINERS = new LinkedHashMap<>();
    private static boolean loaded;

    public static synchronized void load(Dist dist, Path gameDir) {
        if (loaded) throw new IllegalStateException("Mods are already loaded in this JVM");
        loaded = true;
        try {
            ClassLoader loader = Objects.requireNonNullElse(Thread.currentThread().getContextClassLoader(), ModLoader.class.getClassLoader());
            List<URL> tomls = Collections.list(loader.getResources("META-INF/neoforge.mods.toml"));
            if (tomls.isEmpty()) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
            for (URL toml : tomls) loadModFile(dist, loader, toml);
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new IllegalStateException("Mod loading failed", e);
        }
        // Every config, whatever its type, is read here from config under the game directory; FML
        // reads server configs per world when a server starts and client configs only on the
        // client.
        for (ModContainer c : CONTAINERS.values())
            for (ModConfig config : c.getConfigs()) config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) postModBus(new RegisterEvent(registry.key(), registry));
        postModBus(new RegisterCapabilitiesEvent());
        postModBus(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            Minecraft mc = Objects.requireNonNull(Minecraft.getInstance(), "no Minecraft instance to load the client into");
            postModBus(new FMLClientSetupEvent());
            postModBus(new EntityRenderersEvent.RegisterRenderers());
            postModBus(new RegisterParticleProvidersEvent(mc.particleEngine));
            postModBus(new RegisterColorHandlersEvent.Item(mc.itemColors));
        }
        // Posted once at load and with no server; Minecraft fires it each time a server starts,
        // carrying that server.
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public static synchronized boolean isLoaded() { return loaded; }

    public static synchronized List<ModContainer> getContainers() { return List.copyOf(CONTAINERS.values()); }

    public static synchronized ModContainer getContainer(String modId) {
        ModContainer container = CONTAINERS.get(modId);
        if (container == null) throw new IllegalArgumentException("Mod " + modId + " is not loaded");
        return container;
    }

    public static IEventBus modBus(String modId) { return getContainer(modId).getEventBus(); }

    private static void postModBus(Event event) {
        // Mods get each event in the order their tomls were found on the classpath and one after
        // another; FML orders mods by their declared dependencies and runs setup events for
        // different mods in parallel.
        for (ModContainer c : CONTAINERS.values()) c.getEventBus().post(event);
    }

    private static void loadModFile(Dist dist, ClassLoader loader, URL toml) throws Exception {
        List<String> ids = new ArrayList<>();
        try (Reader in = new InputStreamReader(toml.openStream(), "UTF-8")) {
            List<Config> mods = new TomlParser().parse(in).get("mods");
            for (Config mod : mods == null ? List.<Config>of() : mods) ids.add(Objects.requireNonNull(mod.<String>get("modId"), "modId in " + toml));
        }
        if (ids.isEmpty()) throw new IllegalStateException("No [[mods]] modId in " + toml);
        for (String id : ids)
            if (CONTAINERS.putIfAbsent(id, new ModContainer(id, BusBuilder.builder().markerType(IModBusEvent.class).build())) != null)
                throw new IllegalStateException("Duplicate mod " + id);
        List<Class<?>> classes = scan(loader, toml.toURI());
        List<Class<?>> entries = new ArrayList<>(classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                && ids.contains(c.getAnnotation(Mod.class).value()) && admits(c.getAnnotation(Mod.class).dist(), dist)).toList());
        entries.sort(Comparator.comparing(c -> c.getAnnotation(Mod.class).dist().length < Dist.values().length)); // common first
        for (Class<?> c : entries) construct(c, CONTAINERS.get(c.getAnnotation(Mod.class).value()), dist);
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !admits(sub.value(), dist)) continue;
            String id = sub.modid().isEmpty() && ids.size() == 1 ? ids.get(0) : sub.modid();
            if (ids.contains(id)) subscribe(c, CONTAINERS.get(id).getEventBus());
        }
    }

    private static boolean admits(Dist[] dists, Dist dist) { return Arrays.asList(dists).contains(dist); }

    // All classes of the classpath root (directory or jar) holding the toml, loaded without initialising them.
    private static List<Class<?>> scan(ClassLoader loader, URI toml) throws Exception {
        Path root;
        if (toml.getScheme().equals("jar")) {
            try {
                root = FileSystems.newFileSystem(toml, Map.of()).getPath("/");
            } catch (FileSystemAlreadyExistsException e) {
                root = FileSystems.getFileSystem(toml).getPath("/");
            }
        } else root = Path.of(toml).getParent().getParent();
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                StringJoiner name = new StringJoiner(".");
                for (Path part : root.relativize(p)) name.add(part.toString());
                String n = name.toString();
                if (n.endsWith(".class") && !n.endsWith("module-info.class") && !n.endsWith("package-info.class"))
                    names.add(n.substring(0, n.length() - 6));
            }
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        // Every class under the root is loaded, though not initialised; FML finds annotated
        // classes from bytecode scan data and loads only those it uses.
        for (String n : names) classes.add(Class.forName(n, false, loader));
        return classes;
    }

    // FML's rule: one public constructor, arguments chosen by type.
    private static void construct(Class<?> c, ModContainer container, Dist dist) throws Exception {
        Constructor<?>[] ctors = c.getConstructors();
        if (ctors.length != 1) throw new IllegalStateException("@Mod class " + c.getName() + " needs exactly one public constructor");
        Class<?>[] types = ctors[0].getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == IEventBus.class) args[i] = container.getEventBus();
            else if (types[i] == ModContainer.class) args[i] = container;
            else if (types[i] == Dist.class) args[i] = dist;
            else throw new IllegalStateException("@Mod constructor of " + c.getName() + " takes unsupported " + types[i].getName());
        }
        try {
            ctors[0].newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        }
    }

    // Each static @SubscribeEvent method goes to the mod bus if its event is an IModBusEvent, else to the game bus.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> c, IEventBus modBus) {
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null) continue;
            Class<?>[] params = m.getParameterTypes();
            if (!Modifier.isStatic(m.getModifiers()) || params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("@SubscribeEvent " + m + " in an @EventBusSubscriber must be static and take one Event");
            m.setAccessible(true);
            Consumer<Event> listener = event -> {
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
            IEventBus bus = IModBusEvent.class.isAssignableFrom(params[0]) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(sub.priority(), sub.receiveCanceled(), (Class) params[0], (Consumer) listener);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
