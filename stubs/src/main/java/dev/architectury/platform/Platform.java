package dev.architectury.platform;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Launcher;

/** Stand-in for Architectury's Platform: answers the environment that the loader runs. */
public final class Platform {
    public static EnvType getEnv() {
        return Launcher.environment;
    }
}
