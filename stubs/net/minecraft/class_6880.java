package net.minecraft;

import java.util.Optional;

/** Stand-in for the game's registry entry: its key, if it has one. */
public record class_6880<T>(Optional<class_5321<T>> method_40230) {
}
