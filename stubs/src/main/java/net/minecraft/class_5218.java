// Stand-in for Minecraft's WorldSavePath (net.minecraft.util.WorldSavePath, intermediary class_5218).
package net.minecraft;

/**
 * Holds only three of the game's save paths.
 */
public class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");
    public static final class_5218 PLAYERDATA = new class_5218("playerdata");
    public static final class_5218 DATAPACKS = new class_5218("datapacks");
    private final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    public String method_27423() { return relativePath; }
}
