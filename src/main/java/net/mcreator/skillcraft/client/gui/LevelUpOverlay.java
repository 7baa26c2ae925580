package net.mcreator.skillcraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.mcreator.skillcraft.client.CustomLevelUpSoundPlayer;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.client.SkillcraftSoundConfig;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

/**
 * âœ¨ LEVEL UP OVERLAY - with smooth animations! âœ¨
 * 
 * Features:
 * - ðŸŽ¨ Smooth fade-in with slide-up animation
 * - âš¡ Golden glow effects and particles
 * - ðŸŽµ Configurable sounds with fallback support
 * - ðŸŒŸ Clear visual hierarchy
 */
public class LevelUpOverlay {
	/**
	 * Only one popup exists at a time. A new showLevelUp replaces the current one and restarts its
	 * timer. A null levelUpSkill means nothing is shown.
	 */
	private static SkillType levelUpSkill = null;
	private static int levelUpLevel = 0;
	private static long levelUpTime = 0;
	// âœ¨ Animation timing
	private static final long ANIMATION_DURATION = 500; // 500ms for slide-up
	/**
	 * The fade runs from FADE_START to DISPLAY_DURATION over the 1000 ms hard-coded in render, so
	 * these values must change together.
	 */
	private static final long DISPLAY_DURATION = 5000; // 5 seconds total
	private static final long FADE_START = 4000; // Start fade at 4s
	private static final int SLIDE_DISTANCE = 40; // Slide up 40 pixels

	public static void register() {
		HudRenderCallback.EVENT.register(LevelUpOverlay::render);
	}

