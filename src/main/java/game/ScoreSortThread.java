package game;

import unnamed.AppStrings;
import unnamed.GameCanvas;

/**
 * Puts a finished game's score into the high-score table, highest first. The lowest row falls
 * off, and a score that is not above any row does not enter.
 */
final class ScoreSortThread
  extends Thread
{
  ScoreSortThread(int score)
  {
    this.score = score;
  }

  public final void run()
  {
    GameCanvas.ScoreRow rows[] = GameCanvas.players;
    int place = rows.length;
    while (place > 0 && score > rows[place - 1].score) {
      place--;
    }
    if (place < rows.length) {
      System.arraycopy(rows, place, rows, place + 1, rows.length - place - 1);
      rows[place] = new GameCanvas.ScoreRow(AppStrings.playerName, score);
    }
  }

  private final int score;
}
