/*
 * Provides a campfire block whose block entities are EnhancedCampfireBlockEntity instances. The
 * entity type comes through a supplier, so the block can be built before that type is registered.
 * On the server, while field_17352 is true, it ticks those entities through cookTick.
 */
package net.mcreator.skillcraft.block;

import java.util.function.Supplier;

import net.mcreator.skillcraft.block.entity.EnhancedCampfireBlockEntity;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3922;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class EnhancedCampfireBlock extends class_3922 {
    /**
     * It is read on each call rather than at construction, because ModBlocks builds this block
     * before ModBlockEntities.initialize assigns the type it returns.
     */
    private final Supplier<class_2591<EnhancedCampfireBlockEntity>> blockEntityTypeSupplier;
    
    public EnhancedCampfireBlock(boolean spawnsParticles, int fireDamage, class_4970.class_2251 settings, 
                               Supplier<class_2591<EnhancedCampfireBlockEntity>> blockEntityTypeSupplier) {
        super(spawnsParticles, fireDamage, settings);
        this.blockEntityTypeSupplier = blockEntityTypeSupplier;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // If this runs before ModBlockEntities.initialize, the supplier yields null, and the
        // entity is created with a null type.
        return new EnhancedCampfireBlockEntity(blockEntityTypeSupplier.get(), pos, state);
    }

    /**
     * The inherited ticker only runs the vanilla campfire type, so a lit enhanced campfire cooks
     * through its own entity's cookTick on the server.
     */
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker in three cases: field_9236 is true (client side), the state's field_17352 is
        // false, or the requested type is not this block's own type, compared by identity.
        if (world.field_9236 || !state.method_11654(field_17352) || type != blockEntityTypeSupplier.get()) return null;
        // The cast holds because the check above matched type to this block's own entity type.
        return (w, pos, s, be) -> EnhancedCampfireBlockEntity.cookTick(w, pos, s, (EnhancedCampfireBlockEntity) be);
    }
}
