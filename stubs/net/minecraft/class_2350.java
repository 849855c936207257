package net.minecraft;

/** Stand-in for the game's direction: the horizontal ones, in the order of their horizontal index. */
public enum class_2350 {
    field_11035, field_11039, field_11043, field_11034
}
