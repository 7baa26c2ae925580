// Stand-in for Minecraft's DamageSource (net.minecraft.entity.damage.DamageSource, intermediary class_1282).
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source, attacker;

    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1297 method_5526() { return source; }
    public class_1297 method_5529() { return attacker; }
    /**
     * Minecraft returns the damage type's message id here; this stub returns the path of the
     * type's registry key instead.
     */
    public String method_5525() { return type.method_29177().method_12832(); }
    public class_6880<class_8110> method_48793() { return class_6880.method_40223(new class_8110(method_5525())); }
    public boolean method_49708(class_5321<class_8110> key) { return type.equals(key); }
    public boolean method_48789(class_6862<class_8110> tag) { return class_8103.contains(tag, type); }
}
