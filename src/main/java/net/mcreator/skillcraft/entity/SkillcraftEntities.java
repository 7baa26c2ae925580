/*
 * Holds two public mutable static suppliers for the target dummy and its item; each is null until
 * assigned.
 */
package net.mcreator.skillcraft.entity;

import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1792;

/**
 * Centralized entity registry for Skillcraft.
 */
public class SkillcraftEntities {
	public static Supplier<class_1299<TargetDummyEntity>> TARGET_DUMMY;
	public static Supplier<class_1792> TARGET_DUMMY_ITEM;
}
