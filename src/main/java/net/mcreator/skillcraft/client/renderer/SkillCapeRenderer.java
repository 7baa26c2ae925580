/*
 * Draws a skill cape texture onto a humanoid model's cloak part for an item worn in a trinket
 * slot, and on the client side spawns colored particles matching the cape's skill. render first
 * asks getCapeTexture for a texture, and a null result ends the call, so items that are not one of
 * the listed cape classes draw nothing and spawn nothing. When the context model is a class_591,
 * renderVanillaCape draws the cloak with that texture. spawnCapeParticles then maps the item class
 * to a CapeParticleEffect.CapeColor for the inherited particle helper. Both lookups are instanceof
 * chains in which the first matching class wins, so their order matters if any cape class extends
 * another.
 */
package net.mcreator.skillcraft.client.renderer;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.client.TrinketRenderer;

import net.mcreator.skillcraft.item.AgilityCapeItem;
import net.mcreator.skillcraft.item.AlchemyCapeItem;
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
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

/**
 * Renderer for skill capes in the trinket slot.
 * Also spawns color particles matching the cape's skill on the client.
 */
public class SkillCapeRenderer extends CapeParticleEffect implements TrinketRenderer {

    /**
     * Called by the trinket system for each stack it renders in a cape slot, with the wearer's
     * model and the frame's matrices, buffers and light. Drawing always runs before particle
     * spawning. Both steps depend on the same item-class checks, so a new cape class has to be
     * added to getCapeTexture and to spawnCapeParticles to get both a texture and particles. A
     * model that is not a class_591 gets neither the cape nor the particles.
     */
    @Override
    public void render(class_1799 stack, SlotReference slotReference,
                       class_583<? extends class_1309> contextModel,
                       class_4587 matrices, class_4597 vertexConsumers,
                       int light, class_1309 entity,
                       float limbSwing, float limbSwingAmount, float partialTicks,
                       float ageInTicks, float netHeadYaw, float headPitch) {

        class_2960 capeTexture = getCapeTexture(stack);
        // A null texture here means the item matched none of the cape classes below, and the
        // method leaves without touching the matrices.
        if (capeTexture == null) return;

        // Only render cape onto the player model (humanoid)
        if (contextModel instanceof class_591<?> playerModel) {
            // The pattern binding hands the already-cast model to the drawing helper, which reads
            // its parts directly.
            renderVanillaCape(matrices, vertexConsumers, light, playerModel, capeTexture);

            // Spawn capes particles if side is client
            if (entity.method_37908().method_8608() && entity instanceof class_742 player) {
                // Particles are spawned only when method_8608 is true on the entity's world and
                // the entity is a class_742. Other wearers still get the cape drawn but spawn
                // nothing.
                spawnCapeParticles(player, stack);
            }
        }
    }

    /**
     * Draws the model's field_3485 part with the given texture, positioned by the transform of
     * field_3391 plus a 0.125 shift along z. Every exit path pops the single push exactly once, so
     * the caller's matrix stack depth is unchanged. A null field_3485 pops early and returns. A
     * thrown exception falls through to the pop after the catch.
     */
    private void renderVanillaCape(class_4587 matrices, class_4597 vertexConsumers,
                                   int light, class_591<?> playerModel,
                                   class_2960 capeTexture) {
        matrices.method_22903();
        try {
            // Access the cloak part directly from the player model
            class_630 cloak = playerModel.field_3485;
            if (cloak == null) {
                // This early pop is required because the return skips the pop at the end of the
                // method, and leaving it out would leave one extra entry on the caller's stack.
                matrices.method_22909();
                return;
            }

            // Translate to correct position on the back
            playerModel.field_3391.method_22703(matrices);
            // Applied after field_3391's transform, so the 0.125 offset is along that part's own z
            // axis and follows its rotation.
            matrices.method_22904(0.0, 0.0, 0.125);

            // The render layer is built from the resolved texture, so each cape class's
            // CAPE_TEXTURE decides what appears on the cloak.
            class_4588 vc = vertexConsumers.getBuffer(class_1921.method_23580(capeTexture));
            // The light value from render is passed through unchanged, and class_4608.field_21444
            // is supplied as the overlay argument.
            cloak.method_22698(matrices, vc, light, class_4608.field_21444);
        } catch (Exception ignored) {
            // Silently fail if cloak rendering fails
        }
        // Reached both after a successful draw and after a caught exception, which keeps the push
        // at the start balanced.
        matrices.method_22909();
    }

