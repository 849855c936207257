/*
 * Drives a whole client through its public methods and checks the rendered frame text and the
 * saved config file. Each test starts a fresh client with a fixed player and world, then sends
 * keys, typed characters and clicks, and asserts on the frame string that tick returns. Everything
 * goes through reflection because the Launcher's own class loader defines the client and the mod's
 * classes, so the test cannot name them and must reach their static config fields through that
 * loader.
 */
package com.obmeno.coordshud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** Runs the mod in the stand-in client as the stand-in loader joins them (Mixin applied); needs an X display. */
class ClientTest {
    /**
     * A fresh game dir for each test; start passes it as --gameDir, so the config file is written
     * under it.
     */
    @TempDir
    Path dir;
    Object client;

    void start(String... options) throws Exception {
        // Options from the caller are appended after these, and the client keeps the last value
        // given for a repeated flag.
        List<String> args = new ArrayList<>(List.of("--gameDir", dir.toString(), "--pos", "100.7,64.2,-20.9", "--yaw", "90",
                "--pitch", "15.5", "--velocity", "0.12,5,0.16", "--time", "13500", "--biome", "dark_forest"));
        args.addAll(List.of(options));
        // Each call builds a new client with its own class loader, while Mixin boots only on the
        // first call in the JVM.
        client = Launcher.start(args.toArray(String[]::new));
    }

