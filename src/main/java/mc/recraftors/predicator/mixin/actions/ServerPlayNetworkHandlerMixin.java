/*
 * Puts Predicator checks on two server-side paths of a player's connection: chat messages and
 * typed commands. Both build a parameter set from the handler's player, field_14140: its position,
 * the entity, its display name, its main-hand stack and, when method_49107 returns a class_1657,
 * field_1233. Chat adds the message text; commands add the first node name and the full command
 * string. The chat hook feeds the predicate result back as the Optional presence test that
 * onChatMessage branches on. The command hook skips CommandManager.execute and returns 0 when
 * predicates fail.
 */
package mc.recraftors.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.brigadier.ParseResults;

import java.util.Optional;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2797;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_47;
import net.minecraft.class_7635;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3244.class)
public abstract class ServerPlayNetworkHandlerMixin {
    /**
     * Shadow of the handler's player field, the source of every parameter and the server and world
     * used below.
     */
    @Shadow public class_3222 field_14140;

    /**
     * Wraps the Optional.isPresent test in onChatMessage; the packet arrives as the handler's own
     * argument so its message can go into the parameters.
     */
    @WrapOperation(method = "onChatMessage",
            at = @At(value = "INVOKE", target = "Ljava/util/Optional;isPresent()Z"))
    private boolean predicator$chatHandlerWrapper(Optional<class_7635> instance, Operation<Boolean> original, class_2797 packet){
        // An empty Optional keeps its false result and no predicates run; only a present value
        // goes on to the check.
        if (!original.call(instance)) return false;
        var builder = new class_8567.class_8568(field_14140.method_51469())
                .method_51874(class_181.field_24424, field_14140.method_19538())
                .method_51874(class_181.field_1226, field_14140)
                .method_51874(TextCondition.entity_name, field_14140.method_5476().getString())
                .method_51874(class_181.field_1229, field_14140.method_5998(class_1268.field_5808))
                .method_51874(TextCondition.message, packet.comp_945());
        if (field_14140.method_49107() instanceof class_1657 p) builder.method_51874(class_181.field_1233, p);
        class_8567 parameterSet = builder.method_51875(Predicator.contextType);
        class_47 context = new class_47.class_48(parameterSet).method_309(null);
        // This boolean stands in for isPresent, so a refusal makes onChatMessage take the same
        // path as an empty Optional.
        return Predicator.checkChatPredicates(field_14140.method_5682(), field_14140, context);
    }

    /**
     * Wraps CommandManager.execute inside handleCommandExecution, receiving the parse results and
     * the command string passed to it.
     */
    @WrapOperation(method = "handleCommandExecution",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/command/CommandManager;execute(Lcom/mojang/brigadier/ParseResults;Ljava/lang/String;)I"))
    private int predicator$playerCommandHandlerWrapper(
            class_2170 instance, ParseResults<class_2168> parseResults, String command, Operation<Integer> original
    ) {
        // A command that parsed to no node has no name to check: the game handles it as usual.
        if (parseResults.getContext().getNodes().isEmpty()) return original.call(instance, parseResults, command);
        // stack, world and the block position are used twice: in the parameter set and as direct
        // arguments to checkPlayerCommandPredicates.
        class_1799 stack = field_14140.method_5998(class_1268.field_5808);
        class_3218 world = field_14140.method_51469();

        // TextCondition.command holds the first parsed node's name, e.g. give for the input give
        // @s stone, while full_command holds the whole string handed to execute.
        var builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, field_14140.method_19538())
                .method_51874(class_181.field_1226, field_14140)
                .method_51874(TextCondition.entity_name, field_14140.method_5476().getString())
                .method_51874(class_181.field_1229, stack)
                .method_51874(TextCondition.command, parseResults.getContext().getNodes().get(0).getNode().getName())
                .method_51874(TextCondition.full_command, command);
        if (field_14140.method_49107() instanceof class_1657 p) builder.method_51874(class_181.field_1233, p);
        class_8567 parameterSet = builder.method_51875(Predicator.contextType);
        class_47 context = new class_47.class_48(parameterSet).method_309(null);

        // A refusal returns 0 in place of execute's result, and the command is not run.
        if (Predicator.checkPlayerCommandPredicates(field_14140.method_5682(), world, stack, field_14140.method_24515(), context)) {
            return original.call(instance, parseResults, command);
        } else return 0;
    }
}
