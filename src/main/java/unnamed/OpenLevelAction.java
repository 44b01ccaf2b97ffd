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
		// the first page is asked for as ListScreen asks for the others, behind the expiry check
		if (target.getCode().length() == 0) {
			NetworkClient.getInstance().sendPaperPage(1);
		} else if (NetworkClient.hasTimeLeft()) {
			NetworkClient.getInstance().sendCategoryPage(target.getCode(), 1);
		}
	}
}
