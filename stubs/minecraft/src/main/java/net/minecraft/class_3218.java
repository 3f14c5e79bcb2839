package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1's ServerWorld (class_3218), in intermediary names: only what the mod and the host use. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_6880<class_1959> defaultBiome) {
        super(key, false, defaultBiome);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_5455 method_30349() {
        return server.method_30611();
    }

    /** getEntity */
    public class_1297 method_14190(UUID uuid) {
        return entities.get(uuid);
    }

    /** iterateEntities */
    public Iterable<class_1297> method_27909() {
        return java.util.List.copyOf(entities.values());
    }

    @Override
    public boolean method_8505(class_1657 player, class_2338 pos) {
        // Always true here; the game refuses spawn-protected positions and those outside the world
        // border.
        return true;
    }

    @Override
    public String toString() {
        return "ServerLevel[" + method_27983().method_29177() + "]";
    }
}
