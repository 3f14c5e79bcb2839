/*
 * Adds a provider for "travelersbackpack" ids of the form content/N or upgrade/N. Each builds an
 * entry that reads index N from a class_1657's backpack wrapper, from its inventory or its
 * upgrades. SlotRegistry.getEntry registers these entries on first lookup. bootstrap does nothing
 * itself, but calling it initializes the class, which runs the static block.
 */
package mc.recraftors.predicator.slot;

import com.tiviacz.travelersbackpack.component.ComponentUtils;
import com.tiviacz.travelersbackpack.component.ITravelersBackpack;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class TravelersBackpackSlots {

    static {
        SlotRegistry.getInstance().registerProvider(id -> id.method_12836().equals("travelersbackpack"), key -> {
            String[] path = key.method_12832().split("/");
            // Exactly two segments are required: "content/3" is accepted, while "content" or
            // "content/3/x" is declined.
            if (path.length != 2) return null;
            if (!path[0].equals("content") && !path[0].equals("upgrade")) {
                return null;
            }
            int index;
            try {
                index = Integer.parseInt(path[1]);
            } catch (NumberFormatException ex) {
                return null;
            }
            return registerBackpack(path, index);
        });
    }
    
    private static SlotEntry registerBackpack(String[] path, int index) {
        // Only the first segment is kept, as a flag, so the lambda below chooses between inventory
        // and upgrades.
        boolean content = path[0].equals("content");
        return SlotEntry.of(index, ctx -> {
            class_1297 entity = ctx.getEntity();
            if (entity instanceof class_1657 player) {
                return ComponentUtils.getComponentOptional(player)
                        .map(ITravelersBackpack::getWrapper)
                        .map(wrapper -> content ? wrapper.inventory : wrapper.upgrades)
                        .map(handler -> handler.method_5439() > index ? handler.method_5438(index) : null)
                        .orElse(null);
            }
            return null;
        });
    }
    
    public static void bootstrap() {
        //NOOP caller
    }
}
