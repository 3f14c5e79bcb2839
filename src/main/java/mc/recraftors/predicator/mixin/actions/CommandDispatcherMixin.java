/*
 * Wraps the Command.run call inside Brigadier's CommandDispatcher.execute(ParseResults), so
 * Predicator's command-execution predicates can stop a command from running. The wrapper builds a
 * parameter set from the command source (origin, world, optional entity and held stack), the first
 * parsed node's name, the raw input and the command context itself, turns it into a class_47
 * context and asks Predicator.checkCommandExecutionPredicates. remap is off because the target
 * names are Brigadier's own.
 */
package mc.recraftors.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.context.CommandContext;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = CommandDispatcher.class, remap = false)
public abstract class CommandDispatcherMixin {
    @WrapOperation(
            method = "execute(Lcom/mojang/brigadier/ParseResults;)I",
            at = @At(value = "INVOKE", target = "Lcom/mojang/brigadier/Command;run(Lcom/mojang/brigadier/context/CommandContext;)I")
    )
    private int predicator$commandRunHandlerWrapper(Command<class_2168> instance, CommandContext<class_2168> cmdCtx, Operation<Integer> original, ParseResults<class_2168> parse){
        class_2168 source = cmdCtx.getSource();

        class_1799 s = null;
        // pos comes from the same origin vector that is stored as the field_24424 parameter, so
        // the predicate check and the parameters agree on location.
        class_2338 pos = class_2338.method_49637(source.method_9222().field_1352, source.method_9222().field_1351, source.method_9222().field_1350);

        // params population -> trivial
        var builder = new class_8567.class_8568(source.method_9225())
                .method_51874(class_181.field_24424, source.method_9222())
                .method_51874(TextCondition.command, cmdCtx.getNodes().get(0).getNode().getName())
                .method_51874(TextCondition.full_command, cmdCtx.getInput())
                .method_51874(Predicator.command_context, cmdCtx);
        // Entity parameters are added only when the source has an entity; otherwise s stays null
        // and is passed to the check as null.
        if (source.method_9228() != null) {
            class_1297 e = source.method_9228();
            builder.method_51874(class_181.field_1226, e)
                    .method_51874(TextCondition.entity_name, e.method_5476().getString());
            if (e instanceof class_1309 l) {
                // Only class_1309 entities contribute a held stack, read from the field_5808 hand;
                // for other entities s stays null and no field_1229 parameter is set.
                s = l.method_5998(class_1268.field_5808);
                builder.method_51874(class_181.field_1229, s);
            }
        }
        class_8567 parameterSet = builder.method_51875(Predicator.contextType);
        class_47 context = new class_47.class_48(parameterSet).method_309(null);

        // action
        if (Predicator.checkCommandExecutionPredicates(source.method_9211(), source.method_9225(), s, pos, context)) {
            // On success the command runs unchanged and its result is returned; on refusal -1 is
            // returned and Command.run is never called.
            return original.call(instance, cmdCtx);
        } else return -1;
    }
}
