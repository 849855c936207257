package net.minecraft;

/** Stand-in for the game's pause menu: its init builds its widgets in method_20543. */
public class class_433 extends class_437 {
    public class_433() {
        super(class_2561.method_43470("Game Menu"));
    }

    @Override
    protected void method_25426() {
        method_20543();
    }

    private void method_20543() {
    }
}
