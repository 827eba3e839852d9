/*
 * Checks the high-score table and the help screen from the start screen. Each game(score) call
 * plays Play, sets the score directly, and quits through the in-game Exit and its yes. That yes
 * hands the score to ScoreSortThread.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class ScoresAndHelpTest {
    @After
    public void stop() throws Exception {
        Phone.stop();
    }

    /** Plays a game that ends with the given score, through the in-game Exit and its yes. */
    private static void game(int score) throws Exception {
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        // The score is set while GameScreen shows; the quit's "Có" then passes it to the sort
        // thread.
        Phone.set("game.GameScreen", "score", score);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_LEFT);
        assertEquals("StartScreen", Phone.screen());
    }

    @Test
    public void scoresEnterTheTableAtTheirPlaces() throws Exception {
        Phone.startAtMenu();
        // Starting from five rows of 0, the first five games give 500, 400, 300, 200, 100. Then
        // 600 takes the top and 100 falls off, and 50 is not above 200, so it does not enter.
        int scores[] = {300, 100, 500, 200, 400, 600, 50};
        for (int i = 0; i < scores.length; i++) {
            game(scores[i]);
        }
        // DOWN moves the selection from 0 to 1, the high-score entry.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals("HighScoreScreen", Phone.screen());
        Object rows[] = (Object[]) Phone.get("unnamed.GameCanvas", "players");
        int expected[] = {600, 500, 400, 300, 200};
        assertEquals(expected.length, rows.length);
        for (int i = 0; i < rows.length; i++) {
            assertEquals(expected[i], Phone.get(rows[i], "score"));
            assertEquals(Phone.get("unnamed.AppStrings", "playerName"), Phone.get(rows[i], "name"));
        }
        Phone.press(Phone.SOFT_LEFT);
        assertEquals("StartScreen", Phone.screen());
    }

    @Test
    public void helpScrollsALineAPressBetweenItsEnds() throws Exception {
        Phone.startAtMenu();
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals("HelpTextScreen", Phone.screen());
        Object help = Phone.get("game.MainCanvas", "screen");
        // last is the highest scrollTop, the number of help lines beyond one page.
        int last = ((String[]) Phone.get("game.HelpTextScreen", "helpLines")).length
            - (Integer) Phone.get(help, "linesPerPage");
        assertTrue("longer than a page", last > 0);
        Phone.press(Phone.UP);
        assertEquals(0, Phone.get(help, "scrollTop"));
        // Pressing DOWN last + 1 times shows the stop; with last 3, scrollTop goes 1, 2, 3, 3.
        for (int i = 1; i <= last + 1; i++) {
            Phone.press(Phone.DOWN);
            assertEquals(Math.min(i, last), Phone.get(help, "scrollTop"));
        }
        Phone.press(Phone.UP);
        assertEquals(last - 1, Phone.get(help, "scrollTop"));
        Phone.press(Phone.SOFT_LEFT);
        assertEquals("StartScreen", Phone.screen());
    }
}
