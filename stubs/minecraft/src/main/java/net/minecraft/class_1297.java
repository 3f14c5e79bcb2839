package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for Minecraft 1.20.1's Entity (class_1297), in intermediary names: only what the mod and the host use. */
public abstract class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    protected UUID uuid = UUID.randomUUID();
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** getType */
    public class_1299<?> method_5864() {
        return type;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** getServer */
    public net.minecraft.server.MinecraftServer method_5682() {
        return world.method_8503();
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** setUuid */
    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    /** getPos */
    public final class_243 method_19538() {
        return pos;
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** Host: sets the position (setPosition). */
    public void setPos(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    /** getName */
    public class_2561 method_5476() {
        return type.method_5897();
    }

    /** getBlockStateAtPos */
    public class_2680 method_36601() {
        return world.method_8320(method_24515());
    }

    /** hasVehicle */
    public boolean method_5765() {
        return vehicle != null;
    }

    /** getVehicle */
    public class_1297 method_5854() {
        return vehicle;
    }

    /** startRiding */
    public boolean method_5804(class_1297 entity) {
        if (entity == this || vehicle != null) return false;
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    /** stopRiding */
    public void method_5848() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    /** getDamageSources */
    public class_8109 method_48923() {
        return world.method_48963();
    }

    /** damage: a plain entity takes no damage */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** interact: a plain entity does nothing with a player's interaction */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** handleAttack: true when the entity handled the attack itself (a plain one does not) */
    public boolean method_5698(class_1297 attacker) {
        return false;
    }

    /** moveToWorld: the entity leaves its world for the destination, where it keeps its position */
    public class_1297 method_5731(class_3218 destination) {
        if (world == destination) return this;
        world.removeEntity(this);
        world = destination;
        destination.method_8649(this);
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5476().getString() + "', " + pos + "]";
    }
}
