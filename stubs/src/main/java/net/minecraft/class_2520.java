// Stand-in for Minecraft's NbtElement (net.minecraft.nbt.NbtElement, intermediary class_2520).
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte END_TYPE = 0, BYTE_TYPE = 1, SHORT_TYPE = 2, INT_TYPE = 3, LONG_TYPE = 4, FLOAT_TYPE = 5, DOUBLE_TYPE = 6,
            BYTE_ARRAY_TYPE = 7, STRING_TYPE = 8, LIST_TYPE = 9, COMPOUND_TYPE = 10, INT_ARRAY_TYPE = 11,
            LONG_ARRAY_TYPE = 12, NUMBER_TYPE = 99;

    // getType: the type id above
    byte method_10711();

    // copy: a deep copy
    class_2520 method_10707();

    // write: the payload in Minecraft's binary NBT layout (no type byte, no name)
    void method_10713(DataOutput out) throws IOException;

    // asString: the value for strings, the SNBT text for everything else
    default String method_10714() {
        return toString();
    }

    // Reads a payload of the given type, as written by method_10713.
    static class_2520 read(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        switch (type) {
            case BYTE_TYPE: return class_2481.method_23233(in.readByte());
            case INT_TYPE: return class_2497.method_23247(in.readInt());
            case LONG_TYPE: return class_2503.method_23251(in.readLong());
            case FLOAT_TYPE: return class_2494.method_23244(in.readFloat());
            case DOUBLE_TYPE: return class_2489.method_23241(in.readDouble());
            case STRING_TYPE: return class_2519.method_23256(in.readUTF());
            case INT_ARRAY_TYPE: {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                return new class_2495(values);
            }
            case LIST_TYPE: {
                byte held = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) {
                    list.add(read(held, in, depth + 1));
                }
                return list;
            }
            case COMPOUND_TYPE: {
                class_2487 compound = new class_2487();
                for (byte t; (t = in.readByte()) != END_TYPE; ) {
                    String key = in.readUTF();
                    compound.method_10566(key, read(t, in, depth + 1));
                }
                return compound;
            }
            default: throw new IOException("Unsupported NBT type " + type);
        }
    }
}
