package game;

import unnamed.Action;
import unnamed.GameCanvas;

final class ResumeGameAction
  implements Action
{
  /**
   * The screen argument is not kept.
   */
  ResumeGameAction(SplashScreen screen)
  {
  }

  public final void run()
  {
    BaseScreen.dialogOpen = false;
    // Must run after SplashScreen.update() has set the canvas metrics that the slots are built
    // from.
    GameScreen.resetStatics();
    GameCanvas.startGame();
  }
}
