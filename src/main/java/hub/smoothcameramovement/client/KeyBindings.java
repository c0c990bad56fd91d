/*
 * Defines two key bindings, defaulting to the 0 and K keys, registers them, and polls them once
 * per tick from the client tick listeners. The settings key opens the settings screen once for
 * each queued press. The toggle key flips smoothing only on its rising edge and shows the new
 * state as a colored action-bar message. The static wasToggleKeyPressed carries the previous
 * tick's key state between calls, so checkKeybindings must run every tick for a held key to toggle
 * once.
 */
package hub.smoothcameramovement.client;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import hub.smoothcameramovement.SmoothCameraConfig;
import hub.smoothcameramovement.client.gui.SmoothCameraSettingsScreen;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    public static final class_304 OPEN_SETTINGS = new class_304(
        "key.smoothcameramovement.settings",
        GLFW.GLFW_KEY_0,
        "key.categories.smoothcameramovement"
    );
    public static final class_304 TOGGLE_SMOOTH_CAMERA = new class_304(
        "key.smoothcameramovement.toggle",
        GLFW.GLFW_KEY_K,
        "key.categories.smoothcameramovement"
    );

    /**
     * Key state seen on the previous call; starts false so a key already held at the first tick
     * counts as a fresh press.
     */
    private static boolean wasToggleKeyPressed = false;

    public static void register() {
        KeyMappingRegistry.register(OPEN_SETTINGS);
        KeyMappingRegistry.register(TOGGLE_SMOOTH_CAMERA);
    }

    public static void checkKeybindings() {
        class_310 minecraft = class_310.method_1551();
        
        // Handle settings keybinding
        while (OPEN_SETTINGS.method_1436()) {
            // Each queued press opens a new screen whose parent is the current screen; the shown
            // callers only poll when that is null, so Done returns straight to the game.
            minecraft.method_1507(new SmoothCameraSettingsScreen(minecraft.field_1755));
        }

        // Handle toggle keybinding
        boolean isTogglePressed = TOGGLE_SMOOTH_CAMERA.method_1434();
        // Rising edge only: holding K for 40 ticks toggles once, because every tick after the
        // first sees wasToggleKeyPressed true.
        if (isTogglePressed && !wasToggleKeyPressed) {
            SmoothCameraConfig.toggleEnabled();
            // Show toggle message with color codes
            if (minecraft.field_1724 != null) {
                // Read after the toggle, so the message reports the new state.
                String statusKey = SmoothCameraConfig.isEnabled() ? 
                    "message.smoothcameramovement.enabled" : 
                    "message.smoothcameramovement.disabled";
                
                // Status is green (0x55FF55) when enabled and red (0xFF5555) when disabled, again
                // using the post-toggle value.
                class_2561 status = class_2561.method_43471(statusKey)
                    .method_27694(style -> style.method_36139(
                        SmoothCameraConfig.isEnabled() ? 0x55FF55 : 0xFF5555
                    ));
                
                // Orange label, orange ": " separator, then the colored status; the true argument
                // shows it on the action bar instead of in chat.
                minecraft.field_1724.method_7353(
                    class_2561.method_43471("message.smoothcameramovement.toggle")
                        .method_27694(style -> style.method_36139(0xFFAA00))
                        .method_10852(class_2561.method_43470(": ").method_27694(style -> style.method_36139(0xFFAA00)))
                        .method_10852(status),
                    true
                );
            }
        }
        // Updated on every call, pressed or not, so releasing the key re-arms the toggle.
        wasToggleKeyPressed = isTogglePressed;
    }
}
