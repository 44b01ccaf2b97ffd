package unnamed;

final class OpenLevelAction implements Action {
	private final ItemInfo target;
	
	/**
	 * owner is not stored; only target is used.
	 */
	OpenLevelAction(HomeScreen owner, ItemInfo target) {
		this.target = target;
	}
	
	public final void perform() {
		ListScreen listScreen = new ListScreen(target);
		ScreenManager.getInstance();
		ScreenManager.show(listScreen);
		NetworkClient.getInstance().sendSubscribe(1);
	}
}
