// Stand-in for Architectury's Platform: the environment is what the host set.
package dev.architectury.platform;

import dev.architectury.utils.Env;

import java.nio.file.Path;

public final class Platform {
    public static Env environment = Env.CLIENT;

    public static Env getEnvironment() {
        return environment;
    }

    public static Path getConfigFolder() {
        return Path.of("config");
    }
}
