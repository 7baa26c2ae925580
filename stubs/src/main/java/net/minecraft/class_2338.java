// Stand-in for Minecraft's BlockPos (net.minecraft.util.math.BlockPos, intermediary class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    // PACKET_CODEC: the packed long, eight bytes
    public static final class_9139<class_2540, class_2338> field_48404 =
            class_9139.method_56437(class_2540::method_10807, class_2540::method_10811);

    // The packed long: x in the top 26 bits, then z in 26 bits, then y in the low 12 bits.
    private static final int BITS_X = 26, BITS_Z = 26, BITS_Y = 12;
    private static final long MASK_X = (1L << BITS_X) - 1, MASK_Y = (1L << BITS_Y) - 1, MASK_Z = (1L << BITS_Z) - 1;
    private static final int SHIFT_Z = BITS_Y, SHIFT_X = BITS_Y + BITS_Z;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    // asLong
    public long method_10063() {
        return method_10064(method_10263(), method_10264(), method_10260());
    }

    // asLong(x, y, z)
    public static long method_10064(int x, int y, int z) {
        return (x & MASK_X) << SHIFT_X | (y & MASK_Y) | (z & MASK_Z) << SHIFT_Z;
    }

    // fromLong
    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed << 64 - SHIFT_X - BITS_X >> 64 - BITS_X), (int) (packed << 64 - BITS_Y >> 64 - BITS_Y),
                (int) (packed << 64 - SHIFT_Z - BITS_Z >> 64 - BITS_Z));
    }

    // add
    public class_2338 method_10069(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
    }

    // offset(direction, distance)
    public class_2338 method_10079(class_2350 direction, int distance) {
        return method_10069(direction.method_10148() * distance, direction.method_10164() * distance,
                direction.method_10165() * distance);
    }

    // offset(direction)
    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    // up, up(n), down, down(n), north, south, west, east
    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    // toImmutable
    public class_2338 method_10062() {
        return this;
    }
}
