// Stand-in for Minecraft's PlayerEntity (net.minecraft.entity.player.PlayerEntity, intermediary class_1657): inventory, profile, attack cooldown, hunger, elytra flight.
package net.minecraft;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private int lastAttackedTicks = 100;
    private int foodLevel = 20, foodTickTimer;
    private float exhaustion;
    public class_1703 currentScreenHandler;
    public class_1536 field_7513;
    /** Experience levels (experienceLevel), spent at the enchanting table. */
    public int field_7520;
    public double field_7500, field_7521, field_7499, field_7524, field_7502, field_7522;
    public float field_7505, field_7483;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        setUuid(profile.getId());
    }

    public GameProfile method_7334() { return profile; }
    @Override
    public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }
    public class_1661 method_31548() { return inventory; }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            case field_6166, field_6172, field_6174, field_6169 -> inventory.field_7548.get(slot.ordinal() - 2);
            default -> class_1799.field_8037;
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            case field_6166, field_6172, field_6174, field_6169 -> inventory.field_7548.set(slot.ordinal() - 2, stack);
            default -> { }
        }
    }

    /** Drops the stack in front of the player as an item entity; null when the stack is empty. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    public float method_7261(float baseTime) {
        float cooldown = (float) (20.0 / getAttributeValue(class_5134.field_23723));
        return Math.max(0.0F, Math.min(1.0F, (lastAttackedTicks + baseTime) / cooldown));
    }

    public void method_7350() { lastAttackedTicks = 0; }

    /**
     * A melee hit: the attack damage attribute (with the held weapon's modifiers) scaled by the cooldown, half again when falling
     * (a critical hit); a hit that lands wears the weapon and tires the player.
     */
    public void method_7324(class_1297 target) {
        updateEquipmentModifiers();
        float cooldown = method_7261(0.5F);
        float damage = (float) getAttributeValue(class_5134.field_23721) * (0.2F + cooldown * cooldown * 0.8F);
        // Fewer checks than the game's critical hit, which also needs no climbing, blindness or
        // vehicle; enchantment damage, knockback and sweeping are absent too.
        if (cooldown > 0.9F && field_6017 > 0.0F && !method_24828() && !method_5799() && !method_5624() && target instanceof class_1309) {
            damage *= 1.5F;
        }
        method_7350();
        if (target.method_5643(new class_1282(class_8111.field_42319, this, this), damage)) {
            class_1799 weapon = method_6047();
            if (target instanceof class_1309 living && !weapon.method_7960()) {
                weapon.method_7873(living, this);
            }
            method_7322(0.1F);
        }
    }

    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        return entity.method_5688(this, hand);
    }

    /**
     * Always empty, so no screen opens, unlike a server player in the game.
     */
    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    public void method_23669() { setFallFlying(true); }
    public void method_23670() { setFallFlying(false); }

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = Math.max(0, Math.min(20, foodLevel)); }

    public void method_7322(float exhaustion) {
        this.exhaustion += exhaustion;
        // Every 4 exhaustion costs a food point directly; the game spends saturation first, and
        // there is none here.
        while (this.exhaustion >= 4.0F) {
            this.exhaustion -= 4.0F;
            setFoodLevel(foodLevel - 1);
        }
    }

    /** Eats the food: restores hunger and takes one item from the stack. */
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) {
        // Only hunger is restored; the game also adds saturation.
        setFoodLevel(foodLevel + food.comp_2491());
        stack.method_7934(1);
        return stack;
    }

    public float method_7351(class_2680 state) {
        return method_6047().method_7924(state);
    }

    /** Whether the block breaks at the full rate (canHarvest): it needs no tool, or the held item is the right one. */
    public boolean canHarvest(class_2680 state) {
        return !state.isToolRequired() || method_6047().method_7909().isCorrectForDrops(method_6047(), state);
    }

    /** Whether the block lies within the block interaction range, plus the extra, of the eyes (canInteractWithBlockAt). */
    public boolean canInteractWithBlockAt(class_2338 pos, double extra) {
        double range = getAttributeValue(class_5134.field_47758) + extra;
        return new class_238(pos).squaredMagnitude(method_33571()) < range * range;
    }

    /** A player's eyes are at the game's 1.62 (other entities keep 0.85 of their height). */
    @Override
    public float method_5751() { return 1.62F; }

    @Override
    public void method_6091(class_243 movement) {
        double x = method_23317(), y = method_23318(), z = method_23321();
        super.method_6091(movement);
        method_7282(method_23317() - x, method_23318() - y, method_23321() - z);
    }

    /** The exhaustion of moving (increaseTravelMotionStats): 0.01 a metre in water, 0.1 a metre sprinting on the ground. */
    public void method_7282(double dx, double dy, double dz) {
        int cm = Math.round((float) Math.sqrt(dx * dx + (method_5681() ? dy * dy : 0) + dz * dz) * 100.0F);
        if (cm > 0 && method_5799()) {
            method_7322(0.01F * cm * 0.01F);
        } else if (cm > 0 && method_24828() && method_5624()) {
            method_7322(0.1F * cm * 0.01F);
        }
    }

    @Override
    public void method_6043() {
        super.method_6043();
        method_7322(method_5624() ? 0.2F : 0.05F);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        super.method_5650(reason);
    }

    /** The player's tick; a well-fed hurt player heals 1 every 80 ticks, at the cost of 6 exhaustion (the hunger manager's regeneration). */
    @Override
    public void method_5773() {
        super.method_5773();
        lastAttackedTicks++;
        // The game's faster healing while saturated at full hunger is missing, as is its
        // natural-regeneration game rule check.
        if (!method_37908().field_9236 && foodLevel >= 18 && method_6032() > 0 && method_6032() < method_6063()) {
            if (++foodTickTimer >= 80) {
                method_6025(1.0F);
                method_7322(6.0F);
                foodTickTimer = 0;
            }
        } else {
            foodTickTimer = 0;
        }
    }
}