	public static void showLevelUp(SkillType skill, int level) {
		// When popups are hidden nothing is stored, and no sound or particles follow.
		if (!SkillcraftConfig.areLevelUpPopupsVisible()) {
			return;
		}

		levelUpSkill = skill;
		levelUpLevel = level;
		levelUpTime = System.currentTimeMillis();

		// âœ¨ Sound system with fallback support
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 != null && mc.field_1687 != null) {
			SkillcraftSoundConfig soundConfig = SkillcraftSoundConfig.get();

			// ðŸŽµ Try custom sound first
			boolean playedCustomSound = CustomLevelUpSoundPlayer.playConfiguredSound();

			// ðŸ”„ Fallback to built-in sounds if configured
			boolean shouldPlayBuiltIn = !playedCustomSound &&
					(!soundConfig.shouldAttemptCustomLevelUpSound() || soundConfig.shouldFallbackToBuiltInSounds());

			// Built-in sounds play only if no custom sound played, and either no custom sound was
			// attempted or fallback is allowed.
			if (shouldPlayBuiltIn) {
				// Try skill-specific sound
				var skillSoundId = skill.getLevelUpSoundLocation();
				var skillSound = class_7923.field_41172.method_10223(skillSoundId);

				// If the lookup yields null, the fallback sound plays at pitch 1.2 instead of 1.0,
				// at the same volume of 0.8.
				if (skillSound != null) {
					mc.field_1687.method_8486(
							mc.field_1724.method_23317(),
							mc.field_1724.method_23318(),
							mc.field_1724.method_23321(),
							skillSound,
							class_3419.field_15248,
							0.8f,
							1.0f,
							false);
				} else {
					// ðŸ” Fallback to vanilla level-up sound
					mc.field_1687.method_8486(
							mc.field_1724.method_23317(),
							mc.field_1724.method_23318(),
							mc.field_1724.method_23321(),
							class_3417.field_14709,
							class_3419.field_15248,
							0.8f,
							1.2f,
							false);
				}
			}

			// âœ¨ Spawn particles for extra visual flair
			spawnLevelUpParticles(mc);
		}
	}

	/**
	 * âœ¨ Spawn particles around the player during level up
	 */
	private static void spawnLevelUpParticles(class_310 mc) {
		if (mc.field_1724 == null || mc.field_1687 == null) {
			return;
		}

		double px = mc.field_1724.method_23317();
		double py = mc.field_1724.method_23318() + mc.field_1724.method_5751();
		double pz = mc.field_1724.method_23321();

		// Create a circular burst of particles
		int particleCount = 30;
		// There are 30 evenly spaced angles, 12 degrees apart, on a 0.5 block ring around py, and
		// each particle's velocity points outward along its angle. The i % 3 check adds 10
		// half-speed particles, at i = 0, 3, ..., 27.
		for (int i = 0; i < particleCount; i++) {
			double angle = (2 * Math.PI * i) / particleCount;
			double radius = 0.5;

			double offsetX = Math.cos(angle) * radius;
			double offsetZ = Math.sin(angle) * radius;
			double offsetY = mc.field_1724.method_59922().method_43058() * 0.5 - 0.25;

			// Upward velocity for fountain effect
			double velocityX = Math.cos(angle) * 0.15;
			double velocityZ = Math.sin(angle) * 0.15;
			double velocityY = 0.15 + mc.field_1724.method_59922().method_43058() * 0.1;

			mc.field_1687.method_8406(
					class_2398.field_11215,
					px + offsetX,
					py + offsetY,
					pz + offsetZ,
					velocityX,
					velocityY,
					velocityZ);

			// Add a second, slower particle every third step for extra shimmer
			if (i % 3 == 0) {
				mc.field_1687.method_8406(
						class_2398.field_11248,
						px + offsetX,
						py + offsetY,
						pz + offsetZ,
						velocityX * 0.5,
						velocityY * 0.5,
						velocityZ * 0.5);
			}
		}

		// Add rising particles just below eye height
		for (int i = 0; i < 10; i++) {
			// Ten more particles go at random angles on a 0.3 ring, 0.5 below py, moving only
			// upward at 0.2.
			double angle = mc.field_1724.method_59922().method_43058() * Math.PI * 2;
			double radius = 0.3;

			mc.field_1687.method_8406(
					class_2398.field_11211,
					px + Math.cos(angle) * radius,
					py - 0.5,
					pz + Math.sin(angle) * radius,
					0,
					0.2,
					0);
		}
	}

	private static void render(class_332 guiGraphics, class_9779 deltaTracker) {
		if (levelUpSkill == null)
			return;

		long currentTime = System.currentTimeMillis();
		long elapsed = currentTime - levelUpTime;

		// Clearing the skill here is what ends the popup. Past this check elapsed is at most 5000,
		// so the alpha below stays within 0 to 1.
		if (elapsed > DISPLAY_DURATION) {
			levelUpSkill = null;
			return;
		}

		class_310 mc = class_310.method_1551();
		// The timer uses wall-clock time, so time spent returning early here still counts, and the
		// popup can expire without being seen.
		if (mc.field_1724 == null || mc.field_1690.field_1842)
			return;

		// Calculer la position
		int screenWidth = mc.method_22683().method_4486();
		int screenHeight = mc.method_22683().method_4502();

		// ðŸ† Panneau style Minecraft
		int panelWidth = 208;
		int panelHeight = 64;
		int iconSize = 26;

		int x = screenWidth / 2 - panelWidth / 2;
		// âœ¨ Base vertical position
		int baseY = screenHeight - 120;

		// âœ¨ Smooth slide-up animation using easing
		float slideProgress = Math.min(1.0f, elapsed / (float) ANIMATION_DURATION);
		// Ease-out quadratic for smooth deceleration
		slideProgress = 1.0f - (1.0f - slideProgress) * (1.0f - slideProgress);
		// For example, at 250 ms progress is 0.5, eased to 0.75, which gives an offset of (int)(40
		// x 0.25) = 10 px below baseY. From 500 ms on the offset is 0.
		int slideOffset = (int) (SLIDE_DISTANCE * (1.0f - slideProgress));
		int y = baseY + slideOffset;

		// âœ¨ Fade out during the last second
		float alpha = 1.0f;
		if (elapsed > FADE_START) {
			// For example, at 4500 ms fadeProgress is 0.5, so alpha is 0.5.
			float fadeProgress = (elapsed - FADE_START) / 1000.0f;
			alpha = 1.0f - fadeProgress;
		}

		// ðŸŽ¨ ALPHA COLORS
		int bgColor = ((int) (alpha * 200) << 24) | 0x2D2416; // Fond brun chaud semi-transparent
		int headerBg = ((int) (alpha * 230) << 24) | 0x3C3018; // En-tÃªte lÃ©gÃ¨rement diffÃ©rent
		int borderDark = ((int) (alpha * 255) << 24) | 0x1A1408; // Bordure sombre
		int borderLight = ((int) (alpha * 180) << 24) | 0x4A3D28; // Bordure claire
		int goldAccent = ((int) (alpha * 255) << 24) | 0xD4AF37; // Or accent
		int goldText = (Math.max(4, (int) (alpha * 255)) << 24) | 0xFFD700; // Or vif pour Level Up
		int skillNameColor = (Math.max(4, (int) (alpha * 255)) << 24) | 0xF5DEB3; // Blanc cassÃ© chaud
		int levelColor = (Math.max(4, (int) (alpha * 255)) << 24) | 0xFFFFFF; // Blanc
		int shadowColor = (Math.max(4, (int) (alpha * 128)) << 24) | 0x000000; // Ombre portÃ©e

		// Blending is enabled so the alpha bytes above take effect. It is disabled again at the
		// end of render.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		// âœ¨ Outer glow effect (subtle dark shadow)
		int glowAlpha = (int) (alpha * 60);
		guiGraphics.method_25294(x - 4, y - 4, x + panelWidth + 4, y + panelHeight + 4, (glowAlpha << 24) | 0x000000);
		guiGraphics.method_25294(x - 2, y - 2, x + panelWidth + 2, y + panelHeight + 2, (glowAlpha << 24) | 0x1A1408);

		// === ðŸ† Fond principal ===
		guiGraphics.method_25294(x, y, x + panelWidth, y + panelHeight, bgColor);

		// === En-tÃªte dorÃ© ===
		int headerHeight = 22;
		guiGraphics.method_25294(x, y, x + panelWidth, y + headerHeight, headerBg);

		// ðŸŽ¨ Header accent line with corner marks
		guiGraphics.method_25294(x, y, x + panelWidth, y + 2, goldAccent); // Ligne dorÃ©e haut
		guiGraphics.method_25294(x, y + 2, x + 6, y + 3, goldAccent); // Coin gauche
		guiGraphics.method_25294(x, y + 2, x + 1, y + 2 + 6, goldAccent); // Coin gauche
		guiGraphics.method_25294(x + panelWidth - 6, y + 2, x + panelWidth, y + 3, goldAccent); // Coin droit
		guiGraphics.method_25294(x + panelWidth - 1, y + 2, x + panelWidth, y + 2 + 6, goldAccent); // Coin droit

		// ðŸŽ¨ Decorative corners on the main panel
		int cornerSize = 6;
		guiGraphics.method_25294(x, y + panelHeight - 1, x + cornerSize, y + panelHeight, goldAccent); // BL corner
		guiGraphics.method_25294(x, y + panelHeight - cornerSize, x + 1, y + panelHeight, goldAccent);
		guiGraphics.method_25294(x + panelWidth - cornerSize, y + panelHeight - 1, x + panelWidth, y + panelHeight,
				goldAccent); // BR corner
		guiGraphics.method_25294(x + panelWidth - 1, y + panelHeight - cornerSize, x + panelWidth, y + panelHeight, goldAccent);

		// === Bordures ===
		// Bordure complÃ¨te sombre
		guiGraphics.method_25294(x - 1, y - 1, x + panelWidth + 1, y, borderDark); // Top
		guiGraphics.method_25294(x - 1, y + panelHeight, x + panelWidth + 1, y + panelHeight + 1, borderDark); // Bottom
		guiGraphics.method_25294(x - 1, y - 1, x, y + panelHeight + 1, borderDark); // Left
		guiGraphics.method_25294(x + panelWidth, y - 1, x + panelWidth + 1, y + panelHeight + 1, borderDark); // Right

		// Effet 3D - bordure claire en haut et Ã  gauche
		guiGraphics.method_25294(x + 1, y + 1, x + panelWidth - 1, y + 2, borderLight);
		guiGraphics.method_25294(x + 1, y + 1, x + 2, y + panelHeight - 1, borderLight);

		// Ligne de sÃ©paration en-tÃªte
		guiGraphics.method_25294(x + 8, y + headerHeight, x + panelWidth - 8, y + headerHeight + 1, borderDark);

		// === âœ¨ "Level Up!" avec effet d'ombre (Grande taille et centrÃ©) ===
		guiGraphics.method_51448().method_22903();
		guiGraphics.method_51448().method_22905(1.1f, 1.1f, 1.0f); // Scale up
		String levelUpText = "Level Up!";
		// Drawing here is scaled by 1.1, so the centred screen position is divided by 1.1, and the
		// text width is multiplied by 1.1 to match its scaled size. The +1 shadow offset comes out
		// as 1.1 px.
		int levelUpTextX = (int) ((x + (panelWidth - mc.field_1772.method_1727(levelUpText) * 1.1f) / 2) / 1.1f);
		int levelUpTextY = (int) ((y + 8) / 1.1f);
		guiGraphics.method_51433(mc.field_1772, levelUpText, levelUpTextX + 1, levelUpTextY + 1, shadowColor, false); // Ombre
		guiGraphics.method_51433(mc.field_1772, levelUpText, levelUpTextX, levelUpTextY, goldText, false); // Texte principal
		guiGraphics.method_51448().method_22909();

		// === ðŸŽ¯ IcÃ´nes avec glow effect ===
		int iconY = y + headerHeight + (panelHeight - headerHeight - iconSize) / 2 + 2;
		int leftIconX = x + 14;
		int rightIconX = x + panelWidth - iconSize - 14;

		// âœ¨ Glow effect behind icons
		int iconGlowAlpha = (int) (alpha * 80);
		// The glows are drawn before the icons so the icons stay on top.
		drawIconGlow(guiGraphics, leftIconX, iconY, iconSize, iconGlowAlpha);
		drawIconGlow(guiGraphics, rightIconX, iconY, iconSize, iconGlowAlpha);

		drawSkillIcon(guiGraphics, levelUpSkill, leftIconX, iconY, iconSize, alpha);
		drawSkillIcon(guiGraphics, levelUpSkill, rightIconX, iconY, iconSize, alpha);

		// === ðŸ“š Nom du skill avec ombre ===
		String skillText = levelUpSkill.getDisplayName();
		int skillTextX = x + (panelWidth - mc.field_1772.method_1727(skillText)) / 2;
		int skillTextY = y + headerHeight + 12;

		guiGraphics.method_51433(mc.field_1772, skillText, skillTextX + 1, skillTextY + 1, shadowColor, false); // Ombre
		guiGraphics.method_51433(mc.field_1772, skillText, skillTextX, skillTextY, skillNameColor, false); // Texte principal

		// === âš¡ "Level X" (Grande taille et centrÃ©) ===
		guiGraphics.method_51448().method_22903();
		guiGraphics.method_51448().method_22905(1.1f, 1.1f, 1.0f); // Scale up
		String levelText = "Level " + levelUpLevel;
		int levelTextX = (int) ((x + (panelWidth - mc.field_1772.method_1727(levelText) * 1.1f) / 2) / 1.1f);
		// This uses the same 1.1 scaling as the heading, so y + headerHeight + 26 lands at about y
		// + 48 on screen.
		int levelTextY = (int) ((y + headerHeight + 26) / 1.1f);
		guiGraphics.method_51433(mc.field_1772, levelText, levelTextX + 1, levelTextY + 1, shadowColor, false); // Ombre
		guiGraphics.method_51433(mc.field_1772, levelText, levelTextX, levelTextY, levelColor, false); // Texte principal
		guiGraphics.method_51448().method_22909();

		RenderSystem.disableBlend();
	}

	private static void drawSkillIcon(class_332 guiGraphics, SkillType skill, int x, int y, int size, float alpha) {
		// RÃ©cupÃ©rer l'icÃ´ne depuis SkillType
		class_2960 iconLocation = skill.getIconLocation();

		// Mode de rendu avec alpha
		RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);

		guiGraphics.method_25290(
				iconLocation,
				x, y,
				0.0f, 0.0f,
				size, size,
				size, size);

		// The colour is reset to opaque white so later draws in this frame are not faded by this
		// alpha.
		RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * âœ¨ Draw a glowing effect behind skill icons
	 */
	private static void drawIconGlow(class_332 guiGraphics, int x, int y, int size, int alpha) {
		// Draw a subtle golden glow around the icon
		int glowColor = (alpha << 24) | 0xD4AF37;
		// The glow reaches 3 px past the icon. The inner core is drawn after it at half the alpha
		// (40 at full opacity) and starts 1 px out, leaving a 2 px golden rim.
		int glowPadding = 3;
		guiGraphics.method_25294(
				x - glowPadding, y - glowPadding,
				x + size + glowPadding, y + size + glowPadding,
				glowColor);
		// Inner dark core
		int innerColor = ((int) (alpha * 0.5f) << 24) | 0x2D2416;
		guiGraphics.method_25294(x - 1, y - 1, x + size + 1, y + size + 1, innerColor);
	}
}
