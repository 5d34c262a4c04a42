package dev.midador;

import static org.junit.jupiter.api.Assertions.*;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;
import dev.midador.client.ToggleClientConfig;
import dev.midador.client.ToggleClientConfig.NotificationStyle;
import dev.midador.client.ToggleConfigScreen;
import dev.midador.network.TogglePayload;

import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;

import net.bettercombat.api.CombatFlags;
import net.bettercombat.logic.PlayerAttackHelper;
import net.bettercombat.logic.Pose;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The mod in the game stand-in on Fabric; each test leaves the player enabled.
class FabricGameTest {
    /**
     * The one client singleton; MC.server is the server-side player this client plays as, and it
     * is replaced on respawn and rejoin.
     */
    static final Minecraft MC = Minecraft.getInstance();
    static final Path CONFIG = Path.of("config/midador-client.json");
    static final String DISABLED = "Better Combat attacks disabled";
    /**
     * Grows by one second on each config write, so every write gets a strictly later modification
     * time than the last, even when two writes land within the same clock second.
     */
    static long time = System.currentTimeMillis();

    @BeforeAll
    static void start() throws Exception {
        // Removing the file before the game starts means the mod's config never begins from a
        // previous run's file.
        Files.deleteIfExists(CONFIG);
        Game.start("fabric");
    }

    static void run(String... commands) {
        List.of(commands).forEach(Game::run);
    }

    /**
     * Asserts that the mod's flag and Better Combat's flag agree before returning the mod's flag,
     * so every state check also proves the two stay in sync.
     */
    static boolean disabled(ServerPlayer player) {
        assertEquals(ToggleService.isDisabled(player), CombatFlags.isAttackDisabled(player));
        return ToggleService.isDisabled(player);
    }

    /**
     * The cast only succeeds when the TogglePlayerNbt mixin was applied to the player class;
     * otherwise it throws ClassCastException.
     */
    static boolean migrated(Player player) {
        return ((TogglePlayerNbt) player).midador$isMigrated();
    }

    /**
     * Takes a 0-based index into the screen's buttons, while the "click" command is 1-based:
     * label(1) and "click 2" name the same button.
     */
    static String label(int button) {
        return MC.screen.buttons.get(button).getMessage().getString();
    }

    /**
     * The style argument must carry its own closing brace: writeConfig("\"chat\"}") yields
     * {"notificationStyle": "chat"}, while writeConfig("") leaves unparseable JSON behind.
     */
    static void writeConfig(String style) throws Exception {
        Files.writeString(CONFIG, "{\"notificationStyle\": " + style);
        Files.setLastModifiedTime(CONFIG, FileTime.fromMillis(time += 1000));
    }

    @Test
    void loadsWithMixinsAndEntrypoints() {
        assertInstanceOf(TogglePlayerNbt.class, MC.server);
        assertTrue(NetworkManager.canServerReceive(TogglePayload.ID));
        // Nonempty only if the client entrypoint registered s2c receivers before the join, since
        // connecting copies the S2C keys into announced.
        assertFalse(MC.server.announced.isEmpty());
    }

    @Test
    void toggleKeyFlipsStateAndBetterCombat() {
        ServerPlayer player = MC.server;
        // Adds one pending click to the mapping bound to B and runs one client tick, which lets
        // the mod consume it.
        run("key b");
        assertEquals(DISABLED + " (gold)", MC.gui.overlayMessage.toString());
        assertTrue(disabled(player) && ToggleState.isDisabled(MC.player) && ToggleState.isDisabled(player));
        // A player that was never toggled stays enabled, so the flag belongs to each player rather
        // than to the game.
        assertFalse(ToggleState.isDisabled(new Player(new Level(false))));
        // The helper itself always returns an attack, true for dual wielding and a sword pose, so
        // these results show the mod overriding it for a disabled player.
        assertNull(PlayerAttackHelper.getCurrentAttack(player, 0));
        assertFalse(PlayerAttackHelper.isDualWielding(player));
        assertEquals(new Pose("", ""), PlayerAttackHelper.poseForPlayer(player));

        run("key b");
        assertEquals("Better Combat attacks enabled (green)", MC.gui.overlayMessage.toString());
        assertFalse(disabled(player) || ToggleState.isDisabled(MC.player));
        assertNotNull(PlayerAttackHelper.getCurrentAttack(player, 0));
    }

    @Test
    void pressesThatSendNothing() {
        // Opens the config screen, presses the toggle key while it is open, then presses the
        // second button, Done; none of these presses may toggle.
        run("key o", "key b", "click 2");
        // Without the c2s receiver canServerReceive is false; the receiver is put back so later
        // tests can toggle again.
        var receiver = NetworkManager.C2S.remove(TogglePayload.ID);
        run("key b");
        NetworkManager.C2S.put(TogglePayload.ID, receiver);
        Player player = MC.player;
        // With no client player the press must be ignored; the player is restored straight after.
        MC.player = null;
        run("key b");
        MC.player = player;
        // Three presses were made, so one or three stray toggles would leave the player disabled
        // here.
        assertFalse(disabled(MC.server));
    }

