/*
 * Closes the dialog and clears the middle hat's active flag.
 */
package game;

import unnamed.Action;

final class CloseDialogAction
  implements Action
{
  public final void run()
  {
    BaseScreen.dialogOpen = false;
    GameScreen.sprites[1].active = false;
  }
}
