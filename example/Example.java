import java.nio.file.Path;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2401;
import net.minecraft.class_2797;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7472;
import net.minecraft.class_7635;
import net.minecraft.server.MinecraftServer;

/**
 * The README's example. It does the host's part and no more: starts the stand-in server on the data pack beside
 * it, where predicate predicator:trusted lets only Alice use levers, chat and run commands in the overworld, then
 * has Alice and Mallory try each and prints what the game did.
 */
public class Example {
    public static void main(String[] args) {
        MinecraftServer server = MinecraftServer.start(Path.of(args.length > 0 ? args[0] : "example/datapack"));
        class_3218 world = server.method_30002();
        class_2338 lever = new class_2338(0, 64, 0);
        world.method_8501(lever, class_2246.LEVER.method_9564());
        for (String name : new String[] {"Alice", "Mallory"}) {
            class_3222 player = new class_3222(server, world, name);
            server.method_3760().add(player);
            class_3965 hit = new class_3965(lever.method_46558(), class_2350.field_11036, lever, false);
            boolean powered = world.method_8320(lever).method_11654(class_2401.POWERED);
            player.field_13974.method_14262(player, world, player.method_5998(class_1268.field_5808), class_1268.field_5808, hit);
            System.out.println(name + " uses the lever: toggled = " + (world.method_8320(lever).method_11654(class_2401.POWERED) != powered));
            player.field_13987.method_12048(new class_2797("hello"));
            System.out.println(name + " says hello: shown = " + player.field_13987.received.contains("<" + name + "> hello"));
            boolean rule = world.method_8450().method_8355(Predicator.onUse_requireOverride_key);
            player.field_13987.method_45010(new class_7472("gamerule predicator_onUseRequireOverride " + !rule), new class_7635());
            System.out.println(name + " runs /gamerule predicator_onUseRequireOverride " + !rule + ": run = "
                    + (world.method_8450().method_8355(Predicator.onUse_requireOverride_key) != rule));
        }
    }
}
