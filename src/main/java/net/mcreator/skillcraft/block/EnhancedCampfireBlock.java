package net.mcreator.skillcraft.block;

import java.util.function.Supplier;

import net.mcreator.skillcraft.block.entity.EnhancedCampfireBlockEntity;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3922;
import net.minecraft.class_4970;

public class EnhancedCampfireBlock extends class_3922 {
    /**
     * Held as a supplier because ModBlocks builds this block before ModBlockEntities.initialize
     * assigns the entity type.
     */
    private final Supplier<class_2591<EnhancedCampfireBlockEntity>> blockEntityTypeSupplier;
    
    public EnhancedCampfireBlock(boolean spawnsParticles, int fireDamage, class_4970.class_2251 settings, 
                               Supplier<class_2591<EnhancedCampfireBlockEntity>> blockEntityTypeSupplier) {
        super(spawnsParticles, fireDamage, settings);
        this.blockEntityTypeSupplier = blockEntityTypeSupplier;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // The supplier is read on every call, so this yields a null type if it is reached before
        // ModBlockEntities.initialize has run.
        return new EnhancedCampfireBlockEntity(blockEntityTypeSupplier.get(), pos, state);
    }
}
