/*
 * Registers a post-tick listener that polls the mod's key bindings while a player exists and no
 * screen is open.
 */
package hub.smoothcameramovement.client;

import dev.architectury.event.events.client.ClientTickEvent;

public class ClientEvents {
    
    public static void init() {
        ClientTickEvent.CLIENT_POST.register(client -> {
            if (client.field_1724 != null && client.field_1755 == null) {
                KeyBindings.checkKeybindings();
            }
        });
    }
}
