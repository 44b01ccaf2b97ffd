package unnamed;

/** Dismisses the popup. */
final class DismissPromptAction implements Action {
    private final SaveImageAction owner;
    DismissPromptAction(SaveImageAction owner) { this.owner = owner; }
    public final void perform() {
        // Clears the popup on the screen reached through the SaveImageAction and
        // OpenSettingsMenuAction owner chain.
        OpenSettingsMenuAction.getOwner(SaveImageAction.getOuter(owner)).popup = null;
    }
}
