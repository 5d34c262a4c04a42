// Stand-in for NeoForge's mod list and loader: reads neoforge.mods.toml and constructs the @Mod classes.
package net.neoforged.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    private static List<URL> files() throws Exception {
        return Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"));
    }

    // The quoted values of key in each [[section]] table of the file.
    private static List<String> values(URL file, String section, String key) throws Exception {
        List<String> values = new ArrayList<>();
        String table = "";
        for (String line : new String(file.openStream().readAllBytes()).split("\n")) {
            line = line.trim();
            if (line.startsWith("[")) {
                table = line;
            } else if (table.equals("[[" + section + "]]") && line.matches(key + "\\s*=\\s*\".*\"")) {
                values.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
            }
        }
        return values;
    }

    public static List<String> mixinConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (URL file : files()) {
            configs.addAll(values(file, "mixins", "config"));
        }
        return configs;
    }

    public static void load(Dist dist) throws Exception {
        for (URL file : files()) {
            for (String modId : values(file, "mods", "modId")) {
                INSTANCE.mods.put(modId, new ModContainer());
                Component.loadLang(modId);
            }
            Path root = Path.of(file.toURI()).getParent().getParent();
            for (Path path : Files.walk(root).filter(p -> p.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(path)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null
                        || node.visibleAnnotations.stream().noneMatch(a -> a.desc.equals("Lnet/neoforged/fml/common/Mod;"))) {
                    continue;
                }
                Class<?> type = Class.forName(node.name.replace('/', '.'));
                Mod mod = type.getAnnotation(Mod.class);
                if (INSTANCE.mods.containsKey(mod.value()) && Arrays.asList(mod.dist()).contains(dist)) {
                    // Only a public no-argument constructor is used here, while NeoForge can also
                    // pass the mod's event bus, container or dist.
                    type.getConstructor().newInstance();
                }
            }
        }
    }
}
