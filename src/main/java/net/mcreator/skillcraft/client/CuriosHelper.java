package net.mcreator.skillcraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.mcreator.skillcraft.item.BaseSkillCapeItem;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModList;

/**
 * Helper class to access Curios slots safely.
 * Uses reflection to avoid crashes when Curios isn't installed.
 */
public class CuriosHelper {
    
    /**
     * Get all items equipped in Curios "cape" slots.
     * Returns empty list if Curios is not installed.
     */
    public static List<ItemStack> getCapeSlotItems(LivingEntity entity) {
        List<ItemStack> items = new ArrayList<>();
        
        // The mod is checked before any reflection, so Class.forName is not attempted when Curios
        // is absent.
        if (entity == null || !isCuriosAvailable()) {
            return items;
        }
        
        try {
            // Use reflection to call CuriosApi
            Class<?> curiosApiClass = Class.forName("top.theillusivec4.curios.api.CuriosApi");
            Object handlerOptional = curiosApiClass.getMethod("getCuriosInventory", LivingEntity.class)
                    .invoke(null, entity);
            
            // An empty Optional yields null and an empty list. A non-Optional result throws here
            // and is swallowed below.
            Object handler = ((java.util.Optional<?>) handlerOptional).orElse(null);
            if (handler == null) {
                return items;
            }
            
            // Get all items in the "cape" slot
            Object slotResult = handler.getClass().getMethod("findCurios", String.class)
                    .invoke(handler, "cape");
            
            if (slotResult instanceof List<?> slotList) {
                for (Object slot : slotList) {
                    // Each result's stack() accessor is read, and empty stacks are dropped.
                    ItemStack stack = (ItemStack) slot.getClass().getMethod("stack").invoke(slot);
                    if (!stack.isEmpty()) {
                        items.add(stack);
                    }
                }
            }
        } catch (Throwable t) {
            // Curios not available or error accessing it - silently ignore
        }
        
        return items;
    }
    
    /**
     * Get the first equipped skill cape from Curios slots.
     */
    public static Optional<ItemStack> getEquippedSkillCape(LivingEntity entity) {
        List<ItemStack> equipped = getCapeSlotItems(entity);
        return equipped.stream().filter(CuriosHelper::isSkillCape).findFirst();
    }
    
    /**
     * Check if any Elytra is equipped in Curios slots.
     */
    public static Optional<ItemStack> getEquippedElytra(LivingEntity entity) {
        return getCapeSlotItems(entity).stream()
            .filter(s -> s.getItem() == Items.ELYTRA)
            .findFirst();
    }
    
    /**
     * Check if an ItemStack is a skill cape.
     */
    public static boolean isSkillCape(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        // Any subclass of BaseSkillCapeItem counts as a cape.
        return stack.getItem() instanceof BaseSkillCapeItem;
    }
    
    /**
     * Check if the Curios mod is loaded.
     */
    public static boolean isCuriosAvailable() {
        // This uses the loaded-mod list rather than the classpath, keyed by the mod id "curios".
        return ModList.get().isLoaded("curios");
    }
}
