// Stand-in for Minecraft's PacketByteBuf (net.minecraft.network.PacketByteBuf, intermediary class_2540).
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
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

    public class_2540(class_2540 parent) {
        this.store = parent.store;
    }

    // A buffer holding the given bytes, ready to be read.
    public class_2540(byte[] bytes) {
        this();
        writeBytes(bytes);
    }

    // ---- Netty-style basics ----

    public int readableBytes() {
        return store.writer - store.reader;
    }

    public boolean isReadable() {
        return readableBytes() > 0;
    }

    public int readerIndex() {
        return store.reader;
    }

    public int writerIndex() {
        return store.writer;
    }

    public class_2540 readerIndex(int index) {
        if (index < 0 || index > store.writer) {
            throw new IndexOutOfBoundsException("readerIndex: " + index + " (expected: 0 <= readerIndex <= writerIndex(" + store.writer + "))");
        }
        store.reader = index;
        return this;
    }

    public class_2540 clear() {
        store.reader = 0;
        store.writer = 0;
        return this;
    }

    // The readable bytes, copied; the reader index does not move.
    public byte[] toByteArray() {
        return Arrays.copyOfRange(store.data, store.reader, store.writer);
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

    // Moves all readable bytes of the source into this buffer.
    public class_2540 writeBytes(class_2540 source) {
        return writeBytes(source.readBytes(source.readableBytes()));
    }

    public class_2540 readBytes(byte[] target) {
        System.arraycopy(store.data, claimRead(target.length), target, 0, target.length);
        return this;
    }

    public byte[] readBytes(int length) {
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

    // writeVarLong
    public class_2540 method_10791(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte((int) value);
    }

    // readVarLong
    public long method_10792() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 70) {
                throw new RuntimeException("VarLong too big");
            }
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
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

    // writeIdentifier
    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    // readIdentifier
    public class_2960 method_10810() {
        return class_2960.method_60654(method_19772());
    }

    // writeByteArray: VarInt length, then the bytes
    public class_2540 method_10813(byte[] bytes) {
        return method_10804(bytes.length).writeBytes(bytes);
    }

    // readByteArray
    public byte[] method_10795() {
        int length = method_10816();
        if (length < 0 || length > readableBytes()) {
            throw new RuntimeException("ByteArray with size " + length + " is bigger than allowed " + readableBytes());
        }
        return readBytes(length);
    }

    // writeIntArray: VarInt length, then VarInts
    public class_2540 method_10806(int[] values) {
        method_10804(values.length);
        for (int v : values) {
            method_10804(v);
        }
        return this;
    }

    // readIntArray
    public int[] method_10787() {
        int length = method_10816();
        if (length < 0 || length > readableBytes()) {
            throw new RuntimeException("VarIntArray with size " + length + " is bigger than allowed " + readableBytes());
        }
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = method_10816();
        }
        return values;
    }

    // writeEnumConstant: the ordinal as a VarInt
    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    // readEnumConstant
    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[method_10816()];
    }

    // writeNbt: type byte then the binary payload (network form, no root name); null writes the end type
    public class_2540 method_10794(class_2520 nbt) {
        if (nbt == null) {
            return writeByte(class_2520.END_TYPE);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(nbt.method_10711());
            nbt.method_10713(out);
            return writeBytes(bytes.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // readNbt: the compound written by method_10794, null for the end type
    public class_2487 method_10798() {
        byte type = readByte();
        if (type == class_2520.END_TYPE) {
            return null;
        }
        if (type != class_2520.COMPOUND_TYPE) {
            throw new RuntimeException("Root tag must be a named compound tag");
        }
        InputStream in = new InputStream() {
            @Override
            public int read() {
                return isReadable() ? readByte() & 0xFF : -1;
            }
        };
        try {
            return (class_2487) class_2520.read(type, new DataInputStream(in), 0);
        } catch (IOException e) {
            throw new RuntimeException("Failed to decode NBT", e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(ridx: " + store.reader + ", widx: " + store.writer + ", cap: " + store.data.length + ")";
    }
}
