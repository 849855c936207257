/*
 * Registers two key bindings, an end-of-tick handler and a HUD render callback on the client, with
 * settings read from and written back through CoordsHudConfig. Config is loaded once at startup
 * and saved when the client stops. Each tick pass first flips HUD visibility for pending toggle
 * presses, then runs the hold-to-zoom logic. Each render pass reads the player's position, facing,
 * biome, speed, angles and the world time, and draws only the lines enabled in config. Those lines
 * are stacked from the top of a translated, scaled and tinted box. The static fields carry state
 * between these callbacks.
 */
package com.obmeno.coordshud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1959;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_5321;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CoordsHud implements ClientModInitializer {
    /**
     * Flipped by the tick handler and read by the render callback; the HUD starts shown.
     */
    private static boolean hudVisible = true;
    private static final int MIN_ZOOM_FOV = 30;
    private static final float ZOOM_FOV_MULTIPLIER = 0.4f;

    private static class_304 toggleHudKey;
    private static class_304 zoomKey;

    /**
     * Holds the field-of-view value saved when zoom begins. null means no zoom is active, which is
     * how handleZoom decides whether to save the value or restore it.
     */
    private static Integer fovBeforeZoom = null;

    @Override
    public void onInitializeClient() {
        // Loading before anything is registered means the first rendered frame already uses the
        // stored settings rather than the field defaults.
        CoordsHudConfig.load();
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> CoordsHudConfig.save());

        toggleHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.coordshud.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                class_304.class_11900.field_62556
        ));
        zoomKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.coordshud.zoom",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_Z,
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With field_1724 null, neither toggle presses nor zoom are processed for that tick.
            if (client.field_1724 == null) return;
            // Visibility flips once for each true result from method_1436, so two reports in one
            // tick leave it unchanged.
            while (toggleHudKey.method_1436()) {
                hudVisible = !hudVisible;
            }
            handleZoom(client);
        });

        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            if (!hudVisible) return;
            class_310 client = class_310.method_1551();
            // Both field_1724 and field_1687 are dereferenced below, so nothing is drawn if either
            // is null.
            if (client.field_1724 == null || client.field_1687 == null) return;

            int x = CoordsHudConfig.hudX;
            int y = CoordsHudConfig.hudY;
            float scale = CoordsHudConfig.guiScale;
            // Y position of the next text line inside the box. Each drawn line adds 12, so with
            // all six shown they sit at 6, 18, 30, 42, 54 and 66.
            int offset = 6;

            // 좌표
            // Rounded down to the block, so -0.7 shows as -1, not 0.
            int px = (int) Math.floor(client.field_1724.method_23317());
            int py = (int) Math.floor(client.field_1724.method_23318());
            int pz = (int) Math.floor(client.field_1724.method_23321());

            // 방향 (4방향)
            class_2350 dir = client.field_1724.method_5735();
            String facing = switch (dir) {
                case field_11043 -> "N";
                case field_11035 -> "S";
                case field_11034 -> "E";
                case field_11039 -> "W";
                // Only four direction values are mapped; any other shows "?".
                default -> "?";
            };

            // 바이옴
            class_5321<class_1959> biomeKey = client.field_1687.method_23753(client.field_1724.method_24515()).method_40230().orElse(null);
            // Stays "Unknown" when method_40230 yields an empty Optional.
            String biomeName = "Unknown";
            if (biomeKey != null) {
                biomeName = biomeKey.method_29177().method_12832();
                // Only the first character is upper-cased, so a path like "dark_forest" shows as
                // "Dark_forest".
                biomeName = biomeName.substring(0, 1).toUpperCase() + biomeName.substring(1);
            }

            // 이동 속도 (초당 블록)
            double vx = client.field_1724.method_18798().field_1352;
            double vz = client.field_1724.method_18798().field_1350;
            // Vertical velocity is left out, so falling does not count. For example, vx 0.1 and vz
            // 0 gives 0.1 × 20 = 2.00 m/s.
            double speed = Math.sqrt(vx * vx + vz * vz) * 20; // 20 tick = 1초

            // 각도 (yaw, pitch)
            float yaw = client.field_1724.method_36454();
            float pitch = client.field_1724.method_36455();

            // 시간
            long time = client.field_1687.method_8532() % 24000;
            // Example: time 13500 gives (13 + 6) % 24 = 19 hours and 500 × 60 / 1000 = 30 minutes,
            // shown as 19:30.
            int hours = (int) ((time / 1000 + 6) % 24); // 0:00은 새벽 6시
            int minutes = (int) ((time % 1000) * 60 / 1000);
            // Uses the full time rather than the remainder, so time 30000 gives 30000 / 24000 + 1
            // = day 2.
            long day = client.field_1687.method_8532() / 24000 + 1; // day starts at 1
            String timeText = String.format("%02d:%02d (Day %d)", hours, minutes, day);

            // The push/pop pair keeps the translate and scale local to the HUD. Coordinates below
            // are in unscaled box units, so the box covers HUD_WIDTH × HUD_HEIGHT times scale on
            // screen.
            context.method_51448().pushMatrix();
            context.method_51448().translate(x, y);
            context.method_51448().scale(scale, scale);

            // Black background whose alpha is the configured opacity.
            context.method_25294(0, 0, CoordsHudConfig.HUD_WIDTH, CoordsHudConfig.HUD_HEIGHT,
                    CoordsHudConfig.getBackgroundColor(0x000000));

            if (CoordsHudConfig.showCoords) {
                context.method_51439(client.field_1772, class_2561.method_43470("X: " + px + " Y: " + py + " Z: " + pz).method_27692(class_124.field_1068), 8, offset, 0xFFFFFFFF, false);
                offset += 12;
            }
            if (CoordsHudConfig.showFacing) {
                context.method_51439(client.field_1772, class_2561.method_43470("Facing: " + facing).method_27692(class_124.field_1075), 8, offset, 0xFFFFFFFF, false);
                offset += 12;
            }
            if (CoordsHudConfig.showBiome) {
                context.method_51439(client.field_1772, class_2561.method_43470("Biome: " + biomeName).method_27692(class_124.field_1060), 8, offset, 0xFFFFFFFF, false);
                offset += 12;
            }
            if (CoordsHudConfig.showSpeed) {
                context.method_51439(client.field_1772, class_2561.method_43470(String.format("Speed: %.2f m/s", speed)).method_27692(class_124.field_1054), 8, offset, 0xFFFFFFFF, false);
                offset += 12;
            }
            if (CoordsHudConfig.showAngle) {
                context.method_51439(client.field_1772, class_2561.method_43470("Angle: " + (int)yaw + " / " + (int)pitch).method_27692(class_124.field_1076), 8, offset, 0xFFFFFFFF, false);
                offset += 12;
            }
            if (CoordsHudConfig.showTime) {
                // The last line does not advance offset because nothing is drawn after it.
                context.method_51439(client.field_1772, class_2561.method_43470(timeText).method_27692(class_124.field_1065), 8, offset, 0xFFFFFFFF, false);
            }

            context.method_51448().popMatrix();
        });
    }

    /**
     * Runs every tick. While the zoom key is held, the current FOV is saved once and replaced by
     * the zoom value. On release, the saved value is written back and cleared. With enableZoom
     * false it returns before touching any of this.
     */
    private static void handleZoom(class_310 client) {
        if (!CoordsHudConfig.enableZoom) {
            return;
        }

        if (zoomKey.method_1434()) {
            // The null check limits saving to the first held tick, so the zoomed value is never
            // taken as the base FOV on later ticks.
            if (fovBeforeZoom == null) {
                fovBeforeZoom = client.field_1690.method_41808().method_41753();
                client.field_1690.method_41808().method_41748(getZoomFov(fovBeforeZoom));
            }
        } else if (fovBeforeZoom != null) {
            client.field_1690.method_41808().method_41748(fovBeforeZoom);
            fovBeforeZoom = null;
        }
    }

    private static int getZoomFov(int baseFov) {
        // Example: 70 × 0.4 = 28, which is raised to the floor of 30; 110 × 0.4 = 44 is kept.
        return Math.max(MIN_ZOOM_FOV, Math.round(baseFov * ZOOM_FOV_MULTIPLIER));
    }
}
