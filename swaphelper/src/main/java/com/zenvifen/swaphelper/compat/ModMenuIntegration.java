/*
 * Gives Mod Menu a factory whose constructor reference builds a SwapHelperConfigScreen from the
 * parent screen that Mod Menu passes in.
 */
package com.zenvifen.swaphelper.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.zenvifen.swaphelper.gui.SwapHelperConfigScreen;

/**
 * Mod Menu integration entrypoint.
 * <p>
 * Provides the config screen factory to Mod Menu so the mod appears
 * in Mod Menu's mod list with a config button.
 */
public final class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return SwapHelperConfigScreen::new;
    }
}
