/*
 * Shows a type-0 banner over a scroll list holding two SettingsItems, numbered 0 and 1, with a
 * back soft key.
 */
package unnamed;

import core.App;

/** List of two settings entries. */
public final class SettingsListScreen extends MenuScreen {
	public SettingsListScreen( ) {

		panel = new Banner((byte)0);

		// Starts at x = -1 and one pixel above the banner's bottom edge, and is one pixel wider
		// than the screen.
		ScrollList itemList = new ScrollList(-1, panel.getHeight()-1, App.getInstance().screenWidth + 1, App.getInstance().screenHeight - panel.getHeight()-UiTheme.footerBar.getHeight());
		itemList.setFocusBgColor(0);
		backgroundColor = 0;
		addItem( itemList);
		select(itemList);
		itemList.setFocusBorderColor(0);
		addItem( panel);
		// Adds one SettingsItem for each of indices 0 and 1.
		for (int i = 0; i < 2; i++) {
			SettingsItem s = new SettingsItem((byte)i);
			itemList.addItem(s);
		}
        leftKey = new Command("Tr\u1edf l\u1ea1i", new CloseSettingsAction(this));
        backgroundColor = 0X8B8B8B;
    }



}
