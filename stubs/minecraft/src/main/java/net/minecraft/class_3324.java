package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1's PlayerManager (class_3324): the players online. */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
    }

    /** Host: a player joins (onPlayerConnect): listed, and placed in its world. */
    public void add(class_3222 player) {
        players.add(player);
        player.method_37908().method_8649(player);
    }

    /** Host: a player leaves (remove). */
    public void remove(class_3222 player) {
        players.remove(player);
        player.method_37908().removeEntity(player);
    }

    /** getPlayer */
    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return players;
    }
}
