// Stand-in for Minecraft's PacketByteBuf (net.minecraft.network.PacketByteBuf, intermediary class_2540).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

// Its own growable big-endian byte buffer (Netty's ByteBuf is not here), with Netty's plain names (readInt,
// writeInt, readableBytes, ...) next to Minecraft's. A buffer made from another shares its bytes and indices.
public class class_2540 {
    public static final int DEFAULT_MAX_STRING_LENGTH = 32767;

    private static final class Store {
        byte[] data = new byte[64];
        int reader;
        int writer;
    }

    private final Store store;

    public class_2540() {
        this.store = new Store();
    }

    // ---- Netty-style basics ----

    public int readableBytes() {
        return store.writer - store.reader;
    }

    private int claimWrite(int length) {
        int at = store.writer;
        if (at + length > store.data.length) {
            store.data = Arrays.copyOf(store.data, Math.max(store.data.length * 2, at + length));
        }
        store.writer += length;
        return at;
    }

    private int claimRead(int length) {
        if (length < 0 || store.reader + length > store.writer) {
            throw new IndexOutOfBoundsException("readerIndex(" + store.reader + ") + length(" + length
                    + ") exceeds writerIndex(" + store.writer + "): " + this);
        }
        int at = store.reader;
        store.reader += length;
        return at;
    }

    public class_2540 writeBytes(byte[] bytes) {
        int at = claimWrite(bytes.length);
        System.arraycopy(bytes, 0, store.data, at, bytes.length);
        return this;
    }

    public class_2540 readBytes(byte[] target) {
        System.arraycopy(store.data, claimRead(target.length), target, 0, target.length);
        return this;
    }

    public byte[] readBytes(int length) {
        // Returns a byte array, whereas Netty's readBytes(int) returns a new ByteBuf holding the
        // bytes read.
        byte[] bytes = new byte[length];
        readBytes(bytes);
        return bytes;
    }

    public class_2540 writeByte(int value) {
        int at = claimWrite(1);
        store.data[at] = (byte) value;
        return this;
    }

    public byte readByte() {
        return store.data[claimRead(1)];
    }

    public short readUnsignedByte() {
        return (short) (readByte() & 0xFF);
    }

    public class_2540 writeShort(int value) {
        return writeByte(value >> 8).writeByte(value);
    }

    public short readShort() {
        return (short) (readUnsignedByte() << 8 | readUnsignedByte());
    }

    public int readUnsignedShort() {
        return readShort() & 0xFFFF;
    }

    public class_2540 writeInt(int value) {
        return writeShort(value >> 16).writeShort(value);
    }

    public int readInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    public class_2540 writeLong(long value) {
        return writeInt((int) (value >> 32)).writeInt((int) value);
    }

    public long readLong() {
        return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL;
    }

    public class_2540 writeFloat(float value) {
        return writeInt(Float.floatToRawIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public class_2540 writeDouble(double value) {
        return writeLong(Double.doubleToRawLongBits(value));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public class_2540 writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    // ---- Minecraft's names for the Netty writes ----

    // writeInt
    public class_2540 method_53002(int value) {
        return writeInt(value);
    }

    // writeLong
    public class_2540 method_52974(long value) {
        return writeLong(value);
    }

    // writeDouble
    public class_2540 method_52940(double value) {
        return writeDouble(value);
    }

    // writeBoolean
    public class_2540 method_52964(boolean value) {
        return writeBoolean(value);
    }

    // ---- Minecraft's encodings ----

    // writeVarInt: 7 bits a byte, low bits first, high bit set while more follow
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    // readVarInt
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    // writeString: at most 32767 characters
    public class_2540 method_10814(String string) {
        return method_10788(string, DEFAULT_MAX_STRING_LENGTH);
    }

    // writeString(string, maxLength): VarInt byte length, then UTF-8
    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) {
            throw new RuntimeException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int maxBytes = maxLength * 3;
        if (bytes.length > maxBytes) {
            throw new RuntimeException("String too big (was " + bytes.length + " bytes encoded, max " + maxBytes + ")");
        }
        method_10804(bytes.length);
        return writeBytes(bytes);
    }

    // readString: at most 32767 characters
    public String method_19772() {
        return method_10800(DEFAULT_MAX_STRING_LENGTH);
    }

    // readString(maxLength)
    public String method_10800(int maxLength) {
        int maxBytes = maxLength * 3;
        int length = method_10816();
        if (length > maxBytes) {
            throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxBytes + ")");
        }
        if (length < 0) {
            throw new RuntimeException("The received encoded string buffer length is less than zero! Weird string!");
        }
        if (length > readableBytes()) {
            throw new RuntimeException("Not enough bytes in buffer, expected " + length + ", but got " + readableBytes());
        }
        String string = new String(readBytes(length), StandardCharsets.UTF_8);
        if (string.length() > maxLength) {
            throw new RuntimeException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        }
        return string;
    }

    // writeUuid: two longs
    public class_2540 method_10797(UUID uuid) {
        return writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits());
    }

    // readUuid
    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    // writeBlockPos: the packed long
    public class_2540 method_10807(class_2338 pos) {
        return writeLong(pos.method_10063());
    }

    // readBlockPos
    public class_2338 method_10811() {
        return class_2338.method_10092(readLong());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(ridx: " + store.reader + ", widx: " + store.writer + ", cap: " + store.data.length + ")";
    }
}
