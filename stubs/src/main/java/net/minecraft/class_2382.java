// Stand-in for Minecraft's Vec3i (net.minecraft.util.math.Vec3i, intermediary class_2382).
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // getX
    public int method_10263() {
        return x;
    }

    // getY
    public int method_10264() {
        return y;
    }

    // getZ
    public int method_10260() {
        return z;
    }

    // getSquaredDistance
    public double method_10262(class_2382 v) {
        double dx = x - v.x, dy = y - v.y, dz = z - v.z;
        return dx * dx + dy * dy + dz * dz;
    }

    // toShortString: "x, y, z"
    public String method_23854() {
        return x + ", " + y + ", " + z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    // By y, then z, then x.
    @Override
    public int compareTo(class_2382 v) {
        return y != v.y ? Integer.compare(y, v.y) : z != v.z ? Integer.compare(z, v.z) : Integer.compare(x, v.x);
    }

    @Override
    public String toString() {
        return (this instanceof class_2338 ? "BlockPos" : "Vec3i") + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
