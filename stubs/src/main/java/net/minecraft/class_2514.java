// Stand-in for Minecraft's AbstractNbtNumber (net.minecraft.nbt.AbstractNbtNumber, intermediary class_2514).
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    // numberValue
    public abstract Number method_10702();

    // intValue
    public int method_10701() {
        return method_10702().intValue();
    }

    // byteValue
    public byte method_10698() {
        return method_10702().byteValue();
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Boxed equals splits 0.0 from -0.0 and matches NaN, unlike Minecraft's ==.
        return o != null && o.getClass() == getClass() && method_10702().equals(((class_2514) o).method_10702());
    }

    @Override
    public int hashCode() {
        return method_10702().hashCode();
    }
}
