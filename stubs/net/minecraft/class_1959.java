package net.minecraft;

/** Stand-in for the game's biome type; the mod names it only as a key's type. */
public class class_1959 {
}
