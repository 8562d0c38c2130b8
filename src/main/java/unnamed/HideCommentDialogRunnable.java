/*
 * Hides the media controller reached through the send task's holder. SendCommentRunnable posts it
 * with a 10 ms delay after sending.
 */
package unnamed;

final class HideCommentDialogRunnable
  implements Runnable
{
  private SendCommentRunnable sendTask;

  HideCommentDialogRunnable(SendCommentRunnable sendTask)
  {
	  this.sendTask = sendTask;
  }

  public final void run()
  {
    this.sendTask.holder.controller.hide();
  }
}
