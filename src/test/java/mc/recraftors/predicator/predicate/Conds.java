/*
 * Shared helpers for the predicate tests. cond fetches a condition from the server's element
 * lookup by mod id and fails the test when it is absent. ctx builds a context of
 * Predicator.contextType on a world from alternating parameter and value arguments, and test
 * chains the two. log attaches a temporary appender to the mod's logger and returns the formatted
 * messages it received while a runnable ran.
 */
package mc.recraftors.predicator.predicate;

import java.util.ArrayList;
import java.util.List;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.TestHost;

import net.minecraft.class_169;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_8490;
import net.minecraft.class_8567;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.Property;

import static org.junit.jupiter.api.Assertions.assertNotNull;

/** Test helpers: predicates from the test data pack, contexts built as the gates build theirs, the mod's log. */
final class Conds {
    static class_5341 cond(String name) {
        // Returns the object the server holds, so two calls for one name give the same instance,
        // which gateLookup relies on with assertSame.
        class_5341 c = TestHost.server().method_3857().getElement(class_8490.field_44496, Predicator.id(name));
        assertNotNull(c, name);
        return c;
    }

    /** A context of the mod's type on that world, with parameter/value pairs. */
    static class_47 ctx(class_3218 world, Object... params) {
        class_8567.class_8568 builder = new class_8567.class_8568(world);
        // Arguments go in pairs, a class_169 key at each even index and its value after it, e.g.
        // (field_24424, ON_STONE) adds one entry; an odd count throws
        // ArrayIndexOutOfBoundsException and a wrong key type throws ClassCastException.
        for (int i = 0; i < params.length; i += 2) builder.method_51874((class_169<?>) params[i], params[i + 1]);
        return new class_47.class_48(builder.method_51875(Predicator.contextType)).method_309(null);
    }

    static boolean test(String name, class_3218 world, Object... params) {
        return cond(name).test(ctx(world, params));
    }

    /** The lines the mod logs while r runs. */
    static List<String> log(Runnable r) {
        List<String> lines = new ArrayList<>();
        AbstractAppender appender = new AbstractAppender("conditions-test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                // Only the formatted message is kept; level and logger name are dropped.
                lines.add(event.getMessage().getFormattedMessage());
            }
        };
        // Started before it is attached so Log4j delivers events to it.
        appender.start();
        // INFO lets the mod's info lines through; the level is not restored afterwards.
        Configurator.setLevel(Predicator.LOGGER.getName(), Level.INFO);
        ((Logger) Predicator.LOGGER).addAppender(appender);
        try {
            r.run();
        } finally {
            ((Logger) Predicator.LOGGER).removeAppender(appender);
        }
        return lines;
    }
}
