// Stand-in for Minecraft's ToolItem (net.minecraft.item.ToolItem, intermediary class_1831): a tiered item that wears when it hits or mines.
package net.minecraft;

/**
 * Unlike vanilla tools, it has no enchantability or repair ingredient.
 */
public class class_1831 extends class_1792 {
    private final class_1834 material;

    public class_1831(class_1834 material, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
        this.material = material;
    }

    public class_1834 method_8022() { return material; }

    /** Attack damage (base + tier bonus, over the player's 1) and attack speed modifiers in the main hand. */
    public static class_9285 modifiers(class_1834 material, float baseDamage, float speed) {
        return class_9285.method_57480()
            .method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, baseDamage + material.method_8028(), class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, speed, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57486();
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(this instanceof class_1829 ? 1 : 2, attacker, class_1304.field_6173);
        return true;
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        if (!world.field_9236 && state.method_26214(world, pos) != 0.0F) stack.method_7970(this instanceof class_1829 ? 2 : 1, miner, class_1304.field_6173);
        return true;
    }
}
