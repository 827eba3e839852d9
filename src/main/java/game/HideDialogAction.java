package game;

import unnamed.Action;

/**
 * Closes the open box; the screen goes on where it was.
 */
final class HideDialogAction
  implements Action
{
  public final void run()
  {
    BaseScreen.dialogOpen = false;
  }
}
