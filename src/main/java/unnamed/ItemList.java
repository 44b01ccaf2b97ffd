/*
 * Lays out child widgets in a grid of fixed 70 by 80 pixel cells, centered across the screen
 * width, and scrolls the grid vertically. Items are placed as they are added, or all at once by
 * layout. Each paint eases the scroll position toward a target and shifts every item by the
 * change, drawing only items inside the visible band. Key handling moves the selection by row or
 * by item and moves the target scroll when the selection leaves the view. The update method hides
 * the scrollbar once 500 ms pass without a navigation key.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import core.App;

public final class ItemList extends Widget {
   private int colWidth;
   private int rowHeight;
   private int columnCount;
   /**
    * Vertical offset of the row the next item goes into, relative to y plus one; starts at 1 and
    * grows by rowHeight each time a row fills.
    */
   private int rowOffset = 1;
   private Vector items = new Vector();
   /**
    * -1 means nothing is selected; adding the first item sets it to 0.
    */
   private int selectedIndex = -1;
   /**
    * Scroll anchor the list should reach; paint moves scrollPos toward it and shifts all items by
    * the difference.
    */
   private int targetScroll;
   /**
    * Anchor as of the last paint, so the next paint can shift items by only the change since then.
    */
   private int scrollPos;
   /**
    * Grows by rowHeight per extra row and starts at 1, so the divisions by contentHeight in onKey
    * never divide by zero.
    */
   private int contentHeight = 1;
   private int scrollbarHeight;
   private int scrollbarY;
   private int leftMargin = 0;
   private boolean showScrollbar = true;
   /**
    * True while navigation keys keep arriving; the scrollbar is drawn only while it is set.
    */
   private boolean scrolling = false;
   private long lastKeyTime = 0L;
   private boolean smoothScroll = false;

   public ItemList(int left, int top, int areaWidth, int areaHeight, int spare, int extra) {
      super(0, top, areaWidth, areaHeight, true);
      this.scrollbarY = this.y;
      // The anchor starts 6 pixels below the top; onKey never lets targetScroll go above y + 6, so
      // this is the topmost scroll position.
      this.targetScroll = this.scrollPos = top + 6;
      this.colWidth = 70;
      this.rowHeight = 80;
      // As many whole 70-pixel columns as fit, with the leftover width split evenly to center the
      // grid; e.g. a 240-pixel screen gives 3 columns and a margin of (240 - 210) / 2 = 15.
      this.columnCount = App.getInstance().screenWidth / this.colWidth;
      this.leftMargin = (App.getInstance().screenWidth - this.columnCount * this.colWidth) / 2;
   }

   /**
    * Empties the grid and returns every layout and scroll counter to its starting value, so items
    * can be added again from the first row.
    */
   public final void reset() {
      this.items.removeAllElements();
      this.contentHeight = 1;
      this.rowOffset = 1;
      this.selectedIndex = -1;
      this.scrollbarHeight = 0;
      this.scrollbarY = this.y;
      this.targetScroll = this.scrollPos = this.y + 6;
   }

   /**
    * Moves the frame and aims the scroll back at the top anchor; scrollPos is left alone, so the
    * next paint shifts the items by the difference.
    */
   public final void setPosition(int left, int top) {
      this.x = left;
      this.y = top;
      this.targetScroll = top + 6;
   }

   public final void enableSmoothScroll(boolean enabled) {
      this.smoothScroll = enabled;
   }

   /**
    * Recomputes size, column count and every item's position and clip from scratch, e.g. after the
    * screen size changes; items are placed from the top anchor, so scrolling starts over at the
    * top.
    */
   public final void layout() {
      this.scrollbarY = this.y;
      this.width = App.getInstance().screenWidth;
      this.height = App.getInstance().screenHeight - 40;
      this.targetScroll = this.scrollPos = this.y + 6;
      this.rowOffset = 1;
      this.contentHeight = 1;
      this.columnCount = App.getInstance().screenWidth / this.colWidth;
      this.leftMargin = (App.getInstance().screenWidth - this.columnCount * this.colWidth) / 2;

      for(int index = 0; index < this.items.size(); ++index) {
         // A new row starts at each multiple of columnCount except index 0; e.g. with 3 columns,
         // items 3 and 6 each push rowOffset down by 80.
         if(index % this.columnCount == 0 && index != 0) {
            this.rowOffset += this.rowHeight;
            this.contentHeight += this.rowHeight;
         }

         ListItem item = (ListItem)this.items.elementAt(index);
         // Each item is clipped to its own column and to the list's visible band.
         item.clipBottom = this.y + this.height;
         item.setPosition(this.leftMargin + index % this.columnCount * this.colWidth, this.rowOffset + this.y + 1);
         item.clipBottom = this.y + this.height;
         item.clipRight = item.x + this.colWidth;
         item.clipLeft = item.x;
         item.clipTop = this.y;
      }

      // Thumb length is the viewport's share of viewport plus content; e.g. height 280 and
      // contentHeight 241 give 280 * 280 / 521 = 150.
      this.scrollbarHeight = this.height * this.height / (this.contentHeight + this.height);
   }

   /**
    * Places the widget in the next free cell by the same rule layout uses, so the two must stay in
    * step; it also forces the widget to the cell size.
    */
   public final void addItem(Widget widget) {
      if(this.items.size() % this.columnCount == 0 && this.items.size() != 0) {
         this.rowOffset += this.rowHeight;
         this.contentHeight += this.rowHeight;
      }

      widget.setSize(this.colWidth, this.rowHeight);
      widget.setPosition(this.leftMargin + this.items.size() % this.columnCount * this.colWidth, this.rowOffset + this.y + 1);
      widget.clipLeft = widget.x;
      widget.clipTop = this.y;
      widget.clipBottom = this.y + this.height;
      widget.clipRight = widget.x + this.colWidth;
      // Checked before addElement, so only the first item added becomes selected.
      if(this.items.isEmpty()) {
         this.selectedIndex = 0;
         if(widget instanceof ListItem) {
            ((ListItem)widget).selected = true;
         }
      }

      this.items.addElement(widget);
      this.scrollbarHeight = this.height * this.height / (this.contentHeight + this.height);
   }

   /**
    * targetScroll moves by dy while scrollPos does not, so the next paint shifts every item by dy
    * and the items follow the frame.
    */
   public final void moveY(int dy) {
      super.moveY(dy);
      this.targetScroll += dy;
   }

   public final void paint(Graphics graphics) {
      graphics.setClip(0, 0, App.getInstance().screenWidth, App.getInstance().screenHeight);
      int previousScroll = this.scrollPos;
      if(this.smoothScroll) {
         // Each frame closes half the remaining gap; e.g. from 0 toward -160 the position goes
         // -80, -120, -140.
         this.scrollPos += (this.targetScroll - this.scrollPos) / 2;
      } else {
         this.scrollPos = this.targetScroll;
      }

      // Items keep absolute positions, so only the change since the last frame is applied to them.
      int delta = this.scrollPos - previousScroll;

      for(int index = 0; index < this.items.size(); ++index) {
         Widget item;
         (item = (Widget)this.items.elementAt(index)).moveY(delta);
         // Only the selected item of a focused list gets its selected flag set; the colors are
         // zeroed in both branches.
         if(index == this.selectedIndex && this.isFocused()) {
            item.focusBgColor = 0;
            item.bgColor = 0;
            if(item instanceof ListItem) {
               ((ListItem)item).selected = true;
            }
         } else {
            item.focusBgColor = 0;
            item.bgColor = 0;
         }

         // An item is drawn only when its top lies between 6 pixels above the frame top and the
         // frame bottom; its own clip rectangle trims the rest.
         if(item.y > this.y - 6 && item.y < this.y + this.height) {
            item.paint(graphics);
         }
      }

      graphics.setClip(0, 0, App.getInstance().screenWidth, App.getInstance().screenHeight);
      if(this.showScrollbar) {
         // The thumb shows only when the content is at least as tall as the view and a navigation
         // key came within the last 500 ms.
         if(this.contentHeight >= this.height && this.scrolling) {
            graphics.setColor(5855577);
            graphics.fillRoundRect(this.x + this.width - 5, this.scrollbarY, 4, this.scrollbarHeight, 5, 5);
            return;
         }
      }

   }

   /**
    * Must be called repeatedly; it clears the scrolling flag, hiding the scrollbar, once 500 ms
    * have passed since the last navigation key.
    */
   public final void update() {
      if(System.currentTimeMillis() - this.lastKeyTime > 500L) {
         this.scrolling = false;
      }

   }

   // 12/13 move a row up/down, 14/15 move one item left/right, 16 passes the key to the selected item
   public final boolean onKey(int key) {
      // Navigation keys return false when they are handled; any other key returns true.
      if(key == 12) {
         this.scrolling = true;
         this.lastKeyTime = System.currentTimeMillis();
         if(this.selectedIndex >= 0) {
            // Indices below columnCount are in the top row, so there is no row above and the key
            // is reported as not used.
            if(this.selectedIndex < this.columnCount) {
               return true;
            }

            Widget item = (Widget)this.items.elementAt(this.selectedIndex);
            this.selectedIndex -= this.columnCount;
            // Tests the item being left, before the selection moves; if the row above would start
            // above the frame top, targetScroll grows by a row to bring it into view.
            if(item.y - item.getHeight() <= this.y) {
               this.targetScroll += this.rowHeight;
            }
         }

         // Keeps targetScroll at or below the top anchor, so the first row never scrolls past its
         // start position.
         if(this.targetScroll > this.y + 6) {
            this.targetScroll = this.y + 6;
         }

         // The thumb offset grows with how far targetScroll sits above the frame; e.g. y 40,
         // targetScroll -114, height 280, contentHeight 401 gives 40 + 154 * 280 / 541 = 40 + 79 =
         // 119.
         this.scrollbarY = this.y - (this.targetScroll - this.y) * this.height / (this.contentHeight + this.height / 2);
         return false;
      } else if(key == 13) {
         this.lastKeyTime = System.currentTimeMillis();
         this.scrolling = true;
         if(this.selectedIndex >= 0) {
            Widget item;
            // A full row down is possible only while index + columnCount stays inside the list;
            // otherwise the selection jumps to the last item, e.g. 8 items in 3 columns send index
            // 5 or 6 to 7.
            if(this.selectedIndex <= this.items.size() - 1 - this.columnCount) {
               this.selectedIndex += this.columnCount;
               // If the newly selected item reaches the frame bottom, scroll up by one row.
               if((item = (Widget)this.items.elementAt(this.selectedIndex)).y + item.getHeight() >= this.y + this.height) {
                  this.targetScroll -= this.rowHeight;
               }
            } else {
               this.selectedIndex = this.items.size() - 1;
               if((item = (Widget)this.items.elementAt(this.selectedIndex)).y + item.getHeight() >= this.y + this.height) {
                  this.targetScroll -= this.rowHeight;
               }
            }
         }

         this.scrollbarY = this.y - (this.targetScroll - this.y) * this.height / this.contentHeight;
         return false;
      } else if(key == 14) {
         this.lastKeyTime = System.currentTimeMillis();
         this.scrolling = true;
         // There is no wrap before the first item; the same look-before-moving test as moving up
         // decides whether to scroll.
         if(this.selectedIndex >= 0 && this.selectedIndex > 0) {
            Widget item = (Widget)this.items.elementAt(this.selectedIndex);
            --this.selectedIndex;
            if(item.y - item.getHeight() <= this.y) {
               this.targetScroll += this.rowHeight;
            }
         }

         if(this.targetScroll > this.y + 6) {
            this.targetScroll = this.y + 6;
         }

         this.scrollbarY = this.y - (this.targetScroll - this.y) * this.height / (this.contentHeight + this.height / 2);
         return false;
      } else if(key == 15) {
         this.lastKeyTime = System.currentTimeMillis();
         this.scrolling = true;
         // Stops at the last item; the newly selected item is tested against the frame bottom.
         if(this.selectedIndex >= 0 && this.selectedIndex < this.items.size() - 1) {
            ++this.selectedIndex;
            Widget item;
            if((item = (Widget)this.items.elementAt(this.selectedIndex)).y + item.getHeight() >= this.y + this.height) {
               this.targetScroll -= this.rowHeight;
            }
         }

         this.scrollbarY = this.y - (this.targetScroll - this.y) * this.height / this.contentHeight;
         return false;
      } else {
         // Key 16 goes to the selected item's own handler when the index is in range.
         if(key == 16 && this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            Widget item;
            (item = (Widget)this.items.elementAt(this.selectedIndex)).onKey(key);
         }

         return true;
      }
   }
}
