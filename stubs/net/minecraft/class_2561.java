package net.minecraft;

/** Stand-in for the game's text: a literal string with an optional formatting. */
public class class_2561 {
    private final String string;
    private class_124 formatting;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    /** As the game draws it: a formatting colour replaces the RGB of the given ARGB colour. */
    int color(int argb) {
        return formatting == null ? argb : (argb & 0xFF000000) | formatting.rgb;
    }

    @Override
    public String toString() {
        return string;
    }
}
