/*
 * A living entity used as a stationary target. It takes hits on the server but has its health
 * restored to the maximum straight after each one and again every tick, and it ignores knockback,
 * pushing and collision pushing. It carries no equipment and zeroes its velocity each tick. When a
 * player interacts with it on the server with an empty hand, it removes itself and gives that
 * player the target dummy item, dropping it if the inventory has no room.
 */
package net.mcreator.skillcraft.entity;

import java.util.Collections;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class TargetDummyEntity extends class_1309 {

    public TargetDummyEntity(class_1299<? extends TargetDummyEntity> entityType, class_1937 level) {
        super(entityType, level);
        this.method_5875(false);
    }

    /**
     * Starts from the mob attribute defaults; the first value, a health pool of one million, is
     * what the damage and tick handlers restore to.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1000000.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23719, 0.0D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
    }

    @Override
    public void method_5749(class_2487 compound) {
        super.method_5749(compound);
    }

    @Override
    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Can be damaged but set health back after calculating damage
        if (this.method_37908().field_9236) {
            return false;
        }

        // Call super to trigger damage events for damage numbers
        method_6032();
        // The base call applies the damage and its events first, then the hit sound plays, then
        // health returns to the maximum. For example, 50 damage takes 1000000 to 999950, which is
        // restored to 1000000 before returning.
        boolean result = super.method_5643(source, amount);
        this.method_5783(class_3417.field_14897, 1.0F, 1.0F);

        // Reset health immediately
        this.method_6033(this.method_6063());

        // The base result is passed on, so callers still learn whether the hit was accepted.
        return result;
    }

    @Override
    public void method_6005(double strength, double x, double z) {
        // Prevent knockback
    }

    @Override
    public void method_5762(double x, double y, double z) {
        // Prevent being pushed
    }

    @Override
    protected void method_5697(class_1297 entity) {
        // Prevent collision pushing
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    protected void method_6070() {
        // Do not push nearby entities
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Keep health at max
        if (this.method_6032() < this.method_6063()) {
            this.method_6033(this.method_6063());
        }

        // Stay in place
        this.method_18799(class_243.field_1353);
    }

    @Override
    public boolean method_5740() {
        return false;
    }

    @Override
    public boolean method_30948() {
        return true;
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (this.method_37908().field_9236) {
            // The client returns the same result as a pickup without acting on it; the server does
            // the pickup.
            return class_1269.field_5812;
        } else {
            // Check if player is holding nothing (empty hand) - don't pick up if holding anything
            class_1799 heldItem = player.method_5998(hand);
            if (heldItem.method_7960()) {
                this.method_31472();
                this.method_5783(class_3417.field_15118, 1.0F, 1.0F);

                // Give target dummy item
                class_1799 dummyItem = new class_1799(
                    SkillcraftEntities.TARGET_DUMMY_ITEM.get()
                );

                // Try to add to player's inventory
                if (!player.method_31548().method_7394(dummyItem)) {
                    player.method_7328(dummyItem, false);
                }

                return class_1269.field_5812;
            }
            // Holding any item leaves the dummy in place and returns a different result from a
            // pickup.
            return class_1269.field_5811;
        }
    }

    @Override
    public Iterable<class_1799> method_5661() {
        // The empty list here, the getter below returning an empty stack and the setter ignoring
        // its stack together mean the dummy holds no equipment.
        return Collections.emptyList();
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return class_1799.field_8037;
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        // Do nothing
    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    @Nullable
    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        // The hurt sound is the same one method_5643 plays on every hit, and the death sound below
        // matches the pickup sound.
        return class_3417.field_14897;
    }

    @Nullable
    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15118;
    }

    @Override
    public boolean method_5733() {
        return true;
    }
}
