/*
 * Evaluates condition files from the test data pack through Conds.test, mostly on the overworld W,
 * after setting blocks or making zombies at fixed coordinates around x and z 1000. Blocks set in a
 * world stay for the rest of the JVM because TestHost shares one server, so a block one test
 * places is still there in any test that runs after it. Each case pairs a passing context with
 * others that fail for a single reason: a different position, a missing parameter, another world,
 * or another block or fluid state.
 */
package mc.recraftors.predicator.predicate;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.TestHost;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5341;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

import static mc.recraftors.predicator.predicate.Conds.cond;
import static org.junit.jupiter.api.Assertions.*;

class ConditionsTest {
    /**
     * W is the overworld, as the dump expected in debug() shows; NETHER is looked up by its key on
     * the same server.
     */
    private static final class_3218 W = TestHost.server().method_30002();
    private static final class_3218 NETHER = TestHost.server().method_3847(class_1937.field_25180);
    /**
     * STONE is the block set below; ON_STONE lies inside that block's cube and ABOVE inside the
     * one on top, e.g. y 70.5 floors to 70 and 71.5 to 71.
     */
    private static final class_2338 STONE = new class_2338(1000, 70, 1000);
    private static final class_243 ON_STONE = new class_243(1000.5, 70.5, 1000.5);
    private static final class_243 ABOVE = new class_243(1000.5, 71.5, 1000.5);

    static {
        // Runs once at class initialization, before any test method, so every test finds stone at
        // STONE in W.
        W.method_8501(STONE, class_2246.STONE.method_9564());
    }

    /**
     * The context's world is always W; any other world reaches a condition only as a parameter.
     */
    private static boolean test(String name, Object... params) {
        return Conds.test(name, W, params);
    }

    private static class_1297 zombie(class_3218 world, class_243 pos) {
        // The zombie is only created and positioned, never passed to method_8649; entityByUuid is
        // the one place an entity is handed to a world that way.
        class_1297 z = class_1299.ZOMBIE.method_5883(world);
        z.setPos(pos.field_1352, pos.field_1351, pos.field_1350);
        return z;
    }

    @Test
    void positions() {
        assertTrue(test("cond_pos_origin", class_181.field_24424, ON_STONE));
        assertFalse(test("cond_pos_origin", class_181.field_24424, ABOVE));
        // With no parameters at all the condition fails rather than throwing.
        assertFalse(test("cond_pos_origin"));
        // y shifted by 0 - 1
        assertTrue(test("cond_pos_shift", class_181.field_24424, ABOVE));
        // ON_STONE shifted down lands at y 69.5, in block 69 under the stone, so this fails.
        assertFalse(test("cond_pos_shift", class_181.field_24424, ON_STONE));
        // at (1000, 140 / 2, 1000) wherever the origin is, but only with one
        assertTrue(test("cond_pos_shift_abs", class_181.field_24424, new class_243(0, 0, 0)));
        assertFalse(test("cond_pos_shift_abs"));
        // the origin moved to the entity
        assertTrue(test("cond_pos_alternate", class_181.field_24424, ABOVE, class_181.field_1226, zombie(W, ON_STONE)));
        // Swapped positions fail, so the entity's position, not the origin, decides; with no
        // entity it fails as well.
        assertFalse(test("cond_pos_alternate", class_181.field_24424, ON_STONE, class_181.field_1226, zombie(W, ABOVE)));
        assertFalse(test("cond_pos_alternate", class_181.field_24424, ON_STONE));
        // the origin moved to the block entity, on the furnace
        class_2338 furnace = new class_2338(1000, 75, 1000);
        W.method_8501(furnace, class_2246.FURNACE.method_9564());
        // The furnace's block entity, taken from W with method_8321, is passed as
        // class_181.field_1228; the origin ON_STONE is not on the furnace, so the block entity
        // decides.
        assertTrue(test("cond_pos_block_entity", class_181.field_24424, ON_STONE, class_181.field_1228, W.method_8321(furnace)));
        // An origin at the furnace itself, without the block entity parameter, still fails.
        assertFalse(test("cond_pos_block_entity", class_181.field_24424, furnace.method_46558()));
    }

    @Test
    void blockStates() {
        // The state at the entity is read: a zombie inside the stone cube passes, one above fails,
        // and an origin alone, with no entity, fails.
        assertTrue(test("cond_pos_entity_state", class_181.field_1226, zombie(W, ON_STONE)));
        assertFalse(test("cond_pos_entity_state", class_181.field_1226, zombie(W, ABOVE)));
        assertFalse(test("cond_pos_entity_state", class_181.field_24424, ON_STONE));
    }

    @Test
    void worlds() {
        class_2338 pos = new class_2338(1000, 80, 1000);
        class_243 origin = pos.method_46558();
        // Stone at this spot exists only in NETHER, so the plain origin check on W fails while the
        // nether-reading condition passes.
        NETHER.method_8501(pos, class_2246.STONE.method_9564());
        assertFalse(test("cond_pos_origin", class_181.field_24424, origin));
        assertTrue(test("cond_world_nether", class_181.field_24424, origin));
        // A condition naming a world the server lacks fails rather than throwing.
        assertFalse(test("cond_world_missing", class_181.field_24424, origin));
        // Predicator.other_world supplies the world to read; without it the condition fails.
        assertTrue(test("cond_world_other", class_181.field_24424, origin, Predicator.other_world, NETHER));
        assertFalse(test("cond_world_other", class_181.field_24424, origin));
    }

