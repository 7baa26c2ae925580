package net.mcreator.skillcraft.client.renderer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

public class EntityHealthBarRenderer {
	// Track last damage time for each entity (UUID -> timestamp in ms)
	private static final Map<UUID, Long> lastDamageTime = new ConcurrentHashMap<>();
	
	// Display duration: 5 seconds in ms
	private static final long DISPLAY_DURATION_MS = 5000L;
	
	// Meia largura (25) e altura (6) da barra
	private static final float PLATE_SIZE = 25.0f;
	private static final int BAR_HEIGHT = 6;
	
	// Altura acima da caixa de colisão da entidade
	private static final float HEIGHT_ABOVE = 0.6f;
	
	// Escala global
	private static final float GLOBAL_SCALE = 0.0267f;
	
	// Brilho total
	private static final int LIGHT = 15728880;

	/**
	 * Records a hit on the client, so the bar shows for the display duration from now.
	 */
	public static void onEntityDamagedClient(class_1309 entity) {
		lastDamageTime.put(entity.method_5667(), System.currentTimeMillis());
	}

	/**
	 * This is not a pure check. It records damage timestamps and evicts expired ones, so it must
	 * run each frame for the 5-second window to stay current. Entries for entities that are never
	 * checked again remain in the map.
	 */
	public static boolean shouldRenderHealthBar(class_1309 entity) {
		// Verificar se health bars estão ativadas na configuração
		if (!SkillcraftConfig.areHealthBarsVisible()) {
			return false;
		}
		
		if (entity == null || entity.method_29504()) return false;
		// Players never get a bar, whatever their damage state.
		if (entity instanceof class_1657) return false;
		
		// Store damage time when hurt
		if (entity.field_6235 > 0) {
			// The timestamp is refreshed on every call while field_6235 is positive, so the 5
			// seconds count from the last such call.
			lastDamageTime.put(entity.method_5667(), System.currentTimeMillis());
		}
		
		// Always render if within display duration after last damage
		Long lastDamage = lastDamageTime.get(entity.method_5667());
		if (lastDamage == null) return false;
		
		long elapsed = System.currentTimeMillis() - lastDamage;
		// The comparison is strict, so at exactly 5000 ms the bar still shows.
		if (elapsed > DISPLAY_DURATION_MS) {
			lastDamageTime.remove(entity.method_5667());
			return false;
		}
		
		return true;
	}

	public static void renderHealthBar(class_1309 entity, class_4587 poseStack, class_4597 buffer, float partialTicks) {
		if (!shouldRenderHealthBar(entity)) return;

		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null) return;

		// Distância até o jogador
		float distance = entity.method_5739(mc.field_1724);
		// Like the check above, this return happens before the pose push, so the stack stays
		// balanced.
		if (distance > 24.0f) return;

		// Saúde atual e máxima
		float health = entity.method_6032();
		// Taking the max keeps healthPercent at or below 1, so the fill never exceeds the
		// background. If both values are 0 the result is NaN, the width test below fails, and only
		// the background is drawn.
		float maxHealth = Math.max(health, entity.method_6063());
		float healthPercent = health / maxHealth;

		// Meia largura da barra (largura total 50, altura 6)
		float halfSize = PLATE_SIZE;

		poseStack.method_22903();
		// Sobe no eixo Y pela altura da entidade mais a margem
		poseStack.method_46416(0.0f, entity.method_17682() + HEIGHT_ABOVE, 0.0f);
		// Rotate to face camera and apply a 180° flip
		poseStack.method_22907(mc.method_1561().method_24197());
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0f));

		// Escala de unidades de mundo para as unidades da barra
		poseStack.method_22905(-GLOBAL_SCALE, -GLOBAL_SCALE, GLOBAL_SCALE);

		class_4588 vertexConsumer = buffer.getBuffer(class_1921.method_49042());

		// Render background bar - 50 x 6
		drawQuad(poseStack, vertexConsumer,
			-halfSize, 0.0f,
			halfSize, BAR_HEIGHT,
			139, 0, 0, 140, 0.010f);  // Vermelho escuro transparente

		// Render health fill - scaled to percentage of 50 width
		float healthWidth = halfSize * 2.0f * healthPercent;
		if (healthWidth > 0.0f) {
			drawQuad(poseStack, vertexConsumer,
				-halfSize, 0.0f,
				-halfSize + healthWidth, BAR_HEIGHT,
				0, 200, 0, 140, 0.001f);  // Verde vivo
		}

		// This must pair with the push above. Every early return happens before that push.
		poseStack.method_22909();
	}

	private static void drawQuad(class_4587 poseStack, class_4588 vertexConsumer,
								 float x1, float y1, float x2, float y2,
								 int r, int g, int b, int a, float zOffset) {
		// Vertices are emitted in the order (x1,y1), (x1,y2), (x2,y2), (x2,y1), which forms one
		// closed quad.
		Matrix4f matrix = poseStack.method_23760().method_23761();

		// Desenha como um quad em X-Y
		vertexConsumer.method_22918(matrix, x1, y1, zOffset).method_1336(r, g, b, a);
		vertexConsumer.method_22918(matrix, x1, y2, zOffset).method_1336(r, g, b, a);
		vertexConsumer.method_22918(matrix, x2, y2, zOffset).method_1336(r, g, b, a);
		vertexConsumer.method_22918(matrix, x2, y1, zOffset).method_1336(r, g, b, a);
	}
}
