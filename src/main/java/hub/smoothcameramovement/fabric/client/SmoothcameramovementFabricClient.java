/*
 * On client start, turns smoothing on and registers a post-tick listener that polls the key
 * bindings while a player exists and no screen is open.
 */
package hub.smoothcameramovement.fabric.client;

import dev.architectury.event.events.client.ClientTickEvent;

import hub.smoothcameramovement.SmoothCameraConfig;
import hub.smoothcameramovement.client.KeyBindings;

import net.fabricmc.api.ClientModInitializer;

public class SmoothcameramovementFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Sets smoothing to enabled on every client launch.
        SmoothCameraConfig.setEnabled(true);
        
        // Register client tick event for keybindings
        ClientTickEvent.CLIENT_POST.register(client -> {
            if (client.field_1724 != null && client.field_1755 == null) {
                KeyBindings.checkKeybindings();
            }
        });
    }
}
