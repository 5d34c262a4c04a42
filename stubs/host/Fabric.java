// Stand-in for Fabric Loader: reads each fabric.mod.json and runs its entrypoints.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.utils.Env;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.network.chat.Component;

public final class Fabric {
    private Fabric() {}

    private static List<JsonObject> mods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    public static List<String> mixinConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            // Throws when a mod has no mixins array, though Fabric Loader treats that field as
            // optional.
            mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
        }
        return configs;
    }

    public static void load(Env env) throws Exception {
        for (JsonObject mod : mods()) {
            Component.loadLang(mod.get("id").getAsString());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            // Each mod's client entrypoints run right after its main ones; Fabric Loader runs
            // every main entrypoint first.
            for (JsonElement client : env == Env.CLIENT ? entrypoints.getAsJsonArray("client") : new JsonArray()) {
                ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
    }
}
