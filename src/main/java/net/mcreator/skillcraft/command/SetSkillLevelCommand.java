/*
 * Gives operators four commands that set skill levels: one skill or all skills, for chosen targets
 * or for the source itself. Skill names are suggested in lowercase and mapped to SkillType
 * constants by upper-casing. The argument type bounds levels to 1..SkillData.MAX_LEVEL. Each
 * changed target gets the level and its matching experience written, one LevelUpPacket per changed
 * skill, and a cape status sync. The self variants wrap the source in a one-element collection and
 * reuse the same two methods.
 */
package net.mcreator.skillcraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.stream.Collectors;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.skill.MasterCapeHelper;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SetSkillLevelCommand {

    /**
     * Thrown by parseSkill when the typed word matches no SkillType constant. The message does not
     * repeat the input.
     */
    private static final SimpleCommandExceptionType INVALID_SKILL = new SimpleCommandExceptionType(class_2561.method_43470("Invalid skill name"));

    /**
     * Offers every SkillType name in lowercase, and parseSkill upper-cases the input, so "mining"
     * resolves to MINING. Suggestions are only hints, so any single word still reaches parseSkill.
     */
    private static final SuggestionProvider<class_2168> SKILL_SUGGESTIONS = (context, builder) -> {
        return class_2172.method_9265(
                Arrays.stream(SkillType.values())
                        .map(skill -> skill.name().toLowerCase(Locale.ROOT))
                        .collect(Collectors.toList()),
                builder
        );
    };

    /**
     * The level argument is bounded to 1..SkillData.MAX_LEVEL, so brigadier rejects 0 or MAX_LEVEL
     * + 1 before setSkillLevel or maxAllSkills runs.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // /setskill <targets> <skill> <level>
        dispatcher.register(class_2170.method_9247("setskill")
                .requires(source -> source.method_9259(2)) // Requires OP level 2
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                        .then(class_2170.method_9244("skill", StringArgumentType.word())
                                .suggests(SKILL_SUGGESTIONS)
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, SkillData.MAX_LEVEL))
                                        .executes(context -> setSkillLevel(context,
                                                class_2186.method_9312(context, "targets"),
                                                parseSkill(context, "skill"),
                                                IntegerArgumentType.getInteger(context, "level")))))));

        // /maxskills <targets> - sets all skills to 99
        dispatcher.register(class_2170.method_9247("maxskills")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                        .executes(context -> maxAllSkills(context, class_2186.method_9312(context, "targets")))));

        // /setmyskill <skill> <level> - for self
        dispatcher.register(class_2170.method_9247("setmyskill")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("skill", StringArgumentType.word())
                        .suggests(SKILL_SUGGESTIONS)
                        .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, SkillData.MAX_LEVEL))
                                .executes(context -> {
                                    // The self variant has no targets argument, so the source's
                                    // own player is the only target.
                                    class_3222 player = context.getSource().method_9207();
                                    return setSkillLevel(context, Collections.singleton(player),
                                            parseSkill(context, "skill"),
                                            IntegerArgumentType.getInteger(context, "level"));
                                }))));

        // /maxmyskills - sets own skills to 99
        dispatcher.register(class_2170.method_9247("maxmyskills")
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    return maxAllSkills(context, Collections.singleton(player));
                }));
    }

    /**
     * Upper-cases with Locale.ROOT so the lookup does not depend on the server's default locale.
     * It turns valueOf's IllegalArgumentException into a command syntax error that brigadier
     * reports to the sender.
     */
    private static SkillType parseSkill(CommandContext<class_2168> context, String argumentName) throws CommandSyntaxException {
        String skillName = StringArgumentType.getString(context, argumentName).toUpperCase(Locale.ROOT);
        try {
            return SkillType.valueOf(skillName);
        } catch (IllegalArgumentException e) {
            throw INVALID_SKILL.create();
        }
    }

    /**
     * For each target whose skill component is present, writes the level and the XP from
     * SkillData.getRequiredXPForLevel(level). Returns how many targets were changed, and that
     * count becomes the command result, so 0 means nothing was set.
     */
    private static int setSkillLevel(CommandContext<class_2168> context,
                                      Collection<class_3222> targets,
                                      SkillType skill, int level) {
        int successCount = 0;

        for (class_3222 player : targets) {
            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
            // A target without the component is skipped silently and not counted.
            if (skillComponent != null) {
                // Calculate XP needed for this level
                int xp = SkillData.getRequiredXPForLevel(level);

                // Set the level and experience
                skillComponent.getSkills().getSkill(skill).setLevel(level);
                // Experience is overwritten rather than added, so the stored XP matches the new
                // level whether the level went up or down.
                skillComponent.getSkills().getSkill(skill).setExperience(xp);

                // Sync to client
                LevelUpPacket.send(player, skill, level, xp);

                // Update master cape status
                MasterCapeHelper.syncStatus(player);

                successCount++;
            }
        }

        if (successCount > 0) {
            // Checks the target count rather than successCount. With one target and successCount
            // above 0, that target was changed, so its name is shown. For example, 3 targets with
            // 2 changed give "for 2 players".
            if (targets.size() == 1) {
                context.getSource().method_9226(() -> class_2561.method_43470(
                        "\u00A7aSet " + targets.iterator().next().method_5477().getString() + "'s " + skill.getDisplayName() + " to level " + level), true);
            } else {
                // Copies successCount into an effectively final local so the message lambda can
                // capture it.
                int count = successCount;
                context.getSource().method_9226(() -> class_2561.method_43470(
                        "\u00A7aSet " + skill.getDisplayName() + " to level " + level + " for " + count + " players"), true);
            }
        }

        return successCount;
    }

    /**
     * Follows the same flow as setSkillLevel but raises every SkillType to SkillData.MAX_LEVEL. It
     * sends one LevelUpPacket per skill, so with n SkillType constants a single target gets n
     * packets.
     */
    private static int maxAllSkills(CommandContext<class_2168> context,
                                     Collection<class_3222> targets) {
        int successCount = 0;

        for (class_3222 player : targets) {
            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
            if (skillComponent != null) {
                for (SkillType skill : SkillType.values()) {
                    // Yields the same value on every iteration, since the level is fixed.
                    int xp = SkillData.getRequiredXPForLevel(SkillData.MAX_LEVEL);
                    skillComponent.getSkills().getSkill(skill).setLevel(SkillData.MAX_LEVEL);
                    skillComponent.getSkills().getSkill(skill).setExperience(xp);

                    // Sync to client using the existing packet
                    LevelUpPacket.send(player, skill, SkillData.MAX_LEVEL, xp);
                }

                // The cape status is synced once per target after all skills are raised, not once
                // per skill.
                MasterCapeHelper.syncStatus(player);
                successCount++;
            }
        }

        // Uses the same rule as setSkillLevel: one target's name when there is a single target,
        // otherwise the changed count.
        if (successCount > 0) {
            if (targets.size() == 1) {
                context.getSource().method_9226(() -> class_2561.method_43470(
                        "\u00A7aSet all skills to level 99 for " + targets.iterator().next().method_5477().getString()), true);
            } else {
                int count = successCount;
                context.getSource().method_9226(() -> class_2561.method_43470(
                        "\u00A7aSet all skills to level 99 for " + count + " players"), true);
            }
        }

        return successCount;
    }
}
