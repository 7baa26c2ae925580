package net.mcreator.skillcraft.client.renderer;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_742;

import org.joml.Vector3f;

/**
 * Sistema avançado de partículas para capas
 * - Partículas distribuídas ao longo da parte inferior da capa
 * - Cores duais alternadas
 * - Cores mistas para Master Cape
 */
public class CapeParticleEffect {
	
	/**
	 * Cores das capas (Skill Capes + Master Cape)
	 */
	public enum CapeColor {
		// Skill Capes originais
		MELEE(0.5f, 0.0f, 0.0f),           // Vermelho escuro
		STRENGTH(0.0f, 0.8f, 0.0f),         // Verde
		DEFENCE(0.9f, 0.9f, 0.8f),          // Branco com tom creme
		RANGED(0.7f, 0.3f, 0.0f),           // Marrom claro
		AGILITY(1.0f, 0.6f, 0.1f),          // Laranja
		CONSTRUCTION(0.8f, 0.6f, 0.4f),     // Bege
		FISHING(0.6f, 0.8f, 1.0f),          // Azul claro
		MINING(0.0f, 0.5f, 0.5f),           // Ciano escuro
		FARMING(0.5f, 1.0f, 0.5f),          // Verde claro
		HITPOINTS(1.0f, 0.0f, 0.0f),        // Vermelho puro
		ENCHANTING(0.0f, 0.0f, 0.6f),       // Azul escuro
		ALCHEMY(0.6f, 0.0f, 0.8f),          // Roxo
		SLAYER(0.3f, 0.0f, 0.0f),           // Vinho escuro
		SMITHING(0.4f, 0.4f, 0.4f),         // Cinza
		SNEAKING(0.2f, 0.2f, 0.2f),         // Preto
		WOODCUTTING(0.0f, 0.5f, 0.0f),      // Verde floresta
		COOKING(1.0f, 1.0f, 0.5f),          // Amarelo/branco
		FIREMAKING(1.0f, 0.5f, 0.0f),       // Laranja/fogo
		
		// Advanced Skill Capes
		PRAYER(1.0f, 1.0f, 1.0f),           // Branco
		/**
		 * The MASTER r, g and b values are used only by spawnMixedParticles and the default dual
		 * colors. spawnMasterCapeParticles ignores them and computes hues instead.
		 */
		MASTER(1.0f, 0.8f, 0.0f),           // Ouro com efeito arco-íris
		MAGIC(0.3f, 0.3f, 0.8f),            // Azul roxo
		RUNECRAFTING(0.5f, 0.3f, 0.7f),     // Roxo
		FLETCHING(0.4f, 0.6f, 0.2f),        // Verde castanho
		CRAFTING(0.6f, 0.4f, 0.2f),         // Marrom
		SAILING(0.2f, 0.5f, 0.8f),          // Azul
		HUNTER(0.3f, 0.5f, 0.2f),           // Verde castanho
		HERBLORE(0.2f, 0.7f, 0.3f),         // Verde
		
		// Dye Capes (cores pintáveis)
		DYE_BLACK(0.1f, 0.1f, 0.1f),        // Preto
		DYE_BLUE(0.2f, 0.3f, 0.8f),         // Azul
		DYE_BROWN(0.5f, 0.3f, 0.2f),        // Marrom
		DYE_CYAN(0.2f, 0.7f, 0.8f),         // Ciano
		DYE_GREEN(0.3f, 0.6f, 0.2f),        // Verde
		DYE_GREY(0.4f, 0.4f, 0.4f),         // Cinza
		DYE_LIGHTBLUE(0.5f, 0.7f, 1.0f),    // Azul claro
		DYE_LIGHTGREY(0.7f, 0.7f, 0.7f),    // Cinza claro
		DYE_LIME(0.6f, 1.0f, 0.2f),         // Verde limão
		DYE_MAGENTA(0.8f, 0.3f, 0.8f),      // Magenta
		DYE_ORANGE(1.0f, 0.5f, 0.1f),       // Laranja
		DYE_PINK(1.0f, 0.6f, 0.8f),         // Rosa
		DYE_PURPLE(0.5f, 0.2f, 0.7f),       // Roxo
		DYE_WHITE(1.0f, 1.0f, 1.0f),        // Branco
		DYE_YELLOW(1.0f, 1.0f, 0.2f);       // Amarelo
		
