package net.mcreator.skillcraft.capability;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;

import org.jetbrains.annotations.Nullable;

/**
 * Capabilidade para rastrear dados de slayer do jogador.
 * Armazena a quantidade de mobs mortos de cada tipo específico.
 */
public class SlayerDataCapability {
	// Mapa de entityTypeId -> contagem de mortes
	private final Map<String, Integer> killCounts;

	public SlayerDataCapability() {
		this.killCounts = new HashMap<>();
	}

	/**
	 * Uses the serializer's map directly, without copying.
	 */
	private SlayerDataCapability(Map<String, Integer> killCounts) {
		this.killCounts = killCounts;
	}

	/**
	 * Obtém o mapa de todas as contagens de mortes
	 */
	public Map<String, Integer> getKillCounts() {
		// Returns the live map, not a copy. Changes made through it alter the stored counts and
		// what gets saved.
		return this.killCounts;
	}

	/**
	 * Obtém a quantidade de mortes de um tipo específico de mob
	 */
	public int getKillCount(String entityTypeId) {
		return this.killCounts.getOrDefault(entityTypeId, 0);
	}

	/**
	 * Incrementa a contagem de mortes de um tipo específico de mob
	 */
	public void incrementKillCount(String entityTypeId) {
		// An absent id counts from 0, so the first kill stores 1.
		this.killCounts.put(entityTypeId, getKillCount(entityTypeId) + 1);
	}

	/**
	 * Define a quantidade de mortes de um tipo específico de mob
	 */
	public void setKillCount(String entityTypeId, int count) {
		// The count is stored as given. Negative values are not clamped.
		this.killCounts.put(entityTypeId, count);
	}

	/**
	 * Reseta a contagem de um tipo específico de mob
	 */
	public void resetKillCount(String entityTypeId) {
		// Removing the key makes getKillCount return 0 and drops the id from the saved tag.
		this.killCounts.remove(entityTypeId);
	}

	@Nullable
	public static SlayerDataCapability getSlayerData(Player player) {
		return player.getData(SkillcraftCapabilities.SLAYER_DATA);
	}

	/**
	 * Obtém os dados de slayer do jogador. Se não existirem, cria uma nova instância.
	 */
	public static SlayerDataCapability getSlayerDataOrCreate(Player player) {
		SlayerDataCapability data = getSlayerData(player);
		if (data == null) {
			data = new SlayerDataCapability();
			player.setData(SkillcraftCapabilities.SLAYER_DATA, data);
		}
		return data;
	}

	/**
	 * Serializador para persistência da capabilidade no NBT.
	 */
	public static class Serializer implements IAttachmentSerializer<CompoundTag, SlayerDataCapability> {
		@Override
		public SlayerDataCapability read(IAttachmentHolder holder, CompoundTag tag, HolderLookup.Provider provider) {
			Map<String, Integer> killCounts = new HashMap<>();
			
			// A tag without "killCounts" loads as an empty map.
			if (tag.contains("killCounts")) {
				CompoundTag killsNbt = tag.getCompound("killCounts");
				for (String key : killsNbt.getAllKeys()) {
					killCounts.put(key, killsNbt.getInt(key));
				}
			}
			
			return new SlayerDataCapability(killCounts);
		}

		@Override
		public CompoundTag write(SlayerDataCapability attachment, HolderLookup.Provider provider) {
			CompoundTag tag = new CompoundTag();
			CompoundTag killsNbt = new CompoundTag();
			
			for (Map.Entry<String, Integer> entry : attachment.killCounts.entrySet()) {
				killsNbt.putInt(entry.getKey(), entry.getValue());
			}
			
			// Counts are nested under "killCounts", unlike combat stats, which are written as
			// top-level keys.
			tag.put("killCounts", killsNbt);
			return tag;
		}
	}
}
