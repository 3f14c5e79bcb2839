/*
 * Drives each gate through the game's own entry points, using one shared server and overworld:
 * block use, item use, block breaking, entity interaction, melee, chat, player and console
 * commands, changing world and a tag reload. Small static helpers build a player, place a block,
 * or perform one action, and return the game's result. Blocks are placed at y 64 and z 0, and each
 * test uses its own x, so tests do not overwrite each other's blocks. Tests that change the RULE
 * game rule or the tag file on disk restore them in finally. Later tests rely on the rule being
 * true and on the original tags.
 */
package mc.recraftors.predicator;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2401;
import net.minecraft.class_243;
import net.minecraft.class_2797;
import net.minecraft.class_2846;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7472;
import net.minecraft.class_7635;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Each gate once refused and once allowed, through the game's entry points. */
class ActionGatesTest {
    /**
     * Static and shared by every test in the class, so placed blocks, spawned entities and game
     * rule values carry over between tests.
     */
    static final MinecraftServer server = TestHost.server();
    static final class_3218 overworld = server.method_30002();
    /**
     * Expected to be true whenever a test starts. blockUseGameRule and playerCommand set it to
     * false and put it back in finally.
     */
    static final class_1928.class_4313<class_1928.class_4310> RULE = Predicator.onUse_requireOverride_key;

    /** A fresh player holding the item; players named "ok..." pass predicate predicator:gate_ok. */
    static class_3222 player(String name, class_1792 held) {
        // Each call returns a new player, even when a name is repeated, so a held stack never
        // leaks from one check to the next.
        class_3222 p = TestHost.player(name);
        p.method_6122(class_1268.field_5808, new class_1799(held));
        return p;
    }

    static <T extends class_1297> T spawn(class_1299<T> type, class_1937 world) {
        // The entity is added to the world before it is returned, so interactions and attacks
        // target an entity that is in the world.
        T e = type.method_5883(world);
        world.method_8649(e);
        return e;
    }

    static class_1269 useOn(class_3222 p, class_2338 pos) {
        // Aims at the block's center and its field_11036 face, with the last argument false. The
        // result is the class_1269 from method_14262, which the tests compare against expected
        // results.
        class_3965 hit = new class_3965(pos.method_46558(), class_2350.field_11036, pos, false);
        return p.field_13974.method_14262(p, p.method_37908(), p.method_5998(class_1268.field_5808), class_1268.field_5808, hit);
    }

    static class_1269 use(class_3222 p) {
        // The same call without a block target, which itemUseInAirAndOnBlock checks against the
        // on-block variant.
        return p.field_13974.method_14256(p, p.method_37908(), p.method_5998(class_1268.field_5808), class_1268.field_5808);
    }

    static class_2338 place(class_2248 block, int x) {
        // Only x varies, and each test picks a distinct x (1 to 6), so reusing an x in the same
        // test replaces that test's own block.
        class_2338 pos = new class_2338(x, 64, 0);
        overworld.method_8501(pos, block.method_9564());
        return pos;
    }

    static boolean powered(class_2338 pos) {
        return overworld.method_8320(pos).method_11654(class_2401.POWERED);
    }

    static void breakBlock(class_3222 p, class_2338 pos) {
        // Only starts destroying the block. The tests then read the block state to see whether the
        // break went through.
        p.field_13974.method_14263(pos, class_2846.class_2847.START_DESTROY_BLOCK, class_2350.field_11036, 320, 0);
    }

    static int command(class_2168 source, String line) {
        // Parses and executes with the given source and returns the game's result count.
        // consoleCommand expects -1 when the gate refuses a command and 1 when it runs.
        var dispatcher = server.method_3734().method_9235();
        return server.method_3734().method_9249(dispatcher.parse(line, source), line);
    }

    @Test
    void blockUse() {
        // The same lever is used twice, so the order matters: the refused use must leave it
        // unpowered before the allowed use powers it.
        class_2338 lever = place(class_2246.LEVER, 1);
        useOn(player("noLever", class_1802.AIR), lever);
        assertFalse(powered(lever));
        assertEquals(class_1269.field_21466, useOn(player("okLever", class_1802.AIR), lever));
        assertTrue(powered(lever));
    }

    @Test
    void blockUseGameRule() throws Exception {
        // stone (tagged on_use/gate_ok) does not override onUse: its use is only checked with the rule off.
        // Refused or not, its use passes on to the (empty) hand, so whether it was checked shows in the tag cache.
        Field cache = Predicator.class.getDeclaredField("block_relevant_tags_onUse");
        cache.setAccessible(true);
        Map<?, ?> checked = (Map<?, ?>) cache.get(null);
        class_2338 stone = place(class_2246.STONE, 6);
        // The rule is still true here, so the stone block, which does not override onUse, is
        // skipped and gets no cache entry.
        useOn(player("noStone", class_1802.AIR), stone);
        assertFalse(checked.containsKey(class_2246.STONE));
        // Turns the rule off for this test. The finally block sets it back to true because
        // playerCommand asserts it stays true after a refused command.
        overworld.method_8450().method_20746(RULE).method_20758(false, server);
        try {
            useOn(player("noStone", class_1802.AIR), stone);
            assertTrue(checked.containsKey(class_2246.STONE));
        } finally {
            overworld.method_8450().method_20746(RULE).method_20758(true, server);
        }
    }

