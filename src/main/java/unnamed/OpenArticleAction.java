package unnamed;

final class OpenArticleAction implements Action {

   private final NewsCarousel feed;


   OpenArticleAction(NewsCarousel feed) {
      this.feed = feed;
   }

   /**
    * The current carousel item is read twice, so both the screen and the request use whichever item
    * is selected when this runs.
    */
   public final void perform() {
      LinkItem item = this.feed.currentItem().getItem();
      ReaderScreen screen = new ReaderScreen(item);
      ScreenManager.getInstance();
      ScreenManager.show(screen);
      String articleUrl = this.feed.currentItem().getItem().getArticleUrl();
      NetworkClient.getInstance().sendArticle(articleUrl);
   }
}
