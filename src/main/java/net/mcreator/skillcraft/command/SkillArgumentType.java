/*
 * Parses one unquoted word into a SkillType ignoring case and suggests every skill name in
 * lowercase. parse upper-cases the word and looks up the constant. On a miss it rewinds the reader
 * and throws an error naming the lowercased input. getSkill reads back the value brigadier stored
 * under an argument name.
 */
package net.mcreator.skillcraft.command;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2172;
import net.minecraft.class_2561;

/**
 * Custom argument type for SkillType enum values.
 * Handles parsing and suggestions for skill names (case-insensitive).
 */
public class SkillArgumentType implements ArgumentType<SkillType> {
    
    private static final DynamicCommandExceptionType INVALID_SKILL = 
        new DynamicCommandExceptionType(skill -> class_2561.method_43470("Unknown skill: " + skill));
    
    private static final Collection<String> EXAMPLES = Arrays.asList("melee", "mining", "woodcutting");
    
    public static SkillArgumentType skill() {
        return new SkillArgumentType();
    }
    
    /**
     * Returns the SkillType that parse produced for the argument registered under name.
     */
    public static SkillType getSkill(CommandContext<?> context, String name) {
        return context.getArgument(name, SkillType.class);
    }
    
    @Override
    public SkillType parse(StringReader reader) throws CommandSyntaxException {
        // Saved so a failed lookup can rewind the cursor, which makes the error point at the start
        // of the word rather than after it.
        int start = reader.getCursor();
        String skillName = reader.readUnquotedString().toUpperCase(Locale.ROOT);
        
        try {
            return SkillType.valueOf(skillName);
        } catch (IllegalArgumentException e) {
            reader.setCursor(start);
            // Shows the word in lowercase, so the input "Fishin" reports "Unknown skill: fishin".
            throw INVALID_SKILL.createWithContext(reader, skillName.toLowerCase());
        }
    }
    
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Builds the same lowercase name list as the suggestion provider in SetSkillLevelCommand.
        return class_2172.method_9265(
            Arrays.stream(SkillType.values())
                .map(skill -> skill.name().toLowerCase(Locale.ROOT))
                .collect(Collectors.toList()),
            builder
        );
    }
    
    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }
}
