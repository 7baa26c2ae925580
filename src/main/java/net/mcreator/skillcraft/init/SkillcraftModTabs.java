/*
 * Adds the mod's items to an existing creative inventory tab by registering a Fabric listener that
 * appends entries when that tab's contents are built. The listener reads the static fields of
 * SkillcraftModItems when it runs, not when load runs. Even so, SkillcraftModItems.load must have
 * run by then, or the fields passed here would still be null. Items appear in the order of the
 * calls below, which differs from their registration order.
 */
package net.mcreator.skillcraft.init;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_7706;

public class SkillcraftModTabs {

    public static void load() {

        // class_7706.field_41060 selects the vanilla tab that receives the entries. Changing it
        // moves every item listed here to another tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(tabData -> {
                    // method_45421 appends one item at the end of the tab's entries, so the order
                    // of these calls is the display order. Skill capes come first, then the plain
                    // master cape, then its fifteen colors, and the target dummy last.
                    tabData.method_45421(SkillcraftModItems.MELEE_CAPE);
                    tabData.method_45421(SkillcraftModItems.STRENGTH_CAPE);
                    tabData.method_45421(SkillcraftModItems.DEFENCE_CAPE);
                    tabData.method_45421(SkillcraftModItems.RANGING_CAPE);
                    tabData.method_45421(SkillcraftModItems.AGILITY_CAPE);
                    tabData.method_45421(SkillcraftModItems.CONSTRUCTION_CAPE);
                    // Hitpoints sits earlier here than in SkillcraftModItems.load, and fishing
                    // sits further down. Reordering these lines changes only what players see, not
                    // item ids or registration.
                    tabData.method_45421(SkillcraftModItems.HITPOINTS_CAPE);
                    tabData.method_45421(SkillcraftModItems.MINING_CAPE);
                    tabData.method_45421(SkillcraftModItems.FARMING_CAPE);
                    tabData.method_45421(SkillcraftModItems.ENCHANTING_CAPE);
                    tabData.method_45421(SkillcraftModItems.ALCHEMY_CAPE);
                    tabData.method_45421(SkillcraftModItems.PRAYER_CAPE);
                    tabData.method_45421(SkillcraftModItems.FIREMAKING_CAPE);
                    tabData.method_45421(SkillcraftModItems.SLAYER_CAPE);
                    tabData.method_45421(SkillcraftModItems.SMITHING_CAPE);
                    tabData.method_45421(SkillcraftModItems.SNEAKING_CAPE);
                    tabData.method_45421(SkillcraftModItems.WOODCUTTING_CAPE);
                    tabData.method_45421(SkillcraftModItems.FISHING_CAPE);
                    tabData.method_45421(SkillcraftModItems.MAGIC_CAPE);
                    tabData.method_45421(SkillcraftModItems.RUNECRAFTING_CAPE);
                    tabData.method_45421(SkillcraftModItems.FLETCHING_CAPE);
                    tabData.method_45421(SkillcraftModItems.CRAFTING_CAPE);
                    tabData.method_45421(SkillcraftModItems.SAILING_CAPE);
                    tabData.method_45421(SkillcraftModItems.COOKING_CAPE);
                    tabData.method_45421(SkillcraftModItems.HUNTER_CAPE);
                    tabData.method_45421(SkillcraftModItems.HERBLORE_CAPE);
                    // The master cape and its colored variants are grouped together, in the same
                    // color order used when they are registered.
                    tabData.method_45421(SkillcraftModItems.MASTER_CAPE);
                    tabData.method_45421(SkillcraftModItems.MASTER_BLACK);
                    tabData.method_45421(SkillcraftModItems.MASTER_BLUE);
                    tabData.method_45421(SkillcraftModItems.MASTER_BROWN);
                    tabData.method_45421(SkillcraftModItems.MASTER_CYAN);
                    tabData.method_45421(SkillcraftModItems.MASTER_GREEN);
                    tabData.method_45421(SkillcraftModItems.MASTER_GREY);
                    tabData.method_45421(SkillcraftModItems.MASTER_LIGHTBLUE);
                    tabData.method_45421(SkillcraftModItems.MASTER_LIGHTGREY);
                    tabData.method_45421(SkillcraftModItems.MASTER_LIME);
                    tabData.method_45421(SkillcraftModItems.MASTER_MAGENTA);
                    tabData.method_45421(SkillcraftModItems.MASTER_ORANGE);
                    tabData.method_45421(SkillcraftModItems.MASTER_PINK);
                    tabData.method_45421(SkillcraftModItems.MASTER_PURPLE);
                    tabData.method_45421(SkillcraftModItems.MASTER_WHITE);
                    tabData.method_45421(SkillcraftModItems.MASTER_YELLOW);
                    // Every item field of SkillcraftModItems appears here exactly once, 43 in all.
                    // A newly added item needs its own line here, or it will not show in this tab.
                    tabData.method_45421(SkillcraftModItems.TARGET_DUMMY);
                });
    }
}
