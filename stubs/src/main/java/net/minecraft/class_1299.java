// Stand-in for Minecraft's EntityType (net.minecraft.entity.EntityType, intermediary class_1299) with its Builder and factory.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = vanilla("player", null, class_1311.field_17715, 0.6F, 1.8F);
    /**
     * Built with no factory here, so creating one gives null; Minecraft's item type constructs an
     * ItemEntity.
     */
    public static final class_1299<class_1542> ITEM = vanilla("item", null, class_1311.field_17715, 0.25F, 0.25F);
    public static final class_1299<class_1642> field_6051 = vanilla("zombie", class_1642::new, class_1311.field_6302, 0.6F, 1.95F);
    public static final class_1299<class_1613> field_6137 = vanilla("skeleton", class_1613::new, class_1311.field_6302, 0.6F, 1.99F);
    public static final class_1299<class_1639> field_6076 = vanilla("wither_skeleton", class_1639::new, class_1311.field_6302, 0.7F, 2.4F);
    public static final class_1299<class_1621> field_6069 = vanilla("slime", class_1621::new, class_1311.field_6302, 0.52F, 0.52F);
    public static final class_1299<class_1593> field_6078 = vanilla("phantom", class_1593::new, class_1311.field_6302, 0.9F, 0.5F);
    public static final class_1299<class_1430> field_6085 = vanilla("cow", class_1430::new, class_1311.field_6294, 0.9F, 1.4F);
    public static final class_1299<class_1667> field_6122 = vanilla("arrow", class_1667::new, class_1311.field_17715, 0.5F, 0.5F);
    public static final class_1299<class_1685> field_6127 = vanilla("trident", class_1685::new, class_1311.field_17715, 0.5F, 0.5F);
    public static final class_1299<class_1686> field_6045 = vanilla("potion", class_1686::new, class_1311.field_17715, 0.25F, 0.25F);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width, height;
    private String translationKey;

    class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, class_1311 group, float width, float height) {
        class_1299<T> type = new class_1299<>(factory, group, width, height);
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(id), type);
    }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }
    public class_1311 method_5891() { return spawnGroup; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public String method_5882() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41177.method_10221(this);
            translationKey = "entity." + id.method_12836() + "." + id.method_12832();
        }
        return translationKey;
    }

    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }

    @Override
    public String toString() { return method_5882(); }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F, height = 1.8F;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range is ignored; Minecraft's builder keeps it as the type's tracking range.
         */
        public class_1300<T> method_27299(int range) { return this; }

        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, spawnGroup, width, height); }
    }
}
