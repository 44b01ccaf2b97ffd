/*
 * Action that shows a reader screen for the current article, then queues a request for that
 * article's URL.
 */
package unnamed;

final class SendAction implements Action {
   private final ArticleScreen screen;

   SendAction(ArticleScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      ReaderScreen pickScreen = new ReaderScreen(this.screen.article);
      ScreenManager.getInstance();
      ScreenManager.show(pickScreen);
      NetworkClient.getInstance().sendArticle(this.screen.article.getArticleUrl());
   }
}
