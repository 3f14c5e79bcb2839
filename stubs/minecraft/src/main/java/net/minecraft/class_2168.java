package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1's ServerCommandSource (class_2168): who runs a command (an entity or the console), where. */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    private final class_1297 entity;

    public class_2168(MinecraftServer server, class_3218 world, class_243 position, class_1297 entity) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.entity = entity;
    }

    /** getPosition */
    public class_243 method_9222() {
        return position;
    }

    /** getWorld */
    public class_3218 method_9225() {
        return world;
    }

    /** getEntity: null for the console */
    public class_1297 method_9228() {
        return entity;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }
}
