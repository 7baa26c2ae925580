// Stand-in for Minecraft's ItemScatterer (net.minecraft.util.ItemScatterer, intermediary class_1264): spills stacks as item entities.
package net.minecraft;

public class class_1264 {
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        class_5819 random = world.field_9229;
        double size = 0.25;
        double px = Math.floor(x) + random.method_43058() * (1.0 - size) + size / 2;
        double py = Math.floor(y) + random.method_43058() * (1.0 - size);
        double pz = Math.floor(z) + random.method_43058() * (1.0 - size) + size / 2;
        while (!stack.method_7960()) {
            // Unlike Minecraft, the item entities get no random starting velocity.
            world.method_8649(new class_1542(world, px, py, pz, stack.method_7971(random.method_43048(21) + 10)));
        }
    }
}
