package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import static com.mojang.brigadier.arguments.StringArgumentType.getString;
import static com.mojang.brigadier.arguments.StringArgumentType.word;

/** Stand-in for Minecraft 1.20.1's CommandManager (class_2170): the dispatcher, with the one command the host needs. */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // gamerule <rule> <value>: sets a rule of the source's world
        dispatcher.register(LiteralArgumentBuilder.<class_2168>literal("gamerule")
                .then(RequiredArgumentBuilder.<class_2168>argument("rule", word())
                        .then(RequiredArgumentBuilder.<class_2168>argument("value", word()).executes(c -> {
                            class_1928.class_4313<?> key = class_1928.keyByName(getString(c, "rule"));
                            if (key == null) throw new CommandSyntaxException("Unknown game rule " + getString(c, "rule"));
                            c.getSource().method_9225().method_8450().method_20746(key).set(getString(c, "value"), c.getSource().method_9211());
                            return 1;
                        }))));
    }

    /** getDispatcher */
    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    /** execute: runs the parsed command; a command that fails gives 0 */
    public int method_9249(ParseResults<class_2168> parseResults, String command) {
        try {
            return dispatcher.execute(parseResults);
        } catch (CommandSyntaxException e) {
            return 0;
        }
    }
}