		/**
		 * All components lie between 0.0 and 1.0 and are passed straight into Vector3f colors for
		 * dust particles.
		 */
		public final float r, g, b;
		
		CapeColor(float r, float g, float b) {
			this.r = r;
			this.g = g;
			this.b = b;
		}
	}
	
	/**
	 * Spawna partículas mistas na parte inferior da capa
	 * Bottom-anchored para seguir a rotação do cape
	 */
	public static void spawnCapeParticles(class_742 player, CapeColor color) {
		class_638 level = (class_638) player.method_37908();
		
		// Bottom-anchored: tenta usar rastreador por UUID, senão usa getCapeBottomPosition como fallback
		double capeX, capeY, capeZ;
		// A tracked position takes priority. getCapeBottomPosition runs only when the tracker has
		// no entry for this UUID, so a stale entry wins over a fresh computation.
		class_243 tracked = CapePositionTracker.get(player.method_5667());
		if (tracked != null) {
			capeX = tracked.field_1352;
			capeY = tracked.field_1351;
			capeZ = tracked.field_1350;
		} else {
			class_243 fallback = getCapeBottomPosition(player);
			capeX = fallback.field_1352;
			capeY = fallback.field_1351;
			capeZ = fallback.field_1350;
		}
		
		// Isolado em try/catch para evitar que falhas client-side propaguem erros de mod
		try {
			// Calcula a direção lateral da capa baseada no yaw do corpo
			float yawRad = player.field_6283 * 0.017453292F;
			// These give a unit vector along the body yaw. At yaw 0 it is (1, 0), so particles
			// spread along X only.
			double sideOffsetX = Math.cos(yawRad);
			double sideOffsetZ = Math.sin(yawRad);
			
			// Quantidade e espaçamento das partículas ao longo da largura
			int side1Count = 4;
			double side1Offset = 0.15;
			
			// Cores duais para cada tipo de skill
			Vector3f[] colors = getDualColors(color, level);
			
			// Distribui as partículas centradas ao longo da largura da capa
			for (int i = 0; i < side1Count; i++) {
				// With 4 particles spaced 0.15 apart, the offsets are -0.225, -0.075, 0.075 and
				// 0.225, centred on the anchor and spanning 0.45.
				double offset = (i - (side1Count - 1) / 2.0) * side1Offset;
				double x = capeX + sideOffsetX * offset;
				double z = capeZ + sideOffsetZ * offset;
				
				// Pequena variação vertical e subida lenta
				double y = capeY + (level.method_8409().method_43058() - 0.2) * 0.06;
				double speedY = 0.03 + level.method_8409().method_43058() * 0.02;
				
				// The bound is the array length, so getDualColors may return any non-empty array
				// without changes here.
				Vector3f selectedColor = colors[level.method_8409().method_43048(colors.length)];
				class_2390 dust = new class_2390(selectedColor, 1.1f);
				level.method_8406(dust, x, y, z, 0, speedY, 0);
			}
		} catch (Throwable ignored) {
		}
	}
	
