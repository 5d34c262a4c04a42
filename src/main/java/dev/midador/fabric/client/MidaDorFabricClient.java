/*
 * Fabric's client-only entrypoint: when Fabric calls onInitializeClient, it simply hands client
 * startup to MidaDorClient.init().
 */
package dev.midador.fabric.client;

import dev.midador.client.MidaDorClient;

import net.fabricmc.api.ClientModInitializer;

public final class MidaDorFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MidaDorClient.init();
    }
}
