package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the mod loader's environment marker; the stand-in loader runs the client only. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
