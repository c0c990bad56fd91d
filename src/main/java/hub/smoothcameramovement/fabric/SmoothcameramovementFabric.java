package hub.smoothcameramovement.fabric;

import hub.smoothcameramovement.Smoothcameramovement;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric main entry point. It runs the common init, which registers the key bindings on a client.
 */
public final class SmoothcameramovementFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Run our common setup.
        Smoothcameramovement.init();
    }
}
