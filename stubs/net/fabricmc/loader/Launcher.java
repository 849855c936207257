package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for the mod loader's start: reads the mod's fabric.mod.json, boots Mixin with the configs
 * it lists and runs the game client through a class loader that passes the game's, the loader API
 * library's and the mod's classes through the Mixin transformer.
 */
public class Launcher extends ClassLoader {
    private static final String[] TRANSFORMED = {"net.minecraft.", "net.fabricmc.fabric.", "com.obmeno."};

    private Launcher() {
        super(Launcher.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        Object client = start(args);
        client.getClass().getMethod("run").invoke(client);
    }

    /** Makes a client, with its own class loader, from the start options; Mixin boots on the first call. */
    public static synchronized Object start(String... args) throws Exception {
        JsonObject mod;
        // Reads a single fabric.mod.json at the classpath root and takes each client entrypoint as
        // a plain string. The real loader reads every mod's metadata and also accepts entrypoints
        // written as objects.
        try (InputStream in = Launcher.class.getResourceAsStream("/fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (MixinService.transformer == null) {
            MixinBootstrap.init();
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        }
        List<String> entrypoints = new ArrayList<>();
        mod.getAsJsonObject("entrypoints").getAsJsonArray("client").forEach(e -> entrypoints.add(e.getAsString()));
        Class<?> client = Class.forName("net.minecraft.class_310", true, new Launcher());
        return client.getConstructor(String[].class, List.class).newInstance(args, entrypoints);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        boolean transformed = false;
        for (String prefix : TRANSFORMED) {
            transformed |= name.startsWith(prefix);
        }
        if (!transformed) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) {
                        throw new ClassNotFoundException(name);
                    }
                    bytes = MixinService.transformer.transformClassBytes(name, name, in.readAllBytes());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            return loaded;
        }
    }
}
