package net.minecraft;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game client: the player, world and options given as start options, the open
 * screen and a plain window. Every 50 ms it polls input, fires the end of the tick and prints the
 * frame when it changed; input goes where the game sends it.
 */
public class class_310 {
    private static class_310 instance;
    public final class_746 field_1724;
    public final class_638 field_1687;
    public final class_315 field_1690;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window;
    private class_437 screen;
    private String lastFrame = "";

    /** Options: --gameDir, --pos x,y,z, --yaw, --pitch, --velocity x,y,z (per tick), --time, --biome, --fov. */
    public class_310(String[] args, List<String> entrypoints) throws ReflectiveOperationException {
        instance = this;
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        }
        FabricLoader.gameDir = Path.of(options.getOrDefault("gameDir", "run"));
        double[] velocity = vector(options.getOrDefault("velocity", "0,0,0"));
        field_1724 = new class_746(vector(options.getOrDefault("pos", "0,64,0")), new class_243(velocity[0], velocity[1], velocity[2]),
                Float.parseFloat(options.getOrDefault("yaw", "0")), Float.parseFloat(options.getOrDefault("pitch", "0")));
        field_1687 = new class_638(Long.parseLong(options.getOrDefault("time", "6000")), options.getOrDefault("biome", "plains"));
        field_1690 = new class_315(Integer.parseInt(options.getOrDefault("fov", "70")));
        window = new class_1041(this);
        for (String entrypoint : entrypoints) {
            ((ClientModInitializer) Class.forName(entrypoint, true, getClass().getClassLoader()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    private static double[] vector(String value) {
        String[] parts = value.split(",");
        return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2])};
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, class_1041.WIDTH, class_1041.HEIGHT);
        }
    }

    public void run() throws InterruptedException {
        Runtime.getRuntime().addShutdownHook(new Thread(this::stop));
        while (true) {
            tick();
            Thread.sleep(50);
        }
    }

    /** One step: input, the end of the tick, then the frame, printed when it changed and returned. */
    public String tick() {
        GLFW.glfwPollEvents();
        ClientTickEvents.END_CLIENT_TICK.fire(listener -> listener.onEndTick(this));
        class_332 context = new class_332();
        HudRenderCallback.EVENT.fire(listener -> listener.onHudRender(context, 1.0f));
        if (screen != null) {
            double[] cursor = window.cursor();
            screen.method_25394(context, (int) cursor[0], (int) cursor[1], 1.0f);
        }
        String frame = "== frame: fov " + field_1690.method_41808().method_41753() + ", screen "
                + (screen == null ? "none" : screen.getClass().getSimpleName()) + System.lineSeparator() + context;
        if (!frame.equals(lastFrame)) {
            System.out.print(frame);
            lastFrame = frame;
        }
        return frame;
    }

    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.fire(listener -> listener.onClientStopping(this));
    }

    /** With no screen open Esc opens the pause menu and other keys go to the key bindings; with one, Esc closes it. */
    public void onKey(int key, int action) {
        if (action == GLFW.GLFW_REPEAT) {
            return;
        }
        if (screen == null && key != GLFW.GLFW_KEY_ESCAPE) {
            class_304.onKey(key, action == GLFW.GLFW_PRESS);
        } else if (action == GLFW.GLFW_PRESS && key == GLFW.GLFW_KEY_ESCAPE) {
            method_1507(screen == null ? new class_433() : null);
        } else if (action == GLFW.GLFW_PRESS && key == GLFW.GLFW_KEY_BACKSPACE) {
            screen.charTyped('\b');
        }
    }

    public void onChar(int codepoint) {
        if (screen != null) {
            screen.charTyped((char) codepoint);
        }
    }

    public void onClick(double mouseX, double mouseY) {
        if (screen != null) {
            screen.mouseClicked(mouseX, mouseY);
        }
    }
}