    @Test
    void itemUseInAirAndOnBlock() {
        class_2338 dirt = place(class_2246.DIRT, 2);
        // A refused use returns field_5814 both in the air and on a block. A passing use returns
        // field_5811 in both cases.
        assertEquals(class_1269.field_5814, use(player("noStick", class_1802.STICK)));
        assertEquals(class_1269.field_5814, useOn(player("noStick", class_1802.STICK), dirt));
        assertEquals(class_1269.field_5811, use(player("okStick", class_1802.STICK)));
        assertEquals(class_1269.field_5811, useOn(player("okStick", class_1802.STICK), dirt));
        // apple is tagged predicator:on_use/gate_none, which names no predicate: it passes
        assertEquals(class_1269.field_5811, use(player("noApple", class_1802.APPLE)));
    }

    @Test
    void blockBreak() {
        class_2338 dirt = place(class_2246.DIRT, 3);
        breakBlock(player("noBreak", class_1802.AIR), dirt);
        // The refused break leaves dirt in place. The okBreak player then breaks the same dirt,
        // which leaves the position with method_26215 true.
        assertSame(class_2246.DIRT, overworld.method_8320(dirt).method_26204());
        breakBlock(player("okBreak", class_1802.AIR), dirt);
        assertTrue(overworld.method_8320(dirt).method_26215());
        // predicator:all on grass_block reads predicate predicator:on_break/all
        class_2338 grass = place(class_2246.GRASS_BLOCK, 4);
        breakBlock(player("noGrass", class_1802.AIR), grass);
        assertSame(class_2246.GRASS_BLOCK, overworld.method_8320(grass).method_26204());
        breakBlock(player("okGrass", class_1802.AIR), grass);
        assertTrue(overworld.method_8320(grass).method_26215());
    }

    @Test
    void entityInteract() {
        // Both players hold a bucket on the same cow. The refused interaction returns field_5811
        // and keeps the bucket. The allowed one returns field_5812 and swaps it for a milk bucket.
        var cow = spawn(class_1299.COW, overworld);
        class_3222 no = player("noMilk", class_1802.BUCKET), ok = player("okMilk", class_1802.BUCKET);
        assertEquals(class_1269.field_5811, no.method_7287(cow, class_1268.field_5808));
        assertSame(class_1802.BUCKET, no.method_5998(class_1268.field_5808).method_7909());
        assertEquals(class_1269.field_5812, ok.method_7287(cow, class_1268.field_5808));
        assertSame(class_1802.MILK_BUCKET, ok.method_5998(class_1268.field_5808).method_7909());
    }

    @Test
    void meleeAttack() {
        // zombie: entity tag on_attack/gate_ok; cow with an iron sword: item tag on_attack/gate_ok
        for (var target : List.<class_1309>of(spawn(class_1299.ZOMBIE, overworld), spawn(class_1299.COW, overworld))) {
            // The zombie is gated by its entity tag, so the players hit it bare-handed. The cow
            // has no tag, so an iron sword supplies the item tag. Each target is hit once refused
            // (health stays 20.0) and once allowed (health drops to 19.0).
            class_1792 held = target.method_5864() == class_1299.COW ? class_1802.IRON_SWORD : class_1802.AIR;
            player("noHit", held).method_7324(target);
            assertEquals(20.0f, target.method_6032());
            player("okHit", held).method_7324(target);
            assertEquals(19.0f, target.method_6032());
        }
        // A new cow with a stick: neither the entity nor the item is tagged, so even a "no..."
        // player's hit lands and takes health from 20.0 to 19.0.
        var cow = spawn(class_1299.COW, overworld);
        player("noHit", class_1802.STICK).method_7324(cow);
        assertEquals(19.0f, cow.method_6032());
    }

