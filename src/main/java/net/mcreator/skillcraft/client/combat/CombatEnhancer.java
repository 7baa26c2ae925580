package net.mcreator.skillcraft.client.combat;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Aprimora o combate melee com auto-swing e aim assist.
 *
 * Quando o jogador segura o botão de ataque, o mod vai swingar automaticamente
 * assim que o cooldown estiver recarregado o suficiente.
 *
 * Além disso, escolhe como alvo inimigos próximos à mira do jogador.
 *
 * Desabilitado quando Better Combat está carregado.
 */
@Environment(EnvType.CLIENT)
public class CombatEnhancer {

	/** Distância máxima para o aim assist procurar inimigos */
	private static final double AIM_ASSIST_RANGE = 4.0;

	/** Ângulo máximo (graus) entre a mira e o inimigo para o aim assist ligar */
	private static final double AIM_ASSIST_ANGLE = 30.0;

	/** Cooldown mínimo (0-1) para auto-swing disparar */
	private static final float ATTACK_COOLDOWN_THRESHOLD = 0.5f;

	/** Cooldown entre swings para evitar spam */
	private static int swingCooldown = 0;

	/** Se Better Combat está carregado (desabilita nosso auto-swing) */
	private static Boolean betterCombatLoaded = null;

	/**
	 * Cached after the first lookup, because the set of loaded mods is fixed once the game is
	 * running.
	 */
	private static boolean isBetterCombatLoaded() {
		if (betterCombatLoaded == null) {
			betterCombatLoaded = FabricLoader.getInstance().isModLoaded("bettercombat");
		}
		return betterCombatLoaded;
	}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Se Better Combat está carregado, não fazemos nada
			if (isBetterCombatLoaded()) return;

			// The swing delay is cleared whenever these are missing or a screen is open, so no
			// stale delay carries over.
			if (client.field_1724 == null || client.field_1687 == null) {
				swingCooldown = 0;
				return;
			}

			// Não atacar em telas abertas (inventário, chat, pausa)
			if (client.field_1755 != null) {
				swingCooldown = 0;
				return;
			}

			// Decrementar cooldown local de swing
			if (swingCooldown > 0) swingCooldown--;

			class_746 player = client.field_1724;
			boolean isAttacking = client.field_1690.field_1886.method_1434(); // attack key

			if (isAttacking && swingCooldown <= 0) {
				// Verifica se o cooldown de ataque do MC já carregou o suficiente
				float cooldown = player.method_7261(0.0f);
				// Swings once the vanilla charge reaches 0.5, so a held button attacks at half
				// charge or more, not only at full charge.
				if (cooldown >= ATTACK_COOLDOWN_THRESHOLD) {
					// Tem um alvo em vista? Pega o melhor candidato
					class_1297 target = findBestTarget(player, client);
					if (target != null) {
						// Ataca através do multiplayer manager (funciona no singleplayer também)
						client.field_1761.method_2918(player, target);
						player.method_6104(class_1268.field_5808);
						swingCooldown = 1; // 1 tick minimo entre swings
					} else {
						// Sem alvo: apenas swinga no ar
						player.method_6104(class_1268.field_5808);
						// A miss also restarts the charge, so the next swing still waits for the
						// threshold.
						player.method_7350(); // reset attack strength cooldown
						swingCooldown = 1;
					}
				}
			}
		});
	}

	/**
	 * Aim assist: encontra o melhor alvo baseado na mira do jogador.
	 * Prioriza inimigos mais perto do centro da mira.
	 */
	private static class_1297 findBestTarget(class_746 player, class_310 mc) {
		// Primeiro verifica se o jogador realmente está mirando em algo
		if (mc.field_1692 instanceof class_1309 living
				&& canAttack(player, living)) {
			// O jogador ja está mirando num inimigo válido! Preferir esse.
			return living;
		}

		// Aim assist: procura inimigos dentro do cone de mira + distância
		class_243 eyePos = player.method_33571();
		class_243 lookVec = player.method_5720();

		// The box reaches 4 blocks past the hitbox on each side, so corner entities can be farther
		// than that. The distance check below trims the search to a sphere around the eyes.
		class_238 searchBox = player.method_5829().method_1014(AIM_ASSIST_RANGE);

		List<class_1297> entities = player.method_37908().method_8333(player, searchBox,
				e -> e instanceof class_1309 && canAttack(player, (class_1309) e));

		class_1297 bestTarget = null;
		double bestScore = Double.MAX_VALUE;

		for (class_1297 entity : entities) {
			// Posição do alvo (centro da hitbox)
			class_243 entityPos = entity.method_5829().method_1005();
			class_243 toEntity = entityPos.method_1020(eyePos);
			double distance = toEntity.method_1033();

			if (distance > AIM_ASSIST_RANGE) continue;

			// Ângulo entre a mira e o alvo
			double dot = lookVec.method_1029().method_1026(toEntity.method_1029());
			// The dot product is clamped to [-1, 1] so rounding error cannot make acos return NaN.
			double angle = Math.toDegrees(Math.acos(Math.min(1.0, Math.max(-1.0, dot))));

			if (angle > AIM_ASSIST_ANGLE) continue;

			// Score: menor é melhor (priorize ângulo primeiro, depois distância)
			double score = angle * 2.0 + distance;
			if (score < bestScore) {
				bestScore = score;
				bestTarget = entity;
			}
		}

		return bestTarget;
	}

	/**
	 * Verifica se o jogador pode atacar esta entidade.
	 * Filtra jogadores do mesmo time, inimigos inválidos, etc.
	 */
	private static boolean canAttack(class_1657 player, class_1309 target) {
		if (target == null || target == player) return false;
		if (target.method_29504()) return false; // já morreu

		// Filtro de PVP/time: se ambos são jogadores, verificar se estão no mesmo team
		if (target instanceof class_1657 otherPlayer) {
			// Em SP, permitir tudo. Em MP com teams habilitados, respeitar.
			if (player.method_5781() != null && player.method_5781().method_1206(otherPlayer.method_5781())) {
				return false; // mesmo time
			}
		}

		// Verificar se a entidade pode ser atacada
		if (!target.method_5732()) return false;

		// O jogador consegue ve-lo?
		if (!player.method_6057(target)) return false; // hasLineOfSight

		return true;
	}
}
