// Stand-in for Minecraft's ModelTransformationMode (net.minecraft.client.render.model.json.ModelTransformationMode, intermediary class_811): where an item is being drawn.
package net.minecraft;

/**
 * Lacks Minecraft's NONE and HEAD.
 */
public enum class_811 {
    /** THIRD_PERSON_LEFT_HAND */
    field_4323,
    /** THIRD_PERSON_RIGHT_HAND */
    field_4320,
    /** FIRST_PERSON_LEFT_HAND */
    field_4321,
    /** FIRST_PERSON_RIGHT_HAND */
    field_4322,
    /** GUI */
    field_4317,
    /** GROUND */
    field_4318,
    /** FIXED */
    field_4319;
}