    @Test
    void chat() {
        class_3222 no = player("noChat", class_1802.APPLE), ok = player("okChat", class_1802.APPLE);
        no.field_13987.method_12048(new class_2797("hi apple"));
        ok.field_13987.method_12048(new class_2797("hi apple"));
        // The refused message reaches nobody, so okChat's received list holds only its own line.
        assertEquals(List.of("<okChat> hi apple"), ok.field_13987.received);
        // the desert biome and the end dimension are tagged on_chat/gate_hi: messages must start with "hi"
        class_3222 desert = player("desertChat", class_1802.AIR), end = player("endChat", class_1802.AIR);
        // Moved to 100, 64, 100 and given the desert biome there, away from the spawn area the
        // other players share.
        desert.setPos(100, 64, 100);
        overworld.setBiome(desert.method_24515(), server.method_30611().method_30530(class_7924.field_41236).method_40290(class_1972.DESERT));
        end.method_5731(server.method_3847(class_1937.field_25181));
        for (class_3222 p : List.of(desert, end)) {
            p.field_13987.method_12048(new class_2797("bye"));
            p.field_13987.method_12048(new class_2797("hi there"));
        }
        // The end player's list shows both "hi there" lines, including the desert player's, and
        // neither "bye". Neither name starts with "ok", so the biome and dimension tags decide
        // here.
        assertEquals(List.of("<desertChat> hi there", "<endChat> hi there"), end.field_13987.received);
    }

    @Test
    void playerCommand() {
        class_3222 no = player("noCmd", class_1802.DIAMOND), ok = player("okCmd", class_1802.DIAMOND);
        try {
            // an unknown command parses to no node: the game's own handling, not the gate's
            assertDoesNotThrow(() -> no.field_13987.method_45010(new class_7472("fly"), new class_7635()));
            // The refused player's command leaves the rule true. The ok player's identical command
            // then turns it false, and finally restores it.
            no.field_13987.method_45010(new class_7472("gamerule predicator_onUseRequireOverride false"), new class_7635());
            assertTrue(overworld.method_8450().method_8355(RULE));
            ok.field_13987.method_45010(new class_7472("gamerule predicator_onUseRequireOverride false"), new class_7635());
            assertFalse(overworld.method_8450().method_8355(RULE));
        } finally {
            overworld.method_8450().method_20746(RULE).method_20758(true, server);
        }
    }

    @Test
    void consoleCommand() {
        // the nether is tagged on_command/gate_false: a command run there must end with " false"
        class_3218 nether = server.method_3847(class_1937.field_25180);
        // A source with no entity placed in the nether, so only the dimension's on_command tag
        // applies.
        class_2168 console = new class_2168(server, nether, new class_243(0, 64, 0), null);
        // " true" does not end with " false", so the gate refuses it with -1. The " false" line
        // runs and returns 1.
        assertEquals(-1, command(console, "gamerule predicator_onUseRequireOverride true"));
        assertEquals(1, command(console, "gamerule predicator_onUseRequireOverride false"));
        // The value passed as a message names the world whose rule did not change, if the
        // assertion fails.
        for (class_3218 w : server.method_3738()) assertFalse(w.method_8450().method_8355(RULE), w.toString());
        // Refused again, so the nether keeps false. The rule is reset directly through the game
        // rules object, bypassing the command gate.
        assertEquals(-1, command(console, "gamerule predicator_onUseRequireOverride true"));
        assertFalse(nether.method_8450().method_8355(RULE));
        nether.method_8450().method_20746(RULE).method_20758(true, server);
    }

    @Test
    void moveToWorld() {
        class_3218 nether = server.method_3847(class_1937.field_25180);
        class_3222 no = player("noTravel", class_1802.AIR), ok = player("okTravel", class_1802.AIR);
        // A refused change returns null and leaves the player in the overworld. An allowed one
        // returns the same player, now in the nether.
        assertNull(no.method_5731(nether));
        assertSame(overworld, no.method_37908());
        assertSame(ok, ok.method_5731(nether));
        assertSame(nether, ok.method_37908());
    }

    @Test
    void reloadRebindsTags() throws Exception {
        // Resolves the tag file on disk next to the pack's pack.mcmeta resource, so the test
        // rewrites the data pack that the server loads.
        Path tag = Path.of(TestHost.class.getResource("/datapack/pack.mcmeta").toURI()).resolveSibling("data/predicator/tags/blocks/on_break/gate_ok.json");
        String original = Files.readString(tag);
        class_2338 stone = place(class_2246.STONE, 5);
        // Before the reload, stone is not in on_break/gate_ok, so even the "noReload" player can
        // break it.
        breakBlock(player("noReload", class_1802.AIR), stone);
        assertTrue(overworld.method_8320(stone).method_26215());
        try {
            // Adds stone to the tag and waits for the reload with join. The stone is placed again
            // at the same x, and now the refused player cannot break it.
            Files.writeString(tag, "{\"values\": [\"minecraft:dirt\", \"minecraft:stone\"]}");
            server.method_29439(List.of()).join();
            place(class_2246.STONE, 5);
            breakBlock(player("noReload", class_1802.AIR), stone);
            assertSame(class_2246.STONE, overworld.method_8320(stone).method_26204());
        } finally {
            // Restores the file and reloads again, so later tests see the original tags.
            Files.writeString(tag, original);
            server.method_29439(List.of()).join();
        }
    }
}
