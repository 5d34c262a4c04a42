/*
 * NeoForge entry point for mod "midador", running the shared MidaDor.init.
 */
package dev.midador.neoforge;

import dev.midador.MidaDor;

import net.neoforged.fml.common.Mod;

@Mod("midador")
public final class MidaDorNeoForge {
    public MidaDorNeoForge() {
        MidaDor.init();
    }
}
