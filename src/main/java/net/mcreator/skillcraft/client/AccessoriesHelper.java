/*
 * Collects the non-empty stacks a living entity wears in Accessories mod slots, reaching that
 * mod's API only through reflection so the class loads whether or not the mod is present. The
 * first call to getEquippedAccessories looks up three reflective method handles once and caches
 * them, and later calls reuse them behind the availability flag. Each lookup walks from the
 * entity's capability to its map of containers and then to each container's inventory. The
 * skill-cape and elytra lookups filter that list, and a shared time throttle limits debug output
 * to about once every five seconds.
 */
package net.mcreator.skillcraft.client;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.mcreator.skillcraft.item.AgilityCapeItem;
import net.mcreator.skillcraft.item.AlchemyCapeItem;
import net.mcreator.skillcraft.item.ColoredMasterCapeItem;
import net.mcreator.skillcraft.item.ConstructionCapeItem;
import net.mcreator.skillcraft.item.CookingCapeItem;
import net.mcreator.skillcraft.item.CraftingCapeItem;
import net.mcreator.skillcraft.item.DefenceCapeItem;
import net.mcreator.skillcraft.item.EnchantingCapeItem;
import net.mcreator.skillcraft.item.FarmingCapeItem;
import net.mcreator.skillcraft.item.FiremakingCapeItem;
import net.mcreator.skillcraft.item.FishingCapeItem;
import net.mcreator.skillcraft.item.FletchingCapeItem;
import net.mcreator.skillcraft.item.HerbloreCapeItem;
import net.mcreator.skillcraft.item.HitpointsCapeItem;
import net.mcreator.skillcraft.item.HunterCapeItem;
import net.mcreator.skillcraft.item.MagicCapeItem;
import net.mcreator.skillcraft.item.MasterCapeItem;
import net.mcreator.skillcraft.item.MeleeCapeItem;
import net.mcreator.skillcraft.item.MiningCapeItem;
import net.mcreator.skillcraft.item.PrayerCapeItem;
import net.mcreator.skillcraft.item.RangingCapeItem;
import net.mcreator.skillcraft.item.RunecraftingCapeItem;
import net.mcreator.skillcraft.item.SailingCapeItem;
import net.mcreator.skillcraft.item.SlayerCapeItem;
import net.mcreator.skillcraft.item.SmithingCapeItem;
import net.mcreator.skillcraft.item.SneakingCapeItem;
import net.mcreator.skillcraft.item.StrengthCapeItem;
import net.mcreator.skillcraft.item.WoodcuttingCapeItem;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Helper class to access Accessories mod slots safely.
 * Uses reflection to avoid crashes when Accessories isn't installed.
 */
public class AccessoriesHelper {
    /**
     * Becomes true only after all three method lookups succeed, and getEquippedAccessories returns
     * an empty list whenever it is false.
     */
    private static boolean accessoriesAvailable = false;
    /**
     * Set before the lookup is attempted, so a failed lookup is never retried and its result holds
     * for the rest of the run.
     */
    private static boolean checkedAvailability = false;
    
    // Cached reflection methods
    private static Method getCapabilityMethod = null;
    /**
     * Invoked on the capability object unwrapped from the Optional that the static get method
     * returns.
     */
    private static Method getContainersMethod = null;
    /**
     * Declared on the container class and invoked on each value of the containers map.
     */
    private static Method getAccessoriesMethod = null;
    
