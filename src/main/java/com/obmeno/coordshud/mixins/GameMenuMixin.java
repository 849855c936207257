/*
 * Adds a client-only "CoordsHUD Settings" button once class_433's method_20543 finishes; pressing
 * it passes a new ConfigScreen to field_22787.method_1507.
 */
package com.obmeno.coordshud.mixins;

import com.obmeno.coordshud.screen.ConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_433.class)
public class GameMenuMixin extends class_437 {
    protected GameMenuMixin(class_2561 title) {
        super(title);
    }

    /**
     * TAIL runs this handler after the target method's own body, so the button is registered after
     * everything that method adds.
     */
    @Inject(method = "method_20543", at = @At("TAIL"))
    private void addCoordsHudButton(CallbackInfo ci) {
        int buttonWidth = 204;
        // Subtracting half the width centres the button: with field_22789 = 400, x = 200 - 102 =
        // 98, so it spans 98 to 302.
        int buttonX = this.field_22789 / 2 - buttonWidth / 2;
        // With field_22790 = 240, y = 60 + 128 = 188; the button height is fixed at 20.
        int buttonY = this.field_22790 / 4 + 128;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("CoordsHUD Settings"),
                        (button) -> this.field_22787.method_1507(new ConfigScreen()))
                .method_46434(buttonX, buttonY, buttonWidth, 20)
                .method_46431());
    }
}
