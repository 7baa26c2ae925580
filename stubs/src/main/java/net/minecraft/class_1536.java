// Stand-in for Minecraft's FishingBobberEntity (net.minecraft.entity.projectile.FishingBobberEntity, intermediary class_1536).
package net.minecraft;

public class class_1536 extends class_1676 {
    public class_1536(class_1299<? extends class_1536> type, class_1937 world) {
        super(type, world);
    }

    public class_1657 method_6947() { return method_24921() instanceof class_1657 player ? player : null; }

    /** Declared here, as in the game, so the mod's mixins can inject into the bobber's tick. */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    /** Reels the line in (FishingBobberEntity.use): nothing can be hooked here, so 2 when stuck on the ground, else 0. */
    public int method_6957(class_1799 usedItem) {
        class_1657 player = method_6947();
        if (method_37908().field_9236 || player == null) {
            return 0;
        }
        int damage = method_24828() ? 2 : 0;
        if (player.field_7513 == this) {
            player.field_7513 = null;
        }
        method_31472();
        return damage;
    }
}
