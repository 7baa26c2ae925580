// Stand-in for Minecraft's NbtElement (net.minecraft.nbt.NbtElement, intermediary class_2520).
package net.minecraft;

public interface class_2520 {
    /**
     * Minecraft also defines type ids 2, 7 and 12 for short, byte array and long array, which this
     * stub leaves out.
     */
    byte END_TYPE = 0, BYTE_TYPE = 1, INT_TYPE = 3, LONG_TYPE = 4, FLOAT_TYPE = 5, DOUBLE_TYPE = 6,
            STRING_TYPE = 8, LIST_TYPE = 9, COMPOUND_TYPE = 10, INT_ARRAY_TYPE = 11,
            NUMBER_TYPE = 99;

    // getType: the type id above
    byte method_10711();

    // copy: a deep copy
    class_2520 method_10707();

    // asString: the value for strings, the SNBT text for everything else
    default String method_10714() {
        return toString();
    }
}
