package unnamed;

final class ShowPicsAction implements Action {
  ShowPicsAction(OpenMenuAction owner) {
      this.owner = owner;
  }

  public final void perform() {
	// With no image URLs collected by loadArticle, nothing happens and the menu stays open.
	if(AppState.imagePaths.isEmpty()) {
		System.out.println("page do not have any pic");
		return;
	}
      // The menu is disposed before the viewer is shown and asks for its image.
      OpenMenuAction.getMenu(this.owner).dispose();
      ImageViewScreen viewer = new ImageViewScreen(0);
      ScreenManager.getInstance();
      ScreenManager.show(viewer);
      viewer.requestImage();
  }

  private final OpenMenuAction owner;
}
