// Stand-in for Minecraft's LivingEntity (net.minecraft.entity.LivingEntity, intermediary class_1309): health, attributes, equipment, effects, damage and death.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private float health;
    private boolean dead, fallFlying;
    private int air = 300;
    public int field_6235;
    public float field_6283, field_6220;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 defaults = class_5132.defaultsFor(type);
        defaults.instances().forEach(instance -> attributes.put(instance.getAttribute(), instance));
        health = method_6063();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        return instance == null ? 0 : instance.method_6194();
    }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    public float method_6063() { return (float) getAttributeValue(class_5134.field_23716); }
    public void method_6025(float amount) {
        if (health > 0) {
            method_6033(health + amount);
        }
    }
    public boolean method_29504() { return dead || health <= 0; }
    public boolean method_6128() { return fallFlying; }
    public void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }
    public int method_5669() { return air; }
    public void method_5855(int air) { this.air = air; }

    /** One tick of breath while the head is under water; returns the air left. */
    protected int method_6130(int air) {
        return air - 1;
    }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
    public Iterable<class_1799> method_5661() {
        List<class_1799> armor = new ArrayList<>();
        for (class_1304 slot : new class_1304[] {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169}) {
            armor.add(method_6118(slot));
        }
        return armor;
    }
    public class_1306 method_6068() { return class_1306.field_6183; }
    public void method_6104(class_1268 hand) { }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }
    public class_1293 getStatusEffect(class_6880<class_1291> effect) { return effects.get(effect); }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public java.util.Collection<class_1293> method_6026() { return effects.values(); }

    public boolean method_6057(class_1297 entity) { return entity.method_37908() == method_37908(); }
    public void method_6005(double strength, double x, double z) {
        method_18799(method_18798().method_1031(-x * strength, strength / 2, -z * strength));
    }
    protected void method_6070() { }
    protected class_3414 method_6011(class_1282 source) { return null; }
    protected class_3414 method_6002() { return null; }

    /** Armour points worn, from the GENERIC_ARMOR attribute. */
    public int method_6096() { return (int) getAttributeValue(class_5134.field_23724); }

    /**
     * The server's damage path: Fabric's ALLOW_DAMAGE listeners may cancel, armour reduces the
     * amount as vanilla does, health drops, and at zero the entity dies (AFTER_DEATH).
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504() || method_31481()) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        float armor = method_6096();
        float toughness = (float) getAttributeValue(class_5134.field_23725);
        float reduced = amount * (1.0F - Math.min(20.0F, Math.max(armor / 5.0F, armor - 4.0F * amount / (toughness + 8.0F))) / 25.0F);
        for (class_1304 slot : new class_1304[] {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169}) {
            class_1799 piece = method_6118(slot);
            if (!piece.method_7960() && piece.method_7963()) {
                piece.method_7970(Math.max(1, (int) (amount / 4.0F)), this, slot);
            }
        }
        field_6235 = 10;
        class_3414 hurt = method_6011(source);
        if (hurt != null) {
            method_5783(hurt, 1.0F, 1.0F);
        }
        method_6033(health - reduced);
        if (health <= 0) {
            method_6078(source);
        }
        return true;
    }

    /** Death: AFTER_DEATH listeners run, and a non-player is removed from the world. */
    public void method_6078(class_1282 source) {
        dead = true;
        class_3414 death = method_6002();
        if (death != null) {
            method_5783(death, 1.0F, 1.0F);
        }
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        if (!(this instanceof class_1657)) {
            method_5650(class_1297.class_5529.KILLED);
        }
    }

    /** One step of movement input; players and mobs move through here. */
    public void method_6091(class_243 movement) {
        move(movement.field_1352, movement.field_1351, movement.field_1350);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        field_6220 = field_6283;
        if (field_6235 > 0) {
            field_6235--;
        }
        if (method_5799() && !method_5740()) {
            air = method_6130(air);
        } else {
            air = Math.min(method_5748(), air + 4);
        }
        effects.values().removeIf(effect -> !effect.tickDown());
        method_6070();
    }
}
