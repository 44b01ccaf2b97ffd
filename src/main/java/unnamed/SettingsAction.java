package unnamed;

final class SettingsAction implements Action {
	private final HomeScreen owner;
	
	SettingsAction(HomeScreen owner) {
		this.owner = owner;
	}
	
	public final void perform() {
		// modal is toggled rather than set, so a second perform hides the overlay again.
		owner.modal = !owner.modal;
		owner.setMenu(new String[] { "Thiết lập" },
		              new Action[] { new HomeSettingsAction(this) },
		              new boolean[] { true  },
		              owner.createConfirmKey("Chọn"), owner.createCancelKey("Đóng"), 0);
	}
}
