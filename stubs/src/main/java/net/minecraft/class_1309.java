// Stand-in for Minecraft's LivingEntity (net.minecraft.entity.LivingEntity, intermediary class_1309): health, attributes, equipment, effects, damage and death.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_1304, class_1799> appliedEquipment = new EnumMap<>(class_1304.class);
    private static final class_1322 SPRINTING_SPEED_BOOST = new class_1322(class_2960.method_60656("sprinting"), 0.3, class_1322.class_1323.field_6331);
    private float health;
    private boolean dead, fallFlying;
    private int air = 300;
    /** The height it left the ground at, while a jump carries it through the air (NaN otherwise). */
    private double leftGroundAt = Double.NaN;
    public int field_6235;
    public float field_6283, field_6220;
    /** Movement input: sideways, upward, forward. */
    public float field_6212, field_6227, field_6250;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 defaults = class_5132.defaultsFor(type);
        defaults.instances().forEach(instance -> attributes.put(instance.getAttribute(), instance));
        health = method_6063();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public Collection<class_1324> getAttributes() { return attributes.values(); }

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
    public float method_6029() { return (float) getAttributeValue(class_5134.field_23719); }

    /** Sprinting adds the game's sprint boost (+30% of the total) to the movement speed. */
    @Override
    public void method_5728(boolean sprinting) {
        super.method_5728(sprinting);
        class_1324 speed = method_5996(class_5134.field_23719);
        if (speed != null) {
            speed.method_6200(SPRINTING_SPEED_BOOST.comp_2447());
            if (sprinting) speed.method_26835(SPRINTING_SPEED_BOOST);
        }
    }

    /** One tick of breath while the head is under water; returns the air left. */
    protected int method_6130(int air) {
        // Always one less here, unlike the game, where the oxygen bonus attribute (respiration)
        // can leave the air unchanged.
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
    /**
     * Empty here; the game's swingHand starts the arm-swing animation.
     */
    public void method_6104(class_1268 hand) { }

    /**
     * Always accepted, and it replaces any effect of the same type, unlike the game, which can
     * refuse an effect and merges it with one already active.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }
    public Collection<class_1293> getStatusEffects() { return effects.values(); }

    /**
     * Only compares worlds, unlike the game's canSee, which casts a ray for blocks in the way.
     */
    public boolean method_6057(class_1297 entity) { return entity.method_37908() == method_37908(); }
    /**
     * Ignores knockback resistance and neither normalises the direction nor halves the present
     * velocity, as the game does.
     */
    public void method_6005(double strength, double x, double z) {
        method_18799(method_18798().method_1031(-x * strength, strength / 2, -z * strength));
    }
    protected void method_6070() { }
    /**
     * The game's defaults give the generic hurt and death sounds; here both are null, so no sound
     * plays.
     */
    protected class_3414 method_6011(class_1282 source) { return null; }
    protected class_3414 method_6002() { return null; }

    /** The attribute modifiers of what is held and worn follow the equipment, as the game applies them when it changes. */
    void updateEquipmentModifiers() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 now = method_6118(slot), before = appliedEquipment.getOrDefault(slot, class_1799.field_8037);
            if (class_1799.method_7973(now, before)) continue;
            modifiers(before).applyModifiers(slot, (attribute, modifier) -> {
                class_1324 instance = method_5996(attribute);
                if (instance != null) instance.method_6200(modifier.comp_2447());
            });
            modifiers(now).applyModifiers(slot, (attribute, modifier) -> {
                class_1324 instance = method_5996(attribute);
                if (instance != null) {
                    instance.method_6200(modifier.comp_2447());
                    instance.method_26835(modifier);
                }
            });
            appliedEquipment.put(slot, now.method_7972());
        }
    }

    private static class_9285 modifiers(class_1799 stack) {
        return stack.method_7960() ? class_9285.field_49326 : stack.method_57825(class_9334.field_49636, class_9285.field_49326);
    }

    /** Armour points worn, from the GENERIC_ARMOR attribute. */
    public int method_6096() { return (int) getAttributeValue(class_5134.field_23724); }

    /**
     * The server's damage path: Fabric's ALLOW_DAMAGE listeners may cancel, the armour worn reduces the
     * amount as vanilla does (and wears) unless the damage type bypasses armour, health drops, and at zero the entity dies (AFTER_DEATH).
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504() || method_31481()) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        float reduced = amount;
        if (!source.method_48789(class_8103.BYPASSES_ARMOR)) {
            updateEquipmentModifiers();
            float armor = method_6096();
            float toughness = (float) getAttributeValue(class_5134.field_23725);
            // The armour formula matches the game's, but protection enchantments and the
            // Resistance effect are not applied after it.
            reduced = amount * (1.0F - Math.min(20.0F, Math.max(armor / 5.0F, armor - 4.0F * amount / (toughness + 8.0F))) / 25.0F);
            for (class_1304 slot : new class_1304[] {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169}) {
                class_1799 piece = method_6118(slot);
                if (!piece.method_7960() && piece.method_7963()) {
                    piece.method_7970(Math.max(1, (int) (amount / 4.0F)), this, slot);
                }
            }
        }
        // Unlike the game, there is no invulnerability window after a hit, so every call deals its
        // full damage, and no knockback is applied.
        field_6235 = 10;
        class_3414 hurt = method_6011(source);
        if (hurt != null) {
            method_5783(hurt, 1.0F, 1.0F);
        }
        method_6033(health - Math.max(reduced, 0.0F));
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
            // Removed at once, unlike the game, which removes a dead entity only after a 20-tick
            // death animation.
            method_5650(class_1297.class_5529.KILLED);
        }
    }

    /** Jumps: up at the jump strength, and forwards too when sprinting. */
    public void method_6043() {
        class_243 v = method_18798();
        double yaw = Math.toRadians(this.yaw), boost = method_5624() ? 0.2 : 0.0;
        method_18799(new class_243(v.field_1352 - Math.sin(yaw) * boost, getAttributeValue(class_5134.field_23728), v.field_1350 + Math.cos(yaw) * boost));
    }

    /** Moves with the input held this tick (tickMovement). */
    public void method_6007() {
        method_6091(new class_243(field_6212 * 0.98F, field_6227, field_6250 * 0.98F));
    }

    /**
     * One step of movement (travel), as the game's: the input speeds the entity up by its movement speed on the ground (a slow 0.02 in
     * water or the air), it moves, and friction slows it. There is no terrain: rising from the ground, it falls back to that height.
     */
    public void method_6091(class_243 movement) {
        boolean water = method_5799();
        // 0.546 is a plain block's slipperiness 0.6 times 0.91; the game takes the slipperiness of
        // the block underfoot.
        float friction = water ? (method_5624() ? 0.9F : 0.8F) : method_24828() ? 0.546F : 0.91F;
        method_5724(water || !method_24828() ? 0.02F : method_6029(), movement);
        class_243 v = method_18798();
        if (method_24828() && v.field_1351 > 0) {
            leftGroundAt = method_23318();
            setOnGround(false);
        }
        boolean airborne = !Double.isNaN(leftGroundAt);
        double dy = airborne ? Math.max(v.field_1351, leftGroundAt - method_23318()) : 0;
        move(v.field_1352, dy, v.field_1350);
        if (airborne && method_23318() <= leftGroundAt) {
            leftGroundAt = Double.NaN;
            setOnGround(true);
        }
        method_18799(new class_243(v.field_1352 * friction, Double.isNaN(leftGroundAt) ? 0 : (v.field_1351 - 0.08) * 0.98, v.field_1350 * friction));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        field_6220 = field_6283;
        if (field_6235 > 0) {
            field_6235--;
        }
        if (!method_37908().field_9236) {
            updateEquipmentModifiers();
        }
        if (method_5869()) {
            air = method_6130(air);
            if (air == -20) {
                air = 0;
                method_5643(new class_1282(class_8111.field_42330, null, null), 2.0F);
            }
        } else {
            air = Math.min(method_5748(), air + 4);
        }
        method_6007();
        effects.values().removeIf(effect -> !effect.tickDown());
        method_6070();
    }
}
