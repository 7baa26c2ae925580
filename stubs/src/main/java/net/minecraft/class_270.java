// Stand-in for Minecraft's AbstractTeam (net.minecraft.scoreboard.AbstractTeam, intermediary class_270).
package net.minecraft;

public abstract class class_270 {
    public boolean method_1206(class_270 team) { return team == this; }
}
