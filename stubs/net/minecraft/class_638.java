package net.minecraft;

import java.util.Optional;

/** Stand-in for the game's client world: one biome everywhere and a time of day, given at start. */
public class class_638 {
    private final long timeOfDay;
    private final class_6880<class_1959> biome;

    public class_638(long timeOfDay, String biomeId) {
        this.timeOfDay = timeOfDay;
        this.biome = new class_6880<>(Optional.of(new class_5321<>(new class_2960(biomeId))));
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    public long method_8532() {
        return timeOfDay;
    }
}
