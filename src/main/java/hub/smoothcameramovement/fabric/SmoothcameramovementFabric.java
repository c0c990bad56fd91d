package hub.smoothcameramovement.fabric;

import hub.smoothcameramovement.Smoothcameramovement;
import hub.smoothcameramovement.client.KeyBindings;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric main entry point. It runs the common init and then registers the key bindings.
 */
public final class SmoothcameramovementFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Run our common setup.
        Smoothcameramovement.init();
        KeyBindings.register();
    }
}
