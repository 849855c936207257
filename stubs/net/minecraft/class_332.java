package net.minecraft;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Stand-in for the game's draw context: a real matrix stack; records each fill and text after the transform. */
public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final StringBuilder drawn = new StringBuilder();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.append(String.format("fill %s %s #%08X%n", point(x1, y1), point(x2, y2), color));
    }

    /** Like the game's GUI, text whose colour has alpha 0 is not drawn. */
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        int argb = text.color(color);
        if (argb >>> 24 != 0) {
            drawn.append(String.format("text %s #%08X %s%n", point(x, y), argb, text));
        }
    }

    private String point(int x, int y) {
        Vector2f p = matrices.transformPosition(x, y, new Vector2f());
        return Math.round(p.x) + "," + Math.round(p.y);
    }

    @Override
    public String toString() {
        return drawn.toString();
    }
}
