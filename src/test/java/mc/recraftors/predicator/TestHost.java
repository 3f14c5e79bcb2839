package mc.recraftors.predicator;

import java.net.URISyntaxException;
import java.nio.file.Path;

import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.server.MinecraftServer;

/** The host's part for tests: one stand-in server per test JVM on src/test/resources/datapack, and fresh players. */
public final class TestHost {
    private static MinecraftServer server;

    public static synchronized MinecraftServer server() {
        if (server == null) {
            try {
                server = MinecraftServer.start(Path.of(TestHost.class.getResource("/datapack/pack.mcmeta").toURI()).getParent());
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A fresh player of that name joined in the overworld (one of the same name online leaves first). */
    public static class_3222 player(String name) {
        class_3222 player = new class_3222(server(), server().method_30002(), name);
        class_3324 players = server().method_3760();
        class_3222 old = players.method_14602(player.method_5667());
        if (old != null) players.remove(old);
        players.add(player);
        return player;
    }
}
