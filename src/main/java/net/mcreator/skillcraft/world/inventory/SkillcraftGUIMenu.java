/*
 * A menu with no slots that records the opening player's world and a block position. It stays
 * valid for any player, and its transfer method always returns class_1799.field_8037.
 */
package net.mcreator.skillcraft.world.inventory;

import net.mcreator.skillcraft.init.SkillcraftModMenus;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

public class SkillcraftGUIMenu extends class_1703 {
	public final class_1937 world;

	public final class_2338 pos;

	public SkillcraftGUIMenu(int id, class_1661 inv, class_2540 extraData) {
		// Reads the position from extraData and delegates to the position constructor.
		this(id, inv, extraData.method_10811());
	}

	public SkillcraftGUIMenu(int id, class_1661 inv, class_2338 position) {
		super(SkillcraftModMenus.SKILLCRAFT_GUI, id);
		this.world = inv.field_7546.method_37908();
		this.pos = position;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// No distance or block check, so any player may keep the menu open.
		return true;
	}

	@Override
	public class_1799 method_7601(class_1657 playerIn, int index) {
		return class_1799.field_8037;
	}

	public static void screenInit() {

	}
}
