package net.mcreator.skillcraft.hiscores;

import java.util.UUID;

/**
 * Represents a single entry in a hiscores leaderboard.
 */
public record LeaderboardEntry(
	int rank,
	String playerName,
	UUID playerId,
	int level,
	long xp
) {
	
	/**
	 * Get formatted XP string (e.g., "12,345", "3.4M", "1.2B").
	 */
	public String getFormattedXp() {
		// Below 1,000 the value is plain, and from 1,000 to 999,999 it is exact with separators.
		// For example, 3,449,000 gives "3.4M". Separators and the decimal point follow the default
		// locale.
		if (xp >= 1_000_000_000) {
			return String.format("%.1fB", xp / 1_000_000_000.0);
		} else if (xp >= 1_000_000) {
			return String.format("%.1fM", xp / 1_000_000.0);
		} else if (xp >= 1_000) {
			return String.format("%,d", xp);
		}
		return String.valueOf(xp);
	}
	
	/**
	 * Get exact XP string with thousand separators.
	 */
	public String getExactXp() {
		return String.format("%,d", xp);
	}
}
