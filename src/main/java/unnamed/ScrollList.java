package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import core.App;

/**
 * A vertical list that scrolls by easing currentY toward targetY and shifting every item by the
 * difference.
 */
public final class ScrollList extends Widget
{
  private int totalSize = 0;

  private Vector items = new Vector();

  private int selectedIndex = -1;

  private int targetY;

  private int currentY;

  /**
   * Starts at 1, not 0, so height * height / contentLength never divides by zero.
   */
  private int contentLength = 1;

  private int thumbLength;

  private int thumbY;

  private boolean scrollbarVisible = true;

  private boolean recentlyPressed = false;

  private boolean smooth = true;

  private int stepSize;

  private int maxRepeat = 6;
  private int minRepeat = 2;
  private boolean wrapAround = false;

  private int repeatCount = 0;
  private int repeatLimit = this.maxRepeat;
  private long lastKeyTime = 0L;

  public ScrollList(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super(paramInt1, paramInt2, paramInt3, paramInt4, true);
    this.thumbY = this.y;
    this.currentY = paramInt2 + 1;
    this.targetY = this.currentY;
    // The default scroll step is half the visible height.
    this.stepSize = (this.height / 2);
  }

  public final int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  public final void setStepSize(int paramInt)
  {
    this.stepSize = paramInt;
  }

  public final void hideScrollbar(boolean paramBoolean)
  {
    this.scrollbarVisible = false;
  }

  public final void layout()
  {
    this.width = App.getInstance().width;
    this.height = (App.getInstance().height - 40);

    this.clipRight = this.width;
    this.clipBottom = (this.y + this.height);
    this.contentLength = 1;
    for (int i1 = 0; i1 < this.items.size(); i1++) {
      InteractiveItem i = (InteractiveItem)this.items.elementAt(i1);
      i.width = (this.width - 2);
      i.clipRight = (this.x + this.width);
      i.clipBottom = (this.y + this.height);
      i.layout();
      this.contentLength += i.getHeight();
    }
    // Thumb length scales with the visible fraction. For example, height 280 and contentLength 561
    // give 280*280/561 = 139.
    this.thumbLength = (this.height * this.height / this.contentLength);
  }

  public final void addItem(InteractiveItem paramInteractiveItem)
  {
    paramInteractiveItem.clipTop = this.y;
    paramInteractiveItem.clipBottom = (this.y + this.height - 1);
    // Items stack top to bottom, one pixel inside the frame, at y + totalSize + 1.
    paramInteractiveItem.setPosition(this.x + 1, this.y + this.totalSize + 1);
    paramInteractiveItem.parent = this;
    paramInteractiveItem.width = (this.width - 2);
    paramInteractiveItem.clipLeft = this.x;
    paramInteractiveItem.clipRight = (this.x + this.width);
    this.totalSize += paramInteractiveItem.getHeight();
    if (this.items.isEmpty()) {
      this.selectedIndex = 0;
    }
    this.contentLength += paramInteractiveItem.getHeight();
    this.thumbLength = (this.height * this.height / this.contentLength);
    this.items.addElement(paramInteractiveItem);
  }

  public final Widget getItem(int paramInt)
  {
    return (Widget)this.items.elementAt(paramInt);
  }

  public final Widget getSelectedItem()
  {
    if (!this.items.isEmpty()) {
      return (Widget)this.items.elementAt(this.selectedIndex);
    }
    return null;
  }

  public final Widget getItemAt(int paramInt)
  {
    if (!this.items.isEmpty()) {
      return (Widget)this.items.elementAt(paramInt);
    }
    return null;
  }

  public final boolean isSelected(Widget paramWidget)
  {
    if (paramWidget == getSelectedItem()) {
      return true;
    }
    return false;
  }

