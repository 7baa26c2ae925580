package net.mcreator.skillcraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.hiscores.HiscoresManager;
import net.mcreator.skillcraft.hiscores.LeaderboardEntry;
import net.mcreator.skillcraft.network.SyncHiscoresPacket;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Command to open the server-wide hiscores leaderboard.
 * Usage: /hiscores or /leaderboard
 */
public class HiscoresCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Register /hiscores command
        dispatcher.register(class_2170.method_9247("hiscores")
            .executes(HiscoresCommand::openHiscores)
        );
        
        // Also register /leaderboard as an alias
        dispatcher.register(class_2170.method_9247("leaderboard")
            .executes(HiscoresCommand::openHiscores)
        );
    }
    
    /**
     * Opens the leaderboard screen on the caller's client. Returns 1 on success, and 0 when the
     * source is not a class_3222 player; in that case nothing is updated or sent.
     */
    private static int openHiscores(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        // Must be a player to open the hiscores
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("This command can only be used by players"));
            return 0;
        }
        
        // Update player's own stats before sending
        HiscoresManager.getInstance().updatePlayer(player);
        
        // Get leaderboard data
        List<LeaderboardEntry> leaderboard = HiscoresManager.getInstance().getOverallLeaderboard(100);
        // The rank is looked up apart from the top-100 list, so a caller outside the top 100 still
        // gets their own rank. The update above runs first so both the list and the rank reflect
        // current levels.
        int playerRank = HiscoresManager.getInstance().getPlayerOverallRank(player.method_5667());
        
        // Send to client to open the screen
        ServerPlayNetworking.send(player, new SyncHiscoresPacket(leaderboard, playerRank));
        
        return 1;
    }
}
