package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

/** Stand-in for Minecraft 1.20.1's DataPackContents (class_5350): what a data pack load gives, the loot manager and the tags. */
public class class_5350 {
    /**
     * Only these five tag folders are read; Minecraft loads tags for every registry.
     */
    private static final Map<String, class_5321<? extends class_2378<?>>> TAG_FOLDERS = Map.of(
            "blocks", class_7924.field_41254, "items", class_7924.field_41197, "entity_types", class_7924.field_41266,
            "worldgen/biome", class_7924.field_41236, "dimension", class_7924.field_41224);
    private final class_60 lootManager = new class_60();
    private final Map<class_5321<? extends class_2378<?>>, Map<class_2960, List<class_2960>>> tags = new HashMap<>();

    /** Host: loads a data pack folder (the reload's part). */
    public static class_5350 load(Path dataPack) {
        class_5350 contents = new class_5350();
        contents.lootManager.load(dataPack);
        TAG_FOLDERS.forEach((folder, key) -> {
            Map<class_2960, List<class_2960>> m = new HashMap<>();
            forEachFile(dataPack, "tags/" + folder, (id, reader) -> {
                List<class_2960> values = new ArrayList<>();
                // Object entries with a required flag, and the replace field, are not handled
                // here, unlike Minecraft's tag loading.
                JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").forEach(v -> {
                    // Entries that name another tag with # are dropped here, whereas Minecraft
                    // adds that tag's contents.
                    if (!v.getAsString().startsWith("#")) values.add(new class_2960(v.getAsString()));
                });
                m.put(id, values);
            });
            contents.tags.put(key, m);
        });
        return contents;
    }

    /** getLootManager */
    public class_60 method_40427() {
        return lootManager;
    }

    /** refresh: binds the loaded tags to the registries' entries */
    public void method_40421(class_5455 registryManager) {
        tags.forEach((key, t) -> repopulateTags(registryManager, key, t));
    }

    @SuppressWarnings("unchecked")
    private static <T> void repopulateTags(class_5455 registryManager, class_5321<? extends class_2378<?>> key, Map<class_2960, List<class_2960>> tags) {
        class_5321<? extends class_2378<T>> k = (class_5321<? extends class_2378<T>>) key;
        Map<class_6862<T>, List<class_2960>> m = new HashMap<>();
        tags.forEach((id, values) -> m.put(class_6862.method_40092(k, id), values));
        ((class_2370<T>) registryManager.<T>method_30530(k)).populateTags(m);
    }

    /** Every data/<ns>/<folder>/**.json of the pack, with its id (ns:path without .json). */
    static void forEachFile(Path dataPack, String folder, BiConsumer<class_2960, Reader> action) {
        // Reads one pack folder straight from disk, where Minecraft merges all enabled packs
        // through its resource manager.
        if (!Files.isDirectory(dataPack.resolve("data"))) return;
        try (Stream<Path> namespaces = Files.list(dataPack.resolve("data"))) {
            for (Path ns : namespaces.toList()) {
                Path dir = ns.resolve(folder);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path f : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                        String path = dir.relativize(f).toString().replace('\\', '/');
                        try (Reader r = Files.newBufferedReader(f)) {
                            action.accept(new class_2960(ns.getFileName().toString(), path.substring(0, path.length() - 5)), r);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
