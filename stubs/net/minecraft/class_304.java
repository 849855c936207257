package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's key binding: listens to its key, counts its presses and tells if it is held. */
public class class_304 {
    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        BY_KEY.put(code, this);
    }

    /** A key pressed or released with no screen open. */
    static void onKey(int code, boolean pressed) {
        class_304 binding = BY_KEY.get(code);
        if (binding != null) {
            binding.pressed = pressed;
            binding.timesPressed += pressed ? 1 : 0;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public enum class_11900 {
        field_62556
    }
}
