// Stand-in for Fabric API's ArrayBackedEvent (the Event behind EventFactory.createArrayBacked).
package net.fabricmc.fabric.impl.base.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;
import net.fabricmc.fabric.api.event.Event;

public final class ArrayBackedEvent<T> extends Event<T> {
    private final Function<T[], T> invokerFactory;
    /**
     * Listeners sit in one flat array, so this stub has no event phases, unlike Fabric API, which
     * orders listeners by phase.
     */
    private T[] listeners;

    @SuppressWarnings("unchecked")
    public ArrayBackedEvent(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        this.listeners = (T[]) Array.newInstance(type, 0);
        this.invoker = invokerFactory.apply(listeners);
    }

    /** Listeners run in registration order; the invoker is rebuilt over a fresh array each time. */
    @Override
    public synchronized void register(T listener) {
        Objects.requireNonNull(listener, "Tried to register a null listener!");
        T[] grown = Arrays.copyOf(listeners, listeners.length + 1);
        grown[listeners.length] = listener;
        listeners = grown;
        invoker = invokerFactory.apply(grown);
    }
}
