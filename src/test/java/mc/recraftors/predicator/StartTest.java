/*
 * Checks after server start that each mixin listed in predicator.mixins.json took effect on its
 * targets, then that the mod's registrations exist. For each listed mixin it reads the class bytes
 * with ASM and takes the target types from its @Mixin annotation. It loads each target through the
 * system class loader and asserts two things: the target implements every interface the mixin
 * declares, and it declares a method ending in "$" plus the name of each injector handler. Only
 * after all targets are loaded does it ask StandInAgent for transformer failures, so failures from
 * those loads are counted. The rest checks registry ids, the added class_47.class_50 constants, a
 * game rule key and a slot entry.
 */
package mc.recraftors.predicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import mc.recraftors.predicator.slot.SlotRegistry;
import net.fabricmc.loader.impl.launch.StandInAgent;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

/** The loader stand-in starts the mod in the host and applies every mixin of its config. */
class StartTest {
    @Test
    void modStartsWithEveryMixinApplied() throws Exception {
        // Taken first: TestHost creates one server per JVM and every later call, here or in other
        // tests, returns that same instance, so all checks below see a started server.
        MinecraftServer server = TestHost.server();
        JsonObject config;
        // A missing config makes getSystemResourceAsStream return null and the reader constructor
        // throw, failing the test before any assertion.
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("predicator.mixins.json"))) {
            config = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement name : config.getAsJsonArray("mixins")) {
            // The dotted package and dotted entry become an internal path, e.g. package "a.b" and
            // entry "c.D" give "a/b/c/D", to which ".class" is appended below.
            String path = (config.get("package").getAsString() + "." + name.getAsString()).replace('.', '/');
            ClassNode mixin = new ClassNode();
            // The mixin is read as raw bytes rather than loaded as a class; SKIP_CODE drops method
            // bodies, since only annotations, interfaces and method headers are inspected.
            new ClassReader(ClassLoader.getSystemResourceAsStream(path + ".class")).accept(mixin, ClassReader.SKIP_CODE);
            // @Mixin may be stored as a visible or an invisible annotation, so both lists are
            // searched; orElseThrow fails the test for a listed class that lacks it.
            List<Object> values = annotations(mixin.visibleAnnotations, mixin.invisibleAnnotations)
                    .filter(a -> a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")).findFirst().orElseThrow().values;
            @SuppressWarnings("unchecked")
            List<Type> targets = (List<Type>) values.get(values.indexOf("value") + 1);
            for (Type type : targets) {
                // Loading the target runs it through the agent: it must now carry what the mixin adds.
                Class<?> target = Class.forName(type.getClassName(), false, ClassLoader.getSystemClassLoader());
                for (String i : mixin.interfaces) {
                    // Interface names in the class node use slashes, so they are turned into
                    // binary names before loading.
                    assertTrue(Class.forName(i.replace('/', '.')).isAssignableFrom(target), path + " on " + target);
                }
                for (MethodNode handler : mixin.methods) {
                    // Only methods carrying an annotation from Mixin's injection package or
                    // MixinExtras' injector package count as handlers; other members of the mixin
                    // are not looked for in the target.
                    if (annotations(handler.visibleAnnotations, handler.invisibleAnnotations).anyMatch(a ->
                            a.desc.startsWith("Lorg/spongepowered/asm/mixin/injection/") || a.desc.startsWith("Lcom/llamalad7/mixinextras/injector/"))) {
                        // The check relies on a merged handler being renamed so its name ends in
                        // "$" plus the handler's own name; getDeclaredMethods sees only methods
                        // declared on the target itself, not inherited ones.
                        assertTrue(Arrays.stream(target.getDeclaredMethods()).map(Method::getName).anyMatch(n -> n.endsWith("$" + handler.name)),
                                path + "." + handler.name + " in " + target);
                    }
                }
            }
        }
        // Comparing with an empty list puts every recorded failure into the assertion message when
        // there is one.
        assertEquals(List.of(), StandInAgent.transformerFailures());

        for (String id : List.of("text", "alternate_position", "block_entity_position", "position_shift", "origin_block_state",
                "entity_block_state", "main_hand_tool", "off_hand_tool", "slot_tool", "inner_item", "alternate_world",
                "other_world", "entity_by_uuid", "fluid_state", "debug_dump", "debug_test")) {
            // The id is passed as the message so a failure names the one missing from the
            // identifiers of class_7923.field_41135.
            assertTrue(class_7923.field_41135.method_10235().contains(Predicator.id(id)), id);
        }
        for (String id : List.of("sum", "subtract", "multiply", "divide", "text_index_of", "text_occurrences")) {
            // Same check against class_7923.field_41136 for the second list of ids.
            assertTrue(class_7923.field_41136.method_10235().contains(Predicator.id(id)), id);
        }
        // fromString looks through values(): the added constants are there, built with the supplier's arguments.
        class_47.class_50 other = class_47.class_50.method_314("other"), mount = class_47.class_50.method_314("mount");
        // Lower-case lookup strings must resolve to constants named in upper case.
        assertEquals(List.of("OTHER", "MOUNT"), List.of(other.name(), mount.name()));
        // assertSame requires the constants to hold the mod's own objects, not equal ones.
        assertSame(Predicator.other_entity, other.method_315());
        assertSame(Predicator.mount_entity, mount.method_315());
        // keyByName must hand back the very key the mod holds, looked up by its string name.
        assertSame(Predicator.onUse_requireOverride_key, class_1928.keyByName("predicator_onUseRequireOverride"));
        // The rule reads true in the world that method_3847 returns for class_1937.field_25179,
        // without this test setting it.
        assertTrue(server.method_3847(class_1937.field_25179).method_8450().method_8355(Predicator.onUse_requireOverride_key));
        // A slot id written without a namespace, parsed by class_2960.method_12829, must already
        // be in the SlotRegistry singleton.
        assertTrue(SlotRegistry.getInstance().hasEntry(class_2960.method_12829("player/hotbar/1")));
    }

    /**
     * ASM leaves an annotation list null when a class or method has none of that kind, so nulls
     * are dropped before flattening; visible annotations come before invisible ones.
     */
    private static Stream<AnnotationNode> annotations(List<AnnotationNode> visible, List<AnnotationNode> invisible) {
        return Stream.of(visible, invisible).filter(l -> l != null).flatMap(List::stream);
    }
}
