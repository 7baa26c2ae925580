package net.mcreator.skillcraft.hiscores;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.skillcraft.SkillcraftMod;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Manages hiscores data persistence and loading.
 * Stores player skill data for leaderboard comparison.
 * Data is stored in the world folder and persists across sessions.
 */
public class HiscoresManager {
	
	/**
	 * Pretty printing keeps the saved file readable by hand, at the cost of size.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String HISCORES_FILE = "skillcraft_hiscores.json";
	
	/**
	 * Built on the first getInstance() call. reset() drops it, so the next call builds a fresh
	 * one.
	 */
	private static HiscoresManager instance;
	
	/**
	 * ConcurrentHashMap lets leaderboard copies iterate while updates happen, without
	 * ConcurrentModificationException.
	 */
	private final Map<UUID, PlayerHiscoreData> playerData = new ConcurrentHashMap<>();
	private MinecraftServer server;
	private boolean dirty = false;
	
	private HiscoresManager() {
	}
	
	public static HiscoresManager getInstance() {
		if (instance == null) {
			instance = new HiscoresManager();
		}
		return instance;
	}

	/**
	 * State is cleared before the reference is dropped. A caller still holding the old instance
	 * sees empty data, and its save() returns early because server is null.
	 */
	public static void reset() {
		if (instance != null) {
			instance.playerData.clear();
			instance.server = null;
			instance.dirty = false;
		}
		instance = null;
	}

	/**
	 * Initialize the manager with the server instance.
	 * Loads existing hiscores data from disk.
	 */
	public void init(MinecraftServer server) {
		// server must be set before load(), which returns without reading when it is null.
		this.server = server;
		load();
	}
	
	/**
	 * Update a player's hiscore data.
	 */
	public void updatePlayer(class_3222 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		if (skillComponent == null)
			return;
		
		UUID uuid = player.method_5667();
		String name = player.method_7334().getName();
		
		PlayerHiscoreData data = playerData.computeIfAbsent(uuid, k -> new PlayerHiscoreData(uuid, name));
		// computeIfAbsent uses the name only for new entries. This line refreshes it for existing
		// ones, so renamed players show their latest name.
		data.setPlayerName(name);
		data.setLastSeen(System.currentTimeMillis());
		
		// Update all skill data
		int totalLevel = 0;
		// Uses long because the sum of per-skill int XP can exceed Integer.MAX_VALUE.
		long totalXp = 0;
		
		for (SkillType skill : SkillType.values()) {
			int level = skillComponent.getSkills().getLevel(skill);
			int xp = skillComponent.getSkills().getExperience(skill);
			
			data.setSkillData(skill, level, xp);
			totalLevel += level;
			totalXp += xp;
		}
		
		// Total level is the sum of all skill levels
		data.setTotalLevel(totalLevel);
		data.setTotalXp(totalXp);
		
		// Only marks the data for the next periodic or explicit save. Nothing is written here.
		dirty = true;
	}
	
	/**
	 * Get leaderboard for a specific skill.
	 * Returns entries sorted by XP (descending), then by last seen (most recent first).
	 */
	public List<LeaderboardEntry> getSkillLeaderboard(SkillType skill, int limit) {
		List<LeaderboardEntry> entries = new ArrayList<>();
		
		List<PlayerHiscoreData> sorted = new ArrayList<>(playerData.values());
		// XP ties go to the most recently seen player.
		sorted.sort((a, b) -> {
			int xpCompare = Integer.compare(b.getSkillXp(skill), a.getSkillXp(skill));
			if (xpCompare != 0)
				return xpCompare;
			return Long.compare(b.getLastSeen(), a.getLastSeen());
		});
		
		int rank = 1;
		for (PlayerHiscoreData data : sorted) {
			// A limit of zero or less yields an empty list.
			if (rank > limit)
				break;
			
			entries.add(new LeaderboardEntry(
				rank,
				data.getPlayerName(),
				data.getPlayerId(),
				data.getSkillLevel(skill),
				data.getSkillXp(skill)
			));
			rank++;
		}
		
		return entries;
	}
	
