// Stand-in for ModMenu's ModMenuApi: the "modmenu" entrypoint type, which gives the mod's config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
