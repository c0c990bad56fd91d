/*
 * Common entry point: init checks the runtime environment and, only on a client, registers the key
 * bindings and then installs the tick listener that polls them; on a dedicated server it does
 * nothing.
 */
package hub.smoothcameramovement;

import dev.architectury.platform.Platform;

import hub.smoothcameramovement.client.ClientEvents;
import hub.smoothcameramovement.client.KeyBindings;

import net.fabricmc.api.EnvType;

public class Smoothcameramovement {
    public static final String MOD_ID = "smoothcameramovement";

    public static void init() {
        // Only initialize client-side code on the client
        if (Platform.getEnv() == EnvType.CLIENT) {
            initClient();
        }
    }

    private static void initClient() {
        KeyBindings.register();
        ClientEvents.init();
    }
}