	/**
	 * Retorna array com 2 cores alternadas para a skill
	 */
	private static Vector3f[] getDualColors(CapeColor color, class_638 level) {
		// Colors listed here are independent of the enum's r, g and b, so editing an enum value
		// does not change particles for these cases. This method always returns a non-empty array.
		switch (color) {
			case MELEE:
				return new Vector3f[]{
					new Vector3f(0.5f, 0.0f, 0.0f),  // Vermelho escuro
					new Vector3f(1.0f, 0.8f, 0.0f)   // Ouro
				};
			
			case STRENGTH:
				return new Vector3f[]{
					new Vector3f(0.0f, 0.8f, 0.0f),  // Verde
					new Vector3f(0.5f, 0.0f, 0.0f)   // Vinho
				};
			
			case DEFENCE:
				return new Vector3f[]{
					new Vector3f(0.5f, 0.7f, 1.0f),  // Azul claro
					new Vector3f(0.95f, 0.95f, 0.85f) // Branco creme
				};
			
			case RANGED:
				return new Vector3f[]{
					new Vector3f(0.3f, 0.6f, 0.2f),  // Verde castanho
					new Vector3f(0.7f, 0.4f, 0.1f)   // Marrom
				};
			
			case AGILITY:
				return new Vector3f[]{
					new Vector3f(1.0f, 0.0f, 0.0f),  // Vermelho
					new Vector3f(0.1f, 0.1f, 0.5f)   // Azul escuro
				};
			
			case CONSTRUCTION:
				return new Vector3f[]{
					new Vector3f(0.5f, 0.5f, 0.5f),  // Cinza
					new Vector3f(1.0f, 0.5f, 0.1f)   // Laranja
				};
			
			case FISHING:
				return new Vector3f[]{
					new Vector3f(0.5f, 0.7f, 1.0f),  // Azul claro
					new Vector3f(0.2f, 0.7f, 0.8f)   // Ciano
				};
			
			case MINING:
				return new Vector3f[]{
					new Vector3f(0.5f, 0.5f, 0.5f),  // Cinza
					new Vector3f(0.2f, 0.7f, 0.8f)   // Ciano
				};
			
			case FARMING:
				return new Vector3f[]{
					new Vector3f(0.0f, 0.6f, 0.0f),  // Verde escuro
					new Vector3f(0.6f, 1.0f, 0.2f)   // Verde limão
				};
			
			case HITPOINTS:
				return new Vector3f[]{
					new Vector3f(1.0f, 1.0f, 1.0f),  // Branco
					new Vector3f(1.0f, 0.0f, 0.0f)   // Vermelho
				};
			
			case ENCHANTING:
				return new Vector3f[]{
					new Vector3f(0.1f, 0.1f, 0.5f),  // Azul escuro
					new Vector3f(0.3f, 0.1f, 0.5f)   // Roxo
				};
			
			case ALCHEMY:
				return new Vector3f[]{
					new Vector3f(0.5f, 0.2f, 0.7f),  // Roxo
					new Vector3f(0.8f, 0.7f, 0.5f)   // Marrom claro
				};
			
			case SLAYER:
				return new Vector3f[]{
					new Vector3f(0.0f, 0.0f, 0.0f),  // Preto
					new Vector3f(0.5f, 0.0f, 0.0f)   // Vinho
				};
			
			case SMITHING:
				return new Vector3f[]{
					new Vector3f(0.5f, 0.5f, 0.5f),  // Cinza
					new Vector3f(1.0f, 0.5f, 0.1f)   // Laranja
				};
			
			case SNEAKING:
				return new Vector3f[]{
					new Vector3f(0.5f, 0.2f, 0.7f),  // Roxo
					new Vector3f(0.5f, 0.3f, 0.2f)   // Marrom
				};
			
			case WOODCUTTING:
				return new Vector3f[]{
					new Vector3f(0.0f, 0.6f, 0.0f),  // Verde escuro
					new Vector3f(0.7f, 0.5f, 0.3f)   // Marrom claro
				};
			
			case COOKING:
				return new Vector3f[]{
					new Vector3f(0.4f, 0.1f, 0.5f),  // Roxo
					new Vector3f(0.6f, 0.0f, 0.0f)   // Vermelho escuro
				};
			
			case FIREMAKING:
				return new Vector3f[]{
					new Vector3f(1.0f, 0.8f, 0.0f),  // Ouro
					new Vector3f(1.0f, 0.5f, 0.0f)   // Laranja
				};
			
			case PRAYER:
				return new Vector3f[]{
					new Vector3f(1.0f, 1.0f, 1.0f),  // Branco
					new Vector3f(1.0f, 1.0f, 0.2f)   // Amarelo/dourado
				};
			
			case MAGIC:
				return new Vector3f[]{
					new Vector3f(0.3f, 0.4f, 0.9f),  // Azul roxo
					new Vector3f(0.95f, 0.9f, 0.8f)  // Dourado claro
				};
			
			case RUNECRAFTING:
				return new Vector3f[]{
					new Vector3f(1.0f, 0.8f, 0.0f),  // Ouro
					new Vector3f(1.0f, 1.0f, 1.0f)   // Branco
				};
			
			case FLETCHING:
				return new Vector3f[]{
					new Vector3f(0.0f, 0.6f, 0.6f),  // Ciano escuro
					new Vector3f(1.0f, 0.8f, 0.0f)   // Dourado
				};
			
			case CRAFTING:
				return new Vector3f[]{
					new Vector3f(0.6f, 0.4f, 0.2f),  // Marrom
					new Vector3f(1.0f, 0.8f, 0.0f)   // Ouro
				};
			
			case SAILING:
				return new Vector3f[]{
					new Vector3f(0.2f, 0.5f, 0.8f),  // Azul
					new Vector3f(0.6f, 0.4f, 0.2f)   // Marrom
				};
			
			case HUNTER:
				return new Vector3f[]{
					new Vector3f(0.2f, 0.1f, 0.05f),  // Marrom escuro
					new Vector3f(0.8f, 0.7f, 0.5f)    // Bege
				};
			
			case HERBLORE:
				return new Vector3f[]{
					new Vector3f(0.2f, 0.8f, 0.2f),  // Verde
					new Vector3f(1.0f, 1.0f, 0.0f)   // Amarelo/dourado
				};
			
			// MASTER and every DYE_ value land here. The base color is repeated so the array still
			// has two entries.
			default:
				// Fallback: cor única
				return new Vector3f[]{
					new Vector3f(color.r, color.g, color.b),
					new Vector3f(color.r, color.g, color.b)
				};
		}
	}
	