  public final void clear() {
    this.currentY = (this.y + 1);
    this.targetY = this.currentY;
    // Locks the same vector that paint iterates, so items are not removed in the middle of a
    // paint.
    synchronized (this.items) {
      this.items.removeAllElements();
    }
    this.selectedIndex = -1;
    this.totalSize = 0;
    this.contentLength = 1;
  }

  public final void paint(Graphics paramGraphics)
  {
    super.paint(paramGraphics);
    int oldY = this.currentY;
    // Each paint halves the remaining distance. A gap of 40 becomes 20, then 10, then 5.
    if (this.smooth)
      this.currentY += (this.targetY - this.currentY) / 2;
    else {
      this.currentY += this.targetY - this.currentY;
    }
    int i = this.currentY - oldY;
    paramGraphics.setClip(this.x, this.y, this.width, this.height);
    synchronized (this.items) {
      for (int i1 = 0; i1 < this.items.size(); i1++) {
        Widget i2 = (Widget)this.items.elementAt(i1);
        i2.moveY(i);
        // Items entirely outside the viewport are still moved but not painted.
        if ((i2.y + i2.height < this.y) || (i2.y > this.y + this.height))
          continue;
        if (i1 == this.selectedIndex) {
          if (i2.focused) {
            i2.focusBgColor = 13158859;
            i2.bgColor = 13158859;
          }
        }
        else {
          // Unselected items are reset to white. The selected item keeps its own colors unless it
          // is focused.
          i2.focusBgColor = 16777215;
          i2.bgColor = 16777215;
        }
        i2.paint(paramGraphics);
      }
    }
    paramGraphics.setClip(0, 0, App.getInstance().width, App.getInstance().height);
    if (!this.scrollbarVisible) return;
    // The scrollbar shows only when the content is at least the view height and a key was pressed
    // within the last second.
    if ((this.contentLength >= this.height) && (this.recentlyPressed))
    {
      paramGraphics.setColor(5855577);
      paramGraphics.fillRoundRect(this.x + this.width - 4, this.thumbY, 4, this.thumbLength, 5, 5);
    }
  }

  public final int getItemCount() {
    return this.items.size();
  }

  public final void update() { long i1 = System.currentTimeMillis();
    if (i1 - this.lastKeyTime > 1000L) {
      this.recentlyPressed = false;
    }
    Widget i = getSelectedItem();
    if (i != null) {
      i.update();
    }
  }

  public final void onNoKeyHeld()
  {
    this.repeatLimit = this.maxRepeat;
    this.repeatCount = 0;
  }

  public final void setMaxRepeat(int paramInt)
  {
    this.maxRepeat = paramInt;
  }

  public final void setMinRepeat(int paramInt)
  {
    this.minRepeat = paramInt;
  }

  /**
   * Held up (12) or down (13) reaches onKey only on every repeatLimit-th repeat. Each onKey lowers
   * repeatLimit toward minRepeat (6, 5 … 2), so a held key speeds up. onNoKeyHeld restores the starting
   * limit.
   */
  public final void onKeyHeld(int paramInt)
  {
    if ((paramInt == 12) || (paramInt == 13)) {
      this.repeatCount += 1;
      if (this.repeatCount % this.repeatLimit == 0)
        onKey(paramInt);
    }
  }

