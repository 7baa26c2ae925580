/*
 * Finds the stacks an entity wears in Accessories slots by calling the Accessories API through
 * reflection, so this code runs whether or not that API is on the classpath.
 * checkAccessoriesAvailability resolves the needed Method handles once and caches them in static
 * fields. Each public method calls it first and falls back to an empty result or a no-op when the
 * lookup failed. getEquippedAccessories flattens every container into one list, which the skill
 * cape and elytra searches then filter.
 */
package net.mcreator.skillcraft.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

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
import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class AccessoriesHelper {
   /**
    * Stays false unless the class and method lookups all succeed, so a partial lookup never
    * enables the invoke calls below.
    */
   private static boolean accessoriesAvailable = false;
   /**
    * Set before the lookup runs, so a failed lookup is never retried and the first outcome holds
    * for the rest of the run.
    */
   private static boolean checkedAvailability = false;
   private static Method getCapabilityMethod = null;
   private static Method getContainersMethod = null;
   private static Method getAccessoriesMethod = null;

   private static void checkAccessoriesAvailability() {
      if (checkedAvailability) return;
      checkedAvailability = true;

      try {
         // Check for AccessoriesCapability
         Class<?> capabilityClass = Class.forName("io.wispforest.accessories.api.AccessoriesCapability");
         // The capability lookup is a static method taking a class_1309, which is why it is later
         // invoked with a null receiver.
         getCapabilityMethod = capabilityClass.getMethod("get", class_1309.class);
         getContainersMethod = capabilityClass.getMethod("getContainers");

         // Check for AccessoriesContainer
         Class<?> containerClass = Class.forName("io.wispforest.accessories.api.AccessoriesContainer");
         getAccessoriesMethod = containerClass.getMethod("getAccessories");

         // Reached only when both classes and all three methods resolved without throwing.
         accessoriesAvailable = true;
      } catch (Exception e) {
         accessoriesAvailable = false;
      }
   }

   /**
    * Returns a new list of the stacks whose method_7960 is false, in container iteration order and
    * then slot order. It is empty when the API is missing, the entity has no capability, or the
    * first reflective call throws.
    */
   public static List<class_1799> getEquippedAccessories(class_1309 entity) {
      checkAccessoriesAvailability();
      List<class_1799> accessories = new ArrayList<>();

      if (!accessoriesAvailable) return accessories;

      try {
         // Null receiver because "get" is static on the capability class.
         Object capability = getCapabilityMethod.invoke(null, entity);
         if (capability == null) return accessories;

         @SuppressWarnings("unchecked")
         Map<String, ?> containers = (Map<String, ?>) getContainersMethod.invoke(capability);

         // Example: two containers holding one and two such stacks give a list of three.
         for (Object container : containers.values()) {
            Object stacks = getAccessoriesMethod.invoke(container);
            // A container whose getAccessories result is not a class_1263 contributes nothing.
            if (stacks instanceof class_1263 containerObj) {
               for (int i = 0; i < containerObj.method_5439(); i++) {
                  class_1799 stack = containerObj.method_5438(i);
                  if (!stack.method_7960()) {
                     accessories.add(stack);
                  }
               }
            }
         }
      } catch (Exception e) {
         // Accessories API not available or error occurred
      }

      // If an exception stops the loop partway, the stacks already added are still returned.
      return accessories;
   }

   /**
    * Only the first match is returned, so with several capes worn the result depends on container
    * iteration order.
    */
   public static Optional<class_1799> getEquippedSkillCape(class_1309 entity) {
      return getEquippedAccessories(entity).stream()
            .filter(AccessoriesHelper::isSkillCape)
            .findFirst();
   }

   /**
    * Matches by reference against class_1802.field_8833, so only that exact item counts.
    */
   public static Optional<class_1799> getEquippedElytra(class_1309 entity) {
      return getEquippedAccessories(entity).stream()
            .filter(stack -> stack.method_7909() == class_1802.field_8833)
            .findFirst();
   }

   /**
    * A null stack, or one whose method_7960 is true, is rejected before its item is read. An item
    * that is neither one of the classes below nor a subclass of one returns false.
    */
   public static boolean isSkillCape(class_1799 stack) {
      if (stack == null || stack.method_7960()) return false;
      return stack.method_7909() instanceof MeleeCapeItem
            || stack.method_7909() instanceof StrengthCapeItem
            || stack.method_7909() instanceof DefenceCapeItem
            || stack.method_7909() instanceof RangingCapeItem
            || stack.method_7909() instanceof AgilityCapeItem
            || stack.method_7909() instanceof ConstructionCapeItem
            || stack.method_7909() instanceof FishingCapeItem
            || stack.method_7909() instanceof MiningCapeItem
            || stack.method_7909() instanceof FarmingCapeItem
            || stack.method_7909() instanceof HitpointsCapeItem
            || stack.method_7909() instanceof EnchantingCapeItem
            || stack.method_7909() instanceof AlchemyCapeItem
            || stack.method_7909() instanceof SlayerCapeItem
            || stack.method_7909() instanceof SmithingCapeItem
            || stack.method_7909() instanceof SneakingCapeItem
            || stack.method_7909() instanceof WoodcuttingCapeItem
            || stack.method_7909() instanceof PrayerCapeItem
            || stack.method_7909() instanceof FiremakingCapeItem
            || stack.method_7909() instanceof MagicCapeItem
            || stack.method_7909() instanceof RunecraftingCapeItem
            || stack.method_7909() instanceof FletchingCapeItem
            || stack.method_7909() instanceof CraftingCapeItem
            || stack.method_7909() instanceof SailingCapeItem
            || stack.method_7909() instanceof CookingCapeItem
            || stack.method_7909() instanceof HunterCapeItem
            || stack.method_7909() instanceof HerbloreCapeItem
            || stack.method_7909() instanceof MasterCapeItem
            || stack.method_7909() instanceof ColoredMasterCapeItem;
   }

   /**
    * Performs the one-time lookup if no other method has yet.
    */
   public static boolean isAccessoriesAvailable() {
      checkAccessoriesAvailability();
      return accessoriesAvailable;
   }

   /**
    * Looks up registerRenderer on every call rather than caching it. Does nothing when the API is
    * missing or registration throws.
    */
   public static void registerAccessoriesRenderer(class_1792 item, Object renderer) {
      checkAccessoriesAvailability();
      if (!accessoriesAvailable) return;

      try {
         Class<?> registryClass = Class.forName("io.wispforest.accessories.api.client.AccessoriesRendererRegistry");
         Method registerMethod = registryClass.getMethod("registerRenderer", class_1792.class, Supplier.class);
         // Every get() on this Supplier returns the same renderer instance.
         Supplier<?> rendererSupplier = () -> renderer;
         registerMethod.invoke(null, item, rendererSupplier);
      } catch (Exception e) {
         // Accessories Renderer API not available
      }
   }
}
