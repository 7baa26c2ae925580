// Stand-in for Minecraft's PlayerEntityModel (net.minecraft.client.render.entity.model.PlayerEntityModel, intermediary class_591): the biped model plus the player's cloak, sleeves, trousers and jacket.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_591<T extends class_1309> extends class_572<T> {
    /** cloak (the cape part) */
    public final class_630 field_3485;
    private final List<class_630> overlays;
    private final boolean thinArms;

    /**
     * Without the game's setAngles override, the sleeves, trousers and jacket never copy the limb
     * and body transforms.
     */
    public class_591(class_630 root, boolean thinArms) {
        super(root);
        this.thinArms = thinArms;
        this.field_3485 = root.getChild("cloak");
        this.overlays = List.of(root.getChild("left_sleeve"), root.getChild("right_sleeve"), root.getChild("left_pants"),
                root.getChild("right_pants"), root.getChild("jacket"));
    }

    @Override
    protected List<class_630> parts() {
        List<class_630> parts = new ArrayList<>(super.parts());
        parts.addAll(overlays);
        return parts;
    }

    /** renderCape */
    public void renderCape(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        field_3485.method_22698(matrices, vertices, light, overlay);
    }
}
