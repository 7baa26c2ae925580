/*
 * Draws skill capes worn in a Curios slot onto player models and, on the client, spawns particles
 * that match the cape. render accepts only BaseSkillCapeItem stacks with a non-null texture and a
 * PlayerModel parent, then hands off to renderVanillaCape, which draws the model's own cloak part
 * inside a pushed pose. After drawing, spawnCapeParticles checks the client config, sends plain
 * master capes to a rainbow effect, and otherwise maps the item class to a CapeParticleEffect
 * color through getCapeColor, with getColoredMasterCapeColor handling dyed variants. The config
 * read and the color lookup swallow exceptions, so a failure there just means no particles.
 */
package net.mcreator.skillcraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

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
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Has no fields, so a single instance can serve any number of render calls without carrying state
 * between them.
 */
public class CuriosCapeRenderer implements ICurioRenderer {
   /**
    * Draws only when the item is a skill cape, the cape supplies a texture and the parent model is
    * a PlayerModel. In every other case it returns without drawing or spawning particles.
    */
   public <T extends LivingEntity, M extends EntityModel<T>> void render(
      ItemStack stack, SlotContext slotContext, PoseStack poseStack, 
      RenderLayerParent<T, M> renderLayerParent, MultiBufferSource multiBufferSource, 
      int light, float limbSwing, float limbSwingAmount, float partialTicks, 
      float ageInTicks, float netHeadYaw, float headPitch
   ) {
      LivingEntity entity = slotContext.entity();
      if (stack.getItem() instanceof BaseSkillCapeItem) {
         BaseSkillCapeItem capeItem = (BaseSkillCapeItem)stack.getItem();
         ResourceLocation capeTexture = capeItem.getCapeTexture();
         // A null texture is how a cape opts out of drawing. Particles are skipped as well,
         // because this return comes before the particle call.
         if (capeTexture == null) {
            return;
         }

         M model = renderLayerParent.getModel();
         // Only a PlayerModel has the cloak part that renderVanillaCape draws, so entities whose
         // renderer uses another model show nothing.
         if (model instanceof PlayerModel) {
            PlayerModel<?> playerModel = (PlayerModel<?>)model;
            this.renderVanillaCape(poseStack, multiBufferSource, light, playerModel, capeTexture);
            // Particles are spawned from the render call itself, and only for client players in a
            // client-side level. The cast to AbstractClientPlayer matches what CapeParticleEffect
            // takes.
            if (entity instanceof AbstractClientPlayer && entity.level().isClientSide()) {
               this.spawnCapeParticles((AbstractClientPlayer)entity, stack);
            }
         }
      }
   }

   /**
    * Renders the cape using vanilla's cloak model part.
    * Only works for player models.
    */
   private void renderVanillaCape(
      PoseStack poseStack, MultiBufferSource buffer, int light,
      PlayerModel<?> playerModel, ResourceLocation capeTexture
   ) {
      // The push comes before the try so that every exit pops exactly once: the early return pops
      // on its own, and both the normal path and the catch reach the final pop. Without it, the
      // body transform and offset below would leak into later render layers.
      poseStack.pushPose();
      
      // An exception from the accessor cast or from drawing is caught here, so drawing simply
      // stops. The pop after the catch still restores the pose.
      try {
         // Use accessor to get the cloak model part from PlayerModel
         ModelPart cloak = ((PlayerModelAccessor) playerModel).getCloak();
         
         // This return skips the final pop, so the stack has to be popped here to stay balanced.
         if (cloak == null) {
            poseStack.popPose();
            return;
         }

         // Apply body rotation
         playerModel.body.translateAndRotate(poseStack);
         
         // Position slightly behind player
         poseStack.translate(0.0D, 0.0D, 0.125D);

         // A translucent entity render type lets alpha in the cape texture blend instead of being
         // cut off.
         VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityTranslucent(capeTexture));
         // The cloak is drawn with the body's transform plus the 0.125 offset, the packed light
         // passed into render, and no hurt/overlay tint.
         cloak.render(poseStack, vertexConsumer, light, OverlayTexture.NO_OVERLAY);
         
      } catch (Exception e) {
         // Silently fail - don't crash the game
      }

