// Stand-in for Minecraft's Component: translatable text resolved through the loaded mods' en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    private static final Map<String, String> LANG = new HashMap<>();
    private final String key;
    private final Object[] args;
    public ChatFormatting style;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static void loadLang(String modId) throws Exception {
        InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + modId + "/lang/en_us.json");
        if (in != null) {
            LANG.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in), new TypeToken<Map<String, String>>() {}.getType()));
        }
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public Component withStyle(ChatFormatting style) {
        // Keeps only the last formatting given, where Minecraft merges each one into the existing
        // style.
        this.style = style;
        return this;
    }

    public String getString() {
        Object[] text = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(LANG.getOrDefault(key, key), text);
    }

    @Override
    public String toString() {
        // Minecraft's toString prints a debug form, not the resolved text.
        return style == null ? getString() : getString() + " (" + style.name().toLowerCase(Locale.ROOT) + ")";
    }
}
