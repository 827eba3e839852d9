/*
 * Menu action that shows BaseScreen's quit confirmation for the given game screen.
 */
package game;

import unnamed.Action;

final class ConfirmQuitAction
  implements Action
{
  ConfirmQuitAction(GameScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    BaseScreen.showConfirmQuit(0, this.screen);
  }

  private GameScreen screen;
}
