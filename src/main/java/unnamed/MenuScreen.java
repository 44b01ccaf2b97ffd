/*
 * Hosts a list of widgets plus an optional modal option menu, drawn as a translucent overlay above
 * the footer bar, and an optional popup and dialog. Each frame, handleInput sends keys to the
 * popup first, otherwise to the modal menu or to the selected widget. paint draws the widgets,
 * then the softkey labels, popup and dialog, then the overlay. setMenu has to run before modal is
 * turned on, because it fills labels, rowEnabled, actions and the menu geometry that paint,
 * relayout and the cursor keys read; closeMenu clears modal and the commands but keeps labels.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import core.App;
import core.Keys;

public class MenuScreen extends Container implements Displayable {
	/**
	 * Vertical nudge added to the y of every menu label.
	 */
	private int textOffset = 1;
	
	private Vector items = new Vector();
	/**
	 * Index into items of the widget that receives keys, or -1 when none; select and the up/down
	 * keys in handleItemInput change it.
	 */
	private int selectedItem = -1;
	
	/**
	 * When true, paint draws the option menu overlay and handleInput sends keys to the menu
	 * instead of the widgets.
	 */
	public boolean modal;
	/**
	 * Menu row under the cursor. It wraps within labels.length both ways, and activateSelected
	 * indexes actions with it, so actions needs at least as many entries as labels.
	 */
	private int cursor;
	private Action[] actions;
	
	private String[] labels;
	private boolean[] rowEnabled;
	
	private int menuWidth, menuHeight;
	private int menuX, menuY;
	/**
	 * Row height used for menuHeight, textY and label spacing; ItemListScreen rows are instead
	 * spaced by the option bar image heights.
	 */
	private int lineHeight = 21;
	/**
	 * Y of the first label, centred in the menu: with 3 labels, menuHeight is 66, so
	 * (66>>1)-(63>>1) = 33-31 gives menuY+2.
	 */
	private int textY;

	private Command leftCommand;
	private Command rightCommand;
	public Widget popup;
	public BaseScreen dialog;
	public Banner panel;
	private boolean clearBackground = true;
	public int backgroundColor = 0xFFFFFF;
	
	public int requestSequence;
	
	/**
	 * Overlay pixels shared by every MenuScreen, since the field is static; the modal branch of
	 * paint rebuilds them.
	 */
	private static int[] buffer;
	/**
	 * The overlay area this screen's menu needs, set by setMenu and relayout; a modal paint that
	 * finds bufferSize different allocates the overlay again.
	 */
	private int bufferArea = 1;
	/**
	 * Starts as the full screen area. After a rebuild it holds the menuWidth*menuHeight of the
	 * menu that was drawn, so a screen whose bufferArea differs triggers another rebuild.
	 */
	private static int bufferSize = App.getInstance().screenWidth*App.getInstance().screenHeight;
	
	/**
	 * Draws in layers: background fill, enabled widgets, footer bar and softkey labels, popup,
	 * dialog, then, when modal, the overlay and menu rows, so later layers cover earlier ones.
	 */
	public final void paint(Graphics g) {
		if(this.clearBackground) {
			g.setClip(0, 0, App.getInstance().screenWidth, App.getInstance().screenHeight);
			g.setColor(this.backgroundColor);
			g.fillRect(0, 0, App.getInstance().screenWidth, App.getInstance().screenHeight);
		}
		
		int size = this.items.size();
		
		for(int i = 0; i < size; i++) {
			Widget item = (Widget) items.elementAt(i);
			if(item.enabled)
				item.paint(g);
		}
		
		// prepare the screen for rendering command keys
		g.setClip(0, 0, App.getInstance().screenWidth, App.getInstance().screenHeight+10);
		
		// draw command key background
		g.drawImage(UiTheme.footerBar, 0, App.getInstance().screenHeight-UiTheme.footerBar.getHeight(), Graphics.LEFT | Graphics.TOP);
		
		// paint the softkey labels of the popup, the menu or the focused item
		Widget currentItem = null;

		// Softkey labels come from the popup when one is shown, from the menu commands when modal,
		// and otherwise from the selected widget, falling back per position to this screen's own
		// keys.
		if(this.popup != null) {
			if(this.popup.centerKey != null)
				UiTheme.mediumFont.drawTextEx(g,
						   this.popup.centerKey.label,
						   (App.getInstance().screenWidth>>1), App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
						   Graphics.HCENTER,
						   UiTheme.backgroundColor, 0, false);
			if(this.popup.leftKey != null)
				UiTheme.mediumFont.drawTextEx(g,
						   this.popup.leftKey.label,
						   4, App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
						   0,
						   UiTheme.backgroundColor, 0, false);
			if(this.popup.rightKey != null)
				UiTheme.mediumFont.drawTextEx(g,
						   this.popup.rightKey.label,
						   App.getInstance().screenWidth-4, App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
						   Graphics.RIGHT,
						   UiTheme.backgroundColor, 0, false);
		} else if(this.modal) {
			if(this.leftCommand != null)
				UiTheme.mediumFont.drawTextEx(g,
				                   this.leftCommand.label,
				                   4, App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
				                   0,
				                   UiTheme.backgroundColor, 0, false);
			if(this.rightCommand != null)
				UiTheme.mediumFont.drawTextEx(g,
				                   this.rightCommand.label,
				                   App.getInstance().screenWidth-1, App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
				                   Graphics.RIGHT,
				                   UiTheme.backgroundColor, 0, false);
		} else {
			// In this branch modal is always false, so the !modal tests below always pass; only a
			// null widget key falls back to the screen key.
			if(this.selectedItem != -1)
				currentItem = (Widget) items.elementAt(this.selectedItem);
			
			// Paint right soft key
			if(currentItem != null) {
				if(currentItem.rightKey != null && !this.modal) {
					UiTheme.mediumFont.drawTextEx(g,
							   currentItem.rightKey.label,
							   App.getInstance().screenWidth-4, App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
							   Graphics.RIGHT,
							   UiTheme.backgroundColor, 0, false);
				} else
					paintRightKey(g);
			} else
				paintRightKey(g);
			
			// Paint middle soft key
			if(currentItem != null) {
				if(currentItem.centerKey != null && !this.modal) {
					UiTheme.mediumFont.drawTextEx(g,
						           currentItem.centerKey.label,
						           (App.getInstance().screenWidth>>1), App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
						           Graphics.HCENTER,
						           UiTheme.backgroundColor, 0, false);
				} else
					paintCenterKey(g);
			} else
				paintCenterKey(g);
			
			// Paint left soft key with the command of the current focused item
			if(currentItem != null) {
				if(currentItem.leftKey != null && !this.modal) {
					UiTheme.mediumFont.drawTextEx(g,
							   currentItem.leftKey.label,
							   1, App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
							   0,
							   UiTheme.backgroundColor, 0, false);
				} else
					paintLeftKey(g);
			} else
				paintLeftKey(g);
		}
		
		if(popup != null) {
			popup.paint(g);
		}
		
		if(this.dialog != null)
			this.dialog.paint(g);
		
		if(this.modal) {
			g.setClip(0, 0, App.getInstance().screenWidth, App.getInstance().screenHeight);
			
			// rebuild the translucent overlay when its size changed
			if(bufferSize != bufferArea) {
				bufferSize = menuWidth*menuHeight;
				buffer = new int[bufferSize];
				for(int i = 0; i < bufferSize; i++) {
					buffer[i] = 0xC0323234;
				}
			}
			
			try {
				// With processAlpha true, drawRGB blends the overlay over what is already drawn;
				// scanlength equals menuWidth, so each row reads its own slice. Any exception is
				// swallowed and the menu is then drawn without the overlay.
				g.drawRGB(buffer, 0, menuWidth, menuX, menuY, menuWidth, menuHeight, true);
			} catch(Exception e) {}
			
			// draw header line
			g.setColor(0xFFFFFF);
			// Separator drawn across the menu width, one pixel above the top of the footer bar.
			g.drawLine(this.menuX, App.getInstance().screenHeight-UiTheme.footerBar.getHeight()-1, this.menuX+this.menuWidth, App.getInstance().screenHeight-UiTheme.footerBar.getHeight()-1);
			
			// With no labels, the overlay and separator still appear but no rows are drawn.
			if(this.labels == null)
				return;
			
			// ItemListScreen rows use bar images: optionBar2 for the enabled cursor row,
			// optionBar1 for disabled and other rows. A disabled row stays grey even under the
			// cursor.
			if (this instanceof ItemListScreen) {

				// rowEnabled must have at least labels.length entries. A disabled row is drawn grey
				// even when the cursor is on it; the cursor row is green.
				for(int i = 0; i < labels.length; i++) {
					if(!rowEnabled[i]) {
						if(UiTheme.optionBar1 != null)
							g.drawImage(UiTheme.optionBar1, this.menuX, menuY+i*UiTheme.optionBar1.getHeight(), Graphics.LEFT | Graphics.TOP);
						// Text is spaced by optionBar2's height in every branch, while each bar
						// image is placed by its own image height.
						UiTheme.mediumFont.drawTextEx(g, labels[i], this.menuX+8, this.textY+i*UiTheme.optionBar2.getHeight()+textOffset,
								0, 0x818181, 0, false);
					} else if(i == cursor) {
						if(UiTheme.optionBar2 != null)
							g.drawImage(UiTheme.optionBar2, this.menuX, menuY+i*UiTheme.optionBar2.getHeight(), Graphics.LEFT | Graphics.TOP);
						UiTheme.mediumFont.drawTextEx(g, labels[i], this.menuX+8, this.textY+i*UiTheme.optionBar2.getHeight()+textOffset,
								0, 0x9AFF35, 0, false);
					} else {
						if(UiTheme.optionBar1 != null)
							g.drawImage(UiTheme.optionBar1, this.menuX, menuY+i*UiTheme.optionBar1.getHeight(), Graphics.LEFT | Graphics.TOP);
						UiTheme.mediumFont.drawTextEx(g, labels[i], this.menuX+8, this.textY+i*UiTheme.optionBar2.getHeight()+textOffset,
								0, 0xFFFFFF, 0, false);
					}
				}

			} else {
				// paint the focus rectangle
				g.setClip(this.menuX, this.menuY+cursor*lineHeight+1, this.menuWidth, lineHeight);
				if(UiTheme.tabBackground != null) {
					g.drawImage(UiTheme.tabBackground, this.menuX, this.menuY+cursor*lineHeight, Graphics.LEFT | Graphics.TOP);
				}
			
				// The full clip is restored so labels of every row can be drawn.
				g.setClip(0, 0, App.getInstance().screenWidth, App.getInstance().screenHeight);
				
				// draw menu item labels
				for(int i = 0; i < labels.length; i++) {
					if(rowEnabled[i]) {
						UiTheme.mediumFont.drawTextEx(g, labels[i], this.menuX+5, this.textY+i*lineHeight+textOffset,
							   0, 0xFFFFFF, 0, false);
					} else {
						UiTheme.mediumFont.drawTextEx(g, labels[i], this.menuX+5, this.textY+i*lineHeight+textOffset,
							   0, 0x818181, 0, false);
					}
					
				}
			
			}
		}
	}
	
	/**
	 * Records the area this screen's menu needs; the next modal paint compares it with the static
	 * bufferSize.
	 */
	protected void computeBufferSize() {
		this.bufferArea = menuWidth*menuHeight;
	}
	
	/**
	 * Recomputes menuY and textY from the current screen height, keeping the menuHeight and
	 * menuWidth that setMenu stored, then re-lays out widgets, footer and popup.
	 */
	public void relayout() {
		try {
		if(labels != null) {
			if (this instanceof ItemListScreen) {
				// The menu bottom lands 4 pixels into the footer bar for ItemListScreen and 1
				// pixel for other screens.
				menuY = App.getInstance().screenHeight-UiTheme.footerBar.getHeight()-menuHeight+4;
			} else {
				menuY = App.getInstance().screenHeight-UiTheme.footerBar.getHeight()-menuHeight+1;
			}
			textY = menuY+((menuHeight>>1)-((labels.length*lineHeight)>>1));
		}
		
		} catch(Exception ex) {
			// A failure here becomes a notice popup showing the exception text, and the rest of
			// relayout still runs.
			showNotice("error:"+ex.toString());
		}
		
		// Keeps bufferArea in step with the stored menu size, so a changed size rebuilds the
		// overlay on the next modal paint.
		this.bufferArea = menuWidth*menuHeight;
		
		for(int i = 0; i < items.size(); i++) {
			Widget item = (Widget) items.elementAt(i);
			// Every item and the popup re-run layout so they pick up the new screen size.
			item.layout();
		}
		// ItemListScreen and RetryScreen build the footer with 0; every other screen passes
		// AppState.mode.
		if(this instanceof ItemListScreen || this instanceof RetryScreen)
			UiTheme.buildFooter(0);
		else	
			UiTheme.buildFooter(AppState.mode);
		
		if(this.popup != null)
			this.popup.layout();
	}
	
	/**
	 * Paints the right command key using either the default command or the override
	 * dialog key.
	 */
	private void paintRightKey(Graphics g) {
		// While a dialog is shown, the right key in handleItemInput dismisses it, so a fixed label
		// replaces the screen's own right key.
		if(this.dialog != null) {
			UiTheme.mediumFont.drawTextEx(g,
					   "Hủy",
					   App.getInstance().screenWidth-4, App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
					   Graphics.RIGHT,
					   UiTheme.backgroundColor, 0, false);
		} else if(this.rightKey != null) {
			// An empty label draws nothing.
			if(this.rightKey.label.length() > 0)
				UiTheme.mediumFont.drawTextEx(g,
						   this.rightKey.label,
						   App.getInstance().screenWidth-4, App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
						   Graphics.RIGHT,
						   UiTheme.backgroundColor, 0, false);
		}
	}
	
	/**
	 * Paints the left command key using the default command.
	 */
	private void paintLeftKey(Graphics g) {
		if(this.leftKey != null) {
			if(this.leftKey.label.length() > 0){
				UiTheme.mediumFont.drawTextEx(g,
						   this.leftKey.label,
						   1, App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
						   0,
						   UiTheme.backgroundColor, 0, false);
			}
		}
	}
	
	private void paintCenterKey(Graphics g) {
		// Drawn in white rather than UiTheme.backgroundColor, and an empty label is not skipped.
		if(this.centerKey != null)
			UiTheme.mediumFont.drawTextEx(g,
					   this.centerKey.label,
					   (App.getInstance().screenWidth>>1), App.getInstance().screenHeight-UiTheme.mediumFont.getHeight(),
					   Graphics.HCENTER,
					   0xffffff, 0, false);
	}
	
	/**
	 * The parent is set before the widget is appended; paint, input and update all follow
	 * insertion order.
	 */
	public final void addItem(Widget w) {
		w.setParent(this);
		this.items.addElement(w);
	}
	
	/**
	 * Compares with equals against the widget at selectedItem; false whenever nothing is selected.
	 */
	public final boolean isSelected(Widget w) {
		if(this.selectedItem != -1) {
			Widget sel = (Widget) items.elementAt(this.selectedItem);
			if(sel.equals(w))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Only a widget that is in items and has its focused flag set can be selected; otherwise the
	 * result is false and nothing changes. The old selection gets focused set back to true, and
	 * unfocus is called on the new one.
	 */
	public final boolean select(Widget w) {
		int size = this.items.size();
		
		for(int i = 0; i < size; i++) {
			if(w.equals(items.elementAt(i))) {
				if(w.focused) {
					if(selectedItem != -1) {
						Widget sel = (Widget) items.elementAt(selectedItem);
						sel.focused = true;
					}
					
					selectedItem = i;
					
					Widget sel = (Widget) items.elementAt(selectedItem);
					sel.unfocus();

					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Creates the menu's confirm key.
	 */
	public final Command createConfirmKey(String action) {
		return new Command(action, new ActivateSelectedAction(this));
	}
	
	public final Command createCancelKey(String action) {
		return new Command(action, new CloseMenuAction(this));
	}
	
	/**
	 * The arrays are stored by reference. paint and activateSelected index enabled and actions by
	 * label row, so each needs at least labels.length entries. modal is not set here.
	 */
	public final void setMenu(String[] labels, Action[] actions, boolean[] enabled,
									  Command leftCommand, Command rightCommand, int index) {
		this.labels = labels;
		this.rowEnabled = enabled;

		// determine the size of the menu
		this.menuHeight = labels.length*lineHeight+3;
		this.menuWidth = App.getInstance().screenWidth;
		// Updating bufferArea makes the next modal paint rebuild the overlay at this size.
		this.bufferArea = menuWidth*menuHeight;
		
		this.menuX = 0;
		if (this instanceof ItemListScreen) {
			this.menuY = App.getInstance().screenHeight-UiTheme.footerBar.getHeight()-menuHeight+4;
		} else {
			this.menuY = App.getInstance().screenHeight-UiTheme.footerBar.getHeight()-menuHeight+1;
		}
		
		// Determine vertical extents
		this.textY = this.menuY+((this.menuHeight>>1)-((labels.length*lineHeight)>>1));
		
		// record the actions associated with the labels
		this.actions = actions;
		// Starting cursor row, used as given.
		this.cursor = index;
		
		// set the softkey labels
		this.leftCommand = leftCommand;
		this.rightCommand = rightCommand;
	}
	
	/**
	 * Closes the menu and clears its actions and soft keys.
	 */
	public final void closeMenu() {
		// labels and rowEnabled stay set; with modal false, paint skips the menu and input goes
		// back to the widgets.
		this.modal = false;
		this.cursor = 0;
		
		this.actions = null;
		this.rightCommand = null;
		this.leftCommand = null;
	}
	
	/**
	 * Runs the action under the cursor and closes the menu.
	 */
	public final void activateSelected() {
		// closeMenu runs after perform, so any modal flag or commands the action sets are cleared
		// again.
		this.actions[this.cursor].perform();
		closeMenu();
	}
	
	public final void removeItem(Widget item) {
		items.removeElement(item);
	}
	
	/**
	 * Priority order: a popup swallows all input; otherwise the dialog updates and keys go to the
	 * modal menu or to the widgets.
	 */
	public final void handleInput(boolean[] keyPressed, boolean[] keyHeld, int[] keysDown) {

		if (popup != null) {

			// Handle text entry
			if (keysDown[0] > 0) {
				popup.onKey(keysDown[0]);
				keysDown[0] = 0;
				Keys.clearState();
				return;
			}

			// When the popup's onKey returns true for a pressed key, slots 17, 18 and 16 are
			// checked in that order regardless of i. The slot that fired is cleared so later
			// iterations do not repeat it.
			for (int i = 0; i < Keys.keyCount; i++) {
				if (keyPressed[i]) {
					if (popup.onKey(i)) {
						// 17: left soft key, 18: right soft key, 16: center key
						if (keyPressed[17]) {
							if (popup.leftKey != null)
								popup.leftKey.action.perform();
							keyPressed[17] = false;
						} else if (keyPressed[18]) {
							if (popup.rightKey != null)
								popup.rightKey.action.perform();
							keyPressed[18] = false;
						} else if (keyPressed[16]) {
							if (popup.centerKey != null)
								popup.centerKey.action.perform();
							keyPressed[16] = false;
						}
					}
				}
			}

			Keys.clearState();
			return;
		} else if (this.dialog != null) {
			// The dialog only updates here; input then continues to the menu or the widgets.
			this.dialog.update();
		}

		if(this.modal) {
			// handle input in the modal controller
			if(labels == null)
				return;
			
			if(keyPressed[18]) {
				if(this.rightCommand != null)
					if(this.rightCommand.action != null)
						this.rightCommand.action.perform();
				keyPressed[18] = false;
				return;
			} else if(keyPressed[2] || keyPressed[12]) {
				// Wraps from the top: cursor 0 with 3 labels becomes 2.
				cursor--;
				if(cursor < 0)
					cursor = labels.length-1;
				
				keyPressed[12] = false;
				keyPressed[2] = false;
				return;
			} else if(keyPressed[8] || keyPressed[13]) {
				// Wraps from the bottom: cursor 2 with 3 labels becomes 0.
				cursor = (cursor+1)%labels.length;
				
				keyPressed[13] = false;
				keyPressed[8] = false;
				return;
			} else if (keyPressed[17] || keyPressed[5]
					|| keyPressed[16]) {
				// rowEnabled only affects drawing; keys 17, 5 and 16 run the cursor row's action
				// whatever its flag.
				activateSelected();
				keyPressed[16] = false;
				keyPressed[5] = false;
				keyPressed[17] = false;
				return;
			}
		} else {
			handleItemInput(keyPressed, keyHeld, keysDown);
			return;
		}
	}
	
	/**
	 * Routes keys to the selected widget, moves the selection with keys 12 and 13, and runs
	 * softkey actions, preferring the widget's key over the screen's. It then updates every
	 * widget.
	 */
	protected void handleItemInput(boolean[] keyPressed, boolean[] keyHeld, int[] keysDown) {
		if(this.selectedItem != -1) {			
			// A typed character goes to the selected widget and clears all key state, so this
			// frame skips navigation and the widget updates below.
			if(keysDown[0] > 0) {
				Widget item = (Widget) items.elementAt(this.selectedItem);
				item.onKey(keysDown[0]);
				keysDown[0] = 0;
				Keys.clearState();
				return;
			}
			
			boolean updateItem = true;
			
			for(int i = 0; i < Keys.keyCount; i++) {
				if(keyPressed[i]) {
					Widget item = (Widget) items.elementAt(this.selectedItem);
					// Navigation and softkeys act only when the widget's onKey returns true for
					// the key.
					if(item.onKey(i)) {
						item.heldTicks = 0;
						
						// Select the previous focusable item
						if(i == 12) {
							// Searches backwards for the nearest widget with focused set. With
							// selection 3, widgets 2 and 1 unset and 0 set, it lands on 0; if none
							// is found, the selection stays.
							int prev = this.selectedItem;
							while(true) {
								prev--;
								if(prev == -1) {
									prev = this.selectedItem;
									break;
								}
								
								if(((Widget) items.elementAt(prev)).focused)
									break;
							}

							if(this.selectedItem != -1) {
								Widget sel = (Widget) items.elementAt(this.selectedItem);
								sel.focused = true;
							}
							
							selectedItem = prev;
							
							if(this.selectedItem != -1) {
								Widget sel = (Widget) items.elementAt(this.selectedItem);
								sel.unfocus();
							}
						}
						// Select the next focusable item
						else if(i == 13) {
							// Same search forwards, stopping at items.size() and keeping the
							// current selection when no later widget has focused set.
							int next = this.selectedItem;
							while(true) {
								next++;
								if(next == items.size()) {
									next = selectedItem;
									break;
								}
								
								if(((Widget) items.elementAt(next)).focused)
									break;
							}

							if(this.selectedItem != -1) {
								Widget sel = (Widget) items.elementAt(this.selectedItem);
								sel.focused = true;
							}
							
							selectedItem = next;
							
							if(this.selectedItem != -1) {
								Widget sel = (Widget) items.elementAt(this.selectedItem);
								sel.unfocus();
							}
							
							if(this.selectedItem != -1) {
								Widget sel = (Widget) items.elementAt(this.selectedItem);
								sel.unfocus();
							}
						} else if(i == 17) {
							// While a dialog is shown, the left and center keys are cleared and
							// break ends the key scan for this frame.
							if(this.dialog != null) {
								keyPressed[i] = false;
								break;
							}
							
							// The widget's left key, when set, overrides the screen's.
							Action action = null;
							if(leftKey != null)
								action = leftKey.action;
							if(this.selectedItem != -1) {
								item = (Widget) items.elementAt(this.selectedItem);
								if(item.leftKey != null)
									action = item.leftKey.action;
							}
							
							if(action != null)
								action.perform();
						} else if(i == 18) {
							// While a dialog is shown, the right key closes it instead of running
							// an action.
							if(this.dialog != null) {
								keyPressed[i] = false;
								this.dialog = null;
								break;
							}
							
							Action action = null;
							if(rightKey != null)
								action = rightKey.action;
							if(this.selectedItem != -1) {
								item = (Widget) items.elementAt(this.selectedItem);
								if(item.rightKey != null)
									action = item.rightKey.action;
							}
							
							if(action != null)
								action.perform();
						} else if(i == 16) {
							if(this.dialog != null) {
								keyPressed[i] = false;
								break;
							}
							
							// Runs only the screen's centerKey, even though paint shows the
							// selected widget's center label when it has one.
							if(centerKey != null)
								if(centerKey.action != null)
									centerKey.action.perform();
						}
					}
					
					// Each pressed key is cleared whether or not the widget's onKey returned true.
					keyPressed[i] = false;
				}
				
				// A held key goes to onKeyHeld and suppresses onNoKeyHeld for this frame.
				if(keyHeld[i]) {
					// A held key goes to onKeyHeld and stops onNoKeyHeld from running this frame.
					Widget item = (Widget) items.elementAt(this.selectedItem);
					item.onKeyHeld(i);
					updateItem = false;
				}
			}
			
			// if no key was held, notify the selected item
			if(updateItem) {
				Widget item = (Widget) items.elementAt(this.selectedItem);
				item.onNoKeyHeld();
			}
		}
		else
		{
			// Default soft key actions when no item is selected.
			for(int i = 0; i < Keys.keyCount; i++) {
				if(keyPressed[i]) {
					if(i == 17) {
						Action action = null;
						if(leftKey != null)
							action = leftKey.action;
						if(action != null)
							action.perform();
						keyPressed[i] = false;
					} else if(i == 18) {
						Action action = null;
						if(rightKey != null)
							action = rightKey.action;
						if(action != null)
							action.perform();
						keyPressed[i] = false;
					} else if(i == 16) {
						if(centerKey != null)
							if(centerKey.action != null)
								centerKey.action.perform();
						
						keyPressed[i] = false;
					}
				}
			}
		}
		
		// update the items
		int size = this.items.size();
		
		// Every widget's update runs on each non-modal frame, except when a typed character
		// returned early.
		for(int i = 0; i < size; i++) {
			Widget item = (Widget) items.elementAt(i);
			item.update();
		}
	}

	public final void showPopup(String title, String message, Image image) {
		// Replaces any popup already shown.
		popup = new ScrollingTextItem(title, message, image);
	}
	
	public final void showLoading() {
		// Keeps an existing dialog; showSaving, by contrast, always replaces it.
		if (dialog == null) {
			dialog = new LoadingSpinner();
		}
	}

	public final void showAlert(int type, EnumerationListener list,
			String message, long id, int flags) {
		// Ignored while another popup is shown.
		if (popup == null) {
			popup = new SmsConfirmDialog(type, list, message, id, flags);
		}
	}

	public final void showSaving() {
		dialog = new SaveProgressDialog();
	}

	public final void showConfirm(String message, Command leftKey,
			Command centerKey, Command rightKey) {
		// Any of the three commands may be null; handleInput checks each before performing it.
		popup = new TextPopup("Thông báo", message);
		popup.leftKey = leftKey;
		popup.rightKey = rightKey;
		popup.centerKey = centerKey;
	}
	
	public final void showNotice(String message) {
		popup = new TextPopup("Thông báo", message);
	}
	
}
