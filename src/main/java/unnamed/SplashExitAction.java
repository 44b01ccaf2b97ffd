package unnamed;

import core.KuixMIDlet;

/** Ends the application from the splash screen. */
final class SplashExitAction implements Action {
    SplashExitAction(SplashScreen screen) {
    }

    public final void perform() {
        KuixMIDlet.getDefault().destroyImpl();
    }
}