	/**
	 * Spawna partículas mistas (com partículas vanilla e personalizadas)
	 */
	public static void spawnMixedParticles(class_742 player, CapeColor color) {
		class_638 level = (class_638) player.method_37908();
		
		// Spawning stops unless the draw is at most 0.3. There is no try/catch in this method, so
		// exceptions reach the caller.
		if (level.method_8409().method_43057() > 0.3f) {
			return; // Aleatório para não sobrecarregar
		}
		
		// Unlike the other two spawn methods, this one ignores CapePositionTracker and always
		// computes the position.
		class_243 capeBottom = getCapeBottomPosition(player);
		
		// Cores personalizadas + partículas vanilla
		if (level.method_8409().method_43056()) {
			// Partícula personalizada
			Vector3f particleColor = new Vector3f(color.r, color.g, color.b);
			class_2390 dust = new class_2390(particleColor, 1.0f);
			level.method_8406(dust,
					capeBottom.field_1352, capeBottom.field_1351, capeBottom.field_1350,
					0, 0.02, 0);
		} else {
			// Partícula vanilla
			level.method_8406(class_2398.field_28479,
					capeBottom.field_1352, capeBottom.field_1351, capeBottom.field_1350,
					0, 0.02, 0);
		}
	}
	
	/**
	 * Partículas especiais para Master Cape (todas as cores misturadas)
	 * Gradiente arco-íris com partículas vanilla ocasionais
	 */
	public static void spawnMasterCapeParticles(class_742 player) {
		class_638 level = (class_638) player.method_37908();
		
		// Bottom-anchored: tenta usar rastreador por UUID, senão fallback
		double capeX, capeY, capeZ;
		class_243 tracked = CapePositionTracker.get(player.method_5667());
		if (tracked != null) {
			capeX = tracked.field_1352;
			capeY = tracked.field_1351;
			capeZ = tracked.field_1350;
		} else {
			class_243 fallback = getCapeBottomPosition(player);
			capeX = fallback.field_1352;
			capeY = fallback.field_1351;
			capeZ = fallback.field_1350;
		}
		
		// Isolado em try/catch para evitar que falhas client-side propaguem erros de mod
		try {
			// Calcula a direção lateral da capa baseada no yaw do corpo
			float yawRad = player.field_6283 * 0.017453292F;
			double sideOffsetX = Math.cos(yawRad);
			double sideOffsetZ = Math.sin(yawRad);
			
			// Partículas misturadas (rainbow) ao longo da largura
			int side1Count = 5;
			double side1Offset = 0.12;
			long time = level.method_8510();
			
			// Distribui as partículas centradas ao longo da largura da capa
			for (int i = 0; i < side1Count; i++) {
				// With 5 particles spaced 0.12 apart, the offsets are -0.24, -0.12, 0, 0.12 and
				// 0.24. The middle particle sits exactly on the anchor.
				double offset = (i - (side1Count - 1) / 2.0) * side1Offset;
				double x = capeX + sideOffsetX * offset;
				double z = capeZ + sideOffsetZ * offset;
				
				// Pequena variação vertical e subida lenta
				double y = capeY + (level.method_8409().method_43058() - 0.2) * 0.06;
				double speedY = 0.03 + level.method_8409().method_43058() * 0.02;
				
				// Neighbouring particles are 12 time units apart, a 0.1 hue step, and the full
				// cycle repeats every 120. For example, time 30 and i 2 give (30 + 24) % 120 = 54,
				// so hue 0.45. The hue stays in [0, 1) only while time is non-negative, because
				// Java % keeps the sign.
				float hue = ((time + i * 12) % 120) / 120f;
				Vector3f rainbowColor = hsvToRgb(hue, 1.0f, 1.0f);
				
				class_2390 dust = new class_2390(rainbowColor, 1.3f);
				level.method_8406(dust,
						x, y, z,
						0, speedY, 0);
			}
			
			// Partículas épicas ocasionais
			if (level.method_8409().method_43057() > 0.8f) {
				double sparkX = capeX + (level.method_8409().method_43058() - 0.5) * 0.3;
				// Sparks start 0.2 above the anchor, and their horizontal position and velocity
				// use independent draws.
				double sparkY = capeY + 0.2;
				double sparkZ = capeZ + (level.method_8409().method_43058() - 0.5) * 0.3;
				
				level.method_8406(class_2398.field_11215,
						sparkX, sparkY, sparkZ,
						(level.method_8409().method_43058() - 0.5) * 0.3,
						0.05,
						(level.method_8409().method_43058() - 0.5) * 0.3);
			}
		} catch (Throwable ignored) {
		}
	}
	
