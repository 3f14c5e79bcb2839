package com.tiviacz.travelersbackpack.component;

import com.tiviacz.travelersbackpack.inventory.BackpackWrapper;

/** Stand-in for Traveler's Backpack's player component: the worn backpack, null when none. */
public interface ITravelersBackpack {
    BackpackWrapper getWrapper();
}
