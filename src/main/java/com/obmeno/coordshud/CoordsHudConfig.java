/*
 * Keeps the HUD settings as mutable static fields shared by the HUD renderer and both settings
 * screens. It also provides clamping setters for scale and opacity and helpers for the scaled box
 * size and the background colour. load and save copy these fields to and from a pretty-printed
 * JSON file in the Fabric config directory through the private ConfigData holder. A new setting
 * therefore needs a static field, a ConfigData field and a line in both copy blocks.
 */
package com.obmeno.coordshud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class CoordsHudConfig {
    public static final int DEFAULT_HUD_X = 10;
    public static final int DEFAULT_HUD_Y = 20;
    public static final float DEFAULT_GUI_SCALE = 1.0f;
    /**
     * Unscaled box size; screens multiply it by guiScale through the getScaled helpers.
     */
    public static final int HUD_WIDTH = 160;
    public static final int HUD_HEIGHT = 90;
    /**
     * Alpha on a 0–255 scale; 170 is about two thirds opaque.
     */
    public static final int DEFAULT_BACKGROUND_OPACITY = 170;
    public static final float MIN_GUI_SCALE = 0.5f;
    public static final float MAX_GUI_SCALE = 3.0f;
    public static final float GUI_SCALE_STEP = 0.1f;

    public static boolean showCoords = true;
    public static boolean showFacing = true;
    public static boolean showBiome = true;
    public static boolean showSpeed = true;
    public static boolean showAngle = true;
    public static boolean showTime = true;
    public static boolean enableZoom = true;
    public static int hudX = DEFAULT_HUD_X;
    public static int hudY = DEFAULT_HUD_Y;
    public static float guiScale = DEFAULT_GUI_SCALE;
    public static int backgroundOpacity = DEFAULT_BACKGROUND_OPACITY;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static int getScaledHudWidth() {
        // Example: 160 × 1.5 = 240.
        return Math.round(HUD_WIDTH * guiScale);
    }

    public static int getScaledHudHeight() {
        return Math.round(HUD_HEIGHT * guiScale);
    }

    public static void increaseScale() {
        setGuiScale(guiScale + GUI_SCALE_STEP);
    }

    public static void decreaseScale() {
        setGuiScale(guiScale - GUI_SCALE_STEP);
    }

    public static void setGuiScale(float scale) {
        // Clamps to 0.5–3.0 and then rounds to one decimal, so repeated ±0.1 steps cannot pile up
        // float error. For example, 0.43 becomes 0.4, and decreasing from 0.5 stays at 0.5.
        guiScale = Math.max(MIN_GUI_SCALE, Math.min(MAX_GUI_SCALE, scale));
        guiScale = Math.round(guiScale * 10f) / 10f;
    }

    /**
     * Visibility toggles, opacity and the zoom setting are left as they are.
     */
    public static void resetLayout() {
        hudX = DEFAULT_HUD_X;
        hudY = DEFAULT_HUD_Y;
        guiScale = DEFAULT_GUI_SCALE;
    }

    public static void setBackgroundOpacity(int opacity) {
        backgroundOpacity = Math.max(0, Math.min(255, opacity));
    }

    public static int getBackgroundColor(int rgb) {
        // Puts opacity in the top byte as alpha and keeps only the low 24 bits of rgb. For
        // example, opacity 170 with 0x000000 gives 0xAA000000.
        return (backgroundOpacity << 24) | (rgb & 0xFFFFFF);
    }

    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("coordshud.json");
    }

    /**
     * Any failure, from creating the directory or from writing, is printed and swallowed, so
     * callers never receive an exception.
     */
    public static void save() {
        try {
            Path path = getConfigPath();

            // config 디렉토리가 없을 수 있으니 생성
            Files.createDirectories(path.getParent());

            try (Writer writer = Files.newBufferedWriter(path)) {
                var data = new ConfigData();
                data.hudX = hudX;
                data.hudY = hudY;
                data.showCoords = showCoords;
                data.showFacing = showFacing;
                data.showBiome = showBiome;
                data.showSpeed = showSpeed;
                data.showAngle = showAngle;
                data.showTime = showTime;
                data.guiScale = guiScale;
                data.backgroundOpacity = backgroundOpacity;
                data.enableZoom = enableZoom;
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            e.printStackTrace(); // 실패 시 콘솔 출력
        }
    }



    public static void load() {
        Path path = getConfigPath();
        if (!Files.exists(path)) {
            // With no file yet, the current values are written out so the file exists from the
            // first run.
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(path)) {
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            // Gson returns null for an empty file, in which case every field keeps its current
            // value.
            if (data != null) {
                hudX = data.hudX;
                hudY = data.hudY;
                showCoords = data.showCoords;
                showFacing = data.showFacing;
                showBiome = data.showBiome;
                showSpeed = data.showSpeed;
                showAngle = data.showAngle;
                showTime = data.showTime;
                // Scale and opacity pass through the clamping setters, so out-of-range values in
                // the file are corrected on load. The other fields are copied as read.
                setGuiScale(data.guiScale);
                setBackgroundOpacity(data.backgroundOpacity);
                enableZoom = data.enableZoom;
            }
        } catch (Exception e) {
            // A read or parse failure happens before any assignment, so the static fields keep
            // their prior values.
            System.err.println("Failed to load CoordsHUD config, using defaults.");
            e.printStackTrace();
        }
    }

    @Environment(EnvType.CLIENT)
    private static class ConfigData {
        /**
         * These initialisers supply the values Gson leaves in place for keys missing from the
         * file, when it builds the object through the no-argument constructor.
         */
        int hudX = DEFAULT_HUD_X;
        int hudY = DEFAULT_HUD_Y;
        boolean showCoords = true;
        boolean showFacing = true;
        boolean showBiome = true;
        boolean showSpeed = true;
        boolean showAngle = true;
        boolean showTime = true;
        float guiScale = DEFAULT_GUI_SCALE;
        int backgroundOpacity = DEFAULT_BACKGROUND_OPACITY;
        boolean enableZoom = true;
    }

}
