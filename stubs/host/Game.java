// Stand-in for the game: one client joined to one player on the integrated server, run by typed commands.
package host;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.architectury.utils.Env;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.bettercombat.logic.PlayerAttackHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Game {
    private static final Minecraft MC = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        start(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(line.trim());
        }
    }

    public static void start(String loader) throws Exception {
        Component.loadLang("minecraft");
        Env env = Platform.getEnvironment();
        if (loader.equals("neoforge")) {
            ModList.load(env == Env.CLIENT ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        } else {
            Fabric.load(env);
        }
        if (env == Env.CLIENT) {
            MC.player = new Player(new Level(true));
            join(new ServerPlayer());
        }
    }

    // Joins player to the game's client, which announces its s2c receivers.
    private static void connect(ServerPlayer player) {
        player.client = MC;
        player.announced.addAll(NetworkManager.S2C.keySet());
        MC.server = player;
    }

    private static void join(ServerPlayer player) {
        connect(player);
        PlayerEvent.PLAYER_JOIN.listeners.forEach(listener -> listener.join(player));
    }

    public static void run(String command) {
        String[] words = command.split(" ");
        ServerPlayer player = MC.server;
        switch (words[0]) {
            case "key" -> {
                KeyMappingRegistry.MAPPINGS.stream().filter(m -> m.key == Character.toUpperCase(words[1].charAt(0)))
                        .forEach(m -> m.clicks++);
                // Exactly one client tick follows each key command, while the game ticks the
                // client twenty times a second regardless of input.
                ClientTickEvent.CLIENT_POST.listeners.forEach(listener -> listener.tick(MC));
            }
            case "click" -> MC.screen.buttons.get(Integer.parseInt(words[1]) - 1).onPress();
            case "mods" -> ModList.get().getModContainerById("midador")
                    .flatMap(container -> container.getCustomExtension(IConfigScreenFactory.class))
                    .ifPresent(factory -> MC.setScreen(factory.createScreen(MC, MC.screen)));
            case "respawn" -> {
                ServerPlayer respawned = new ServerPlayer();
                PlayerEvent.PLAYER_CLONE.listeners.forEach(listener -> listener.clone(player, respawned, false));
                connect(respawned);
            }
            case "rejoin" -> {
                CompoundTag tag = new CompoundTag();
                player.addAdditionalSaveData(tag);
                ServerPlayer loaded = new ServerPlayer();
                loaded.readAdditionalSaveData(tag);
                join(loaded);
            }
            case "attack" -> System.out.println("[attack] " + PlayerAttackHelper.getCurrentAttack(player, 0)
                    + ", dual wielding " + PlayerAttackHelper.isDualWielding(player)
                    + ", " + PlayerAttackHelper.poseForPlayer(player));
            default -> System.out.println("Unknown command: " + command);
        }
        // An open screen is drawn once after each command, whereas the game redraws it every
        // frame.
        if (MC.screen != null) {
            MC.screen.render(new GuiGraphics(), 0, 0, 0);
        }
    }
}
