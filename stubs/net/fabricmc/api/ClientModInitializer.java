package net.fabricmc.api;

/** Stand-in for the mod loader's client entrypoint type. */
public interface ClientModInitializer {
    void onInitializeClient();
}
