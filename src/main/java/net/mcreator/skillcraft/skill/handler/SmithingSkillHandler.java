/*
 * Grants Smithing skill XP from two sources: item crafting, reported through onItemCrafted, and
 * furnace output, found by polling. A server tick callback scans block entities around every
 * online player on every tenth tick. It compares each output slot's stack count with the count
 * held in a shared static map and pays XP for the increase. Crafted items are valued by their item
 * class, and furnace outputs by substrings of their item name. Every award goes through
 * awardSmithingXP, which updates the player's skill component and then sends either a level-up
 * packet or an XP update packet.
 */
package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1263;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1786;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1820;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SmithingSkillHandler {
    /**
     * Holds the last seen output count for each slot, keyed by a position string: a vanilla
     * furnace uses the position alone, and other containers append "_modded_slotN". The key holds
     * no player, so all players share one entry per slot; whichever player's scan first sees an
     * increase gets the XP and moves the stored count up.
     */
    private static final Map<String, Integer> furnaceResultCount = new HashMap<>();
    /**
     * Counts tick events for the whole server, not per player, so all players are scanned together
     * on the same tick.
     */
    private static int tickCounter = 0;
    
    public static void register() {
        // Register tick event to check nearby furnaces
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs at the end of every tick; reaching 10 resets the counter, so the scan runs on
            // ticks 10, 20, 30 and so on.
            tickCounter++;
            if (tickCounter >= 10) { // Check every 0.5 seconds
                tickCounter = 0;
                for (class_3222 player : server.method_3760().method_14571()) {
                    checkNearbyFurnaces(player);
                }
            }
        });
    }
    
    public static void onItemCrafted(class_3222 player, class_1799 craftedItem) {
        // An empty stack gives nothing. Otherwise the item's class decides the amount, and an item
        // that matches no rule gives 0, which skips the award and its packet.
        if (craftedItem.method_7960()) return;
        
        int xpAmount = calculateCraftingXP(craftedItem);
        if (xpAmount > 0) {
            awardSmithingXP(player, xpAmount);
        }
    }
    
    private static void checkNearbyFurnaces(class_3222 player) {
        // Scans only when the player's world is a class_3218. Each scan probes 11 × 7 × 11 = 847
        // positions per player, and a vanilla furnace is matched before the modded fallback, so
        // one block entity is never checked both ways.
        if (player.method_37908() instanceof class_3218 world) {
            class_2338 playerPos = player.method_24515();
            
            // Check furnaces in a 11x7x11 area around player (5 blocks horizontally, 3 blocks vertically)
            for (int x = -5; x <= 5; x++) {
                for (int y = -3; y <= 3; y++) {
                    for (int z = -5; z <= 5; z++) {
                        class_2338 checkPos = playerPos.method_10069(x, y, z);
                        class_2586 blockEntity = world.method_8321(checkPos);
                        
                        // Check vanilla furnaces
                        if (blockEntity instanceof class_2609 furnace) {
                            checkFurnaceResult(furnace, player);
                        }
                        // Check modded furnaces
                        else if (blockEntity != null && isModdedFurnace(blockEntity)) {
                            checkModdedFurnaceResult(blockEntity, player);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Accepts only block entities that implement class_1263, because the output check reads their
     * slots. Blocks whose registry namespace contains "ironfurnaces" or "iron_furnaces" pass on
     * that alone; any other block must have one of six keywords in its lower-cased class name or
     * block name.
     */
    private static boolean isModdedFurnace(class_2586 blockEntity) {
        // Check if block name contains "furnace" or similar keywords
        String className = blockEntity.getClass().getName().toLowerCase();
        String blockName = blockEntity.method_11010().method_26204().method_9539().toLowerCase();
        String modId = blockEntity.method_11010().method_26204().method_40142().method_40237().method_29177().method_12836().toLowerCase();
        
        // Specifically check for Iron Furnaces mod
        if (modId.contains("ironfurnaces") || modId.contains("iron_furnaces")) {
            return blockEntity instanceof class_1263;
        }
        
        boolean isFurnaceLike = className.contains("furnace") || className.contains("smelter") || 
               className.contains("forge") || className.contains("kiln") || className.contains("factory") ||
               className.contains("generator") || blockName.contains("furnace") || 
               blockName.contains("smelter") || blockName.contains("forge") || 
               blockName.contains("kiln") || blockName.contains("factory") || blockName.contains("generator");
        
        return isFurnaceLike && blockEntity instanceof class_1263;
    }
    
    private static void checkModdedFurnaceResult(class_2586 blockEntity, class_3222 player) {
        if (blockEntity instanceof class_1263 inventory) {
            // The "_modded" suffix and the per-slot suffix keep these entries apart from the
            // vanilla key at the same position.
            String furnaceKey = blockEntity.method_11016().method_23854() + "_modded";
            
            // Check all possible output slot configurations (more inclusive approach)
            // Slots 2-8 are treated as output slots
            for (int slot : new int[]{2, 3, 4, 5, 6, 7, 8}) {
                // Slots past the inventory size are skipped, so a 4-slot container has only slots
                // 2 and 3 checked.
                if (slot < inventory.method_5439()) {
                    class_1799 result = inventory.method_5438(slot);
                    
                    // Award XP only for recognised smelting outputs that aren't raw input
                    if (!isRawSmeltingInput(result) && !result.method_7960() && isValidSmeltingOutput(result)) {
                        String slotKey = furnaceKey + "_slot" + slot;
                        int currentCount = result.method_7947();
                        Integer lastCount = furnaceResultCount.get(slotKey);
                        
                        // A first sighting only records a baseline, so stacks already in the slot
                        // when a player arrives give no XP. For example, a stored count of 3 that
                        // is now 7 for an iron ingot name gives 4 × 30 = 120 XP, while a drop from
                        // 7 to 2 only resets the baseline.
                        if (lastCount == null) {
                            furnaceResultCount.put(slotKey, currentCount);
                        } else if (currentCount > lastCount) {
                            int newItems = currentCount - lastCount;
                            int xpAmount = calculateSmithingXP(result) * newItems;
                            awardSmithingXP(player, xpAmount);
                            furnaceResultCount.put(slotKey, currentCount);
                        } else if (currentCount < lastCount) {
                            furnaceResultCount.put(slotKey, currentCount);
                        }
                    }
                }
            }
        }
    }
    
    private static boolean isRawSmeltingInput(class_1799 stack) {
        if (stack.method_7960()) return false;
        String itemName = stack.method_7909().method_7876().toLowerCase();
        
        // More specific patterns to avoid false positives
        return itemName.contains("raw_") || 
               itemName.contains("ore") ||
               itemName.contains("sand") ||
               itemName.contains("clay") ||
               itemName.contains("cobblestone") ||
               itemName.contains("log") ||
               itemName.contains("coal") || // Coal is fuel, not smithable output
               itemName.contains("charcoal"); // Charcoal is fuel, not smithable output
    }
    
    private static boolean isValidSmeltingOutput(class_1799 stack) {
        if (stack.method_7960()) return false;
        String itemName = stack.method_7909().method_7876().toLowerCase();
        
        // Keywords typical of smelted results
        return itemName.contains("ingot") ||
               itemName.contains("glass") ||
               itemName.contains("brick") ||
               itemName.contains("terracotta") ||
               itemName.contains("smooth") ||
               itemName.contains("cooked") || // Add cooked items like food
               itemName.contains("charcoal") || // Charcoal from wood smelting
               itemName.contains("smelted") ||
               itemName.contains("nugget");
    }
    
    private static void checkFurnaceResult(class_2609 furnace, class_3222 player) {
        String furnaceKey = furnace.method_11016().method_23854();
        // Only slot 2 is read as output here.
        class_1799 result = furnace.method_5438(2); // Output slot
        
        if (!result.method_7960()) {
            int currentCount = result.method_7947();
            Integer lastCount = furnaceResultCount.get(furnaceKey);
            
            // Follows the same baseline rule as the modded path. Here an empty slot removes the
            // entry, so the first stack seen after emptying becomes a new baseline and gives no
            // XP.
            if (lastCount == null) {
                furnaceResultCount.put(furnaceKey, currentCount);
            } else if (currentCount > lastCount) {
                int newItems = currentCount - lastCount;
                int xpAmount = calculateSmithingXP(result) * newItems;
                awardSmithingXP(player, xpAmount);
                furnaceResultCount.put(furnaceKey, currentCount);
            } else if (currentCount < lastCount) {
                furnaceResultCount.put(furnaceKey, currentCount);
            }
        } else {
            furnaceResultCount.remove(furnaceKey);
        }
    }
    
    /**
     * Checks run in order and the first class match returns. The final check gives 15 to any
     * damageable item that matched no earlier class, and everything else gives 0.
     */
    private static int calculateCraftingXP(class_1799 item) {
        class_1792 craftedItem = item.method_7909();
        
        // Weapon crafting gives lots of XP
        if (craftedItem instanceof class_1829) return 25;
        if (craftedItem instanceof class_1743) return 20;
        if (craftedItem instanceof class_1810) return 20;
        if (craftedItem instanceof class_1794) return 15;
        if (craftedItem instanceof class_1821) return 15;
        if (craftedItem instanceof class_1738 armor) {
            // The switch expression names five constants of the value from method_48398, and each
            // maps to its own amount.
            return switch(armor.method_48398()) {
                case field_41934 -> 30;
                case field_41935 -> 40;
                case field_41936 -> 35;
                case field_41937 -> 25;
                case field_48838 -> 40;
            };
        }
        if (craftedItem instanceof class_1819) return 30;
        if (craftedItem instanceof class_1835) return 50;
        
        if (craftedItem instanceof class_1753) return 20;
        if (craftedItem instanceof class_1764) return 25;
        if (craftedItem instanceof class_1787) return 15;
        if (craftedItem instanceof class_1820) return 10;
        if (craftedItem instanceof class_1786) return 10;
        
        // Any other damageable item
        if (item.method_7963()) return 15; // Catch-all for tools and weapons
        
        return 0; // Other items don't give Smithing XP
    }
    
    /**
     * Name matching here is case-sensitive, unlike the filters, and order matters: "cooked" is
     * tested first and gives 0, then the ingot names, "netherite" (200 each), glass, brick and
     * terracotta; any other name gives 10. Callers multiply the result by the number of new items.
     */
    private static int calculateSmithingXP(class_1799 result) {
        String itemName = result.method_7909().method_7876();
        
        // Exclude cooked food items to prevent Cooking XP from being given to Smithing
        if (itemName.contains("cooked")) {
            return 0;
        }
        
        if (itemName.contains("iron_ingot")) return 30;
        if (itemName.contains("gold_ingot")) return 40;
        if (itemName.contains("copper_ingot")) return 20;
        if (itemName.contains("netherite")) return 200;
        if (itemName.contains("glass")) return 10;
        if (itemName.contains("brick")) return 16;
        if (itemName.contains("terracotta")) return 12;
        // Return a small amount of XP for other potential smithable items
        // This ensures any modded smelted items contribute to Smithing XP
        return 10;
    }
    
    private static void awardSmithingXP(class_3222 player, int xpAmount) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        
        int previousLevel = skillComponent.getSkills().getLevel(SkillType.SMITHING);
        // The level is read before and after the add so that a level-up can be found by comparing
        // them. The packets carry the value returned by addExperienceScaled, not xpAmount.
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.SMITHING, xpAmount);
        
        int newLevel = skillComponent.getSkills().getLevel(SkillType.SMITHING);
        int newExperience = skillComponent.getSkills().getExperience(SkillType.SMITHING);
        
        if (newLevel > previousLevel) {
            // Level up occurred - send level up packet
            LevelUpPacket.send(player, SkillType.SMITHING, newLevel, newExperience, actualXpGained);
            // Only a level-up also triggers a full component sync; a plain XP gain relies on the
            // update packet alone.
            ModComponents.SKILLS().sync(player);
        } else {
            // No level up - send regular XP update
            SkillXpUpdatePacket.send(player, SkillType.SMITHING, newLevel, newExperience, actualXpGained);
        }
    }
    
    /**
     * Grows linearly with level: level 20 gives 60 and level 0 gives 0.
     */
    public static int getMaxDurabilityBonus(class_3222 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.SMITHING);
        return level * 3; // +3 max durability per level
    }
}
