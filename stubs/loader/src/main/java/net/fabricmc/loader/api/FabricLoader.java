package net.fabricmc.loader.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;

/** Stand-in for Fabric Loader's FabricLoader: a production server whose mods the agent found. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Filled by the agent (StandInAgent) before any mod code runs. */
    public final List<ModContainer> mods = new ArrayList<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isDevelopmentEnvironment() {
        return false;
    }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(m -> m.getMetadata().getId().equals(id)).findFirst();
    }

    public Collection<ModContainer> getAllMods() {
        return List.copyOf(mods);
    }

    /** The runtime namespace is intermediary, so intermediary names map to themselves. */
    public MappingResolver getMappingResolver() {
        return (namespace, className) -> className;
    }

    public EnvType getEnvironmentType() {
        return EnvType.SERVER;
    }
}
