// Stand-in internals of Cardinal Components: player factories, each entity's own components, and the game harness's hooks (respawn copy, save and load, sync to the client).
package org.ladysnake.cca.internal;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentFactory;
import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;

// The registry lookup argument of readFromNbt/writeToNbt is passed as null: the stand-in has no registry manager.
public final class ComponentsImpl implements EntityComponentFactoryRegistry {
    /** Pass this to each "cardinal-components" / "cardinal-components-entity" entrypoint. */
    public static final ComponentsImpl REGISTRY = new ComponentsImpl();

    private record Factory(ComponentKey<?> key, ComponentFactory<class_1657, ? extends Component> factory, RespawnCopyStrategy<Component> respawn) {
    }

    private static final Map<ComponentKey<?>, Factory> PLAYER_FACTORIES = new LinkedHashMap<>();
    // Each provider's components, keyed by the provider's identity and held weakly.
    private static final Map<Ref, Map<ComponentKey<?>, Component>> STORE = new HashMap<>();
    private static final ReferenceQueue<Object> GONE = new ReferenceQueue<>();
    /**
     * By default no provider has a client copy, so sync does nothing until setClientCounterpart is
     * called, whereas Cardinal Components sends a sync packet over the network.
     */
    private static Function<Object, Object> clientCounterpart = provider -> null;

    private ComponentsImpl() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends Component> void registerForPlayers(ComponentKey<? super C> key, ComponentFactory<class_1657, ? extends C> factory, RespawnCopyStrategy<? super C> respawnStrategy) {
        synchronized (ComponentsImpl.class) {
            PLAYER_FACTORIES.put(key, new Factory(key, factory, (RespawnCopyStrategy<Component>) respawnStrategy));
        }
    }

    public static String idString(class_2960 id) {
        return id.method_12836() + ":" + id.method_12832();
    }

    /** The provider's own component for the key, made by the factory on first access; null when the provider has none. */
    public static synchronized Component find(ComponentKey<?> key, Object provider) {
        Factory factory = PLAYER_FACTORIES.get(key);
        if (factory == null || !(provider instanceof class_1657 player)) {
            return null;
        }
        for (Reference<?> gone; (gone = GONE.poll()) != null; ) {
            STORE.remove(gone);
        }
        Map<ComponentKey<?>, Component> own = STORE.get(new Ref(provider, null));
        if (own == null) {
            STORE.put(new Ref(provider, GONE), own = new HashMap<>());
        }
        return own.computeIfAbsent(key, k -> factory.factory().createComponent(player));
    }

    /** ComponentKey.sync: the server component's NBT is read into the client copy of the same provider. */
    public static void sync(ComponentKey<?> key, Component component, Object provider) {
        Object client = clientCounterpart.apply(provider);
        if (!(component instanceof AutoSyncedComponent) || client == null || client == provider) {
            return;
        }
        Component mirror = find(key, client);
        if (mirror != null) {
            // The client copy is filled by reading the server component's NBT directly in the same
            // process, not from a received packet as in Cardinal Components.
            RespawnCopyStrategy.copy(component, mirror, null);
        }
    }

    private static synchronized List<Factory> factories() {
        return new ArrayList<>(PLAYER_FACTORIES.values());
    }

    // ---- hooks for the game harness ----

    /** Sets how a server-side provider maps to its client-side copy (null when it has none, e.g. for client objects). */
    public static void setClientCounterpart(Function<Object, Object> serverToClientProvider) {
        clientCounterpart = serverToClientProvider;
    }

    /** Syncs every auto-synced component of the provider, as CCA does on join, respawn and world change. */
    public static void syncAll(Object provider) {
        for (Factory f : factories()) {
            Component component = find(f.key(), provider);
            if (component != null) {
                sync(f.key(), component, provider);
            }
        }
    }

    /** Applies each key's RespawnCopyStrategy; lossless means the player returns from the End rather than from death. */
    public static void copyForRespawn(class_1657 oldPlayer, class_1657 newPlayer, boolean lossless, boolean keepInventory) {
        for (Factory f : factories()) {
            f.respawn().copyForRespawn(find(f.key(), oldPlayer), find(f.key(), newPlayer), null, lossless, keepInventory, true);
        }
    }

    /** The entity's components, each under its component id. */
    public static class_2487 writeAll(class_1297 entity) {
        class_2487 tag = new class_2487();
        for (Factory f : factories()) {
            Component component = find(f.key(), entity);
            if (component != null) {
                class_2487 own = new class_2487();
                component.writeToNbt(own, null);
                tag.method_10566(idString(f.key().getId()), own);
            }
        }
        return tag;
    }

    /** Reads a tag made by writeAll into the entity's components; ids absent from the tag are left as they are. */
    public static void readAll(class_1297 entity, class_2487 tag) {
        for (Factory f : factories()) {
            String id = idString(f.key().getId());
            Component component = find(f.key(), entity);
            if (component != null && tag.method_10545(id)) {
                component.readFromNbt(tag.method_10562(id), null);
            }
        }
    }

    private static final class Ref extends WeakReference<Object> {
        private final int hash;

        Ref(Object referent, ReferenceQueue<Object> queue) {
            super(referent, queue);
            hash = System.identityHashCode(referent);
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public boolean equals(Object o) {
            return o == this || o instanceof Ref r && get() != null && r.get() == get();
        }
    }
}
