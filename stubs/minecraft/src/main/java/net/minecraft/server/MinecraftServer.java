/*
 * Builds a fixed server of exactly three worlds, each given one biome entry, over registries of
 * four biomes and three dimensions. Minecraft instead creates its worlds from the saved level
 * settings and the full set of registries.
 */
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.class_1863;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2170;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2966;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5350;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_60;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Stand-in for Minecraft 1.20.1's MinecraftServer: registries, three worlds, players, commands and one data pack folder. */
public class MinecraftServer {
    private final Path dataPack;
    private final class_5455 registryManager;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();
    private final class_1863 recipeManager = new class_1863();
    private final class_1928 gameRules = new class_1928();
    private class_5350 dataPackContents;

    private MinecraftServer(Path dataPack) {
        this.dataPack = dataPack;
        class_2370<class_1959> biomes = new class_2370<>(class_7924.field_41236);
        for (class_5321<class_1959> k : new class_5321[] {class_1972.PLAINS, class_1972.DESERT, class_1972.NETHER_WASTES, class_1972.THE_END}) {
            biomes.add(k.method_29177(), new class_1959());
        }
        class_2370<class_5363> dimensions = new class_2370<>(class_7924.field_41224);
        Stream.of("overworld", "the_nether", "the_end").forEach(d -> dimensions.add(new class_2960(d), new class_5363()));
        this.registryManager = class_5455.of(Stream.of(biomes, dimensions, class_7923.field_41178, class_7923.field_41175,
                class_7923.field_41177, class_7923.field_41173));
        addWorld(class_1937.field_25179, biomes.method_40290(class_1972.PLAINS));
        addWorld(class_1937.field_25180, biomes.method_40290(class_1972.NETHER_WASTES));
        addWorld(class_1937.field_25181, biomes.method_40290(class_1972.THE_END));
    }

    private void addWorld(class_5321<class_1937> key, net.minecraft.class_6880<class_1959> biome) {
        worlds.put(key, new class_3218(this, key, biome));
    }

    /** Host: bootstraps the game, then starts a server on the data pack folder (its predicates and tags loaded and bound). */
    public static MinecraftServer start(Path dataPack) {
        class_2966.method_12851();
        MinecraftServer server = new MinecraftServer(dataPack);
        server.dataPackContents = class_5350.load(dataPack);
        server.dataPackContents.method_40421(server.registryManager);
        return server;
    }

    /** getGameRules: the one set of rules all worlds read */
    public class_1928 method_3767() {
        return gameRules;
    }

    /** getRegistryManager */
    public class_5455 method_30611() {
        return registryManager;
    }

    /** getLootManager */
    public class_60 method_3857() {
        return dataPackContents.method_40427();
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getRecipeManager */
    public class_1863 method_3772() {
        return recipeManager;
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** reloadResources: re-reads the data pack and re-binds its tags */
    public CompletableFuture<Void> method_29439(Collection<String> dataPacks) {
        // Ignores the pack names passed in and re-reads the one folder at once, returning an
        // already completed future. Minecraft instead reloads the selected packs asynchronously.
        class_5350 contents = class_5350.load(dataPack);
        this.dataPackContents = contents;
        contents.method_40421(registryManager);
        return CompletableFuture.completedFuture(null);
    }
}
