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
    // Needs frames filled by the static block. If the image failed to load, frames is null and
    // this line throws.
    this.height = frames[0].getHeight();
    displayY = y = (App.getInstance().height - height) / 2;

    this.x = (App.getInstance().width / 2 - 8);

    this.width = App.getInstance().width;
    this.bgColor = 13290445;
    this.borderColor = 0;
  }

  public final void paint(Graphics paramGraphics)
  {
    paramGraphics.setClip(this.x, this.y, this.width, this.height);
    this.displayY += (this.y - this.displayY) / 2;
    paramGraphics.setClip(this.x, this.displayY, this.width, this.height);
    // Shifting by 2 holds each of the 8 frames for 4 paints. The index wraps after 31, so one spin
    // takes 32 paints. Anchor 20 is TOP | LEFT.
    paramGraphics.drawImage(frames[(this.frameIndex >> 2)], this.x, this.displayY + 1, 20);
    this.frameIndex += 1;
    if (this.frameIndex > 31) {
      this.frameIndex = 0;
    }
    paramGraphics.setColor(0);
    String str = "";
    // A count of zero or less draws an empty string.
    if (this.count > 0) {
      str = str + this.count;
    }
    UiTheme.smallFont.drawText(paramGraphics, str, this.x + 4, this.displayY);
    paramGraphics.setClip(0, 0, App.getInstance().width, App.getInstance().height);
  }

  public final void setProgress(int percent) {
	  count = percent;
  }

  static
  {
    try
    {
      // The sheet holds eight 24x24 frames side by side, so it must be at least 192 px wide.
      Image localImage = Image.createImage("/loading.png");
      if (frames == null) {
        frames = new Image[8];
      }
      for (int i = 0; i < 8; i++)
        frames[i] = Image.createImage(localImage, i * 24, 0, 24, 24, 0);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
