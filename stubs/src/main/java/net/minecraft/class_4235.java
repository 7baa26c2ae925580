// Stand-in for Minecraft's Channel (net.minecraft.client.sound.Channel, intermediary class_4235): creates sources on the sound executor and keeps them until they stop. The stand-in's executor runs tasks at once.
package net.minecraft;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class class_4235 {
    private final class_4225 soundEngine;
    private final Executor executor;
    private final Set<class_4236> sources = ConcurrentHashMap.newKeySet();

    public class_4235(class_4225 soundEngine, Executor executor) {
        this.soundEngine = soundEngine;
        this.executor = executor;
    }

    /** createSource(mode): completes with the source's manager, or null when the engine has no source left. */
    public CompletableFuture<class_4236> method_19723(class_4225.class_4105 mode) {
        CompletableFuture<class_4236> future = new CompletableFuture<>();
        executor.execute(() -> {
            class_4224 source = soundEngine.createSource(mode);
            if (source == null) {
                future.complete(null);
                return;
            }
            class_4236 manager = new class_4236(source);
            sources.add(manager);
            future.complete(manager);
        });
        return future;
    }

    /** tick: closes the managers of sources that finished. */
    public void tick() {
        executor.execute(() -> sources.removeIf(manager -> {
            if (manager.source.isStopped()) {
                manager.close();
                return true;
            }
            return false;
        }));
    }

    /** SourceManager: runs actions on its source through the sound executor. */
    public class class_4236 {
        private final class_4224 source;
        private volatile boolean stopped;

        class_4236(class_4224 source) {
            this.source = source;
        }

        /** isStopped: closed, or its source finished. */
        public boolean method_19732() {
            return stopped || source.isStopped();
        }

        /** run(action) */
        public void method_19735(Consumer<class_4224> action) {
            executor.execute(() -> {
                if (!stopped) {
                    action.accept(source);
                }
            });
        }

        public void close() {
            stopped = true;
            // The source is only stopped and stays referenced, while the game also closes its
            // OpenAL source and drops the reference.
            source.method_19655();
        }
    }
}
