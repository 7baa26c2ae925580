package net.mcreator.skillcraft.client.keybinding;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.minecraft.class_304;

public class ModKeybindings {
	
	// Toggle para ocultar/mostrar o HUD de skills
	public static class_304 toggleSkillsHud;
	
	public static void register() {
		// K (código 75) = tecla para alternar visibilidade das skills
		toggleSkillsHud = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.skillcraft.toggle_skills",
			75,
			"key.categories.skillcraft"
		));
		
		// Registrar listener para quando a tecla for pressionada
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Each true result from method_1436 flips visibility and saves, so an even number of
			// true results within one tick leaves the state unchanged.
			while (toggleSkillsHud.method_1436()) {
				boolean newState = !SkillcraftConfig.isSkillsHudVisible();
				SkillcraftConfig.setSkillsHudVisible(newState);
				SkillcraftConfig.save();
			}
		});
	}
}
