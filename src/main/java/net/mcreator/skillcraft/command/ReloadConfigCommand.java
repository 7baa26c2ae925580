package net.mcreator.skillcraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.skillcraft.config.SkillcraftServerConfig;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Command to reload the Skillcraft server configuration at runtime.
 */
public class ReloadConfigCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // SkillcraftCommand registers the same "skillcraft" literal; Brigadier merges both
        // registrations into one node with "reload" and "reset" children.
        dispatcher.register(class_2170.method_9247("skillcraft")
            .then(class_2170.method_9247("reload")
                .requires(source -> source.method_9259(2)) // Requires op level 2
                .executes(ReloadConfigCommand::execute)
            )
        );
    }
    
    /**
     * Always returns 1.
     */
    private static int execute(CommandContext<class_2168> context) {
        // Reload the config
        SkillcraftServerConfig.reload();
        
        // Send success message
        context.getSource().method_9226(() -> 
            class_2561.method_43470("§aSkillcraft server config reloaded!"), true);
        
        // Show the current global XP multiplier as confirmation
        double globalMult = SkillcraftServerConfig.getGlobalXpMultiplier();
        // The multiplier is read after the reload and rounded to one decimal, so 1.25 shows as
        // "1.3x" and 2.0 as "2.0x".
        context.getSource().method_9226(() -> 
            class_2561.method_43470("§7Global XP Multiplier: §e" + String.format("%.1fx", globalMult)), false);
        
        return 1;
    }
}
