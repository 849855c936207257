package net.minecraft;

/** Stand-in for the game's identifier: its path. */
public record class_2960(String method_12832) {
}
