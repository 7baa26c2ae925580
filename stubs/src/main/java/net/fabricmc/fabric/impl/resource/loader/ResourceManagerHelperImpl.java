// Stand-in for Fabric API's ResourceManagerHelperImpl: keeps reload listeners and runs them on a reload.
package net.fabricmc.fabric.impl.resource.loader;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4080;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ResourceManagerHelperImpl implements ResourceManagerHelper {
    private static final Logger LOGGER = LogManager.getLogger("ResourceManagerHelper");
    private static final Map<class_3264, ResourceManagerHelperImpl> HELPERS = new EnumMap<>(class_3264.class);

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();
    private final Set<class_2960> ids = new HashSet<>();

    private ResourceManagerHelperImpl() {
    }

    public static synchronized ResourceManagerHelperImpl get(class_3264 type) {
        return HELPERS.computeIfAbsent(Objects.requireNonNull(type, "type"), t -> new ResourceManagerHelperImpl());
    }

    /** A listener whose id is already registered is refused with a warning, as Fabric does. */
    @Override
    public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
        Objects.requireNonNull(listener, "listener");
        if (!ids.add(listener.getFabricId())) {
            LOGGER.warn("Tried to register resource reload listener {} twice!", listener.getFabricId());
            return;
        }
        listeners.add(listener);
    }

    /** Hook for the game harness: runs every SERVER_DATA listener over manager (server start and /reload). */
    public static void reloadServerData(class_3300 manager) {
        get(class_3264.field_14190).reload(manager);
    }

    /**
     * Runs each listener in registration order. A SinglePreparationResourceReloader (class_4080) gets its
     * prepare (method_18789) and then apply (method_18788), with a profiler that does nothing.
     */
    public void reload(class_3300 manager) {
        List<IdentifiableResourceReloadListener> copy;
        synchronized (this) {
            copy = List.copyOf(listeners);
        }
        class_3695 profiler = noOpProfiler();
        // Listeners run in registration order and getFabricDependencies is never consulted, unlike
        // Fabric API, which orders each listener after its dependencies; reloaders of any other
        // kind are skipped here, where the game would run them all.
        for (IdentifiableResourceReloadListener listener : copy) {
            if (!(listener instanceof class_4080<?>)) {
                LOGGER.warn("Skipping reload listener {}: only SinglePreparationResourceReloader is run here", listener.getFabricId());
                continue;
            }
            // prepare and apply run back to back on the calling thread, while the game runs
            // prepare on a background executor and apply on the main thread.
            Object prepared = call(listener, "method_18789", new Class<?>[] {class_3300.class, class_3695.class}, manager, profiler);
            call(listener, "method_18788", new Class<?>[] {Object.class, class_3300.class, class_3695.class}, prepared, manager, profiler);
        }
    }

    /** prepare and apply are protected: they are called reflectively, which still reaches the listener's override. */
    private static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method m = class_4080.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + name + " on " + target.getClass().getName(), e);
        }
    }

    /** A profiler that does nothing: every call returns null, false or zero. */
    private static class_3695 noOpProfiler() {
        return (class_3695) Proxy.newProxyInstance(class_3695.class.getClassLoader(), new Class<?>[] {class_3695.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return "NoOpProfiler";
                default:
                    Class<?> r = method.getReturnType();
                    return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
            }
        });
    }
}