    @Test
    void clientWithoutReceiverGetsServerText() {
        // With nothing announced, canPlayerReceive is false for every s2c type, so the server
        // cannot send the state payload to this client.
        MC.server.announced.clear();
        run("key b");
        assertEquals(DISABLED + " (gold)", MC.gui.overlayMessage.toString());
        // No payload arrived, so the client-side state is never set even though the server
        // disabled the player.
        assertFalse(ToggleClientState.isDisabled());
        run("key b");
        // Re-announces every registered s2c type, as connecting does, for the tests that follow.
        MC.server.announced.addAll(NetworkManager.S2C.keySet());
    }

    @Test
    void notificationStyleFollowsTheFile() throws Exception {
        assertTrue(Files.readString(CONFIG).contains("ACTION_BAR"));
        // A value with spaces around it and in lower case must still be read as TOAST, as the
        // toast checks below show.
        writeConfig("\" toast \"}");
        run("key b");
        assertEquals("Toggle Better Combat", MC.getToasts().last.title().getString());
        assertEquals(DISABLED, MC.getToasts().last.message().getString());
        // The broken file gets a newer time but cannot be parsed, and the style read before it,
        // TOAST, must remain.
        writeConfig("");
        assertEquals(NotificationStyle.TOAST, ToggleClientConfig.notificationStyle());
        writeConfig("\"chat\"}");
        // This press undoes the one above, leaving the player enabled.
        run("key b");
        assertEquals("Better Combat attacks enabled (green)", MC.gui.overlayMessage.toString());
    }

    @Test
    void configScreenCyclesStyleAndCloses() throws Exception {
        run("key o");
        assertInstanceOf(ToggleConfigScreen.class, MC.screen);
        assertEquals("Done", label(1));
        // "click 1" presses buttons.get(0), the style button, while label(1) above read the second
        // button, Done.
        run("click 1");
        assertEquals("Notifications: Toast", label(0));
        // Changing the style writes the file at once, not only when the screen closes.
        assertTrue(Files.readString(CONFIG).contains("TOAST"));
        run("click 1");
        assertEquals("Notifications: Action bar", label(0));
        run("click 2");
        assertNull(MC.screen);
    }

    @Test
    void saveDataKeepsFlags() {
        // The fresh player's save data overwrites this true with its own false, so a player loaded
        // from the tag is neither disabled nor migrated.
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("midador_disabled", true);
        new ServerPlayer().addAdditionalSaveData(tag);
        ServerPlayer loaded = new ServerPlayer();
        loaded.readAdditionalSaveData(tag);
        assertFalse(tag.getBoolean("midador_disabled") || disabled(loaded) || migrated(loaded));

        run("key b");
        MC.server.addAdditionalSaveData(tag);
        // A toggled player saves both the disabled flag and the migrated mark.
        assertTrue(tag.getBoolean("midador_disabled") && tag.getBoolean("midador_migrated"));
        // Round-trips the player through save data and a new join; the disabled state must survive
        // it.
        run("rejoin");
        assertTrue(disabled(MC.server));
        run("key b");
    }

    @Test
    void joinMigratesLegacyTagsOnce() {
        // Each legacy tag alone and both together must turn into the disabled flag and the
        // migrated mark, with the tags removed.
        for (String tags : List.of("midador_disabled", "bettercombat_disabled", "midador_disabled bettercombat_disabled")) {
            ServerPlayer player = new ServerPlayer();
            player.getTags().addAll(List.of(tags.split(" ")));
            PlayerEvent.PLAYER_JOIN.listeners.forEach(listener -> listener.join(player));
            assertTrue(disabled(player) && migrated(player) && player.getTags().isEmpty(), tags);

            ToggleService.setDisabled(player, false);
            // After migration, a legacy tag and Better Combat's flag set again must not disable
            // the player on a later join, and the join must clear Better Combat's flag to match
            // the mod's false.
            player.getTags().add("bettercombat_disabled");
            CombatFlags.setAttacksDisabled(player, true);
            PlayerEvent.PLAYER_JOIN.listeners.forEach(listener -> listener.join(player));
            assertFalse(disabled(player), tags);
        }
    }

    @Test
    void respawnKeepsToggle() {
        run("key b");
        ServerPlayer old = MC.server;
        // Fires the clone event with a new player object, which must inherit both the toggle and
        // the migrated mark.
        run("respawn");
        assertNotSame(old, MC.server);
        assertTrue(disabled(MC.server) && migrated(MC.server));
        run("key b");
    }
}