  /**
   * 12 moves up and 13 moves down. 16 and any other key go only to the selected item. A selected
   * item returning false stops the move.
   */
  public final boolean onKey(int paramInt)
  {
    this.repeatCount = 0;
    if (this.repeatLimit > this.minRepeat) {
      this.repeatLimit -= 1;
    }
    if (paramInt == 12) {
      this.recentlyPressed = true;
      this.lastKeyTime = System.currentTimeMillis();
      if (this.selectedIndex >= 0) {
        if (this.selectedIndex > 0) {
          Widget i = getSelectedItem();
          if (!i.onKey(paramInt)) return false;
          // Selection moves up only once the current item's top is visible or the item is shorter
          // than 3 px. Otherwise the list just scrolls.
          if ((i.y >= this.y) || (i.getHeight() < 3)) {
            this.selectedIndex -= 1;
            if (getSelectedItem().getHeight() < 3)
            {
              // Items under 3 px tall are passed over by recursing. The recursion also lowers
              // repeatLimit.
              onKey(paramInt);
            }
          }if (i.y - i.getHeight() <= this.y)
            this.targetY += this.stepSize;
        }
        else if (this.selectedIndex == 0) {
          Widget i = getSelectedItem();
          if (!i.onKey(paramInt)) return false;
          if (i.y < this.y)
            this.targetY += this.stepSize;
        }
      }
      else {
        return true;
      }

      // Clamped so the content never scrolls below its starting position of y + 1.
      if (this.targetY > this.y + 1) {
        this.targetY = (this.y + 1);
      }
      // Thumb position mirrors the scroll offset. With y 0, height 280, contentLength 560 and
      // targetY -280, thumbY is 140; it is then kept between y + 2 and the bottom.
      this.thumbY = (this.y - (this.targetY - this.y) * this.height / this.contentLength);

      if (this.thumbY + this.thumbLength > this.y + this.height) {
        this.thumbY = (this.y + this.height - this.thumbLength);
      }
      else if (this.thumbY < this.y + 2) {
        this.thumbY = (this.y + 2);
      }

    }
    else if (paramInt == 13) {
      this.lastKeyTime = System.currentTimeMillis();
      this.recentlyPressed = true;
      if (this.selectedIndex >= 0)
        if (this.selectedIndex < this.items.size() - 1) {
          Widget i = getSelectedItem();
          if (!i.onKey(paramInt)) return false;
          if ((i.y + i.getHeight() <= this.y + this.height) || (i.getHeight() < 3))
          {
            this.selectedIndex += 1;
          }
          i = getSelectedItem();
          if (i.getHeight() < 3)
          {
            onKey(paramInt);
          }
          if (i.y + i.getHeight() >= this.y + this.height)
            this.targetY -= this.stepSize;
        }
        else if (this.selectedIndex == this.items.size() - 1) {
          Widget i = (Widget)this.items.elementAt(this.selectedIndex);
          if (!i.onKey(paramInt)) return false;
          if (i.y + i.getHeight() >= this.y + this.height) {
            this.targetY -= this.stepSize;
          }
        }

      this.thumbY = (this.y - (this.targetY - this.y) * this.height / this.contentLength);

      if (this.thumbY + this.thumbLength > this.y + this.height) {
        this.thumbY = (this.y + this.height - this.thumbLength);
      }
      else if (this.thumbY < this.y + 2) {
        this.thumbY = (this.y + 2);
      }
    } else
    {
      Widget i1;
      if (paramInt == 16) {
        if (this.selectedIndex >= 0) {
          i1 = (Widget)this.items.elementAt(this.selectedIndex);
          i1.onKey(paramInt);
        }
        return true;
      }
      if (this.items.isEmpty()) return true;
      // Assumes selectedIndex is valid whenever items is not empty.
      Widget i = (Widget)this.items.elementAt(this.selectedIndex);
      return i.onKey(paramInt);
    }
    return false;
  }

  /**
   * A child reports its new height. The items after it are restacked directly below it, and
   * contentLength and thumbLength grow by the change.
   */
  public final void childHeightChanged(Widget paramWidget, int paramInt)
  {
    int i1 = this.items.indexOf(paramWidget);
    int i = this.totalSize;
    this.totalSize = (paramWidget.y + paramInt);
    for (int i2 = i1 + 1; i2 < this.items.size(); i2++) {
      Widget i3 = (Widget)this.items.elementAt(i2);
      i3.setY(this.totalSize);
      this.totalSize += i3.getHeight();
    }
    this.contentLength += this.totalSize - i;
    this.thumbLength = (this.height * this.height / this.contentLength);
  }
}
