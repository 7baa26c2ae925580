// Stand-in for Minecraft's NbtByte (net.minecraft.nbt.NbtByte, intermediary class_2481).
package net.minecraft;

public class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) {
        this.value = value;
    }

    // of
    public static class_2481 method_23233(byte value) {
        // Every call makes a new object, whereas Minecraft hands out cached instances for every
        // byte and for true and false, so compare these with equals, not ==.
        return new class_2481(value);
    }

    // of(boolean): 1b or 0b
    public static class_2481 method_23234(boolean value) {
        return new class_2481((byte) (value ? 1 : 0));
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return BYTE_TYPE;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
