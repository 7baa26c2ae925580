// Stand-in for Cardinal Components' RespawnCopyStrategy: whether a player's component goes over to the respawned player.
package org.ladysnake.cca.api.v3.entity;

import net.minecraft.class_2487;
import net.minecraft.class_7225;
import org.ladysnake.cca.api.v3.component.Component;

@FunctionalInterface
public interface RespawnCopyStrategy<C extends Component> {
    RespawnCopyStrategy<Component> ALWAYS_COPY = (from, to, lookup, lossless, keepInventory, sameCharacter) -> copy(from, to, lookup);
    RespawnCopyStrategy<Component> INVENTORY = (from, to, lookup, lossless, keepInventory, sameCharacter) -> {
        if (lossless || keepInventory) {
            copy(from, to, lookup);
        }
    };

    // lossless: the player comes back from the End rather than from death.
    void copyForRespawn(C from, C to, class_7225.class_7874 registryLookup, boolean lossless, boolean keepInventory, boolean sameCharacter);

    static <C extends Component> void copy(C from, C to, class_7225.class_7874 registryLookup) {
        class_2487 tag = new class_2487();
        from.writeToNbt(tag, registryLookup);
        to.readFromNbt(tag, registryLookup);
    }
}
