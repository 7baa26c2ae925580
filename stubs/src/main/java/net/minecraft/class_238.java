// Stand-in for Minecraft's Box (net.minecraft.util.math.Box, intermediary class_238).
package net.minecraft;

public class class_238 {
    public final double field_1323; // minX
    public final double field_1322; // minY
    public final double field_1321; // minZ
    public final double field_1320; // maxX
    public final double field_1325; // maxY
    public final double field_1324; // maxZ

    // The corners in any order.
    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    // Box(BlockPos): the block's cube
    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    // squaredMagnitude: the squared distance from the point to the box (0 inside)
    public double squaredMagnitude(class_243 pos) {
        double dx = Math.max(Math.max(field_1323 - pos.field_1352, pos.field_1352 - field_1320), 0);
        double dy = Math.max(Math.max(field_1322 - pos.field_1351, pos.field_1351 - field_1325), 0);
        double dz = Math.max(Math.max(field_1321 - pos.field_1350, pos.field_1350 - field_1324), 0);
        return dx * dx + dy * dy + dz * dz;
    }

    // expand(x, y, z): grows each side by the amounts
    public class_238 method_1009(double x, double y, double z) {
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    // expand(value)
    public class_238 method_1014(double value) {
        return method_1009(value, value, value);
    }

    // getCenter
    public class_243 method_1005() {
        return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2);
    }

    // intersects: the boxes overlap (touching faces do not count)
    public boolean method_994(class_238 b) {
        return field_1323 < b.field_1320 && field_1320 > b.field_1323 && field_1322 < b.field_1325 && field_1325 > b.field_1322
                && field_1321 < b.field_1324 && field_1324 > b.field_1321;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_238 b && Double.compare(b.field_1323, field_1323) == 0 && Double.compare(b.field_1322, field_1322) == 0
                && Double.compare(b.field_1321, field_1321) == 0 && Double.compare(b.field_1320, field_1320) == 0
                && Double.compare(b.field_1325, field_1325) == 0 && Double.compare(b.field_1324, field_1324) == 0;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts from a seed of 1, so hashes differ from Minecraft's Box, which
        // folds the six doubleToLongBits hashes starting from the first bound; equality works the
        // same.
        return java.util.Arrays.hashCode(new double[] {field_1323, field_1322, field_1321, field_1320, field_1325, field_1324});
    }

    @Override
    public String toString() {
        return "Box[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", "
                + field_1324 + "]";
    }
}
