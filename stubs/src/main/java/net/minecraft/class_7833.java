// Stand-in for Minecraft's RotationAxis (net.minecraft.util.math.RotationAxis, intermediary class_7833): turns an angle into a JOML rotation about one axis.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    /** POSITIVE_X */
    class_7833 field_40714 = radians -> new Quaternionf().rotationX(radians);
    /** POSITIVE_Y */
    class_7833 field_40716 = radians -> new Quaternionf().rotationY(radians);

    /** rotation(radians) */
    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation(degrees * ((float) Math.PI / 180.0F));
    }
}
