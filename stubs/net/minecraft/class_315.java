package net.minecraft;

/** Stand-in for the game's options: the field of view. */
public class class_315 {
    private final class_7172<Integer> fov;

    public class_315(int fov) {
        this.fov = new class_7172<>(fov);
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }
}
