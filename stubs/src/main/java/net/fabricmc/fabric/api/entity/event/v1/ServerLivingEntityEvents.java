// Stand-in for Fabric API's ServerLivingEntityEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Only ALLOW_DAMAGE and AFTER_DEATH are defined here; Fabric API also has ALLOW_DEATH and
 * AFTER_DAMAGE, among others.
 */
public final class ServerLivingEntityEvents {
    /**
     * Fired on the server when a living entity is about to be damaged (at the start of LivingEntity.damage).
     * The first listener returning false cancels the damage; later listeners are not called.
     */
    public static final Event<AllowDamage> ALLOW_DAMAGE = EventFactory.createArrayBacked(AllowDamage.class, callbacks -> (entity, source, amount) -> {
        for (AllowDamage callback : callbacks) {
            if (!callback.allowDamage(entity, source, amount)) return false;
        }
        return true;
    });
    /** Fired on the server after a living entity died (from LivingEntity.onDeath). */
    public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class, callbacks -> (entity, damageSource) -> {
        for (AfterDeath callback : callbacks) callback.afterDeath(entity, damageSource);
    });

    private ServerLivingEntityEvents() {
    }

    @FunctionalInterface
    public interface AllowDamage {
        boolean allowDamage(class_1309 entity, class_1282 source, float amount);
    }

    @FunctionalInterface
    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 damageSource);
    }
}
