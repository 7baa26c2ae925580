// Stand-in for Minecraft's FishingBobberEntity (net.minecraft.entity.projectile.FishingBobberEntity, intermediary class_1536): flies from the rod until it lands in water or on a block; in water a fish comes after waitCountdown (field_7174) and fishTravelCountdown (field_7172), then bites for hookCountdown (field_7173) ticks.
package net.minecraft;

public class class_1536 extends class_1676 {
    public static final class_1299<class_1536> TYPE = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("fishing_bobber"),
        class_1299.class_1300.<class_1536>method_5903(class_1536::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_5905("fishing_bobber"));
    private int field_7174, field_7173, field_7172;

    public class_1536(class_1299<? extends class_1536> type, class_1937 world) {
        super(type, world);
    }

    /** Cast by a player: from the eyes, 0.6 blocks a tick the way the player looks; the player holds the line (fishHook). */
    public class_1536(class_1657 thrower, class_1937 world) {
        this(TYPE, world);
        method_7432(thrower);
        thrower.field_7513 = this;
        class_243 look = thrower.method_5720();
        method_5808(thrower.method_23317() + look.field_1352 * 0.3, thrower.method_33571().field_1351, thrower.method_23321() + look.field_1350 * 0.3, thrower.yaw, thrower.pitch);
        method_18799(look.method_1021(0.6));
        setOnGround(false);
    }

    public class_1657 method_6947() { return method_24921() instanceof class_1657 player ? player : null; }

    /** A fish is on the hook: reeling in now lands it. */
    public boolean isBiting() { return field_7173 > 0; }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1657 player = method_6947();
        if (method_37908().field_9236) return;
        if (player == null || player.method_31481() || !(player.method_6047().method_7909() instanceof class_1787) || method_5739(player) > 32) {
            if (player != null && player.field_7513 == this) player.field_7513 = null;
            method_31472();
        } else if (method_5799()) {
            tickFishing();
        } else if (!method_24828()) {
            class_243 v = method_18798();
            method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
            method_18799(v.method_1021(0.92).method_1031(0, -0.03, 0));
            class_2680 at = method_37908().method_8320(method_24515());
            if (at.method_27852(class_2246.field_10382)) {
                setTouchingWater(true);
            } else if (!at.method_26215() && !at.method_45474()) {
                setOnGround(true);
            }
        }
    }

    private void tickFishing() {
        class_5819 random = method_59922();
        if (field_7173 > 0) {
            if (--field_7173 == 0) field_7174 = 0;
        } else if (field_7172 > 0) {
            if (--field_7172 == 0) field_7173 = 20 + random.method_43048(21);
        } else if (field_7174 > 0) {
            if (--field_7174 == 0) field_7172 = 20 + random.method_43048(61);
        } else {
            // The wait ignores the Lure enchantment, which shortens it in the game.
            field_7174 = 100 + random.method_43048(501);
        }
    }

    /** Reels the line in (FishingBobberEntity.use): 1 with a fish caught during a bite (it comes to the player), 2 when stuck on a block, else 0. */
    public int method_6957(class_1799 usedItem) {
        class_1657 player = method_6947();
        if (method_37908().field_9236 || player == null) {
            return 0;
        }
        int damage = 0;
        if (field_7173 > 0) {
            int roll = method_59922().method_43048(100);
            // Fixed odds instead of the game's fishing loot table; the catch goes straight into
            // the inventory rather than being thrown to the player as an item entity, and no
            // experience orbs spawn.
            class_1799 fish = new class_1799(roll < 60 ? class_1802.field_8429 : roll < 85 ? class_1802.field_8209 : roll < 87 ? class_1802.field_8846 : class_1802.field_8323);
            player.method_31548().method_7394(fish);
            if (!fish.method_7960()) player.method_7328(fish, false);
            damage = 1;
        } else if (method_24828()) {
            damage = 2;
        }
        if (player.field_7513 == this) {
            player.field_7513 = null;
        }
        method_31472();
        return damage;
    }
}
