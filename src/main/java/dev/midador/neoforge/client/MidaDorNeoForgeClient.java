/*
 * Client-only NeoForge entry point: runs MidaDorClient.init, then registers a config screen
 * factory so the mod's config button opens a ToggleConfigScreen that returns to the parent screen.
 */
package dev.midador.neoforge.client;

import dev.midador.client.MidaDorClient;
import dev.midador.client.ToggleConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "midador", dist = Dist.CLIENT)
public final class MidaDorNeoForgeClient {
    public MidaDorNeoForgeClient() {
        MidaDorClient.init();
        // If no container is found for "midador", no config screen is registered, but client init
        // has already run.
        ModList.get().getModContainerById("midador").ifPresent(container ->
                container.registerExtensionPoint(IConfigScreenFactory.class,
                        (mc, parent) -> new ToggleConfigScreen(parent)));
    }
}
