/*
 * Stops a skill reward from being granted twice for one block break. tryClaim stores the game tick
 * of each player, dimension, block position and skill in a shared concurrent map. It returns true
 * only for a first claim or one made more than 10 ticks after the previous one. Old entries are
 * pruned lazily during claims.
 */
package net.mcreator.skillcraft.skill;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public final class BlockBreakSkillClaimTracker {
	// A repeated claim for the same player, block and skill within this many ticks is rejected.
	private static final long CLAIM_TTL_TICKS = 10L;
	private static final Map<ClaimKey, Long> CLAIMS = new ConcurrentHashMap<>();

	private BlockBreakSkillClaimTracker() {
	}

	public static boolean tryClaim(class_3222 player, class_2338 pos, SkillType skillType) {
		class_1937 level = player.method_37908();
		long gameTime = level.method_8510();
		cleanupExpiredClaims(gameTime);

		ClaimKey key = new ClaimKey(player.method_5667(), level.method_27983(), pos.method_10063(), skillType);
		Long previousClaimTick = CLAIMS.put(key, gameTime);
		// put always stores the new tick, so a rejected claim also restarts the window. For
		// example, claims at ticks 100 and 111 both pass, but claims at 100 and 110 do not.
		return previousClaimTick == null || gameTime - previousClaimTick > CLAIM_TTL_TICKS;
	}

	private static void cleanupExpiredClaims(long currentGameTime) {
		if (CLAIMS.isEmpty()) {
			return;
		}
		// A full sweep runs only on ticks divisible by 20, unless the map holds more than 2048
		// entries, in which case it runs on every claim.
		if (CLAIMS.size() <= 2048 && currentGameTime % 20L != 0L) {
			return;
		}

		Iterator<Map.Entry<ClaimKey, Long>> iterator = CLAIMS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<ClaimKey, Long> entry = iterator.next();
			if (currentGameTime - entry.getValue() > CLAIM_TTL_TICKS) {
				iterator.remove();
			}
		}
	}

	private record ClaimKey(UUID playerId, class_5321<class_1937> dimension, long blockPos, SkillType skillType) {
	}
}
