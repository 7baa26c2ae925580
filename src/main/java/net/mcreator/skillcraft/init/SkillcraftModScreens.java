/*
 * Provides a client-load hook whose body is empty, so calling it registers nothing.
 */
package net.mcreator.skillcraft.init;

public class SkillcraftModScreens {

    public static void clientLoad() {
    }
}
