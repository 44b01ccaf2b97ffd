/*
 * Action that sends a category request for category 0 through the shared network client.
 */
package unnamed;

final class RefreshAction2 implements Action {
   RefreshAction2(RetryScreen screen) {
   }

   public final void perform() {
      NetworkClient.getInstance().sendCategory(0);
   }
}
