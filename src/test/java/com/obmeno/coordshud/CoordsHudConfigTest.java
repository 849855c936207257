/*
 * Checks that CoordsHudConfig writes its defaults on first load, reads a saved change back, clamps
 * scale and opacity, and keeps its current values when the file is broken. Its fields are static
 * and shared across tests in the JVM, so each test first resets them.
 */
package com.obmeno.coordshud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoordsHudConfigTest {
    @TempDir
    Path dir;
    Path file;

    @BeforeEach
    void startFromTheDefaults() throws IOException {
        // Points the config dir at this test's temp folder.
        FabricLoader.gameDir = dir;
        file = dir.resolve("config/coordshud.json");
        Files.createDirectories(file.getParent());
        // Loading an empty object must reset the fields left over from earlier tests to their
        // defaults. The file is then deleted so that each test starts with none.
        Files.writeString(file, "{}");
        CoordsHudConfig.load();
        Files.delete(file);
    }

    @Test
    void firstRunWritesTheDefaultsAndASavedChangeReadsBack() throws IOException {
        CoordsHudConfig.load();
        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(10, written.get("hudX").getAsInt());
        assertEquals(20, written.get("hudY").getAsInt());
        assertEquals(1.0f, written.get("guiScale").getAsFloat());
        assertEquals(170, written.get("backgroundOpacity").getAsInt());
        assertEquals(true, written.get("enableZoom").getAsBoolean());

        CoordsHudConfig.hudX = 42;
        CoordsHudConfig.showTime = false;
        CoordsHudConfig.save();
        // Changed after saving, so the reload must restore both values from the file.
        CoordsHudConfig.hudX = 0;
        CoordsHudConfig.showTime = true;
        CoordsHudConfig.load();
        assertEquals(42, CoordsHudConfig.hudX);
        assertFalse(CoordsHudConfig.showTime);
    }

    @Test
    void outOfRangeScaleAndOpacityAreClampedAndABrokenFileKeepsTheCurrentValues() throws IOException {
        // hudX -30 must stay unclamped, while guiScale 9.0 goes to 3.0 and opacity -5 goes to 0.
        Files.writeString(file, "{\"hudX\": -30, \"guiScale\": 9.0, \"backgroundOpacity\": -5}");
        CoordsHudConfig.load();
        assertEquals(-30, CoordsHudConfig.hudX);
        assertEquals(3.0f, CoordsHudConfig.guiScale);
        assertEquals(0, CoordsHudConfig.backgroundOpacity);

        // Truncated JSON: the load must leave the previously loaded values untouched.
        Files.writeString(file, "{\"hudX\": 5, \"guiScale\": ");
        CoordsHudConfig.load();
        assertEquals(-30, CoordsHudConfig.hudX);
        assertEquals(3.0f, CoordsHudConfig.guiScale);
    }
}
