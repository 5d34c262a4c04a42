package dev.midador;

import static org.junit.jupiter.api.Assertions.*;

import architectury_inject_togglebettercombat_common_3148fb6b3ff74b7e9150ed61038b1881_d9bef8c1405d662255a8df14d500cf1c4bc72e252623dbfe9f19c966d594c561togglebettercombatcommon1001211devjar.PlatformMethods;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.midador.client.ToggleConfigScreen;
import dev.midador.network.TogglePayload;

import host.Game;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;

class NeoForgeGameTest {
    @Test
    void loadsBothModsAndOpensConfigFromModList() throws Exception {
        Game.start("neoforge");
        Minecraft mc = Minecraft.getInstance();
        assertInstanceOf(TogglePlayerNbt.class, mc.server);
        assertTrue(NetworkManager.canServerReceive(TogglePayload.ID));
        // Two mappings are registered on a client start, while the dedicated server test expects
        // none.
        assertEquals(2, KeyMappingRegistry.MAPPINGS.size());

        Game.run("key o");
        Screen parent = mc.screen;
        Game.run("mods");
        assertNotSame(parent, mc.screen);
        assertInstanceOf(ToggleConfigScreen.class, mc.screen);
        // "click" is 1-based, so this presses the second button, Done, which must restore the
        // screen that was open before the mod list.
        Game.run("click 2");
        assertSame(parent, mc.screen);
    }

    @Test
    void platformTargetIsNeoForge() {
        assertEquals("neoforge", PlatformMethods.getCurrentTarget());
    }
}
