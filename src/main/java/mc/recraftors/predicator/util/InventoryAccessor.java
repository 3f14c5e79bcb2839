/*
 * Lets implementers expose a class_1263; the default implementation returns null.
 */
package mc.recraftors.predicator.util;

import net.minecraft.class_1263;

public interface InventoryAccessor {

    default class_1263 predicator_getInventory() {return null;}
}
