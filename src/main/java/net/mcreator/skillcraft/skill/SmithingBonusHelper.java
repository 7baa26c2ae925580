/*
 * Reads smithing values from the tag held in a stack's class_9334.field_49628 component and turns
 * them into stat bonuses, alongside checks that sort stacks by item class. Every bonus getter goes
 * through getSmithingTier, which prefers an explicit SmithingTier key, otherwise derives a tier
 * from SmithingLevel, and returns 0 when the component or both keys are absent.
 */
package net.mcreator.skillcraft.skill;

import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class SmithingBonusHelper {
    
    /**
     * SmithingTier wins when both keys exist; with only SmithingLevel 37 stored, integer division
     * gives tier 3, and levels 0 to 9 give tier 0.
     */
    public static int getSmithingTier(class_1799 stack) {
        class_9279 component = stack.method_57824(class_9334.field_49628);
        if (component != null) {
            class_2487 tag = component.method_57461();
            
            // Check for the tier value first
            if (tag.method_10545("SmithingTier")) {
                return tag.method_10550("SmithingTier");
            }

            // Fall back to the level value (convert to tier)
            if (tag.method_10545("SmithingLevel")) {
                return tag.method_10550("SmithingLevel") / 10;
            }

        }
        return 0;
    }
    
    public static int getSmithingLevel(class_1799 stack) {
        class_9279 component = stack.method_57824(class_9334.field_49628);
        if (component != null) {
            class_2487 tag = component.method_57461();
            if (tag.method_10545("SmithingLevel")) {
                return tag.method_10550("SmithingLevel");
            }
        }
        return 0;
    }
    
    /**
     * Looks only at SmithingLevel, so a stack carrying just SmithingTier reports false here while
     * the bonus getters still return nonzero values.
     */
    public static boolean hasSmithingBonus(class_1799 stack) {
        return getSmithingLevel(stack) > 0;
    }
    
    /**
     * Each bonus is the tier times a fixed step; tier 3 gives about 1.5 attack damage, 0.15 attack
     * speed, 1.5 armor, 0.6 toughness and 0.03 knockback resistance.
     */
    public static double getBonusAttackDamage(class_1799 stack) {
        int tier = getSmithingTier(stack);
        return tier * 0.5;
    }
    
    public static double getBonusAttackSpeed(class_1799 stack) {
        int tier = getSmithingTier(stack);
        return tier * 0.05;
    }
    
    public static double getBonusArmor(class_1799 stack) {
        int tier = getSmithingTier(stack);
        return tier * 0.5;
    }
    
    public static double getBonusArmorToughness(class_1799 stack) {
        int tier = getSmithingTier(stack);
        return tier * 0.2;
    }
    
    public static double getBonusKnockbackResistance(class_1799 stack) {
        int tier = getSmithingTier(stack);
        return tier * 0.01;
    }
    
    /**
     * True when the stack's item is an instance of any of the three listed classes; isTool follows
     * the same pattern with its own three.
     */
    public static boolean isWeapon(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return item instanceof class_1829 ||
               item instanceof class_1743 ||
               item instanceof class_1835;
    }
    
    public static boolean isTool(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return item instanceof class_1810 ||
               item instanceof class_1821 ||
               item instanceof class_1794;
    }
    
    public static boolean isArmor(class_1799 stack) {
        return stack.method_7909() instanceof class_1738;
    }
    
    public static boolean isShield(class_1799 stack) {
        return stack.method_7909() instanceof class_1819;
    }
}
