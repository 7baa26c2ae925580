// Stand-in for Minecraft's ToolMaterials (net.minecraft.item.ToolMaterials, intermediary class_1834): durability, attack bonus and speed of each tier.
package net.minecraft;

/**
 * Unlike vanilla, tiers carry no enchantability, repair ingredient or incorrect-for-drops block
 * tag.
 */
public enum class_1834 {
    field_8922(59, 0.0F, 2.0F), field_8927(131, 1.0F, 4.0F), field_8923(250, 2.0F, 6.0F),
    field_8929(32, 0.0F, 12.0F), field_8930(1561, 3.0F, 8.0F), field_22033(2031, 4.0F, 9.0F);

    private final int durability;
    private final float attackDamage, miningSpeed;

    class_1834(int durability, float attackDamage, float miningSpeed) {
        this.durability = durability;
        this.attackDamage = attackDamage;
        this.miningSpeed = miningSpeed;
    }

    public int method_8025() { return durability; }
    public float method_8028() { return attackDamage; }
    public float method_8027() { return miningSpeed; }
}
