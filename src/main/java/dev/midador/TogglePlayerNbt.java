/*
 * Contract that server players are cast to, storing per-player disabled and migrated flags under
 * two NBT keys.
 */
package dev.midador;

public interface TogglePlayerNbt {
    String NBT_KEY = "midador_disabled";
    String NBT_MIGRATED_KEY = "midador_migrated";

    boolean midador$isDisabled();

    void midador$setDisabled(boolean disabled);

    boolean midador$isMigrated();

    void midador$setMigrated(boolean migrated);
}
