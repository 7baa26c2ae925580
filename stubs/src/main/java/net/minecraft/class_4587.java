// Stand-in for Minecraft's MatrixStack (net.minecraft.client.util.math.MatrixStack, intermediary class_4587): a real stack of position matrices (JOML); push copies the top, pop drops it.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f()));
    }

    /** translate(double, double, double) */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** translate(float, float, float) */
    public void method_46416(float x, float y, float z) {
        stack.getLast().positionMatrix.translate(x, y, z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        // Only the position matrix is scaled here, unlike the game's MatrixStack, which also
        // updates the entry's normal matrix.
        stack.getLast().positionMatrix.scale(x, y, z);
    }

    /** multiply(Quaternionf): rotates the top matrix. */
    public void method_22907(Quaternionf rotation) {
        // Only the position matrix is rotated, where the game also rotates the entry's normal
        // matrix.
        stack.getLast().positionMatrix.rotate(rotation);
    }

    /** push: a copy of the top entry becomes the new top. */
    public void method_22903() {
        stack.addLast(new class_4665(new Matrix4f(stack.getLast().positionMatrix)));
    }

    /** pop: drops the top entry; popping the base entry is a caller bug and throws. */
    public void method_22909() {
        if (stack.size() == 1) {
            throw new IllegalStateException("MatrixStack pop without a matching push");
        }
        stack.removeLast();
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.getLast();
    }

    /** isEmpty: true when only the base entry is left, i.e. every push was popped. */
    public boolean method_22911() {
        return stack.size() == 1;
    }

    /** Entry: one level of the stack. */
    public static final class class_4665 {
        /**
         * An entry here holds only a position matrix; the game's entry also carries a normal
         * matrix.
         */
        final Matrix4f positionMatrix;

        class_4665(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        /** getPositionMatrix: the live matrix of this level (changes made to it stay on the stack, as in the game). */
        public Matrix4f method_23761() {
            return positionMatrix;
        }
    }
}
