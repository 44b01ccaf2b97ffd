/*
 * Builds the home screen: a themed Banner at the top and, below it, a ScrollList that later
 * receives a NewsCarousel of feed cells followed by category items. Feed cells go in through
 * addFeedItem. addFeedAndHome then puts the carousel first in the list and a home entry after it,
 * so items passed to addComponent afterwards come after both. accept fills in icons for carousel
 * items as their images arrive.
 */
package unnamed;

import core.App;
import javax.microedition.lcdui.Image;

public final class HomeScreen extends MenuScreen implements ImageTextSink {

   private ScrollList itemList;
   private NewsCarousel feed;

   public HomeScreen() {
      // The value returned by selectTheme() is stored in readerTheme and passed to the Banner. The theme
      // is applied before any themed component is built below.
      AppState.readerTheme = AppState.currentPaper.selectTheme();
      UiTheme.applyTheme();
      Image logo = null;
      if(AppState.currentPaper.getLogo() != null) {
         try {
            logo = Image.createImage(AppState.currentPaper.getLogo(), 0, AppState.currentPaper.getLogo().length);
         } catch (Exception e) {
            // the banner is shown without a logo
         }
      }

      super.panel = new Banner(AppState.readerTheme, logo);
      int top = super.panel.getHeight();
      this.feed = new NewsCarousel();
      // The list starts under the banner and ends at the footer; for a 320 high screen, a 60 pixel
      // banner and a 30 pixel footer it is 230 pixels tall.
      this.itemList = new ScrollList(0, top, App.getInstance().width, App.getInstance().height - top - UiTheme.footerBar.getHeight());
      this.itemList.setFocusBgColor(UiTheme.listColor);
      this.itemList.setFocusBorderColor(UiTheme.listColor);
      this.itemList.focused = true;
      this.itemList.hideScrollbar(false);
      this.itemList.setStepSize(50);
      this.addItem(this.itemList);
      this.addItem(this.panel);
      this.select(this.itemList);
      if(this.rightKey == null) {
         this.rightKey = new Command("Tùy chọn", new SettingsAction(this));
      }

      // The left command is always replaced, while the right one is only set when missing.
      this.leftKey = new Command("Trở lại", new ReleasePageAction(this));
   }

   public final void addFeedItem(ThumbCell cell) {
      this.feed.addItem(cell);
   }

   public final void accept(Image image, String url) {
      // Every carousel item whose URL equals the one given gets the image, so duplicates all
      // update and an unknown URL changes nothing.
      for(int i = 0; i < this.feed.getCount(); ++i) {
         if(this.feed.getItemAt(i).getItem().getUrl().equals(url)) {
            this.feed.getItemAt(i).getItem().setIcon(image);
         }
      }

   }

   public final void addFeedAndHome() {
      this.itemList.addItem(this.feed);
      ItemInfo homeInfo = new ItemInfo("Trang chủ", "", "");
      CategoryItem homeItem;
      (homeItem = new CategoryItem(homeInfo)).setIcon(UiTheme.homeIcon);
      // Selecting the home entry runs OpenLevelAction with the same ItemInfo that supplies its
      // label.
      homeItem.command = new Command("", new OpenLevelAction(this, homeInfo));
      this.addComponent(homeItem);
   }

   public final void addComponent(InteractiveItem item) {
      this.itemList.addItem(item);
   }
}
