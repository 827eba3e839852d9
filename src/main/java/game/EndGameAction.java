/*
 * Ends a game: it closes the dialog, sorts the final score on another thread, and resets
 * GameScreen and GameCanvas.
 */
package game;

import unnamed.Action;
import unnamed.GameCanvas;

final class EndGameAction
  implements Action
{
  public final void run()
  {
    BaseScreen.dialogOpen = false;
    new ScoreSortThread(GameScreen.score).start();
    GameScreen.startGame();
    GameCanvas.startGame();
  }
}
