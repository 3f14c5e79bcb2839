package net.fabricmc.loader.api.metadata;

/** Stand-in for Fabric Loader's Person (a mod author). */
public interface Person {
    String getName();
}
