/*
 * Fabric's mod entrypoint: when Fabric calls onInitialize, it simply hands startup to
 * MidaDor.init().
 */
package dev.midador.fabric;

import dev.midador.MidaDor;

import net.fabricmc.api.ModInitializer;

public final class MidaDorFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        MidaDor.init();
    }
}
