package mc.recraftors.predicator.mixin.lifecycle;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import mc.recraftors.predicator.predicate.NumberCondition;
import mc.recraftors.predicator.slot.SlotEntry;
import mc.recraftors.predicator.util.NumberComparisonOperator;

import net.minecraft.class_5270;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5270.class)
public abstract class LootGsonsMixin {
    /**
     * Adds adapters to the builder the method returns, so Gson instances built from it can read
     * and write SlotEntry and NumberComparisonOperator, and read SingleNumberCondition through its
     * serializer. Hierarchy adapters also cover their subclasses.
     */
    @Inject(method = "getConditionGsonBuilder", at = @At("RETURN"))
    private static void predicator$lootGsonInjector(CallbackInfoReturnable<GsonBuilder> cir) {
        cir.getReturnValue()
                .registerTypeHierarchyAdapter(SlotEntry.class, new SlotEntry.Serializer())
                .registerTypeHierarchyAdapter(NumberComparisonOperator.class, NumberComparisonOperator.TYPE_ADAPTER)
                .registerTypeHierarchyAdapter(NumberCondition.SingleNumberCondition.class, (JsonDeserializer<?>) (json, type, context) ->
                        new NumberCondition.SingleNumberCondition.Serializer().method_517(json.getAsJsonObject(), context));
    }
}
