/*
 * Leaves the high-score screen through GameCanvas.startGame and clears the held state of key 12.
 */
package game;

import unnamed.Action;
import unnamed.GameCanvas;

final class ExitHighScoreAction
  implements Action
{
  ExitHighScoreAction(HighScoreScreen screen)
  {
  }

  public final void run()
  {
    GameCanvas.startGame();
    GameCanvas.pressedKeys[12] = false;
  }
}