    /**
     * Check if Accessories API is available on the classpath.
     */
    private static void checkAccessoriesAvailability() {
        if (checkedAvailability) return;
        checkedAvailability = true;
        
        // A missing class or method throws ClassNotFoundException or NoSuchMethodException, and
        // both land in the catch below.
        try {
            // Try to load the AccessoriesCapability class
            Class<?> capabilityClass = Class.forName("io.wispforest.accessories.api.AccessoriesCapability");
            // get is static and takes a LivingEntity, which is why it is later invoked with a null
            // receiver.
            getCapabilityMethod = capabilityClass.getMethod("get", LivingEntity.class);
            getContainersMethod = capabilityClass.getMethod("getContainers");
            
            // Verify the AccessoriesContainer class
            Class<?> containerClass = Class.forName("io.wispforest.accessories.api.AccessoriesContainer");
            getAccessoriesMethod = containerClass.getMethod("getAccessories");
            
            accessoriesAvailable = true;
            System.out.println("[Skillcraft] Accessories API found and initialized successfully");
        } catch (Exception e) {
            // Handles assigned before the failing step can stay non-null, but this false flag
            // keeps them from being used.
            accessoriesAvailable = false;
            System.out.println("[Skillcraft] Accessories API not available: " + e.getMessage());
        }
    }
    
    // Debug counter to limit spam
    private static long lastDebugTime = 0;
    /**
     * Compared with a strict greater-than, so more than 5000 ms must pass between logs.
     */
    private static final long DEBUG_INTERVAL_MS = 5000; // Only debug every 5 seconds
    private static boolean firstCall = true;
    
    private static boolean shouldDebugLog() {
        // The first call always logs and starts the first time window.
        if (firstCall) {
            firstCall = false;
            lastDebugTime = System.currentTimeMillis();
            return true; // Always log first call for startup check
        }
        long now = System.currentTimeMillis();
        // For example, with the last log at 10000 ms, a call at 15000 gives 5000 and does not log,
        // while a call at 15001 logs and moves the window to 15001.
        if (now - lastDebugTime > DEBUG_INTERVAL_MS) {
            lastDebugTime = now;
            return true;
        }
        return false;
    }
    
    /**
     * Get all items equipped in Accessories slots via reflection.
     * Returns empty list if Accessories mod is not installed.
     */
    public static List<ItemStack> getEquippedAccessories(LivingEntity entity) {
        // Lazy initialisation, so the reflective lookup happens on the first request rather than
        // at class load.
        checkAccessoriesAvailability();
        
        List<ItemStack> accessories = new ArrayList<>();
        // Evaluated before the early return, so a call made while Accessories is absent or the
        // entity is null still uses up the first-call log and resets the time window.
        boolean debug = shouldDebugLog();
        
        if (!accessoriesAvailable || entity == null) {
            return accessories;
        }
        
        try {
            // Get the AccessoriesCapability for this entity
            Object optionalCapability = getCapabilityMethod.invoke(null, entity);
            // Invoked with a null receiver because get is static, and the result is expected to be
            // an Optional wrapping the capability.
            if (optionalCapability == null) {
                if (debug) System.out.println("[Skillcraft DEBUG] getCapabilityMethod returned null");
                return accessories;
            }
            // Any non-Optional result falls to the else branch, which only logs its class name and
            // returns an empty list.
            if (optionalCapability instanceof java.util.Optional<?> opt) {
                if (opt.isEmpty()) {
                    if (debug) System.out.println("[Skillcraft DEBUG] Capability Optional is empty for " + entity.getName().getString());
                    return accessories;
                }
                Object capability = opt.get();
                if (debug) System.out.println("[Skillcraft DEBUG] Got capability: " + capability.getClass().getName());
                
                // Separate the call to see the return type
                Object containersObj = getContainersMethod.invoke(capability);
                if (debug) System.out.println("[Skillcraft DEBUG] containersObj type: " + (containersObj != null ? containersObj.getClass().getName() : "null"));
                
                // The containers come back keyed by slot name, and any result that is not a Map
                // adds nothing.
                if (containersObj instanceof Map<?,?> containers) {
                    if (debug) System.out.println("[Skillcraft DEBUG] Found " + containers.size() + " containers");
                    
                    for (Map.Entry<?,?> entry : containers.entrySet()) {
                        // The key is used only in debug output.
                        String slotName = String.valueOf(entry.getKey());
                        Object container = entry.getValue();
                        if (container == null) continue;
                        
                        if (debug) System.out.println("[Skillcraft DEBUG] Checking container: " + slotName);
                        
                        Object stacksObj = getAccessoriesMethod.invoke(container);
                        if (debug) System.out.println("[Skillcraft DEBUG]   stacksObj type: " + (stacksObj != null ? stacksObj.getClass().getName() : "null"));
                        
                        // Only results that are vanilla Containers are read, scanning every index
                        // from 0 to size minus 1.
                        if (stacksObj instanceof net.minecraft.world.Container containerInv) {
                            int size = containerInv.getContainerSize();
                            if (debug) System.out.println("[Skillcraft DEBUG]   Container size: " + size);
                            for (int i = 0; i < size; i++) {
                                ItemStack stack = containerInv.getItem(i);
                                if (debug) System.out.println("[Skillcraft DEBUG]   Slot " + i + ": " + (stack.isEmpty() ? "empty" : stack.getItem().getClass().getSimpleName()));
                                // Empty slots are skipped, so the list holds non-empty stacks in
                                // map iteration order and then slot order.
                                if (!stack.isEmpty()) {
                                    accessories.add(stack);
                                }
                            }
                        }
                    }
                }
            } else {
                if (debug) System.out.println("[Skillcraft DEBUG] optionalCapability is not Optional: " + optionalCapability.getClass().getName());
            }
        } catch (Exception e) {
            // Stacks added before the exception stay in the list, so a failure partway through
            // returns a partial result instead of an empty one.
            System.err.println("[Skillcraft] Error getting accessories: " + e.getMessage());
            e.printStackTrace();
        }
        
        if (debug) System.out.println("[Skillcraft DEBUG] Returning " + accessories.size() + " accessories");
        return accessories;
    }
    
