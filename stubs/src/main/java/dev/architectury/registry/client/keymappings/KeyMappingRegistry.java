package dev.architectury.registry.client.keymappings;

import net.minecraft.class_304;
import net.minecraft.class_310;

/** Stand-in for Architectury's key mapping registry: adds a mapping to the client's keys. */
public final class KeyMappingRegistry {
    public static void register(class_304 mapping) {
        class_310.method_1551().keys.add(mapping);
    }
}
