/*
 * Scrolling vertical list of InteractiveItem rows with key navigation, eased scrolling and a thin
 * scrollbar thumb. addItem stacks each row below the previous one and grows totalSize and
 * contentLength. onKey moves the selection and shifts targetY, and each paint moves currentY
 * toward targetY and slides every row by the same delta. Thumb length and position are derived
 * from height and contentLength. The thumb shows only while an up or down key was pressed within
 * the last second, because update expires it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import core.App;

public final class ScrollList extends Widget
{
  /**
   * Sum of the row heights stacked so far, used as the y offset for the next added row.
   */
  private int totalSize = 0;

  private Vector items = new Vector();

  private int selectedIndex = -1;

  /**
   * Scroll position that key handling aims for; currentY is the eased value that paint uses. Both
   * start at y + 1.
   */
  private int targetY;

  private int currentY;

  /**
   * Starts at 1, so the thumbLength division has a nonzero divisor even when the list is empty.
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

  public ScrollList(int x, int y, int width, int height)
  {
    super(x, y, width, height, true);
    this.thumbY = this.y;
    this.currentY = y + 1;
    this.targetY = this.currentY;
    // By default each key step scrolls half the viewport.
    this.stepSize = (this.height / 2);
  }

  public final int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  public final void setStepSize(int stepSize)
  {
    this.stepSize = stepSize;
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
    for (int index = 0; index < this.items.size(); index++) {
      InteractiveItem item = (InteractiveItem)this.items.elementAt(index);
      item.width = (this.width - 2);
      item.clipRight = (this.x + this.width);
      item.clipBottom = (this.y + this.height);
      item.layout();
      this.contentLength += item.getHeight();
    }
    // The thumb is the viewport scaled by the visible fraction: height 200 and contentLength 800
    // give 200 * 200 / 800 = 50.
    this.thumbLength = (this.height * this.height / this.contentLength);
  }

  public final void addItem(InteractiveItem item)
  {
    item.clipTop = this.y;
    item.clipBottom = (this.y + this.height - 1);
    item.setPosition(this.x + 1, this.y + this.totalSize + 1);
    item.parent = this;
    item.width = (this.width - 2);
    item.clipLeft = this.x;
    item.clipRight = (this.x + this.width);
    this.totalSize += item.getHeight();
    if (this.items.isEmpty()) {
      this.selectedIndex = 0;
    }
    this.contentLength += item.getHeight();
    this.thumbLength = (this.height * this.height / this.contentLength);
    this.items.addElement(item);
  }

  public final Widget getItem(int index)
  {
    return (Widget)this.items.elementAt(index);
  }

  public final Widget getSelectedItem()
  {
    if (!this.items.isEmpty()) {
      return (Widget)this.items.elementAt(this.selectedIndex);
    }
    return null;
  }

  public final Widget getItemAt(int index)
  {
    if (!this.items.isEmpty()) {
      return (Widget)this.items.elementAt(index);
    }
    return null;
  }

  public final boolean isSelected(Widget child)
  {
    if (child == getSelectedItem()) {
      return true;
    }
    return false;
  }

  public final void clear() {
    this.currentY = (this.y + 1);
    this.targetY = this.currentY;
    synchronized (this.items) {
      this.items.removeAllElements();
    }
    this.selectedIndex = -1;
    this.totalSize = 0;
    this.contentLength = 1;
  }

  public final void paint(Graphics g)
  {
    super.paint(g);
    int oldY = this.currentY;
    // Smooth mode halves the gap each paint, so -30 moves by -15, -7, -3, -1 and then 0, stopping
    // one pixel short. Without it, the position jumps straight to targetY.
    if (this.smooth)
      this.currentY += (this.targetY - this.currentY) / 2;
    else {
      this.currentY += this.targetY - this.currentY;
    }
    // Every row is moved by the same delta, so rows hold absolute screen positions rather than
    // offsets.
    int dy = this.currentY - oldY;
    g.setClip(this.x, this.y, this.width, this.height);
    synchronized (this.items) {
      for (int index = 0; index < this.items.size(); index++) {
        Widget item = (Widget)this.items.elementAt(index);
        item.moveY(dy);
        // Rows wholly outside the viewport are skipped for drawing, but they were already moved.
        if ((item.y + item.height < this.y) || (item.y > this.y + this.height))
          continue;
        // The selected row gets the grey highlight only while focused and otherwise keeps its
        // colors; every other row is reset to white.
        if (index == this.selectedIndex) {
          if (item.focused) {
            item.focusBgColor = 13158859;
            item.bgColor = 13158859;
          }
        }
        else {
          item.focusBgColor = 16777215;
          item.bgColor = 16777215;
        }
        item.paint(g);
      }
    }
    g.setClip(0, 0, App.getInstance().width, App.getInstance().height);
    if (!this.scrollbarVisible) return;
    // The thumb is drawn only when the content is at least as tall as the list and a scroll key
    // was pressed within the last second.
    if ((this.contentLength >= this.height) && (this.recentlyPressed))
    {
      g.setColor(5855577);
      g.fillRoundRect(this.x + this.width - 4, this.thumbY, 4, this.thumbLength, 5, 5);
    }
  }

  public final int getItemCount() {
    return this.items.size();
  }

  public final void update() { long now = System.currentTimeMillis();
    // Hides the thumb once a second passes without an up or down key.
    if (now - this.lastKeyTime > 1000L) {
      this.recentlyPressed = false;
    }
    Widget selected = getSelectedItem();
    if (selected != null) {
      selected.update();
    }
  }

  public final void onNoKeyHeld()
  {
    this.repeatLimit = this.maxRepeat;
    this.repeatCount = 0;
  }

  public final void setMaxRepeat(int maxRepeat)
  {
    this.maxRepeat = maxRepeat;
  }

  public final void setMinRepeat(int minRepeat)
  {
    this.minRepeat = minRepeat;
  }

  /**
   * Held up (12) or down (13) reaches onKey only on every repeatLimit-th repeat. Each onKey lowers
   * repeatLimit toward minRepeat (6, 5 … 2), so a held key speeds up. onNoKeyHeld restores the starting
   * limit.
   */
  public final void onKeyHeld(int key)
  {
    if ((key == 12) || (key == 13)) {
      this.repeatCount += 1;
      if (this.repeatCount % this.repeatLimit == 0)
        onKey(key);
    }
  }

  public final boolean onKey(int key)
  {
    this.repeatCount = 0;
    if (this.repeatLimit > this.minRepeat) {
      this.repeatLimit -= 1;
    }
    if (key == 12) {
      this.recentlyPressed = true;
      this.lastKeyTime = System.currentTimeMillis();
      if (this.selectedIndex >= 0) {
        if (this.selectedIndex > 0) {
          Widget item = getSelectedItem();
          // The selected row sees the key first; if it returns false, the list neither moves nor
          // scrolls.
          if (!item.onKey(key)) return false;
          // Selection moves up once the row's top is in view, or at once for rows under 3 pixels
          // tall, which are passed over by recursing. The view then scrolls up a step when the old
          // row's top is within one row height of the list top.
          if ((item.y >= this.y) || (item.getHeight() < 3)) {
            this.selectedIndex -= 1;
            if (getSelectedItem().getHeight() < 3)
            {
              onKey(key);
            }
          }if (item.y - item.getHeight() <= this.y)
            this.targetY += this.stepSize;
        }
        else if (this.selectedIndex == 0) {
          Widget item = getSelectedItem();
          if (!item.onKey(key)) return false;
          if (item.y < this.y)
            this.targetY += this.stepSize;
        }
      }
      else {
        return true;
      }

      // Caps targetY at y + 1, the top position, so scrolling up never passes the first row.
      if (this.targetY > this.y + 1) {
        this.targetY = (this.y + 1);
      }
      // Maps scroll offset to thumb position: with y 0, height 200, contentLength 800 and targetY
      // -400, thumbY is 400 * 200 / 800 = 100, then clamped between y + 2 and the bottom.
      this.thumbY = (this.y - (this.targetY - this.y) * this.height / this.contentLength);

      if (this.thumbY + this.thumbLength > this.y + this.height) {
        this.thumbY = (this.y + this.height - this.thumbLength);
      }
      else if (this.thumbY < this.y + 2) {
        this.thumbY = (this.y + 2);
      }

    }
    else if (key == 13) {
      this.lastKeyTime = System.currentTimeMillis();
      this.recentlyPressed = true;
      if (this.selectedIndex >= 0)
        if (this.selectedIndex < this.items.size() - 1) {
          Widget item = getSelectedItem();
          if (!item.onKey(key)) return false;
          // Selection moves down once the current row's bottom fits in view, or at once for rows
          // under 3 pixels tall.
          if ((item.y + item.getHeight() <= this.y + this.height) || (item.getHeight() < 3))
          {
            this.selectedIndex += 1;
          }
          item = getSelectedItem();
          // A newly selected row under 3 pixels tall is passed over by handling the key again.
          if (item.getHeight() < 3)
          {
            onKey(key);
          }
          if (item.y + item.getHeight() >= this.y + this.height)
            this.targetY -= this.stepSize;
        }
        else if (this.selectedIndex == this.items.size() - 1) {
          Widget item = (Widget)this.items.elementAt(this.selectedIndex);
          if (!item.onKey(key)) return false;
          if (item.y + item.getHeight() >= this.y + this.height) {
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
      // Key 16 goes to the selected row and is always reported as handled.
      if (key == 16) {
        if (this.selectedIndex >= 0) {
          ((Widget)this.items.elementAt(this.selectedIndex)).onKey(key);
        }
        return true;
      }
      if (this.items.isEmpty()) return true;
      Widget item = (Widget)this.items.elementAt(this.selectedIndex);
      return item.onKey(key);
    }
    return false;
  }

  public final void childHeightChanged(Widget child, int newHeight)
  {
    int index = this.items.indexOf(child);
    int oldTotal = this.totalSize;
    // Re-stacks the rows after the changed child from its new bottom and adds the change to
    // contentLength; a child at 100 growing to height 60 puts the next row at 160.
    this.totalSize = (child.y + newHeight);
    for (int next = index + 1; next < this.items.size(); next++) {
      Widget item = (Widget)this.items.elementAt(next);
      item.setY(this.totalSize);
      this.totalSize += item.getHeight();
    }
    this.contentLength += this.totalSize - oldTotal;
    this.thumbLength = (this.height * this.height / this.contentLength);
  }
}