      poseStack.popPose();
   }

   /**
    * Spawn particles around the player based on their equipped cape
    */
   private void spawnCapeParticles(AbstractClientPlayer player, ItemStack capeItem) {
      // If reading the config throws, the particles are skipped instead of the error reaching the
      // render call.
      try {
         // Check particle settings - skip particles if config can't be read
         if (!SkillcraftConfig.areCapeParticlesVisible()) {
            return;
         }
      } catch (Exception e) {
         return;
      }
      
      // Special handling for Master Cape with rainbow particles
      if (capeItem.getItem() instanceof MasterCapeItem && !(capeItem.getItem() instanceof ColoredMasterCapeItem)) {
         CapeParticleEffect.spawnMasterCapeParticles(player);
         return;
      }
      
      // Determine cape color based on item type
      CapeParticleEffect.CapeColor capeColor = getCapeColor(capeItem);
      // A null color, whether from an unrecognized cape class or a failed lookup, means no
      // particles are spawned.
      if (capeColor != null) {
         CapeParticleEffect.spawnCapeParticles(player, capeColor);
      }
   }

   /**
    * Determine the cape color based on the cape item type
    */
   private CapeParticleEffect.CapeColor getCapeColor(ItemStack stack) {
      // A null stack yields no color and does not throw.
      if (stack == null) {
         return null;
      }
      
      // The checks run in order and the first matching class wins. If one cape class ever extended
      // another listed class, the check placed earlier would decide its color.
      try {
         if (stack.getItem() instanceof MeleeCapeItem) {
            return CapeParticleEffect.CapeColor.MELEE;
         }
         if (stack.getItem() instanceof StrengthCapeItem) {
            return CapeParticleEffect.CapeColor.STRENGTH;
         }
         if (stack.getItem() instanceof DefenceCapeItem) {
            return CapeParticleEffect.CapeColor.DEFENCE;
         }
         if (stack.getItem() instanceof RangingCapeItem) {
            return CapeParticleEffect.CapeColor.RANGED;
         }
         if (stack.getItem() instanceof AgilityCapeItem) {
            return CapeParticleEffect.CapeColor.AGILITY;
         }
         if (stack.getItem() instanceof ConstructionCapeItem) {
            return CapeParticleEffect.CapeColor.CONSTRUCTION;
         }
         if (stack.getItem() instanceof FishingCapeItem) {
            return CapeParticleEffect.CapeColor.FISHING;
         }
         if (stack.getItem() instanceof MiningCapeItem) {
            return CapeParticleEffect.CapeColor.MINING;
         }
         if (stack.getItem() instanceof FarmingCapeItem) {
            return CapeParticleEffect.CapeColor.FARMING;
         }
         if (stack.getItem() instanceof HitpointsCapeItem) {
            return CapeParticleEffect.CapeColor.HITPOINTS;
         }
         if (stack.getItem() instanceof EnchantingCapeItem) {
            return CapeParticleEffect.CapeColor.ENCHANTING;
         }
         if (stack.getItem() instanceof AlchemyCapeItem) {
            return CapeParticleEffect.CapeColor.ALCHEMY;
         }
         if (stack.getItem() instanceof SlayerCapeItem) {
            return CapeParticleEffect.CapeColor.SLAYER;
         }
         if (stack.getItem() instanceof SmithingCapeItem) {
            return CapeParticleEffect.CapeColor.SMITHING;
         }
         if (stack.getItem() instanceof SneakingCapeItem) {
            return CapeParticleEffect.CapeColor.SNEAKING;
         }
         if (stack.getItem() instanceof WoodcuttingCapeItem) {
            return CapeParticleEffect.CapeColor.WOODCUTTING;
         }
         if (stack.getItem() instanceof PrayerCapeItem) {
            return CapeParticleEffect.CapeColor.PRAYER;
         }
         if (stack.getItem() instanceof FiremakingCapeItem) {
            return CapeParticleEffect.CapeColor.FIREMAKING;
         }
         if (stack.getItem() instanceof MagicCapeItem) {
            return CapeParticleEffect.CapeColor.MAGIC;
         }
         if (stack.getItem() instanceof RunecraftingCapeItem) {
            return CapeParticleEffect.CapeColor.RUNECRAFTING;
         }
         if (stack.getItem() instanceof FletchingCapeItem) {
            return CapeParticleEffect.CapeColor.FLETCHING;
         }
         if (stack.getItem() instanceof CraftingCapeItem) {
            return CapeParticleEffect.CapeColor.CRAFTING;
         }
         if (stack.getItem() instanceof SailingCapeItem) {
            return CapeParticleEffect.CapeColor.SAILING;
         }
         if (stack.getItem() instanceof CookingCapeItem) {
            return CapeParticleEffect.CapeColor.COOKING;
         }
         if (stack.getItem() instanceof HunterCapeItem) {
            return CapeParticleEffect.CapeColor.HUNTER;
         }
         if (stack.getItem() instanceof HerbloreCapeItem) {
            return CapeParticleEffect.CapeColor.HERBLORE;
         }
         
         // Master Cape (a colored master cape is one too, and takes the branch below)
         if (stack.getItem() instanceof MasterCapeItem && !(stack.getItem() instanceof ColoredMasterCapeItem)) {
            return CapeParticleEffect.CapeColor.MASTER;
         }
         
         // Colored Master Cape
         if (stack.getItem() instanceof ColoredMasterCapeItem) {
            ColoredMasterCapeItem coloredCape = (ColoredMasterCapeItem) stack.getItem();
            // The color string goes straight into a string switch. A null color throws
            // NullPointerException there, which the handler below turns into a null result.
            return getColoredMasterCapeColor(coloredCape.getColor());
         }
      } catch (Throwable e) {
         // Any Throwable, Errors included, yields null, so the caller simply spawns no particles.
         return null;
      }
      
      return null;
   }

   /**
    * Get particle color for colored master cape variants
    */
   private CapeParticleEffect.CapeColor getColoredMasterCapeColor(String color) {
      // Only exact lowercase keys match, with the two-word colors written without separators. For
      // example, "lightblue" gives DYE_LIGHTBLUE, while "light_blue" or "Light_Blue" fall to the
      // default.
      switch (color) {
         case "white": return CapeParticleEffect.CapeColor.DYE_WHITE;
         case "orange": return CapeParticleEffect.CapeColor.DYE_ORANGE;
         case "magenta": return CapeParticleEffect.CapeColor.DYE_MAGENTA;
         case "lightblue": return CapeParticleEffect.CapeColor.DYE_LIGHTBLUE;
         case "yellow": return CapeParticleEffect.CapeColor.DYE_YELLOW;
         case "lime": return CapeParticleEffect.CapeColor.DYE_LIME;
         case "pink": return CapeParticleEffect.CapeColor.DYE_PINK;
         case "grey": return CapeParticleEffect.CapeColor.DYE_GREY;
         case "lightgrey": return CapeParticleEffect.CapeColor.DYE_LIGHTGREY;
         case "cyan": return CapeParticleEffect.CapeColor.DYE_CYAN;
         case "purple": return CapeParticleEffect.CapeColor.DYE_PURPLE;
         case "blue": return CapeParticleEffect.CapeColor.DYE_BLUE;
         case "brown": return CapeParticleEffect.CapeColor.DYE_BROWN;
         case "green": return CapeParticleEffect.CapeColor.DYE_GREEN;
         case "black": return CapeParticleEffect.CapeColor.DYE_BLACK;
         // Unrecognized color strings fall back to the master cape's color rather than null, so
         // dyed capes always get some particle color.
         default: return CapeParticleEffect.CapeColor.MASTER;
      }
   }
}
