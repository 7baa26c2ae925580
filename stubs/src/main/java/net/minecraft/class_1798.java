// Stand-in for Minecraft's AliasedBlockItem (net.minecraft.item.AliasedBlockItem, intermediary class_1798): a block item named after itself (seeds, carrots).
package net.minecraft;

public class class_1798 extends class_1747 {
    public class_1798(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public String method_7876() {
        return "item." + class_7923.field_41178.method_10221(this).toString().replace(':', '.');
    }
}
