// Stand-in for Minecraft's MiningToolItem (net.minecraft.item.MiningToolItem, intermediary class_1766): fast on the blocks of its mineable tag.
package net.minecraft;

public class class_1766 extends class_1831 {
    private final class_6862<class_2248> effectiveBlocks;

    public class_1766(class_1834 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
        super(material, settings);
        this.effectiveBlocks = effectiveBlocks;
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        return state.method_26164(effectiveBlocks) ? method_8022().method_8027() : 1.0F;
    }

    @Override
    public boolean isCorrectForDrops(class_1799 stack, class_2680 state) {
        // Any block in the tag counts here, without Minecraft's check that the tool's tier is high
        // enough.
        return state.method_26164(effectiveBlocks);
    }
}
