/*
 * Closes the open box, plays music 0, runs GameScreen.initSlots, then shows the start screen.
 */
package game;

import unnamed.Action;
import unnamed.GameCanvas;

final class SoundOnAction
  implements Action
{
  /**
   * The screen argument is not kept.
   */
  SoundOnAction(SplashScreen screen)
  {
  }

  public final void run()
  {
    BaseScreen.dialogOpen = false;
    GUIMidlet.playMusic(0);
    GameScreen.initSlots();
    GameCanvas.startGame();
  }
}