	/**
	 * Calcula a posição de baixo da capa com base no movimento do jogador
	 */
	public static class_243 getCapeBottomPosition(class_742 player) {
		// Copiando lógica do CapeLayer para posicionar corretamente
		double xo = class_3532.method_16436(1.0, player.field_7524, player.field_7500) - 
					class_3532.method_16436(1.0, player.field_6014, player.method_23317());
		double yo = class_3532.method_16436(1.0, player.field_7502, player.field_7521) - 
					class_3532.method_16436(1.0, player.field_6036, player.method_23318());
		double zo = class_3532.method_16436(1.0, player.field_7522, player.field_7499) - 
					class_3532.method_16436(1.0, player.field_5969, player.method_23321());
		
		float bodyYaw = class_3532.method_17821(1.0F, player.field_6220, player.field_6283);
		double sin = class_3532.method_15374(bodyYaw * 0.017453292F);
		// Because cos is negated, at bodyYaw 0 the x result is player X minus zo and the z result
		// is player Z plus xo.
		double cos = -class_3532.method_15362(bodyYaw * 0.017453292F);
		
		// Calcula deslocamento lateral e longitudinal
		double x = player.method_23317() + (xo * sin + zo * cos);
		// The point sits 1.0 below the player's Y, after adding the vertical difference yo.
		double y = player.method_23318() + yo - 1.0;
		double z = player.method_23321() + (xo * cos - zo * sin);
		
		return new class_243(x, y, z);
	}
	
	// Utilitários
	private static Vector3f hsvToRgb(float h, float s, float v) {
		// For non-negative h the cast floors h*6, so i picks one of six sectors and f is the
		// position inside it. For example, h 0.45 with s and v at 1 gives i 2 and f 0.7, so case 2
		// returns (0, 1, 0.7).
		int i = (int) (h * 6);
		float f = h * 6 - i;
		float p = v * (1 - s);
		float q = v * (1 - f * s);
		float t = v * (1 - (1 - f) * s);
		
		// The modulo folds h = 1.0 (i = 6) back into case 0, so red wraps around.
		return switch (i % 6) {
			case 0 -> new Vector3f(v, t, p);
			case 1 -> new Vector3f(q, v, p);
			case 2 -> new Vector3f(p, v, t);
			case 3 -> new Vector3f(p, q, v);
			case 4 -> new Vector3f(t, p, v);
			default -> new Vector3f(v, p, q);
		};
	}
}
