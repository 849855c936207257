/*
 * Declares an empty class with no members, marked by its annotation as client-only.
 */
package com.obmeno.coordshud.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SpeedUtil {

}
