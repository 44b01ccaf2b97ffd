/*
 * Loads theme settings, then fonts, then stored configuration at startup; any exception is printed
 * and startup goes on.
 */
package midlet;

import core.KuixMIDlet;

import unnamed.RecordStorage;
import unnamed.UiTheme;

public class EinfoMidlet extends KuixMIDlet {
    public void initDesktopStyles() {
        try {
            UiTheme.loadConfig();

            UiTheme.loadFonts();

            RecordStorage.loadConfig();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
