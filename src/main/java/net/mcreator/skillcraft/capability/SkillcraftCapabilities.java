/*
 * Registers three player data attachments under the "skillcraft" namespace (skills, combat stats
 * and slayer kill counts), each with a default factory, a CompoundTag serializer and
 * copy-on-death. It also handles the player clone event by rebuilding each attachment on the new
 * player from the original player's data. The Supplier fields can only be resolved once
 * ATTACHMENT_TYPES has gone through registration. Each capability class reads them through its
 * static accessors.
 */
package net.mcreator.skillcraft.capability;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.skillcraft.skill.PlayerSkills;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Gerenciador principal para todas as capabilidades do SkillCraft.
 */
@EventBusSubscriber(modid = "skillcraft", bus = EventBusSubscriber.Bus.GAME)
public class SkillcraftCapabilities {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "skillcraft");

	/**
	 * The default factory runs when a player has no value for this attachment. The serializer
	 * controls how the value is stored in and read back from NBT.
	 */
	public static final Supplier<AttachmentType<SkillsCapability>> SKILLS = ATTACHMENT_TYPES.register("skills",
			() -> AttachmentType.builder(() -> new SkillsCapability()).serialize(new SkillsCapability.Serializer()).copyOnDeath().build());

	public static final Supplier<AttachmentType<CombatStatsCapability>> COMBAT_STATS = ATTACHMENT_TYPES.register("combat_stats",
			() -> AttachmentType.builder(() -> new CombatStatsCapability()).serialize(new CombatStatsCapability.Serializer()).copyOnDeath().build());

	public static final Supplier<AttachmentType<SlayerDataCapability>> SLAYER_DATA = ATTACHMENT_TYPES.register("slayer_data",
			() -> AttachmentType.builder(() -> new SlayerDataCapability()).serialize(new SlayerDataCapability.Serializer()).copyOnDeath().build());

	/**
	 * Builds new objects on the new player instead of handing over the old instances, so the two
	 * players never share mutable state. Any value already on the new player is overwritten.
	 */
	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		Player oldPlayer = event.getOriginal();
		Player newPlayer = event.getEntity();
		if (oldPlayer == null) {
			return;
		}

		// Copia skills capability
		SkillsCapability oldSkills = oldPlayer.getData(SKILLS);
		if (oldSkills != null) {
			// The copied PlayerSkills is wrapped together with both Master Cape flags, so neither
			// flag is lost across the clone.
			PlayerSkills copiedSkills = oldSkills.getSkills().copy();
			newPlayer.setData(SKILLS, new SkillsCapability(copiedSkills,
					oldSkills.isMasterCapeMagicExempt(),
					oldSkills.isMasterCapeMagicRequirementTriggered()));
		}

		// Copia combat stats capability
		CombatStatsCapability oldStats = oldPlayer.getData(COMBAT_STATS);
		if (oldStats != null) {
			// The new instance starts with every built-in stat at 0. Those entries are then
			// overwritten from a snapshot of the old map, and custom stat IDs are added to it.
			// setAllocatedPoints clamps negative values to 0.
			CombatStatsCapability newStats = new CombatStatsCapability();
			for (Map.Entry<String, Integer> entry : oldStats.getAllAllocatedPoints().entrySet()) {
				newStats.setAllocatedPoints(entry.getKey(), entry.getValue());
			}
			newPlayer.setData(COMBAT_STATS, newStats);
		}

		// Copia slayer data capability
		SlayerDataCapability oldSlayerData = oldPlayer.getData(SLAYER_DATA);
		if (oldSlayerData != null) {
			SlayerDataCapability newSlayerData = new SlayerDataCapability();
			// getKillCounts returns the live map, but it is only read here. Counts are copied as
			// they are, with no clamping.
			for (Map.Entry<String, Integer> entry : oldSlayerData.getKillCounts().entrySet()) {
				newSlayerData.setKillCount(entry.getKey(), entry.getValue());
			}
			newPlayer.setData(SLAYER_DATA, newSlayerData);
		}
	}
}
