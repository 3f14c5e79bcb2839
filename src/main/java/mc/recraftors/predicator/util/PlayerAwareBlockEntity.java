package mc.recraftors.predicator.util;

import java.util.Set;
import java.util.UUID;

/**
 * Block entity keeping track of the players currently using it.
 */
public interface PlayerAwareBlockEntity {
    void predicator_addInteractorUuid(UUID uuid);
    void predicator_removeInteractorUuid(UUID uuid);
    Set<UUID> predicator_getInteractors();
}
