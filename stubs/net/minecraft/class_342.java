package net.minecraft;

/** Stand-in for the game's text field: takes typed characters and Backspace while focused. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    void onClick(double mouseX) {
    }

    @Override
    void charTyped(char c) {
        // Backspace arrives here as the character '\b'; the game's text field handles it as a key
        // press instead.
        if (c != '\b') {
            method_1852(text + c);
        } else if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
        }
    }

    @Override
    class_2561 label() {
        return class_2561.method_43470(text);
    }
}
