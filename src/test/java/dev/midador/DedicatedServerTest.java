/*
 * Runs the host game as a dedicated server under the neoforge loader, checks that no key mapping
 * is registered, then checks that one toggle of a player whose client announced the toggle-state
 * payload leaves that player disabled.
 */
package dev.midador;

import static org.junit.jupiter.api.Assertions.*;

import dev.architectury.platform.Platform;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.architectury.utils.Env;
import dev.midador.network.ToggleStatePayload;

import host.Game;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class DedicatedServerTest {
    @Test
    void serverSendsStateToAnnouncingClient() throws Exception {
        // This is set before Game.start so that startup code asking Platform.getEnvironment() sees
        // SERVER. The field is static and is not reset here, so later tests in the same JVM also
        // see SERVER.
        Platform.environment = Env.SERVER;
        Game.start("neoforge");
        assertTrue(KeyMappingRegistry.MAPPINGS.isEmpty());
        ServerPlayer player = new ServerPlayer();
        player.announced.add(ToggleStatePayload.ID);
        ToggleService.toggle(player);
        assertTrue(ToggleService.isDisabled(player));
    }
}
