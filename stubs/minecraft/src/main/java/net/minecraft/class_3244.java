package net.minecraft;

import com.mojang.brigadier.ParseResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler (class_3244): a player's chat messages and commands. */
public class class_3244 {
    private final MinecraftServer server;
    public class_3222 field_14140;
    /** Host: the chat lines sent to this player's client. */
    public final List<String> received = new ArrayList<>();

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    /** onChatMessage: a validated message goes to every player as "<name> message" */
    public void method_12048(class_2797 packet) {
        Optional<class_7635> lastSeen = validateMessage(packet.comp_945());
        if (lastSeen.isPresent()) {
            String line = "<" + field_14140.method_5476().getString() + "> " + packet.comp_945();
            server.method_3760().method_14571().forEach(p -> p.field_13987.received.add(line));
        }
    }

    /** validateMessage: a message holding an illegal character (a section sign or a control character) is refused */
    private Optional<class_7635> validateMessage(String message) {
        return message.chars().anyMatch(c -> c == '\u00a7' || c < ' ' || c == 127) ? Optional.empty() : Optional.of(new class_7635());
    }

    /** handleCommandExecution: parses the command as the player and runs it */
    public void method_45010(class_7472 packet, class_7635 lastSeenMessages) {
        class_2168 source = new class_2168(server, field_14140.method_51469(), field_14140.method_19538(), field_14140);
        ParseResults<class_2168> parseResults = server.method_3734().method_9235().parse(packet.command(), source);
        server.method_3734().method_9249(parseResults, packet.command());
    }
}
