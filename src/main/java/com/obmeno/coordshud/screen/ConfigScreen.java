/*
 * Builds a settings screen in which each control changes one CoordsHudConfig value, saves at once
 * and then rebuilds the screen so labels show the new state. Toggle buttons come first, then a
 * scale text field with Apply and Reset, an opacity slider, and a button that opens HudMoveScreen.
 * They are stacked downward from a start height tied to the screen height.
 */
package com.obmeno.coordshud.screen;

import com.obmeno.coordshud.CoordsHudConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;

    private class_342 scaleField;
    private class_357 opacitySlider;

    public ConfigScreen() {
        super(class_2561.method_43470("CoordsHUD Settings"));
    }

    @Override
    protected void method_25426() {
        // Example: height 480 gives 480 / 10 − 24 = 24; height 240 gives 0, which is raised to 8.
        int y = Math.max(8, this.field_22790 / 10 - 24);
        // Labels are built from the values at init time, which is why every action ends by
        // rebuilding through method_41843.
        addToggle("Coords: " + (CoordsHudConfig.showCoords?"ON":"OFF"), () -> CoordsHudConfig.showCoords = !CoordsHudConfig.showCoords, y);
        y += 24;
        addToggle("Facing: " + (CoordsHudConfig.showFacing?"ON":"OFF"), () -> CoordsHudConfig.showFacing = !CoordsHudConfig.showFacing, y);
        y += 24;
        addToggle("Biome: " + (CoordsHudConfig.showBiome?"ON":"OFF"), () -> CoordsHudConfig.showBiome = !CoordsHudConfig.showBiome, y);
        y += 24;
        addToggle("Speed: " + (CoordsHudConfig.showSpeed?"ON":"OFF"), () -> CoordsHudConfig.showSpeed = !CoordsHudConfig.showSpeed, y);
        y += 24;
        addToggle("Angle: " + (CoordsHudConfig.showAngle?"ON":"OFF"), () -> CoordsHudConfig.showAngle = !CoordsHudConfig.showAngle, y);
        y += 24;
        addToggle("Time: " + (CoordsHudConfig.showTime?"ON":"OFF"), () -> CoordsHudConfig.showTime = !CoordsHudConfig.showTime, y);
        // A larger gap separates the zoom toggle from the display toggles.
        y += 30;
        addToggle("Enable Zoom: " + (CoordsHudConfig.enableZoom?"ON":"OFF"), () -> CoordsHudConfig.enableZoom = !CoordsHudConfig.enableZoom, y);

        y += 30;
        // GUI scale controls
        this.scaleField = new class_342(this.field_22793, this.field_22789 / 2 - 100, y, 90, BUTTON_HEIGHT, class_2561.method_43470("Scale"));
        this.scaleField.method_1880(4);
        this.scaleField.method_1852(String.valueOf(CoordsHudConfig.guiScale));
        this.method_37063(this.scaleField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply"), btn -> applyScale()).method_46434(this.field_22789 / 2 - 4, y, 50, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), btn -> {
            CoordsHudConfig.resetLayout();
            CoordsHudConfig.save();
            // Rebuilding also refills the scale field with the reset value.
            this.method_41843();
        }).method_46434(this.field_22789 / 2 + 50, y, 50, BUTTON_HEIGHT).method_46431());

        y += 30;
        // The slider works on a 0–1 fraction, so opacity 170 starts it at 170 / 255 ≈ 0.667.
        this.opacitySlider = new class_357(this.field_22789 / 2 - 100, y, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("Background opacity"), CoordsHudConfig.backgroundOpacity / 255.0) {
            {
                // Calls the overridden label method at construction, so the percentage shows
                // before the slider is first moved.
                method_25346();
            }

            @Override
            protected void method_25346() {
                // Example: a fraction of 0.667 shows as 67%.
                int percent = (int) Math.round(this.field_22753 * 100.0);
                method_25355(class_2561.method_43470("Background opacity: " + percent + "%"));
            }

            @Override
            protected void method_25344() {
                // Converts back to 0–255 and saves on every call; a fraction of 0.5 gives 127.5,
                // which rounds to 128.
                CoordsHudConfig.setBackgroundOpacity((int) Math.round(this.field_22753 * 255.0));
                CoordsHudConfig.save();
            }
        };
        this.method_37063(opacitySlider);

        y += 30;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Move HUD"), btn -> class_310.method_1551().method_1507(new HudMoveScreen()))
            .method_46434(this.field_22789 / 2 - 100, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
    }

    private void applyScale() {
        try {
            // The comma is replaced so "1,5" parses as 1.5. setGuiScale then clamps and rounds the
            // result.
            float scale = Float.parseFloat(scaleField.method_1882().replace(',', '.'));
            CoordsHudConfig.setGuiScale(scale);
            CoordsHudConfig.save();
        } catch (NumberFormatException ignored) {
            // Keep current scale if the input is invalid.
        }
        // The rebuild runs whether or not parsing failed, so invalid text is replaced by the
        // current scale.
        this.method_41843();
    }

    /**
     * Shared builder for the toggle buttons. Every toggle gets the same width and left edge and
     * performs the same save-then-rebuild after its action.
     */
    private void addToggle(String name, Runnable action, int y) {
        this.method_37063(class_4185.method_46430(class_2561.method_43470(name), btn -> {
            action.run();
            CoordsHudConfig.save();
            this.method_41843();
        }).method_46434(this.field_22789 / 2 - 100, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
    }
}
