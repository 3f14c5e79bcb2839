package net.fabricmc.loader.api.metadata;

import java.util.Collection;

import net.fabricmc.loader.api.Version;

/** Stand-in for Fabric Loader's ModMetadata: id, version and authors. */
public interface ModMetadata {
    String getId();

    Version getVersion();

    Collection<Person> getAuthors();
}
