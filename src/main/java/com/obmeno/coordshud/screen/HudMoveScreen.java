/*
 * Lets the player drag a green preview box to set the HUD position, writing hudX and hudY straight
 * into CoordsHudConfig while dragging. Presses are found by polling the left mouse button through
 * GLFW each render frame and comparing it with the previous frame's state. Nothing is saved here;
 * the position reaches disk when save next runs, such as when the client stops.
 */
package com.obmeno.coordshud.screen;

import com.obmeno.coordshud.CoordsHudConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class HudMoveScreen extends class_437 {
    /**
     * True only from a press that started inside the box until the button is released.
     */
    private boolean dragging;
    /**
     * The previous frame's button state, used to detect the moment of pressing.
     */
    private boolean leftMouseWasPressed;
    /**
     * Cursor offset from the box corner at press time, so the box moves with the cursor instead of
     * jumping its corner under it.
     */
    private int dragOffsetX;
    private int dragOffsetY;

    public HudMoveScreen() {
        super(class_2561.method_43470("Move HUD"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        boolean leftMousePressed = GLFW.glfwGetMouseButton(class_310.method_1551().method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // 드래그 시작
        if (leftMousePressed && !leftMouseWasPressed) {
            if (isInsideHud(mouseX, mouseY)) {
                dragging = true;
                dragOffsetX = mouseX - CoordsHudConfig.hudX;
                dragOffsetY = mouseY - CoordsHudConfig.hudY;
            }
        }

        // 드래그 중
        if (dragging && leftMousePressed) {
            // Keeps the scaled box on screen. For example, with width 480 and scale 1, hudX stays
            // within 0 to 320. If the box is wider than the screen, the outer max gives 0.
            CoordsHudConfig.hudX = Math.max(0, Math.min(mouseX - dragOffsetX, this.field_22789 - CoordsHudConfig.getScaledHudWidth()));
            CoordsHudConfig.hudY = Math.max(0, Math.min(mouseY - dragOffsetY, this.field_22790 - CoordsHudConfig.getScaledHudHeight()));
        }

        // 드래그 종료
        if (!leftMousePressed) {
            dragging = false;
        }

        leftMouseWasPressed = leftMousePressed;

        // HUD 미리보기
        float scale = CoordsHudConfig.guiScale;
        // The preview uses the same translate and scale as the real HUD, so it matches its
        // on-screen size.
        context.method_51448().pushMatrix();
        context.method_51448().translate(CoordsHudConfig.hudX, CoordsHudConfig.hudY);
        context.method_51448().scale(scale, scale);
        context.method_25294(0, 0, CoordsHudConfig.HUD_WIDTH, CoordsHudConfig.HUD_HEIGHT,
            CoordsHudConfig.getBackgroundColor(0x00FF00));
        context.method_51439(class_310.method_1551().field_1772, class_2561.method_43470("Drag with LMB"), 8, 8, 0xFFFFFFFF, false);
        context.method_51439(class_310.method_1551().field_1772, class_2561.method_43470("ESC to return"), 8, 22, 0xFFFFFFFF, false);
        context.method_51448().popMatrix();

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Edges count as inside. Unscaled mouse coordinates are compared against the scaled box size.
     */
    private boolean isInsideHud(int mouseX, int mouseY) {
        return mouseX >= CoordsHudConfig.hudX
            && mouseX <= CoordsHudConfig.hudX + CoordsHudConfig.getScaledHudWidth()
            && mouseY >= CoordsHudConfig.hudY
            && mouseY <= CoordsHudConfig.hudY + CoordsHudConfig.getScaledHudHeight();
    }

    // 배경 완전 제거
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Do nothing, no background
    }
}