	/**
	 * Get overall leaderboard (all skills combined).
	 */
	public List<LeaderboardEntry> getOverallLeaderboard(int limit) {
		List<LeaderboardEntry> entries = new ArrayList<>();

		List<PlayerHiscoreData> sorted = new ArrayList<>(playerData.values());
		sorted.sort((a, b) -> {
			// Ordered by total XP, not by total level, although the entries report total level.
			int xpCompare = Long.compare(b.getTotalXp(), a.getTotalXp());
			if (xpCompare != 0)
				return xpCompare;
			return Long.compare(b.getLastSeen(), a.getLastSeen());
		});
		
		int rank = 1;
		for (PlayerHiscoreData data : sorted) {
			if (rank > limit)
				break;
			
			entries.add(new LeaderboardEntry(
				rank,
				data.getPlayerName(),
				data.getPlayerId(),
				data.getTotalLevel(),
				data.getTotalXp()
			));
			rank++;
		}
		
		return entries;
	}
	
	/**
	 * Get a player's rank in a skill.
	 * Returns -1 if player not found.
	 */
	public int getPlayerSkillRank(UUID playerId, SkillType skill) {
		// Sorts by XP only, without the last-seen tie-break the leaderboards use. A player tied on
		// XP may get a rank here that differs from their leaderboard position.
		List<PlayerHiscoreData> sorted = new ArrayList<>(playerData.values());
		sorted.sort((a, b) -> Integer.compare(b.getSkillXp(skill), a.getSkillXp(skill)));
		
		int rank = 1;
		for (PlayerHiscoreData data : sorted) {
			if (data.getPlayerId().equals(playerId)) {
				return rank;
			}
			rank++;
		}
		
		return -1;
	}
	
	/**
	 * Get a player's rank in overall ranking.
	 * Returns -1 if player not found.
	 */
	public int getPlayerOverallRank(UUID playerId) {
		List<PlayerHiscoreData> sorted = new ArrayList<>(playerData.values());
		sorted.sort((a, b) -> Long.compare(b.getTotalXp(), a.getTotalXp()));
		
		int rank = 1;
		for (PlayerHiscoreData data : sorted) {
			if (data.getPlayerId().equals(playerId)) {
				return rank;
			}
			rank++;
		}
		
		return -1;
	}
	
	/**
	 * Get player data by UUID.
	 */
	public PlayerHiscoreData getPlayerData(UUID playerId) {
		return playerData.get(playerId);
	}
	
	/**
	 * Get total number of players in hiscores.
	 */
	public int getTotalPlayers() {
		return playerData.size();
	}
	
	/**
	 * Save hiscores data to disk.
	 */
	public void save() {
		// Nothing is written while clean. The flag stays set after an IOException, so a later call
		// tries again.
		if (server == null || !dirty)
			return;
		
		try {
			Path worldPath = server.method_27050(class_5218.field_24188);
			Path hiscoresPath = worldPath.resolve(HISCORES_FILE);
			
			// The whole map is written as one JSON object keyed by UUID and replaces the file's
			// previous contents.
			String json = GSON.toJson(playerData);
			Files.writeString(hiscoresPath, json);
			dirty = false;
			
			SkillcraftMod.LOGGER.debug("Saved hiscores data for {} players", playerData.size());
		} catch (IOException e) {
			SkillcraftMod.LOGGER.error("Failed to save hiscores data", e);
		}
	}
	
	/**
	 * Load hiscores data from disk.
	 */
	private void load() {
		if (server == null)
			return;
		
		try {
			Path worldPath = server.method_27050(class_5218.field_24188);
			Path hiscoresPath = worldPath.resolve(HISCORES_FILE);
			
			// A missing file leaves the in-memory data as it is.
			if (Files.exists(hiscoresPath)) {
				String json = Files.readString(hiscoresPath);
				Type type = new TypeToken<Map<UUID, PlayerHiscoreData>>() {}.getType();
				Map<UUID, PlayerHiscoreData> loaded;
				try {
					loaded = GSON.fromJson(json, type);
				} catch (JsonParseException e) {
					// The next save replaces the unreadable file, so its contents are kept aside first.
					Files.copy(hiscoresPath, worldPath.resolve(HISCORES_FILE + ".corrupt"), StandardCopyOption.REPLACE_EXISTING);
					throw e;
				}
				
				// Gson returns null for empty input, and in that case the in-memory data is kept.
				if (loaded != null) {
					playerData.clear();
					playerData.putAll(loaded);
					SkillcraftMod.LOGGER.info("Loaded hiscores data for {} players", playerData.size());
				}
			}
		} catch (Exception e) {
			SkillcraftMod.LOGGER.error("Failed to load hiscores data", e);
		}
	}
	
	/**
	 * Tick method to save data periodically.
	 * Should be called from server tick.
	 */
	public void tick() {
		// Save every 5 minutes (6000 ticks)
		if (dirty && server != null && server.method_3780() % 6000 == 0) {
			save();
		}
	}
}
