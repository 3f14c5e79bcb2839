package net.fabricmc.loader.api;

/** Stand-in for Fabric Loader's MappingResolver: the runtime namespace is intermediary. */
public interface MappingResolver {
    String mapClassName(String namespace, String className);
}
