// Stand-in for Minecraft's ItemPlacementContext (net.minecraft.item.ItemPlacementContext, intermediary class_1750): the position a block would be placed at.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    protected boolean canReplaceExisting;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.hit);
        class_2338 clicked = context.method_8037();
        // This stub asks only whether the block state is replaceable, while Minecraft asks the
        // block's canReplace with this placement context.
        this.canReplaceExisting = context.method_8045().method_8320(clicked).method_45474();
        this.placementPos = canReplaceExisting ? clicked : clicked.method_10093(context.method_8038());
    }

    @Override
    public class_2338 method_8037() { return placementPos; }

    public boolean method_7716() {
        return canReplaceExisting || method_8045().method_8320(placementPos).method_45474();
    }
}
