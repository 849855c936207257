package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's screen: its size and widgets; draws them and hands clicks and typing to them. */
public class class_437 {
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        widgets.clear();
        method_25426();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) {
            widget.render(context);
        }
    }

    /**
     * Draws nothing here, while the game's version paints the screen's background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** What the game does when the screen opens. */
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    void mouseClicked(double mouseX, double mouseY) {
        for (class_339 widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                // Focus goes to the first widget under the pointer; the game focuses a child only
                // when it handles the click.
                focused = widget;
                widget.onClick(mouseX);
                return;
            }
        }
    }

    void charTyped(char c) {
        if (focused != null) {
            focused.charTyped(c);
        }
    }
}