    /**
     * Get the first equipped skill cape from Accessories slots.
     */
    public static Optional<ItemStack> getEquippedSkillCape(LivingEntity entity) {
        // Rebuilds the full list through reflection on every call, and the cape returned is the
        // first match in map and slot order.
        List<ItemStack> equipped = getEquippedAccessories(entity);
        return equipped.stream().filter(AccessoriesHelper::isSkillCape).findFirst();
    }
    
    /**
     * Check if any Elytra is equipped in Accessories slots.
     */
    public static Optional<ItemStack> getEquippedElytra(LivingEntity entity) {
        // Matches only the exact vanilla elytra item by identity, not other items that behave like
        // one.
        return getEquippedAccessories(entity).stream()
            .filter(s -> s.getItem() == Items.ELYTRA)
            .findFirst();
    }
    
    /**
     * Check if an ItemStack is a skill cape.
     */
    public static boolean isSkillCape(ItemStack stack) {
        // Null and empty stacks are rejected before the item is read.
        if (stack == null || stack.isEmpty()) return false;
        var item = stack.getItem();
        // Checks the item against these 28 cape classes with instanceof, so subclasses also count,
        // and any item outside this chain is not treated as a skill cape.
        return item instanceof MeleeCapeItem
                || item instanceof StrengthCapeItem
                || item instanceof DefenceCapeItem
                || item instanceof RangingCapeItem
                || item instanceof AgilityCapeItem
                || item instanceof ConstructionCapeItem
                || item instanceof FishingCapeItem
                || item instanceof MiningCapeItem
                || item instanceof FarmingCapeItem
                || item instanceof HitpointsCapeItem
                || item instanceof EnchantingCapeItem
                || item instanceof AlchemyCapeItem
                || item instanceof SlayerCapeItem
                || item instanceof SmithingCapeItem
                || item instanceof SneakingCapeItem
                || item instanceof WoodcuttingCapeItem
                || item instanceof PrayerCapeItem
                || item instanceof FiremakingCapeItem
                || item instanceof MagicCapeItem
                || item instanceof RunecraftingCapeItem
                || item instanceof FletchingCapeItem
                || item instanceof CraftingCapeItem
                || item instanceof SailingCapeItem
                || item instanceof CookingCapeItem
                || item instanceof HunterCapeItem
                || item instanceof HerbloreCapeItem
                || item instanceof MasterCapeItem
                || item instanceof ColoredMasterCapeItem;
    }
}
