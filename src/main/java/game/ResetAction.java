/*
 * Leaves the help screen by restarting GameCanvas and clearing every pressed key.
 */
package game;

import unnamed.Action;
import unnamed.GameCanvas;

final class ResetAction
  implements Action
{
  ResetAction(HelpTextScreen screen)
  {
  }

  public final void run()
  {
    GameCanvas.startGame();
    GameCanvas.clearPressedKeys();
  }
}
