// Stand-in for Minecraft's AbstractBlock (net.minecraft.block.AbstractBlock, intermediary class_4970), with its Settings and AbstractBlockState.
package net.minecraft;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 implements class_1935 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public static class class_2251 {
        float hardness, resistance;
        ToIntFunction<class_2680> luminance = state -> 0;
        boolean air, replaceable, dropsNothing, toolRequired;
        String dropItem;
        int dropCount = 1;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** Copies the physical settings of a block (not its loot, which belongs to the block's own id). */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 from = block.settings, s = new class_2251();
            s.hardness = from.hardness;
            s.resistance = from.resistance;
            s.luminance = from.luminance;
            s.air = from.air;
            s.replaceable = from.replaceable;
            s.toolRequired = from.toolRequired;
            return s;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }
        /**
         * The resistance is stored as given, where the game raises a negative value to 0.
         */
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        /**
         * The game's air() sets only the air flag; here it also makes the block replaceable and
         * drop nothing.
         */
        public class_2251 air() { this.air = true; this.replaceable = true; this.dropsNothing = true; return this; }
        public class_2251 requiresTool() { this.toolRequired = true; return this; }
        public class_2251 replaceable() { this.replaceable = true; return this; }
        public class_2251 dropsNothing() { this.dropsNothing = true; return this; }
        /** Built-in loot: this item instead of the block's own item (used when no loot table file exists). */
        public class_2251 drops(String itemId, int count) { this.dropItem = itemId; this.dropCount = count; return this; }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        private int luminance = -1;

        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        @Override
        protected class_2680 withEntries(Map<class_2769<?>, Comparable<?>> entries) {
            return owner.stateFor(entries);
        }

        public class_2248 method_26204() { return owner; }
        public boolean method_27852(class_2248 block) { return owner == block; }
        public boolean method_26215() { return owner.settings.air; }
        public boolean method_45474() { return owner.settings.replaceable; }
        public float method_26214(class_1922 world, class_2338 pos) { return owner.settings.hardness; }
        public boolean isToolRequired() { return owner.settings.toolRequired; }

        /**
         * The share of the block one tick of breaking takes (calcBlockBreakingDelta): the player's breaking speed over the hardness,
         * over 30 when the player can harvest the block, else over 100; 0 for an unbreakable block.
         */
        public float calcBlockBreakingDelta(class_1657 player, class_1922 world, class_2338 pos) {
            float hardness = method_26214(world, pos);
            return hardness == -1.0F ? 0.0F : player.method_7351((class_2680) this) / hardness / (player.canHarvest((class_2680) this) ? 30 : 100);
        }

        public int method_26213() {
            if (luminance < 0) luminance = owner.settings.luminance.applyAsInt((class_2680) this);
            return luminance;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_7923.field_41175.method_47983(owner).method_40220(tag);
        }
    }
}
