package net.minecraft;

/** Stand-in for the game's clickable widget: a box with a message that draws itself and takes clicks. */
public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean isMouseOver(double mouseX, double mouseY) {
        // Unlike the game's widget, this checks only the bounds and ignores whether the widget is
        // active and visible.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    abstract void onClick(double mouseX);

    void charTyped(char c) {
    }

    class_2561 label() {
        return message;
    }

    void render(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_51439(null, label(), x + 4, y + 6, 0xFFFFFFFF, false);
    }
}
