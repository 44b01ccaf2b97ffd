/*
 * Forwards perform to the refresh method of the Refreshable given at construction.
 */
package unnamed;

final class RefreshAction implements Action {

   private final Refreshable target;


   RefreshAction(Refreshable target) {
      this.target = target;
   }

   public final void perform() {
      this.target.refresh();
   }
}
