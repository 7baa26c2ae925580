// Stand-in for Trinkets' TrinketsApi: the trinket component of an entity and the trinket behind each item.
package dev.emi.trinkets.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import dev.emi.trinkets.TrinketsImpl;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;
import org.ladysnake.cca.internal.ComponentsImpl;

public final class TrinketsApi {
    public static final ComponentKey<TrinketComponent> TRINKET_COMPONENT = ComponentRegistry.getOrCreate(class_2960.method_60655("trinkets", "trinkets"), TrinketComponent.class);
    private static final Map<class_1792, Trinket> TRINKETS = new HashMap<>();
    private static final Trinket DEFAULT_TRINKET = new Trinket() { };

    static {
        // Trinkets' own component registration. Trinkets are kept over a respawn from the End or with keepInventory;
        // a death otherwise loses them (the stand-in does not drop them).
        ComponentsImpl.REGISTRY.registerForPlayers(TRINKET_COMPONENT, TrinketComponent::new, RespawnCopyStrategy.INVENTORY);
        // Trinkets' own slot loading, on each server data load.
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new TrinketsImpl.SlotLoader());
    }

    private TrinketsApi() {
    }

    /** Present for players. */
    public static Optional<TrinketComponent> getTrinketComponent(class_1309 entity) {
        return Optional.ofNullable((TrinketComponent) ComponentsImpl.find(TRINKET_COMPONENT, entity));
    }

    public static void registerTrinket(class_1792 item, Trinket trinket) {
        TRINKETS.put(item, trinket);
    }

    public static Trinket getTrinket(class_1792 item) {
        return TRINKETS.getOrDefault(item, DEFAULT_TRINKET);
    }
}
