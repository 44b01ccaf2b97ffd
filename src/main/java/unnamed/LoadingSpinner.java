/*
 * Paints a spinner that cycles through eight 24-pixel frames cut from one sheet image, with an
 * optional number drawn beside it. Each paint eases the drawn position halfway toward y and
 * advances the frame counter. setProgress stores the number, which is drawn only when above zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import core.App;

public final class LoadingSpinner extends BaseScreen {
  private static Image[] frames;
  private int frameIndex = 0;

  private int displayY;

  private int count;

  public LoadingSpinner()
  {
    this.height = frames[0].getHeight();
    displayY = y = (App.getInstance().height - height) / 2;

    this.x = (App.getInstance().width / 2 - 8);

    this.width = App.getInstance().width;
    this.bgColor = 13290445;
    this.borderColor = 0;
  }

  public final void paint(Graphics g)
  {
    g.setClip(this.x, this.y, this.width, this.height);
    // Moves displayY half the remaining gap on each paint, so a gap of 40 becomes 20, then 10, and
    // the spinner eases into place.
    this.displayY += (this.y - this.displayY) / 2;
    g.setClip(this.x, this.displayY, this.width, this.height);
    // Shifting by 2 holds each of the 8 frames for 4 paints. The index wraps after 31, so one spin
    // takes 32 paints.
    g.drawImage(frames[(this.frameIndex >> 2)], this.x, this.displayY + 1, Graphics.TOP | Graphics.LEFT);
    this.frameIndex += 1;
    if (this.frameIndex > 31) {
      this.frameIndex = 0;
    }
    g.setColor(0);
    String label = "";
    if (this.count > 0) {
      label = label + this.count;
    }
    UiTheme.smallFont.drawText(g, label, this.x + 4, this.displayY);
    g.setClip(0, 0, App.getInstance().width, App.getInstance().height);
  }

  public final void setProgress(int percent) {
	  count = percent;
  }

  static
  {
    try
    {
      Image sheet = Image.createImage("/loading.png");
      if (frames == null) {
        frames = new Image[8];
      }
      // Frame i is the 24x24 square starting at x = i * 24 in the sheet.
      for (int i = 0; i < 8; i++)
        frames[i] = Image.createImage(sheet, i * 24, 0, 24, 24, 0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
