package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

/** Stand-in for the game's window: a plain GLFW window with no OpenGL, at the top left of the X display. */
public class class_1041 {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private final long handle;

    class_1041(class_310 client) {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW did not start: is DISPLAY set?");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "CoordsHUD", 0, 0);
        GLFW.glfwSetWindowPos(handle, 0, 0);
        GLFW.glfwShowWindow(handle);
        GLFW.glfwSetKeyCallback(handle, (window, key, scancode, action, mods) -> client.onKey(key, action));
        GLFW.glfwSetCharCallback(handle, (window, codepoint) -> client.onChar(codepoint));
        // Only left-button presses reach the client, and without the button; the game also passes
        // other buttons and releases on to screens.
        GLFW.glfwSetMouseButtonCallback(handle, (window, button, action, mods) -> {
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && action == GLFW.GLFW_PRESS) {
                double[] cursor = cursor();
                client.onClick(cursor[0], cursor[1]);
            }
        });
    }

    double[] cursor() {
        double[] x = new double[1];
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(handle, x, y);
        return new double[] {x[0], y[0]};
    }

    public long method_4490() {
        return handle;
    }
}
