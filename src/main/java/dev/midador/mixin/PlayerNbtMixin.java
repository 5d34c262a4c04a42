/*
 * Adds two per-player flags to Player through TogglePlayerNbt, with getters and setters, and saves
 * them with the player's data. The flags are loaded at the tail of readAdditionalSaveData and
 * written at the tail of addAdditionalSaveData. A flag that is false is stored as an absent key,
 * and CompoundTag.getBoolean returns false for a missing key, so either state reads back as it was
 * written.
 */
package dev.midador.mixin;

import dev.midador.TogglePlayerNbt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerNbtMixin implements TogglePlayerNbt {

    @Unique
    private boolean midador$disabled;

    @Unique
    private boolean midador$migrated;

    @Override
    public boolean midador$isDisabled() {
        return this.midador$disabled;
    }

    @Override
    public void midador$setDisabled(boolean disabled) {
        this.midador$disabled = disabled;
    }

    @Override
    public boolean midador$isMigrated() {
        return this.midador$migrated;
    }

    @Override
    public void midador$setMigrated(boolean migrated) {
        this.midador$migrated = migrated;
    }

    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void midador$read(CompoundTag nbt, CallbackInfo ci) {
        // A save with neither key, such as one written before the flags existed, loads with both
        // flags false.
        this.midador$disabled = nbt.getBoolean(NBT_KEY);
        this.midador$migrated = nbt.getBoolean(NBT_MIGRATED_KEY);
    }

    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void midador$write(CompoundTag nbt, CallbackInfo ci) {
        // The key is removed rather than written as false, so the player's save data carries no
        // entry for the default state.
        if (this.midador$disabled) {
            nbt.putBoolean(NBT_KEY, true);
        } else {
            nbt.remove(NBT_KEY);
        }
        if (this.midador$migrated) {
            nbt.putBoolean(NBT_MIGRATED_KEY, true);
        } else {
            nbt.remove(NBT_MIGRATED_KEY);
        }
    }
}
