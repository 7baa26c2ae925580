/*
 * Gives a per-skill cape item, plus bonus capes for some skills, when a client asks for it by
 * skill name. The server-side receiver turns the name into a SkillType and requires the skill's
 * level to reach SkillData.MAX_LEVEL. It maps the skill to an item with getCapeItemForSkill and
 * refuses if playerHasCape finds that item already. Otherwise it puts the cape into the inventory
 * or hands it to the fallback call. Items from getComboCapes are then given with no ownership
 * check, each with its own chat message.
 */
package net.mcreator.skillcraft.network;

import dev.emi.trinkets.api.TrinketsApi;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.init.SkillcraftModItems;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * skillName has to equal a SkillType constant name. Any other name is caught below and ignored
 * without a message.
 */
public record ClaimCapePacket(String skillName) implements class_8710 {

    public static final class_8710.class_9154<ClaimCapePacket> ID =
        new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "claim_cape"));

    /**
     * The only field is the skill name string, so the codec encodes and decodes just that one
     * value.
     */
    public static final class_9139<class_9129, ClaimCapePacket> CODEC =
        class_9139.method_56434(
            class_9135.field_48554, ClaimCapePacket::skillName,
            ClaimCapePacket::new
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(ID, CODEC);
        // The claim logic is not run in the receiver itself; it is passed to execute on the
        // player's field_13995.
        ServerPlayNetworking.registerGlobalReceiver(
            ID,
            (payload, context) ->
                context
                    .player()
                    .field_13995
                    .execute(() -> {
                        try {
                            // An unknown name makes valueOf throw IllegalArgumentException. The
                            // catch at the end swallows it, so nothing is given and no message is
                            // sent.
                            SkillType skill = SkillType.valueOf(payload.skillName);
                            class_3222 player = context.player();
                            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
                            
                            // With no skill component there is no level to check, so the request
                            // is dropped without a message.
                            if (skillComponent == null) {
                                return;
                            }
                            
                            // Check if player has level 99 in the skill
                            int level = skillComponent.getSkills().getLevel(skill);
                            // The level is checked first, then whether the player already holds
                            // this cape.
                            if (level < SkillData.MAX_LEVEL) {
                                player.method_43496(class_2561.method_43470("§cYou need level 99 " + skill.getDisplayName() + " to claim this cape!"));
                                return;
                            }
                            
                            // Get and give the cape item
                            class_1792 capeItem = getCapeItemForSkill(skill);
                            // The switch in getCapeItemForSkill has no default, so Java requires a
                            // case for every SkillType constant. Null can only come back here if
                            // the mapped item field itself is null.
                            if (capeItem == null) {
                                player.method_43496(class_2561.method_43470("§cNo cape available for this skill."));
                                return;
                            }

                            // Only the main cape is checked for ownership, and only by item, not
                            // by stack contents.
                            if (playerHasCape(player, capeItem)) {
                                player.method_43496(class_2561.method_43470("§eYou already have the " + skill.getDisplayName() + " Cape somewhere in your inventory or equipped."));
                                return;
                            }
                            
                            class_1799 capeStack = new class_1799(capeItem);
                            // When method_7394 returns false, the same stack is passed to
                            // method_7328 as a fallback.
                            if (!player.method_31548().method_7394(capeStack)) {
                                player.method_7328(capeStack, false);
                            }
                            
                            player.method_43496(class_2561.method_43470("§aCongratulations! You've claimed your " + skill.getDisplayName() + " Cape!"));
                            
                            // Check for combo cape
                            List<class_1792> comboCapes = getComboCapes(skill);
                            // The bonus capes skip playerHasCape. A player who no longer has the
                            // main cape can claim again and receive the bonus capes again.
                            for (class_1792 comboCape : comboCapes) {
                                class_1799 comboStack = new class_1799(comboCape);
                                if (!player.method_31548().method_7394(comboStack)) {
                                    player.method_7328(comboStack, false);
                                }
                                player.method_43496(class_2561.method_43470("§aYou also received a bonus cape!"));
                            }
                        } catch (IllegalArgumentException e) {
                            // Invalid skill name
                        }
                    })
        );
    }

    /**
     * A new SkillType constant will not compile until it has a case here.
     */
    private static class_1792 getCapeItemForSkill(SkillType skill) {
        return switch (skill) {
            case MELEE -> SkillcraftModItems.MELEE_CAPE;
            case DEFENCE -> SkillcraftModItems.DEFENCE_CAPE;
            case RANGED -> SkillcraftModItems.RANGING_CAPE;
            case HITPOINTS -> SkillcraftModItems.HITPOINTS_CAPE;
            case PRAYER -> SkillcraftModItems.PRAYER_CAPE;
            case SLAYER -> SkillcraftModItems.SLAYER_CAPE;
            case MINING -> SkillcraftModItems.MINING_CAPE;
            case WOODCUTTING -> SkillcraftModItems.WOODCUTTING_CAPE;
            case FISHING -> SkillcraftModItems.FISHING_CAPE;
            case FARMING -> SkillcraftModItems.FARMING_CAPE;
            case AGILITY -> SkillcraftModItems.AGILITY_CAPE;
            case SNEAKING -> SkillcraftModItems.SNEAKING_CAPE;
            case CONSTRUCTION -> SkillcraftModItems.CONSTRUCTION_CAPE;
            case ENCHANTING -> SkillcraftModItems.ENCHANTING_CAPE;
            case ALCHEMY -> SkillcraftModItems.ALCHEMY_CAPE;
            case FIREMAKING -> SkillcraftModItems.FIREMAKING_CAPE;
            case SMITHING -> SkillcraftModItems.SMITHING_CAPE;
            case MAGIC -> SkillcraftModItems.MAGIC_CAPE;
        };
    }

    /**
     * Skills not listed get an empty list, so the bonus loop does nothing for them. ENCHANTING
     * returns MAGIC_CAPE, the same item that MAGIC maps to. After an ENCHANTING claim,
     * playerHasCape will report a MAGIC cape as already owned.
     */
    private static List<class_1792> getComboCapes(SkillType skill) {
        return switch (skill) {
            case MELEE -> List.of(SkillcraftModItems.STRENGTH_CAPE);
            case RANGED -> List.of(SkillcraftModItems.FLETCHING_CAPE);
            case SLAYER -> List.of(SkillcraftModItems.HUNTER_CAPE);
            case MINING -> List.of(SkillcraftModItems.RUNECRAFTING_CAPE);
            case FISHING -> List.of(SkillcraftModItems.SAILING_CAPE);
            case CONSTRUCTION -> List.of(SkillcraftModItems.CRAFTING_CAPE);
            case ENCHANTING -> List.of(SkillcraftModItems.MAGIC_CAPE);
            case ALCHEMY -> List.of(SkillcraftModItems.HERBLORE_CAPE);
            case FIREMAKING -> List.of(SkillcraftModItems.COOKING_CAPE);
            default -> List.of();
        };
    }

    /**
     * Compares only the item. Stack count and any other stack data are ignored. It checks
     * field_7547, field_7548, method_6079 and the Trinkets slots in that order.
     */
    private static boolean playerHasCape(class_3222 player, class_1792 capeItem) {
        // Check inventory
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() == capeItem) {
                return true;
            }
        }
        for (class_1799 stack : player.method_31548().field_7548) {
            if (stack.method_7909() == capeItem) {
                return true;
            }
        }
        // Check off-hand
        if (player.method_6079().method_7909() == capeItem) {
            return true;
        }
        // getTrinketComponent returns an Optional. If it is empty, the map yields nothing and
        // orElse makes this check false.
        if (TrinketsApi.getTrinketComponent(player).map(trinkets -> trinkets.isEquipped(capeItem)).orElse(false)) {
            return true;
        }
        return false;
    }
}
