// Stand-in for Minecraft's PacketCodecs (net.minecraft.network.codec.PacketCodecs, intermediary class_9135).
package net.minecraft;

public interface class_9135 {
    // BOOL: one byte
    class_9139<class_2540, Boolean> field_48547 = class_9139.method_56437((buf, v) -> buf.writeBoolean(v), class_2540::readBoolean);
    // FLOAT: four bytes
    class_9139<class_2540, Float> field_48552 = class_9139.method_56437((buf, v) -> buf.writeFloat(v), class_2540::readFloat);
    // INTEGER: four bytes
    class_9139<class_2540, Integer> field_49675 = class_9139.method_56437((buf, v) -> buf.writeInt(v), class_2540::readInt);
    // STRING: VarInt length and UTF-8, at most 32767 characters
    class_9139<class_2540, String> field_48554 = class_9139.method_56437((buf, v) -> buf.method_10814(v), class_2540::method_19772);
}
