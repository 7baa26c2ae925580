// Stand-in for Minecraft's ActionResult (net.minecraft.util.ActionResult, intermediary class_1269).
package net.minecraft;

public enum class_1269 {
    field_5812, // SUCCESS
    field_5807, // CONSUME
    field_21466, // CONSUME_PARTIAL
    field_5811, // PASS
    field_5814; // FAIL

    // isAccepted: SUCCESS, CONSUME or CONSUME_PARTIAL
    public boolean method_23665() {
        return this == field_5812 || this == field_5807 || this == field_21466;
    }
}
