package net.minecraft;

/** Stand-in for the game's text renderer; the draw context prints text itself. */
public class class_327 {
}