    Object call(String name, Object... args) throws Exception {
        // Takes the first public method with that name, so it relies on tick, onKey, onChar,
        // onClick and stop not being overloaded; invoke unboxes the boxed arguments.
        for (Method method : client.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                return method.invoke(client, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    String tick() throws Exception {
        return (String) call("tick");
    }

    void press(int key) throws Exception {
        // A press followed by a release makes a key binding count one press and end up not held;
        // while a screen is open the release is ignored.
        call("onKey", key, GLFW.GLFW_PRESS);
        call("onKey", key, GLFW.GLFW_RELEASE);
    }

    void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            // Characters reach only an open screen; with none open, the client drops them.
            call("onChar", (int) c);
        }
    }

    /** Clicks the widget whose label the last frame shows. */
    void click(String label) throws Exception {
        // Matches the first text line whose whole text is the label, on a freshly ticked frame:
        // quoting makes the dot in "1.0" literal, and the line break stops a longer label from
        // matching. The click lands at that text's position.
        Matcher text = Pattern.compile("text (\\d+),(\\d+) \\S+ " + Pattern.quote(label) + "\\R").matcher(tick());
        assertTrue(text.find(), label);
        call("onClick", Double.parseDouble(text.group(1)), Double.parseDouble(text.group(2)));
    }

    Field config(String name) throws Exception {
        // The test's own copy of CoordsHudConfig is a different class from the client's, so the
        // field is looked up through the client's loader; set(null, ...) writes the static field.
        return client.getClass().getClassLoader().loadClass("com.obmeno.coordshud.CoordsHudConfig").getField(name);
    }

    String file() throws Exception {
        return Files.readString(dir.resolve("config/coordshud.json"));
    }

    void openSettings() throws Exception {
        // With no screen open, Esc opens the pause menu, and its button then opens the settings.
        press(GLFW.GLFW_KEY_ESCAPE);
        click("CoordsHUD Settings");
    }

    @Test
    void hudShowsThePlayerAndWorldWithNoGapsAndScales() throws Exception {
        start();
        // Velocity 0.12,5,0.16 per tick gives sqrt(0.12²+0.16²) = 0.2 horizontally, times 20 ticks
        // a second = 4.00 m/s, with the vertical 5 left out. Time 13500 is 13.5 hours after 6:00,
        // which is 19:30 of day 1, and -20.9 shows as -21.
        assertEquals("""
                == frame: fov 70, screen none
                fill 10,20 170,110 #AA000000
                text 18,26 #FFFFFFFF X: 100 Y: 64 Z: -21
                text 18,38 #FF55FFFF Facing: W
                text 18,50 #FF55FF55 Biome: Dark_forest
                text 18,62 #FFFFFF55 Speed: 4.00 m/s
                text 18,74 #FFFF55FF Angle: 90 / 15
                text 18,86 #FFFFAA00 19:30 (Day 1)
                """, tick());
        config("showFacing").set(null, false);
        config("guiScale").set(null, 1.5f);
        // At scale 1.5 the 160×90 box becomes 240×135 from the same origin, and the text offset
        // 8,6 becomes 12,9. With Facing hidden, Biome moves up to the second line at 20+9+18 = 47.
        String frame = tick();
        assertTrue(frame.contains("fill 10,20 250,155 #AA000000\ntext 22,29 #FFFFFFFF X: 100"), frame);
        assertTrue(frame.contains("text 22,47 #FF55FF55 Biome: Dark_forest"), frame);
        assertFalse(frame.contains("Facing"), frame);
    }

    @Test
    void hTogglesTheHud() throws Exception {
        start();
        press(GLFW.GLFW_KEY_H);
        assertFalse(tick().contains("X: 100"));
        press(GLFW.GLFW_KEY_H);
        assertTrue(tick().contains("X: 100"));
    }

    @Test
    void holdingZZoomsAndReleaseRestoresUnlessZoomIsOff() throws Exception {
        start("--fov", "70");
        // Z stays held, not released, so the frame is rendered while zoomed.
        call("onKey", GLFW.GLFW_KEY_Z, GLFW.GLFW_PRESS);
        assertTrue(tick().startsWith("== frame: fov 30,"));
        // A second client with a wider base fov checks the zoomed value against a different base.
        start("--fov", "110");
        call("onKey", GLFW.GLFW_KEY_Z, GLFW.GLFW_PRESS);
        assertTrue(tick().startsWith("== frame: fov 44,"));
        call("onKey", GLFW.GLFW_KEY_Z, GLFW.GLFW_RELEASE);
        assertTrue(tick().startsWith("== frame: fov 110,"));
        // With zoom disabled, a new press leaves the base fov unchanged.
        config("enableZoom").set(null, false);
        call("onKey", GLFW.GLFW_KEY_Z, GLFW.GLFW_PRESS);
        assertTrue(tick().startsWith("== frame: fov 110,"));
    }

    @Test
    void pauseMenuButtonOpensTheSettingsAndStopSavesTheConfig() throws Exception {
        start();
        press(GLFW.GLFW_KEY_ESCAPE);
        // class_433 is the pause menu's simple class name as the frame header prints it.
        assertTrue(tick().startsWith("== frame: fov 70, screen class_433"));
        click("CoordsHUD Settings");
        assertTrue(tick().startsWith("== frame: fov 70, screen ConfigScreen"));

        config("hudX").set(null, 77);
        // Stop fires the client-stopping event, which must write the config with no explicit save.
        call("stop");
        assertTrue(file().contains("\"hudX\": 77"), file());
    }

    @Test
    void settingsTogglesSaveAndRelabel() throws Exception {
        start();
        openSettings();
        // The file is read without a stop call, so a toggle click must save at once.
        click("Coords: ON");
        assertTrue(file().contains("\"showCoords\": false"));
        assertTrue(tick().contains("Coords: OFF"));
        assertFalse(tick().contains("X: 100"));
    }

    @Test
    void applySetsTheTypedScaleIgnoresInvalidInputAndResetRestoresTheLayout() throws Exception {
        start();
        // Moved away from the default so that Reset has a layout to restore.
        config("hudX").set(null, 300);
        openSettings();
        // The scale field shows 1.0, and three backspaces clear its three characters; "1,5" with a
        // comma must apply as 1.5.
        click("1.0");
        for (int i = 0; i < 3; i++) {
            press(GLFW.GLFW_KEY_BACKSPACE);
        }
        type("1,5");
        click("Apply");
        assertTrue(file().contains("\"guiScale\": 1.5"), file());

        click("1.5");
        // The field now reads 1.5abc, which Apply must reject and keep 1.5.
        type("abc");
        click("Apply");
        assertEquals(1.5f, config("guiScale").get(null));

        click("Reset");
        assertTrue(file().contains("\"hudX\": 10"), file());
        assertTrue(file().contains("\"guiScale\": 1.0"), file());
    }

    @Test
    void opacitySliderSetsTheBackgroundAlpha() throws Exception {
        start();
        openSettings();
        // x = 327+4+96 = 427 must set the opacity to 128 of 255, which shows as alpha 0x80 and
        // 50%.
        call("onClick", 327.0 + 4 + 96, 240.0);
        assertTrue(file().contains("\"backgroundOpacity\": 128"), file());
        String frame = tick();
        assertTrue(frame.contains("fill 10,20 170,110 #80000000"), frame);
        assertTrue(frame.contains("Background opacity: 50%"), frame);
    }

    @Test
    void aLeftButtonDragMovesTheHudAndStopsAtTheScreenEdge() throws Exception {
        start();
        openSettings();
        click("Move HUD");
        assertTrue(tick().contains("text 18,28 #FFFFFFFF Drag with LMB"));
        // A real mouse is needed because dragging follows the cursor position the window reads on
        // each tick. The window sits at 0,0 of the display, so screen and window coordinates
        // match.
        Robot robot = new Robot();
        robot.mouseMove(20, 30);
        // 20,30 lies inside the box 10,20 to 170,110; the window's button callback also sends this
        // press as a click.
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Each delay lets the X events arrive before the next tick polls them.
        robot.delay(200);
        tick();
        robot.mouseMove(120, 80);
        robot.delay(200);
        // Moving the mouse by 100,50 shifts the box by the same amount, drawn green while dragged.
        assertTrue(tick().contains("fill 110,70 270,160 #AA00FF00"));
        // Past the bottom-right corner the box must stop at 854−160 = 694 and 480−90 = 390.
        robot.mouseMove(850, 475);
        robot.delay(200);
        tick();
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.delay(200);
        tick();
        press(GLFW.GLFW_KEY_ESCAPE);
        // Esc closes the settings, and the plain HUD keeps the clamped position.
        assertTrue(tick().contains("screen none\nfill 694,390 854,480 #AA000000"));
    }
}
