/*
 * Handles the no-sound answer: it closes the dialog, builds the slot positions, and starts the
 * game.
 */
package game;

import unnamed.Action;
import unnamed.GameCanvas;

final class SoundOffAction
  implements Action
{
  SoundOffAction(SplashScreen screen)
  {
  }

  public final void run()
  {
    BaseScreen.dialogOpen = false;
    GameScreen.initSlots();
    GameCanvas.startGame();
  }
}
