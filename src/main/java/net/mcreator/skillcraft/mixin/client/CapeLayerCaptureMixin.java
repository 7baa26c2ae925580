/*
 * Hooks the start of the render method of class_972 to find a skill cape on the player being
 * drawn, record a point behind that player in CapePositionTracker, and spawn matching particles.
 * The cape is looked up through the Trinkets component first and through AccessoriesHelper only
 * when Trinkets yields none; with no cape the hook returns before touching the tracker or spawning
 * anything. The tracked point is stored before the particle setting is read, so it stays current
 * even when particles are turned off. isSkillCape decides which stacks count, getCapeColor maps
 * them to a CapeColor, and getColoredMasterCapeColor resolves the color name of a
 * ColoredMasterCapeItem.
 */
package net.mcreator.skillcraft.mixin.client;

import dev.emi.trinkets.api.TrinketsApi;

import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.client.renderer.CapeParticleEffect;
import net.mcreator.skillcraft.client.renderer.CapePositionTracker;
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
import net.mcreator.skillcraft.util.AccessoriesHelper;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_972;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_972.class)
public class CapeLayerCaptureMixin {
    /**
     * With require = 0 the mixin still applies when no method matches this descriptor, and the
     * hook then never runs. It is injected at HEAD, so it runs before the original method body on
     * every call.
     */
    @Inject(
        method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/player/AbstractClientPlayer;FFFFFF)V",
        at = @At("HEAD"),
        require = 0
    )
    private void captureCapeBottom(class_4587 poseStack, class_4597 buffer, int packedLight, class_742 player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Everything below sits inside this try, so any error in lookup, position math or particle
        // spawning is swallowed and the original render code still runs afterwards.
        try {
            // Check if player has any skill cape equipped via Trinkets
            var trinketComponent = TrinketsApi.getTrinketComponent(player);
            // Stays null until one of the two lookups finds a skill cape; the null check further
            // down relies on this.
            class_1799 equippedStack = null;
            
            // The component is an Optional, so a player without one skips straight to the
            // Accessories fallback.
            if (trinketComponent.isPresent()) {
                // Find the first equipped skill cape
                var equipped = trinketComponent.get().getAllEquipped().stream()
                    .filter(pair -> isSkillCape(pair.method_15441()))
                    .findFirst()
                    .orElse(null);
                if (equipped != null) {
                    equippedStack = equipped.method_15441();
                }
            }
            
            // Fallback: check via Accessories API if no Trinkets cape found
            if (equippedStack == null) {
                // Reached both when the Trinkets component is absent and when it holds no skill
                // cape.
                var accessoriesCape = AccessoriesHelper.getEquippedSkillCape(player);
                if (accessoriesCape.isPresent()) {
                    equippedStack = accessoriesCape.get();
                }
            }
            
            // Players without any skill cape leave the tracker unchanged and get no particles.
            if (equippedStack == null) {
                return;
            }
            
            // Transform local (0,-1,0) by the current pose
            class_243 capesBottom = null;
            Vector4f capePos = new Vector4f(0f, -1f, 0f, 1f);
            Matrix4f matrix = poseStack.method_23760().method_23761();
            matrix.transform(capePos);
            
            try {
                // Calculate cape bottom position based on player's position and rotation
                // The cape hangs from the player's back, so we position it behind the player
                double playerX = player.method_23317();
                double playerY = player.method_23318(); 
                double playerZ = player.method_23321();
                
                // Get player's body rotation (not head rotation) for consistent cape positioning
                float bodyYaw = player.field_6283 * 0.017453292F;
                
                // Calculate offset behind the player based on body rotation
                double offsetX = Math.sin(bodyYaw) * 0.35; // Slight offset behind
                // The offset always has length 0.35. A yaw of 0 gives offsetX 0 and offsetZ -0.35.
                // A yaw of 90 degrees gives sin = 1 and cos ≈ 0, so offsetX is 0.35 and offsetZ is
                // about 0.
                double offsetZ = -Math.cos(bodyYaw) * 0.35;
                
                double lerpedX = playerX + offsetX;
                // The vertical value is playerY plus the result of method_18381, minus 1.2, and it
                // is raised by 0.1 below. For example, a result of 1.5 places the point at playerY
                // + 0.4.
                double lerpedY = playerY + player.method_18381(player.method_18376()) - 1.2; // slightly adjusted for cape position
                double lerpedZ = playerZ + offsetZ;
                
                // Raise Y slightly
                lerpedY += 0.1;
                
                capesBottom = new class_243(lerpedX, lerpedY, lerpedZ);
                // Keyed by the value of method_5667, so each player has its own entry and each
                // render overwrites that player's previous point.
                CapePositionTracker.set(player.method_5667(), capesBottom);
                
                // Spawn particles only if config is enabled
                try {
                    // The setting is read after the tracker update, so turning particles off stops
                    // only the spawning, not the position tracking.
                    boolean particlesVisible = SkillcraftConfig.areCapeParticlesVisible();
                    
                    // Debug logging every 20 ticks (1 second) to avoid spam
                    if (player.field_6012 % 20 == 0) {
                        System.out.println("[Skillcraft] Cape particles visible: " + particlesVisible);
                    }
                    
                    if (!particlesVisible) {
                        // This return leaves the whole hook, not just the inner try.
                        return;
                    }
                } catch (Exception e) {
                    // A failure while reading the setting is treated as "not visible": the error
                    // is printed and no particles are spawned.
                    System.err.println("[Skillcraft] Failed to check cape particles config: " + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                try {
                    // Check if it's a master cape (but not colored master cape)
                    if (equippedStack.method_7909() instanceof MasterCapeItem && 
                        !(equippedStack.method_7909() instanceof ColoredMasterCapeItem)) {
                        CapeParticleEffect.spawnMasterCapeParticles(player);
                    } else {
                        // A null color, from an unmatched type or a failed lookup, quietly spawns
                        // nothing.
                        CapeParticleEffect.CapeColor color = getCapeColor(equippedStack);
                        if (color != null) {
                            CapeParticleEffect.spawnCapeParticles(player, color);
                        }
                    }
                } catch (Throwable throwable) {
                    // Only the message is printed here, without a stack trace, and the hook then
                    // returns normally.
                    System.err.println("[Skillcraft] Failed to spawn cape particles: " + throwable.getMessage());
                }
            } catch (Throwable throwable) {
                // swallow
            }
        } catch (Throwable t) {
            // swallow
        }
    }
    
    /**
     * Check if an ItemStack is a skill cape
     */
    private boolean isSkillCape(class_1799 stack) {
        // A null stack is simply not a cape, which also guards the stream filter above.
        if (stack == null) return false;
        // Any item type added here also needs a branch in getCapeColor. Otherwise the hook tracks
        // the cape but getCapeColor returns null and no particles spawn.
        return stack.method_7909() instanceof MeleeCapeItem ||
               stack.method_7909() instanceof StrengthCapeItem ||
               stack.method_7909() instanceof DefenceCapeItem ||
               stack.method_7909() instanceof RangingCapeItem ||
               stack.method_7909() instanceof AgilityCapeItem ||
               stack.method_7909() instanceof ConstructionCapeItem ||
               stack.method_7909() instanceof FishingCapeItem ||
               stack.method_7909() instanceof MiningCapeItem ||
               stack.method_7909() instanceof FarmingCapeItem ||
               stack.method_7909() instanceof HitpointsCapeItem ||
               stack.method_7909() instanceof EnchantingCapeItem ||
               stack.method_7909() instanceof AlchemyCapeItem ||
               stack.method_7909() instanceof SlayerCapeItem ||
               stack.method_7909() instanceof SmithingCapeItem ||
               stack.method_7909() instanceof SneakingCapeItem ||
               stack.method_7909() instanceof WoodcuttingCapeItem ||
               stack.method_7909() instanceof PrayerCapeItem ||
               stack.method_7909() instanceof FiremakingCapeItem ||
               stack.method_7909() instanceof MagicCapeItem ||
               stack.method_7909() instanceof RunecraftingCapeItem ||
               stack.method_7909() instanceof FletchingCapeItem ||
               stack.method_7909() instanceof CraftingCapeItem ||
               stack.method_7909() instanceof SailingCapeItem ||
               stack.method_7909() instanceof CookingCapeItem ||
               stack.method_7909() instanceof HunterCapeItem ||
               stack.method_7909() instanceof HerbloreCapeItem ||
               stack.method_7909() instanceof MasterCapeItem ||
               stack.method_7909() instanceof ColoredMasterCapeItem;
    }
    
    /**
     * Get the appropriate CapeColor for the ItemStack
     */
    private CapeParticleEffect.CapeColor getCapeColor(class_1799 stack) {
        // Only null is handled here. An item type missing from the chain below also ends at the
        // final null.
        if (stack == null) return null;
        
        // The branches are tested top to bottom and the first instanceof that matches decides the
        // color, so the order matters for any type that passes more than one test.
        try {
            if (stack.method_7909() instanceof MeleeCapeItem) {
                return CapeParticleEffect.CapeColor.MELEE;
            } else if (stack.method_7909() instanceof StrengthCapeItem) {
                return CapeParticleEffect.CapeColor.STRENGTH;
            } else if (stack.method_7909() instanceof DefenceCapeItem) {
                return CapeParticleEffect.CapeColor.DEFENCE;
            } else if (stack.method_7909() instanceof RangingCapeItem) {
                return CapeParticleEffect.CapeColor.RANGED;
            } else if (stack.method_7909() instanceof AgilityCapeItem) {
                return CapeParticleEffect.CapeColor.AGILITY;
            } else if (stack.method_7909() instanceof ConstructionCapeItem) {
                return CapeParticleEffect.CapeColor.CONSTRUCTION;
            } else if (stack.method_7909() instanceof FishingCapeItem) {
                return CapeParticleEffect.CapeColor.FISHING;
            } else if (stack.method_7909() instanceof MiningCapeItem) {
                return CapeParticleEffect.CapeColor.MINING;
            } else if (stack.method_7909() instanceof FarmingCapeItem) {
                return CapeParticleEffect.CapeColor.FARMING;
            } else if (stack.method_7909() instanceof HitpointsCapeItem) {
                return CapeParticleEffect.CapeColor.HITPOINTS;
            } else if (stack.method_7909() instanceof EnchantingCapeItem) {
                return CapeParticleEffect.CapeColor.ENCHANTING;
            } else if (stack.method_7909() instanceof AlchemyCapeItem) {
                return CapeParticleEffect.CapeColor.ALCHEMY;
            } else if (stack.method_7909() instanceof SlayerCapeItem) {
                return CapeParticleEffect.CapeColor.SLAYER;
            } else if (stack.method_7909() instanceof SmithingCapeItem) {
                return CapeParticleEffect.CapeColor.SMITHING;
            } else if (stack.method_7909() instanceof SneakingCapeItem) {
                return CapeParticleEffect.CapeColor.SNEAKING;
            } else if (stack.method_7909() instanceof WoodcuttingCapeItem) {
                return CapeParticleEffect.CapeColor.WOODCUTTING;
            } else if (stack.method_7909() instanceof PrayerCapeItem) {
                return CapeParticleEffect.CapeColor.PRAYER;
            } else if (stack.method_7909() instanceof FiremakingCapeItem) {
                return CapeParticleEffect.CapeColor.FIREMAKING;
            } else if (stack.method_7909() instanceof MagicCapeItem) {
                return CapeParticleEffect.CapeColor.MAGIC;
            } else if (stack.method_7909() instanceof RunecraftingCapeItem) {
                return CapeParticleEffect.CapeColor.RUNECRAFTING;
            } else if (stack.method_7909() instanceof FletchingCapeItem) {
                return CapeParticleEffect.CapeColor.FLETCHING;
            } else if (stack.method_7909() instanceof CraftingCapeItem) {
                return CapeParticleEffect.CapeColor.CRAFTING;
            } else if (stack.method_7909() instanceof SailingCapeItem) {
                return CapeParticleEffect.CapeColor.SAILING;
            } else if (stack.method_7909() instanceof CookingCapeItem) {
                return CapeParticleEffect.CapeColor.COOKING;
            } else if (stack.method_7909() instanceof HunterCapeItem) {
                return CapeParticleEffect.CapeColor.HUNTER;
            } else if (stack.method_7909() instanceof HerbloreCapeItem) {
                return CapeParticleEffect.CapeColor.HERBLORE;
            } else if (stack.method_7909() instanceof MasterCapeItem) {
                // This branch comes before the ColoredMasterCapeItem check. Every stack that
                // passes instanceof MasterCapeItem is returned here.
                return CapeParticleEffect.CapeColor.MASTER;
            } else if (stack.method_7909() instanceof ColoredMasterCapeItem coloredCape) {
                // Colored master capes use their specific colors
                return getColoredMasterCapeColor(coloredCape.getColor());
            }
        } catch (Throwable throwable) {
            // If any lookup fails, just return null to avoid crashes
        }
        
        // Reached for an unmatched item type or after a caught error; the caller treats null as
        // "spawn nothing".
        return null;
    }
    
    /**
     * Map a colored master cape's color name to its CapeColor
     */
    private CapeParticleEffect.CapeColor getColoredMasterCapeColor(String color) {
        // A switch on a null String throws NullPointerException. Here the only caller's catch
        // block turns that into a null color.
        switch (color) {
            case "black": return CapeParticleEffect.CapeColor.DYE_BLACK;
            case "blue": return CapeParticleEffect.CapeColor.DYE_BLUE;
            case "brown": return CapeParticleEffect.CapeColor.DYE_BROWN;
            case "cyan": return CapeParticleEffect.CapeColor.DYE_CYAN;
            case "green": return CapeParticleEffect.CapeColor.DYE_GREEN;
            case "grey": return CapeParticleEffect.CapeColor.DYE_GREY;
            case "lightblue": return CapeParticleEffect.CapeColor.DYE_LIGHTBLUE;
            case "lightgrey": return CapeParticleEffect.CapeColor.DYE_LIGHTGREY;
            case "lime": return CapeParticleEffect.CapeColor.DYE_LIME;
            case "magenta": return CapeParticleEffect.CapeColor.DYE_MAGENTA;
            case "orange": return CapeParticleEffect.CapeColor.DYE_ORANGE;
            case "pink": return CapeParticleEffect.CapeColor.DYE_PINK;
            case "purple": return CapeParticleEffect.CapeColor.DYE_PURPLE;
            case "white": return CapeParticleEffect.CapeColor.DYE_WHITE;
            case "yellow": return CapeParticleEffect.CapeColor.DYE_YELLOW;
            // Matching is exact and case-sensitive, so "Blue" or "light_blue" fall through to
            // MASTER rather than a dye color.
            default: return CapeParticleEffect.CapeColor.MASTER; // fallback
        }
    }
}
