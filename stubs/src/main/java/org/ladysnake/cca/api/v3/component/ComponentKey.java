// Stand-in for Cardinal Components' ComponentKey: the handle through which a provider's component is found and synced.
package org.ladysnake.cca.api.v3.component;

import java.util.NoSuchElementException;

import net.minecraft.class_2960;
import org.ladysnake.cca.internal.ComponentsImpl;

/**
 * Unlike the library's key, this stub has no maybeGet, getNullable or isProvidedBy.
 */
public final class ComponentKey<C extends Component> {
    private final class_2960 id;
    final Class<C> componentClass;

    ComponentKey(class_2960 id, Class<C> componentClass) {
        this.id = id;
        this.componentClass = componentClass;
    }

    public class_2960 getId() {
        return id;
    }

    public C get(Object provider) {
        C component = componentClass.cast(ComponentsImpl.find(this, provider));
        if (component == null) {
            throw new NoSuchElementException(provider + " does not provide " + this);
        }
        return component;
    }

    public void sync(Object provider) {
        ComponentsImpl.sync(this, get(provider), provider);
    }

    @Override
    public String toString() {
        return "ComponentKey[" + ComponentsImpl.idString(id) + "]";
    }
}
