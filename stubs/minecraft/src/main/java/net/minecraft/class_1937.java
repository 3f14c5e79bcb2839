package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1's World (class_1937): blocks, block entities, biomes, entities of one world, and its server's game rules. */
public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.WORLD, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.WORLD, new class_2960("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.WORLD, new class_2960("the_end"));

    /** isClient */
    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<class_2338, class_6880<class_1959>> biomes = new HashMap<>();
    private class_6880<class_1959> defaultBiome;
    protected final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final class_8109 damageSources = new class_8109();

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, class_6880<class_1959> defaultBiome) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
        this.defaultBiome = defaultBiome;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** getDimensionKey */
    public class_5321<class_2874> method_44013() {
        return class_5321.method_29179(class_7924.DIMENSION_TYPE, registryKey.method_29177());
    }

    /** isClient */
    public boolean method_8608() {
        return field_9236;
    }

    /** getServer */
    public MinecraftServer method_8503() {
        return null;
    }

    /** getRegistryManager */
    public abstract class_5455 method_30349();

    /** getRecipeManager */
    public class_1863 method_8433() {
        return method_8503().method_3772();
    }

    /** getEnabledFeatures */
    public class_7699 method_45162() {
        return class_7699.VANILLA;
    }

    /** getGameRules */
    public class_1928 method_8450() {
        // Game rules come from the server here; Minecraft reads them from the world's properties.
        return method_8503().method_3767();
    }

    /** getDamageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 s = blocks.get(pos);
        return s == null ? class_2246.AIR.method_9564() : s;
    }

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** setBlockState: the block entity follows the block */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored and the result is always true; Minecraft gives false when the
        // state is unchanged or out of height, and uses flags for neighbor and client updates.
        class_2680 old = method_8320(pos);
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(pos, state);
                if (be != null) {
                    be.method_31662(this);
                    blockEntities.put(pos, be);
                }
            }
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).method_31664(state);
        }
        return true;
    }

    /** setBlockState */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /** removeBlock */
    public boolean method_8650(class_2338 pos, boolean move) {
        // Always sets air and ignores move; Minecraft sets the block of the fluid there, so
        // removing a waterlogged block leaves water.
        return method_8652(pos, class_2246.AIR.method_9564(), 3);
    }

    /** getBiome */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biomes.getOrDefault(pos, defaultBiome);
    }

    /** Host: sets the biome at a position. */
    public void setBiome(class_2338 pos, class_6880<class_1959> biome) {
        biomes.put(pos, biome);
    }

    /** canPlayerModifyAt */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return true;
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        return entities.putIfAbsent(entity.method_5667(), entity) == null;
    }

    /** Host: the entity leaves this world (Entity.remove / setRemoved). */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5667());
    }

    /** getPlayerByUuid */
    public class_1657 method_18470(UUID uuid) {
        return entities.get(uuid) instanceof class_1657 p ? p : null;
    }
}
