package net.mcreator.skillcraft.skill.handler;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.mcreator.skillcraft.network.DamageNumberPacket;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_3222;
import net.minecraft.class_8103;

/**
 * Detects damage dealt and sends it to clients to render floating numbers above
 * the hit mob. Only fires for hits originating from players or from projectiles
 * owned by players.
 */
public class DamageNumberHandler {

    /**
     * Damage type codes sent in the packet are 0 for melee, 1 for ranged and 2 for magic.
     */
    public static void register() {
        // Use ALLOW_DAMAGE and always return true so damage is never blocked.
        // Any error is swallowed for the same reason.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            try {
                if (!(entity instanceof class_1309)) return true;

                // This is the entity credited with the hit. The direct entity, such as a
                // projectile, is read separately below.
                class_1297 attacker = source.method_5529();
                if (attacker instanceof class_3222 player) {
                    boolean isCrit = false;
                    int damageType = 0; // 0 = melee

                    // Check if it's spell damage
                    if (isMagicDamage(source)) {
                        // The crit flag is read and then cleared, so one flagged hit marks only
                        // one damage number.
                        isCrit = MagicSkillHandler.wasLastHitCrit(player);
                        MagicSkillHandler.clearCritFlag(player);
                        damageType = 2; // magic/mana
                    } else if (source.method_5526() == player) {
                        isCrit = MeleeSkillHandler.wasLastHitCrit(player);
                        MeleeSkillHandler.clearCritFlag(player);
                        damageType = 0; // melee
                    } else if (source.method_5526() instanceof class_1665 || source.method_5526() instanceof class_1676) {
                        isCrit = RangedSkillHandler.wasLastHitCrit(player);
                        RangedSkillHandler.clearCritFlag(player);
                        damageType = 1; // ranged
                    }

                    DamageNumberPacket.send(player, entity.method_5628(), amount, isCrit, damageType);
                } else {
                    // Special case: arrows/projectiles fired by players
                    class_1297 direct = source.method_5526();
                    if (direct instanceof class_1676) {
                        class_1297 projOwner = ((class_1676) direct).method_24921();
                        if (projOwner instanceof class_3222 shooter) {
                            // Determine type: prefer magic if projectile is a spell-like entity
                            int damageType = isMagicDamage(source) ? 2 : 1;
                            boolean isCrit = false;

                            // For ranged projectiles, check if our ranged handler marked this shot as a crit
                            if (damageType == 1) {
                                isCrit = RangedSkillHandler.wasLastHitCrit(shooter);
                                RangedSkillHandler.clearCritFlag(shooter);
                            }

                            DamageNumberPacket.send(shooter, entity.method_5628(), amount, isCrit, damageType);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            return true;
        });
    }

    /**
     * Determine if the damage source is spell/mana-based damage.
     * Checks for common spell/magic damage identifiers including Iron's Spellbooks.
     */
    private static boolean isMagicDamage(class_1282 source) {
        // The damage-type tag is checked first, then text heuristics on the message id, the direct
        // entity's class name and the registry key.
        if (source.method_48789(class_8103.field_42248)) {
            return true;
        }
        String msgId = source.method_5525();
        if (msgId != null) {
            String lowerMsgId = msgId.toLowerCase();
            // These are substring matches, so any id containing these letters counts as magic.
            if (lowerMsgId.contains("magic") || 
                lowerMsgId.contains("spell") || 
                lowerMsgId.contains("ars") || 
                lowerMsgId.contains("arcane") || 
                lowerMsgId.contains("mana")) {
                return true;
            }
        }
        class_1297 directEntity = source.method_5526();
        if (directEntity != null) {
            String entityClass = directEntity.getClass().getName().toLowerCase();
            if (entityClass.contains("ars") || entityClass.contains("spell") || entityClass.contains("magic") || entityClass.contains("irons")) {
                return true;
            }
        }
        // A missing type holder or registry key means not magic. Any exception is also treated as
        // not magic.
        try {
            var typeHolder = source.method_48793();
            if (typeHolder == null) return false;
            var optKey = typeHolder.method_40230();
            if (!optKey.isPresent()) return false;
            String keyStr = optKey.get().method_29177().toString().toLowerCase();
            return keyStr.contains("ars") || keyStr.contains("spell") || keyStr.contains("magic") || keyStr.contains("irons");
        } catch (Exception ignored) {}
        return false;
    }
}
