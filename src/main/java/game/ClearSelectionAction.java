package game;

import unnamed.Action;
import unnamed.GameCanvas;

/**
 * The "Ok" of the level-passed overlay. GameScreen.slideIn takes fire/5 once the overlay has
 * arrived; a press while it still slides in is dropped here. The hat is not kept.
 */
final class ClearSelectionAction
  implements Action
{
  ClearSelectionAction(Character character)
  {
  }

  public final void run()
  {
    GameCanvas.clearPressedKeys();
  }
}