    /**
     * Picks the particle color from the item's class and forwards it to the inherited overload
     * taking a CapeParticleEffect.CapeColor. Item classes with no branch fall off the end and
     * spawn nothing. MasterCapeItem uses its own spawnMasterCapeParticles helper instead of a
     * single color.
     */
    private void spawnCapeParticles(class_742 player, class_1799 capeItem) {
        // Check which skill cape this is and spawn particles accordingly
        if (capeItem.method_7909() instanceof MeleeCapeItem) {
            // This overload differs from the enclosing method only by its second parameter type,
            // so a CapeColor argument selects the inherited version rather than recursing.
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.MELEE);
        } else if (capeItem.method_7909() instanceof StrengthCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.STRENGTH);
        } else if (capeItem.method_7909() instanceof DefenceCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.DEFENCE);
        } else if (capeItem.method_7909() instanceof RangingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.RANGED);
        } else if (capeItem.method_7909() instanceof AgilityCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.AGILITY);
        } else if (capeItem.method_7909() instanceof ConstructionCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.CONSTRUCTION);
        } else if (capeItem.method_7909() instanceof FishingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.FISHING);
        } else if (capeItem.method_7909() instanceof MiningCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.MINING);
        } else if (capeItem.method_7909() instanceof FarmingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.FARMING);
        } else if (capeItem.method_7909() instanceof HitpointsCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.HITPOINTS);
        } else if (capeItem.method_7909() instanceof EnchantingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.ENCHANTING);
        } else if (capeItem.method_7909() instanceof AlchemyCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.ALCHEMY);
        } else if (capeItem.method_7909() instanceof SlayerCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.SLAYER);
        } else if (capeItem.method_7909() instanceof SmithingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.SMITHING);
        } else if (capeItem.method_7909() instanceof SneakingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.SNEAKING);
        } else if (capeItem.method_7909() instanceof WoodcuttingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.WOODCUTTING);
        } else if (capeItem.method_7909() instanceof FiremakingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.FIREMAKING);
        } else if (capeItem.method_7909() instanceof PrayerCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.PRAYER);
        } else if (capeItem.method_7909() instanceof MagicCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.MAGIC);
        } else if (capeItem.method_7909() instanceof RunecraftingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.RUNECRAFTING);
        } else if (capeItem.method_7909() instanceof FletchingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.FLETCHING);
        } else if (capeItem.method_7909() instanceof CraftingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.CRAFTING);
        } else if (capeItem.method_7909() instanceof SailingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.SAILING);
        } else if (capeItem.method_7909() instanceof CookingCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.COOKING);
        } else if (capeItem.method_7909() instanceof HunterCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.HUNTER);
        } else if (capeItem.method_7909() instanceof HerbloreCapeItem) {
            spawnCapeParticles(player, CapeParticleEffect.CapeColor.HERBLORE);
        } else if (capeItem.method_7909() instanceof MasterCapeItem) {
            // Master capes get a separate effect from the inherited spawnMasterCapeParticles
            // instead of a single CapeColor entry.
            spawnMasterCapeParticles(player);
        }
    }

    /**
     * Returns the static CAPE_TEXTURE of the matching cape class, or null when no class matches,
     * which render treats as "draw nothing". Only ColoredMasterCapeItem asks the item instance
     * itself, so its texture can differ between instances of the same class.
     */
    private class_2960 getCapeTexture(class_1799 stack) {
        if (stack.method_7909() instanceof MeleeCapeItem) {
            return MeleeCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof StrengthCapeItem) {
            return StrengthCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof DefenceCapeItem) {
            return DefenceCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof RangingCapeItem) {
            return RangingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof AgilityCapeItem) {
            return AgilityCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof ConstructionCapeItem) {
            return ConstructionCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof FishingCapeItem) {
            return FishingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof MiningCapeItem) {
            return MiningCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof FarmingCapeItem) {
            return FarmingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof HitpointsCapeItem) {
            return HitpointsCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof EnchantingCapeItem) {
            return EnchantingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof AlchemyCapeItem) {
            return AlchemyCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof SlayerCapeItem) {
            return SlayerCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof SmithingCapeItem) {
            return SmithingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof SneakingCapeItem) {
            return SneakingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof WoodcuttingCapeItem) {
            return WoodcuttingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof PrayerCapeItem) {
            return PrayerCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof FiremakingCapeItem) {
            return FiremakingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof MagicCapeItem) {
            return MagicCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof RunecraftingCapeItem) {
            return RunecraftingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof FletchingCapeItem) {
            return FletchingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof CraftingCapeItem) {
            return CraftingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof SailingCapeItem) {
            return SailingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof CookingCapeItem) {
            return CookingCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof HunterCapeItem) {
            return HunterCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof HerbloreCapeItem) {
            return HerbloreCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof MasterCapeItem) {
            return MasterCapeItem.CAPE_TEXTURE;
        } else if (stack.method_7909() instanceof ColoredMasterCapeItem cmc) {
            // The pattern variable gives access to the instance method, since this class's texture
            // comes from the item object rather than a static field.
            return cmc.getCapeTexture();
        }
        // Any other item, including one placed in the slot that is not a cape, ends here and makes
        // render return before any drawing.
        return null;
    }
}
