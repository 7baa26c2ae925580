package net.mcreator.skillcraft.client.renderer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;

/**
 * Rastreia a posição "bottom" da capa por jogador (UUID).
 * Lido pelo CapeParticleEffect.
 * Retorna a posição no mundo relativa a cada jogador.
 */
public class CapePositionTracker {
	/**
	 * ConcurrentHashMap rejects null keys and values, which is why set ignores nulls instead of
	 * throwing. Entries stay until remove is called.
	 */
	private static final Map<UUID, class_243> POS = new ConcurrentHashMap<>();

	public static void set(UUID id, class_243 pos) {
		if (id == null || pos == null) return;
		POS.put(id, pos);
	}

	public static class_243 get(UUID id) {
		return id == null ? null : POS.get(id);
	}

	public static void remove(UUID id) {
		if (id == null) return;
		POS.remove(id);
	}
}
