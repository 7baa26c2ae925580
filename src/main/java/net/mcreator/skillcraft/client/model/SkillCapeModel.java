/*
 * Holds no state: the constructor ignores its argument, createBodyLayer returns null, and
 * setupAnim does nothing.
 */
package net.mcreator.skillcraft.client.model;

public final class SkillCapeModel {
	public SkillCapeModel(Object root) {
	}

	public static Object createBodyLayer() {
		return null;
	}

	public void setupAnim(float walkAnimationPos, float walkAnimationSpeed) {
	}
}