    @Test
    void entityByUuid() {
        // The same context is tested three times; only the nether changes between the checks.
        Object[] params = {class_181.field_1226, zombie(W, ABOVE)};
        // Fails before the nether zombie with the fixed UUID has been added.
        assertFalse(test("cond_uuid", params));
        class_1297 found = zombie(NETHER, ON_STONE);
        found.method_5826(UUID.fromString("c0ffee00-0000-4000-8000-000000000001"));
        NETHER.method_8649(found);
        // Stone at STONE in the nether puts the added zombie, at ON_STONE, inside a stone block
        // there.
        NETHER.method_8501(STONE, class_2246.STONE.method_9564());
        assertTrue(test("cond_uuid", params));
        NETHER.removeEntity(found);
        // After removeEntity the same context fails again.
        assertFalse(test("cond_uuid", params));
    }

    private static class_2680 water(int level) {
        // Sets the LEVEL property on default water; water(0) is reported as flowing: false in the
        // dump checked in debug().
        return class_2246.WATER.method_9564().method_11657(class_2404.LEVEL, level);
    }

    @Test
    void fluidStates() {
        // level == 10 - 1 - 1, blast resistance == 1000 / 5 / 2
        assertTrue(test("cond_fluid", class_181.field_1224, water(0)));
        assertTrue(test("cond_fluid", class_181.field_1224, class_2246.LAVA.method_9564()));
        // Water at level 4 and air fail the condition that water(0) and lava pass.
        assertFalse(test("cond_fluid", class_181.field_1224, water(4)));
        assertFalse(test("cond_fluid", class_181.field_1224, class_2246.AIR.method_9564()));
        // flowing, 8 % level == 0, 0.2 < height
        assertTrue(test("cond_fluid_flowing", class_181.field_1224, water(6)));
        // Of levels 0, 5, 6 and 7 only 6 passes; level 0 fails as not flowing.
        assertFalse(test("cond_fluid_flowing", class_181.field_1224, water(5)));
        assertFalse(test("cond_fluid_flowing", class_181.field_1224, water(7)));
        assertFalse(test("cond_fluid_flowing", class_181.field_1224, water(0)));
        // water, an unknown operator always holds
        assertTrue(test("cond_fluid_unknown_op", class_181.field_1224, water(0)));
        assertFalse(test("cond_fluid_unknown_op", class_181.field_1224, water(4)));
        assertFalse(test("cond_fluid_unknown_op", class_181.field_1224, class_2246.LAVA.method_9564()));
        // Without a block state the condition fails, while cond_fluid_any holds even with no
        // parameters.
        assertFalse(test("cond_fluid_unknown_op"));
        assertTrue(test("cond_fluid_any"));
    }

    @Test
    void debug() {
        // The assertions run inside the logged runnable; an assertion error propagates out of
        // Conds.log after its appender is removed.
        List<String> lines = Conds.log(() -> {
            assertTrue(test("cond_debug_dump", class_181.field_1226, zombie(W, ON_STONE), class_181.field_1224, water(0)));
            assertTrue(test("cond_debug_test", TextCondition.message, "y"));
        });
        // Exactly one line per debug condition; the supplier renders the lines only when the
        // assertion fails.
        assertEquals(2, lines.size(), lines::toString);
        assertTrue(lines.get(0).startsWith("Predicator DEBUG DUMP -- Context\n\tWorld: minecraft:overworld"), lines.get(0));
        assertTrue(lines.get(0).contains("Entity{minecraft:zombie, Name: Zombie, Pos: "), lines.get(0));
        assertTrue(lines.get(0).contains("FluidState{minecraft:water, flowing: false, blastResistance: 100"), lines.get(0));
        // cond_debug_test returned true above while the line it logged ends with result false, so
        // the condition holds whatever result it logs.
        assertTrue(lines.get(1).startsWith("Predicator DEBUG TEST -- testing ") && lines.get(1).endsWith("result: false"), lines.get(1));
    }

    private static Optional<class_5341> lookup(String tag, String path) {
        // Builds a tag key in class_7924.field_41197 from the mod-namespaced tag path and hands it
        // to the lookup with the server and the path prefix.
        return Predicator.getMatchingCondition(class_6862.method_40092(class_7924.field_41197, Predicator.id(tag)), TestHost.server(), path);
    }

    @Test
    void gateLookup() {
        // Found conditions are the very instances the server holds, as cond returns them; a tag
        // outside the prefix and cond_tags/cond_none give an empty Optional rather than an
        // exception.
        assertSame(cond("cond_all"), lookup("all", "cond_").orElseThrow());
        assertSame(cond("cond_text_regex"), lookup("cond_tags/cond_text_regex", "cond_tags/").orElseThrow());
        assertSame(cond("cond_nested/deep"), lookup("cond_tags/cond_nested/deep", "cond_tags/").orElseThrow());
        assertTrue(lookup("other/cond_all", "cond_tags/").isEmpty());
        assertTrue(lookup("cond_tags/cond_none", "cond_tags/").isEmpty());
    }
}
