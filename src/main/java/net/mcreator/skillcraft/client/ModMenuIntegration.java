/*
 * Gives Mod Menu a factory that builds a SkillcraftConfigScreen, passing the screen it was opened
 * from as the parent.
 */
package net.mcreator.skillcraft.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new SkillcraftConfigScreen(parent);
    }
}
