package unnamed;

/** Dismisses the popup. */
final class ResetCallback implements Action {
    private final StorageConfigAction owner;
    ResetCallback(StorageConfigAction owner) { this.owner = owner; }
    public final void perform() {
        // Clears the popup on the screen reached through the StorageConfigAction and
        // OpenSettingsMenuAction owner chain.
        OpenSettingsMenuAction.getOwner(StorageConfigAction.getOuter(owner)).popup = null;
    }
}
