// Stand-in for Minecraft's Random (net.minecraft.util.math.random.Random, intermediary class_5819).
package net.minecraft;

public interface class_5819 {
    // create: a new random with a random seed
    static class_5819 method_43047() {
        return method_43049(new java.util.Random().nextLong());
    }

    // create(seed): backed by java.util.Random
    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public long method_43055() {
                return random.nextLong();
            }

            @Override
            public boolean method_43056() {
                return random.nextBoolean();
            }

            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }
        };
    }

    // nextInt(bound): 0 (inclusive) to bound (exclusive); bound must be positive
    int method_43048(int bound);

    // nextLong
    long method_43055();

    // nextBoolean
    boolean method_43056();

    // nextFloat: [0, 1)
    float method_43057();

    // nextDouble: [0, 1)
    double method_43058();
}
