/*
 * Holds one player's leaderboard record: id, name, last-seen time in epoch milliseconds, level and
 * XP totals, and a level/XP pair per skill. Both constructors seed every skill at level 1 with 0
 * XP, and the skill getters fall back to those same defaults when a key is absent.
 */
package net.mcreator.skillcraft.hiscores;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.skillcraft.skill.SkillType;

/**
 * Stores hiscores data for a single player.
 * This data is persisted to disk and compared against for leaderboards.
 */
public class PlayerHiscoreData {
	private UUID playerId;
	private String playerName;
	private long lastSeen;
	private int totalLevel;
	private long totalXp;
	/**
	 * Keyed by SkillType.name(), so an entry stored under a renamed constant is no longer found.
	 */
	private Map<String, int[]> skills = new HashMap<>(); // SkillType name -> [level, xp]

	public PlayerHiscoreData() {
		initSkills();
	}
	
	public PlayerHiscoreData(UUID playerId, String playerName) {
		this.playerId = playerId;
		this.playerName = playerName;
		this.lastSeen = System.currentTimeMillis();
		// Equals the sum of the seeded levels, e.g. 5 skill types give 5.
		this.totalLevel = SkillType.values().length; // All skills start at level 1
		this.totalXp = 0;
		initSkills();
	}
	
	private void initSkills() {
		if (this.skills == null) {
			this.skills = new HashMap<>();
		}
		for (SkillType skill : SkillType.values()) {
			// putIfAbsent leaves any entry already in the map untouched.
			skills.putIfAbsent(skill.name(), new int[]{1, 0});
		}
	}
	
	public UUID getPlayerId() {
		return playerId;
	}
	
	public String getPlayerName() {
		return playerName;
	}
	
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	
	public long getLastSeen() {
		return lastSeen;
	}
	
	public void setLastSeen(long lastSeen) {
		this.lastSeen = lastSeen;
	}
	
	public int getTotalLevel() {
		return totalLevel;
	}
	
	public void setTotalLevel(int totalLevel) {
		this.totalLevel = totalLevel;
	}
	
	public long getTotalXp() {
		return totalXp;
	}
	
	public void setTotalXp(long totalXp) {
		this.totalXp = totalXp;
	}
	
	public int getSkillLevel(SkillType skill) {
		int[] data = skills.get(skill.name());
		return data != null ? data[0] : 1;
	}
	
	public int getSkillXp(SkillType skill) {
		int[] data = skills.get(skill.name());
		return data != null ? data[1] : 0;
	}
	
	public void setSkillData(SkillType skill, int level, int xp) {
		// Stores a fresh array; the totals are not updated here and must be set separately.
		skills.put(skill.name(), new int[]{level, xp});
	}
}
