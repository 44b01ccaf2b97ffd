/*
 * Exit command; it ends the MIDlet through destroyImpl on the default Kuix instance.
 */
package unnamed;

import core.KuixMIDlet;

final class ExitAction implements Action {
    ExitAction(NetworkClient client) {}

    public final void perform() { KuixMIDlet.getDefault().destroyImpl(); }
}
