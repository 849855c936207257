package net.minecraft;

/** Stand-in for the game's client player: position, velocity and look given at start. */
public class class_746 {
    /**
     * Fixed for this object's life, whereas the game's player position changes as it moves.
     */
    private final double x;
    private final double y;
    private final double z;
    private final class_243 velocity;
    private final float yaw;
    private final float pitch;

    public class_746(double[] pos, class_243 velocity, float yaw, float pitch) {
        x = pos[0];
        y = pos[1];
        z = pos[2];
        this.velocity = velocity;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** As the game does: floor(yaw / 90 + 0.5) & 3 gives 0 south, 1 west, 2 north, 3 east. */
    public class_2350 method_5735() {
        return class_2350.values()[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }
}
