/*
 * Draws a skill cape on a client player's cloak model part when the cape is worn in an Accessories
 * slot, then spawns matching particles. render checks the entity, model, item and texture, reaches
 * the cloak through a mixin accessor cast and poses it from the player's interpolated cloak
 * motion. It then draws the cloak with the item's texture and writes back the cloak's saved
 * position and rotation. After drawing, spawnCapeParticles records a point behind the body in
 * CapePositionTracker and picks a particle colour from the item's class through getCapeColor;
 * coloured master capes are mapped from their colour string.
 */
package net.mcreator.skillcraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.wispforest.accessories.api.client.AccessoryRenderer;
import io.wispforest.accessories.api.slot.SlotReference;

import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.item.AgilityCapeItem;
import net.mcreator.skillcraft.item.AlchemyCapeItem;
import net.mcreator.skillcraft.item.BaseSkillCapeItem;
import net.mcreator.skillcraft.item.ColoredMasterCapeItem;
import net.mcreator.skillcraft.item.ConstructionCapeItem;
import net.mcreator.skillcraft.item.CookingCapeItem;
import net.mcreator.skillcraft.item.CraftingCapeItem;
import net.mcreator.skillcraft.item.DefenceCapeItem;
import net.mcreator.skillcraft.item.EnchantingCapeItem;
import net.mcreator.skillcraft.item.FarmingCapeItem;
import net.mcreator.skillcraft.item.FiremakingCapeItem;
import net.mcreator.skillcraft.item.FishingCapeItem;
import net.mcreator.skillcraft.item.FletchingCapeItem;
import net.mcreator.skillcraft.item.HerbloreCapeItem;
import net.mcreator.skillcraft.item.HitpointsCapeItem;
import net.mcreator.skillcraft.item.HunterCapeItem;
import net.mcreator.skillcraft.item.MagicCapeItem;
import net.mcreator.skillcraft.item.MasterCapeItem;
import net.mcreator.skillcraft.item.MeleeCapeItem;
import net.mcreator.skillcraft.item.MiningCapeItem;
import net.mcreator.skillcraft.item.PrayerCapeItem;
import net.mcreator.skillcraft.item.RangingCapeItem;
import net.mcreator.skillcraft.item.RunecraftingCapeItem;
import net.mcreator.skillcraft.item.SailingCapeItem;
import net.mcreator.skillcraft.item.SlayerCapeItem;
import net.mcreator.skillcraft.item.SmithingCapeItem;
import net.mcreator.skillcraft.item.SneakingCapeItem;
import net.mcreator.skillcraft.item.StrengthCapeItem;
import net.mcreator.skillcraft.item.WoodcuttingCapeItem;
import net.mcreator.skillcraft.mixin.client.PlayerModelAccessor;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class AccessoriesSkillCapeRenderer implements AccessoryRenderer {
	
	@Override
	public <M extends LivingEntity> void render(ItemStack stack, SlotReference reference, PoseStack matrices,
		    EntityModel<M> model, MultiBufferSource vertexConsumers, int light, float limbAngle,
		    float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
		
		// Any other wearer draws nothing and spawns no particles; the cloak, bob and walk fields
		// read below come from this player.
		if (!(reference.entity() instanceof AbstractClientPlayer player)) {
			return;
		}
		
		// The cloak part is only reachable by casting a PlayerModel to the accessor mixin.
		if (!(model instanceof PlayerModel)) {
			return;
		}
		
		PlayerModel<?> playerModel = (PlayerModel<?>) model;
		
		if (!(stack.getItem() instanceof BaseSkillCapeItem)) {
			return;
		}
		
		BaseSkillCapeItem skillCapeItem = (BaseSkillCapeItem) stack.getItem();
		ResourceLocation capeTexture = skillCapeItem.getCapeTexture();
		
		// With no texture the method returns before any particles are spawned as well.
		if (capeTexture == null) {
			return;
		}
		
		if (player.isInvisible()) {
			return;
		}
		
		// Each path pops exactly once: the null-cloak branch pops and returns from inside the try,
		// and every other path reaches the single popPose after the catch.
		matrices.pushPose();
		
		try {
			ModelPart cloak = ((PlayerModelAccessor) playerModel).getCloak();
			if (cloak == null) {
				matrices.popPose();
				return;
			}
			
			// The cloak is the player model's own part, so its pose is saved here, overwritten for
			// this draw and written back after rendering, leaving the model as it was found.
			float origX = cloak.x, origY = cloak.y, origZ = cloak.z;
			float origXRot = cloak.xRot, origYRot = cloak.yRot, origZRot = cloak.zRot;
			
			// Applying the body transform makes the cape follow the torso's rotation; the extra
			// shift is 0.125 + 0.025 = 0.15 units along the body's z axis.
			playerModel.body.translateAndRotate(matrices);
			matrices.translate(0.0D, 0.0D, 0.125D + 0.025D);
			
			// Sway the cloak from the player's interpolated cloak motion relative to the body
			double cloakDeltaX = player.xCloakO + (player.xCloak - player.xCloakO) * tickDelta
					- (player.xo + (player.getX() - player.xo) * tickDelta);
			double cloakDeltaY = player.yCloakO + (player.yCloak - player.yCloakO) * tickDelta
					- (player.yo + (player.getY() - player.yo) * tickDelta);
			double cloakDeltaZ = player.zCloakO + (player.zCloak - player.zCloakO) * tickDelta
					- (player.zo + (player.getZ() - player.zo) * tickDelta);
			
			// Body yaw is interpolated by tickDelta like the cloak values; its sine and negated
			// cosine project the world-space cloak lag onto the body's own axes.
			float bodyYaw = player.yBodyRotO + (player.yBodyRot - player.yBodyRotO) * tickDelta;
			double sinYaw = Math.sin(bodyYaw * ((float) Math.PI / 180F));
			double negCosYaw = -Math.cos(bodyYaw * ((float) Math.PI / 180F));
			
			// Vertical lag is scaled by 10 and clamped to [-6, 32]; a lag of -1 gives -10, clamped
			// to -6.
			float pitchOffset = (float) cloakDeltaY * 10.0F;
			pitchOffset = Math.max(-6.0F, Math.min(32.0F, pitchOffset));
			
			// Lag along the body's facing axis is scaled by 100 and clamped to [0, 150]; a lag of
			// 0.3 gives 30.
			float sideLean = (float) (cloakDeltaX * sinYaw + cloakDeltaZ * negCosYaw) * 100.0F;
			sideLean = Math.max(0.0F, Math.min(150.0F, sideLean));
			
			// Lag across the body is scaled by 100 and clamped to [-20, 20], so the sideways twist
			// stays small.
			float sideTilt = (float) (cloakDeltaX * negCosYaw - cloakDeltaZ * sinYaw) * 100.0F;
			sideTilt = Math.max(-20.0F, Math.min(20.0F, sideTilt));
			
			if (sideLean < 0.0F)
				sideLean = 0.0F;
			
			// Walking adds a swing of sin(walkDist * 6) * 16 * bob, where walkDist and bob are
			// both interpolated by tickDelta, so a standing player with zero bob adds nothing.
			float bobAmount = player.oBob + (player.bob - player.oBob) * tickDelta;
			pitchOffset = (float) (pitchOffset + Math.sin((player.walkDistO + (player.walkDist - player.walkDistO) * tickDelta) * 6.0F) * 16.0D
					* bobAmount);
			
			// Crouching adds 25 to the offset, which becomes 12.5 degrees in the final angle
			// below.
			if (player.isCrouching())
				pitchOffset += 25.0F;
			
			// Worked case: sideLean 40 and pitchOffset 10 give -6 - 10 - 5 = -21 degrees; the min
			// keeps the angle at or below zero.
			float finalRot = -6.0F - sideLean / 4.0F - pitchOffset * 0.5F;
			finalRot = (float) Math.min(finalRot, 0.0);
			
			// Angles are built in degrees and converted to radians, which ModelPart rotations use.
			cloak.xRot = (float) Math.toRadians(finalRot);
			// Half the tilt is split between y and z; sideTilt 20 gives yRot 170 degrees and zRot
			// 10 degrees.
			cloak.yRot = (float) Math.toRadians(180.0F - sideTilt / 2.0F);
			cloak.zRot = (float) Math.toRadians(sideTilt / 2.0F);
			
			// The item's texture is bound with a translucent entity render type, and NO_OVERLAY
			// draws the cloak without the hurt overlay.
			VertexConsumer vertexConsumer = vertexConsumers.getBuffer(RenderType.entityTranslucent(capeTexture));
			cloak.render(matrices, vertexConsumer, light, OverlayTexture.NO_OVERLAY);
			
			// Writing the saved values back keeps this draw's pose from reaching later renders of
			// the same cloak part.
			cloak.x = origX;
			cloak.y = origY;
			cloak.z = origZ;
			cloak.xRot = origXRot;
			cloak.yRot = origYRot;
			cloak.zRot = origZRot;
			
			// Particles are spawned only from inside this render path, after the cape has been
			// drawn.
			spawnCapeParticles(player, stack);
			
		} catch (Exception e) {
		}
		matrices.popPose();
	}
	
	private void spawnCapeParticles(AbstractClientPlayer player, ItemStack capeItem) {
		try {
			// A failing config lookup is treated the same as particles being turned off.
			if (!SkillcraftConfig.areCapeParticlesVisible()) {
				return;
			}
		} catch (Exception e) {
			return;
		}
		
		// Unlike render, this uses the current body yaw without tickDelta interpolation.
		float yaw = player.yBodyRot * ((float) Math.PI / 180F);
		
		// The point sits 0.35 blocks from the player along (sin yaw, -cos yaw) and 0.5 blocks
		// above the player's position.
		double offsetX = Math.sin(yaw) * 0.35;
		double offsetZ = -Math.cos(yaw) * 0.35;
		double capeX = player.getX() + offsetX;
		double capeY = player.getY() + 0.5;
		double capeZ = player.getZ() + offsetZ;
		
		// The tracker is updated per player UUID before a colour is chosen, so it is set even when
		// no particles follow.
		CapePositionTracker.set(player.getUUID(), new Vec3(capeX, capeY, capeZ));
		
		CapeParticleEffect.CapeColor capeColor = null;
		
		// Plain master capes use their own particle spawner; coloured master capes are excluded
		// here and go through getCapeColor.
		if (capeItem.getItem() instanceof MasterCapeItem && !(capeItem.getItem() instanceof ColoredMasterCapeItem)) {
			CapeParticleEffect.spawnMasterCapeParticles(player);
			return;
		}
		
		capeColor = getCapeColor(capeItem);
		if (capeColor != null) {
			CapeParticleEffect.spawnCapeParticles(player, capeColor);
		}
	}
	
	/**
	 * Checks run in the order listed and the first matching class wins; a null stack, an item
	 * matching none of them, or any throwable gives null, and no particles are spawned.
	 */
	private CapeParticleEffect.CapeColor getCapeColor(ItemStack stack) {
		if (stack == null)
			return null;
		try {
			if (stack.getItem() instanceof MeleeCapeItem)
				return CapeParticleEffect.CapeColor.MELEE;
			if (stack.getItem() instanceof StrengthCapeItem)
				return CapeParticleEffect.CapeColor.STRENGTH;
			if (stack.getItem() instanceof DefenceCapeItem)
				return CapeParticleEffect.CapeColor.DEFENCE;
			if (stack.getItem() instanceof RangingCapeItem)
				return CapeParticleEffect.CapeColor.RANGED;
			if (stack.getItem() instanceof AgilityCapeItem)
				return CapeParticleEffect.CapeColor.AGILITY;
			if (stack.getItem() instanceof ConstructionCapeItem)
				return CapeParticleEffect.CapeColor.CONSTRUCTION;
			if (stack.getItem() instanceof FishingCapeItem)
				return CapeParticleEffect.CapeColor.FISHING;
			if (stack.getItem() instanceof MiningCapeItem)
				return CapeParticleEffect.CapeColor.MINING;
			if (stack.getItem() instanceof FarmingCapeItem)
				return CapeParticleEffect.CapeColor.FARMING;
			if (stack.getItem() instanceof HitpointsCapeItem)
				return CapeParticleEffect.CapeColor.HITPOINTS;
			if (stack.getItem() instanceof EnchantingCapeItem)
				return CapeParticleEffect.CapeColor.ENCHANTING;
			if (stack.getItem() instanceof AlchemyCapeItem)
				return CapeParticleEffect.CapeColor.ALCHEMY;
			if (stack.getItem() instanceof SlayerCapeItem)
				return CapeParticleEffect.CapeColor.SLAYER;
			if (stack.getItem() instanceof SmithingCapeItem)
				return CapeParticleEffect.CapeColor.SMITHING;
			if (stack.getItem() instanceof SneakingCapeItem)
				return CapeParticleEffect.CapeColor.SNEAKING;
			if (stack.getItem() instanceof WoodcuttingCapeItem)
				return CapeParticleEffect.CapeColor.WOODCUTTING;
			if (stack.getItem() instanceof PrayerCapeItem)
				return CapeParticleEffect.CapeColor.PRAYER;
			if (stack.getItem() instanceof FiremakingCapeItem)
				return CapeParticleEffect.CapeColor.FIREMAKING;
			if (stack.getItem() instanceof MagicCapeItem)
				return CapeParticleEffect.CapeColor.MAGIC;
			if (stack.getItem() instanceof RunecraftingCapeItem)
				return CapeParticleEffect.CapeColor.RUNECRAFTING;
			if (stack.getItem() instanceof FletchingCapeItem)
				return CapeParticleEffect.CapeColor.FLETCHING;
			if (stack.getItem() instanceof CraftingCapeItem)
				return CapeParticleEffect.CapeColor.CRAFTING;
			if (stack.getItem() instanceof SailingCapeItem)
				return CapeParticleEffect.CapeColor.SAILING;
			if (stack.getItem() instanceof CookingCapeItem)
				return CapeParticleEffect.CapeColor.COOKING;
			if (stack.getItem() instanceof HunterCapeItem)
				return CapeParticleEffect.CapeColor.HUNTER;
			if (stack.getItem() instanceof HerbloreCapeItem)
				return CapeParticleEffect.CapeColor.HERBLORE;
			if (stack.getItem() instanceof MasterCapeItem && !(stack.getItem() instanceof ColoredMasterCapeItem))
				return CapeParticleEffect.CapeColor.MASTER;
			// A coloured master cape's particle colour comes from its colour string.
			if (stack.getItem() instanceof ColoredMasterCapeItem coloredCape)
				return getColoredMasterCapeColor(coloredCape.getColor());
		} catch (Throwable t) {
			return null;
		}
		return null;
	}
	
	/**
	 * Unknown colour strings fall back to MASTER; a null string throws in the switch, which
	 * getCapeColor catches and turns into null.
	 */
	private CapeParticleEffect.CapeColor getColoredMasterCapeColor(String color) {
		return switch (color) {
			case "black" -> CapeParticleEffect.CapeColor.DYE_BLACK;
			case "blue" -> CapeParticleEffect.CapeColor.DYE_BLUE;
			case "brown" -> CapeParticleEffect.CapeColor.DYE_BROWN;
			case "cyan" -> CapeParticleEffect.CapeColor.DYE_CYAN;
			case "green" -> CapeParticleEffect.CapeColor.DYE_GREEN;
			case "grey" -> CapeParticleEffect.CapeColor.DYE_GREY;
			case "lightblue" -> CapeParticleEffect.CapeColor.DYE_LIGHTBLUE;
			case "lightgrey" -> CapeParticleEffect.CapeColor.DYE_LIGHTGREY;
			case "lime" -> CapeParticleEffect.CapeColor.DYE_LIME;
			case "magenta" -> CapeParticleEffect.CapeColor.DYE_MAGENTA;
			case "orange" -> CapeParticleEffect.CapeColor.DYE_ORANGE;
			case "pink" -> CapeParticleEffect.CapeColor.DYE_PINK;
			case "purple" -> CapeParticleEffect.CapeColor.DYE_PURPLE;
			case "white" -> CapeParticleEffect.CapeColor.DYE_WHITE;
			case "yellow" -> CapeParticleEffect.CapeColor.DYE_YELLOW;
			default -> CapeParticleEffect.CapeColor.MASTER;
		};
	}
}
