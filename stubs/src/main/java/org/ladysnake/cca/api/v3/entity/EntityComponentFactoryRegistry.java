// Stand-in for Cardinal Components' EntityComponentFactoryRegistry: ties component factories to entities.
package org.ladysnake.cca.api.v3.entity;

import net.minecraft.class_1657;
import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentFactory;
import org.ladysnake.cca.api.v3.component.ComponentKey;

/**
 * Unlike the library, this stub has no other registration methods.
 */
public interface EntityComponentFactoryRegistry {
    <C extends Component> void registerForPlayers(ComponentKey<? super C> key, ComponentFactory<class_1657, ? extends C> factory, RespawnCopyStrategy<? super C> respawnStrategy);
}
