package net.mcreator.skillcraft.capability;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;

import org.jetbrains.annotations.Nullable;

/**
 * Capabilidade para rastrear pontos alocados em cada status de combate.
 */
public class CombatStatsCapability {
	// Usa String para suportar tanto status padrão quanto status customizados do registro
	private final Map<String, Integer> allocatedPoints;

	public CombatStatsCapability() {
		this.allocatedPoints = new HashMap<>();
		// Inicializa com 0 pontos para todos os status padrão
		for (CombatStat stat : CombatStat.values()) {
			this.allocatedPoints.put(stat.name(), 0);
		}
	}

	/**
	 * Takes the map as given, without copying. The Serializer passes a map that already has
	 * built-in defaults and clamped values.
	 */
	private CombatStatsCapability(Map<String, Integer> allocatedPoints) {
		this.allocatedPoints = allocatedPoints;
	}

	public int getAllocatedPoints(CombatStat stat) {
		// Unknown ids read as 0, so a stored zero and an absent id look the same to callers.
		return this.allocatedPoints.getOrDefault(stat.name(), 0);
	}

	public int getAllocatedPoints(String statId) {
		return this.allocatedPoints.getOrDefault(statId, 0);
	}

	public void setAllocatedPoints(CombatStat stat, int points) {
		// Negative values are stored as 0, so counts are never negative.
		this.allocatedPoints.put(stat.name(), Math.max(0, points));
	}

	public void setAllocatedPoints(String statId, int points) {
		this.allocatedPoints.put(statId, Math.max(0, points));
	}

	public void addPoint(CombatStat stat) {
		this.allocatedPoints.put(stat.name(), getAllocatedPoints(stat) + 1);
	}

	public void addPoint(String statId) {
		this.allocatedPoints.put(statId, getAllocatedPoints(statId) + 1);
	}

	public void removePoint(CombatStat stat) {
		int current = getAllocatedPoints(stat);
		// Removing from an id at 0 or an absent id does nothing, and no key is added.
		if (current > 0) {
			this.allocatedPoints.put(stat.name(), current - 1);
		}
	}

	public void removePoint(String statId) {
		int current = getAllocatedPoints(statId);
		if (current > 0) {
			this.allocatedPoints.put(statId, current - 1);
		}
	}

	/**
	 * Retorna o total de pontos gastos apenas em stats válidos.
	 * Ignora automaticamente IDs de stats que não existem mais.
	 */
	public int getTotalAllocatedPoints() {
		// Counts only ids that are built-in or still in the registry. Entries for removed stats
		// stay in the map and are saved, but are not counted. For example, {STRENGTH=3, "old"=2}
		// with "old" unregistered gives 3.
		int total = 0;
		
		for (Map.Entry<String, Integer> entry : allocatedPoints.entrySet()) {
			String statId = entry.getKey();
			int points = entry.getValue();
			
			// Verifica se o stat existe (build-in ou customizado)
			boolean isBuiltIn = false;
			try {
				// valueOf throws for names outside the enum, so it works here as a membership
				// test.
				CombatStat.valueOf(statId);
				isBuiltIn = true;
			} catch (IllegalArgumentException e) {
				// Não é um CombatStat build-in
			}
			
			// Se não é built-in, verifica no registro
			if (!isBuiltIn) {
				if (CombatStatRegistry.getStat(statId) == null) {
					// Stat foi removido, ignora
					continue;
				}
			}
			
			// Stat existe (build-in ou customizado), conta os pontos
			total += points;
		}
		
		return total;
	}

	public Map<String, Integer> getAllAllocatedPoints() {
		// Returns a copy, so callers cannot change the stored points through it.
		return new HashMap<>(this.allocatedPoints);
	}

	@Nullable
	public static CombatStatsCapability getCombatStats(Player player) {
		return player.getData(SkillcraftCapabilities.COMBAT_STATS);
	}

	public static CombatStatsCapability getCombatStatsOrCreate(Player player) {
		CombatStatsCapability stats = getCombatStats(player);
		if (stats == null) {
			stats = new CombatStatsCapability();
			// Stores the new instance so later lookups return this same object.
			player.setData(SkillcraftCapabilities.COMBAT_STATS, stats);
		}
		return stats;
	}

	public static class Serializer implements IAttachmentSerializer<CompoundTag, CombatStatsCapability> {
		@Override
		public CombatStatsCapability read(IAttachmentHolder holder, CompoundTag tag, HolderLookup.Provider provider) {
			Map<String, Integer> allocatedPoints = new HashMap<>();
			// Inicializa com 0 pontos para todos os status padrão
			for (CombatStat stat : CombatStat.values()) {
				// Seeding first means a tag without a built-in stat still loads it as 0. Saved
				// keys then override the defaults.
				allocatedPoints.put(stat.name(), 0);
			}
			
			// Lê todos os pontos alocados
			for (String key : tag.getAllKeys()) {
				int value = tag.getInt(key);
				allocatedPoints.put(key, Math.max(0, value));
			}
			
			return new CombatStatsCapability(allocatedPoints);
		}

		@Override
		public CompoundTag write(CombatStatsCapability attachment, HolderLookup.Provider provider) {
			CompoundTag tag = new CompoundTag();
			for (Map.Entry<String, Integer> entry : attachment.allocatedPoints.entrySet()) {
				// Every key is written, including removed stats, so they survive save and load.
				tag.putInt(entry.getKey(), entry.getValue());
			}
			return tag;
		}
	}
}
