package net.minecraft;

/** Stand-in for the game's text formatting: the colours the mod uses, as RGB. */
public enum class_124 {
    field_1068(0xFFFFFF), field_1075(0x55FFFF), field_1060(0x55FF55), field_1054(0xFFFF55), field_1076(0xFF55FF), field_1065(0xFFAA00);

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
