package unnamed;

import core.KuixMIDlet;

/** Ends the application from the splash screen. */
final class ExitAction2 implements Action {
    ExitAction2(SplashScreen screen) {
    }

    public final void perform() {
        KuixMIDlet.getDefault().destroyImpl();
    }
}
