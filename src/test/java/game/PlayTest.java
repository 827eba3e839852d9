/*
 * Drives whole games through Phone and checks the state the game leaves behind. play() takes the
 * start screen's first entry and closes the intro box. pick() reads slotOrder, steps the arrow
 * with key 6 to a slot that holds hat 1 or one that does not, and picks it with fire. nextLevel()
 * waits for the level-passed overlay and then for the next-level box. Each test starts a fresh
 * MIDlet and ends its game loop afterwards.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PlayTest {
    /**
     * Clearing GameCanvas.initialized ends MainCanvas.run's loop, so a test's loop thread does not
     * go on ticking into the next test.
     */
    @After
    public void stop() throws Exception {
        Phone.stop();
    }

    private static int number(String className, String field) throws Exception {
        return (Integer) Phone.get(className, field);
    }

    private static int arrowSlot() throws Exception {
        return (Integer) Phone.get(Phone.get("game.GameScreen", "instance"), "arrowSlot");
    }

    /**
     * wrapText splits at spaces, so joining the lines with one space gives back a text that the
     * win and loss messages can be compared with.
     */
    private static String message() throws Exception {
        return String.join(" ", (String[]) Phone.get("game.MessageBox", "lines"));
    }

    /** From the start screen: Play, and the intro box's Ok. */
    private static void play() throws Exception {
        // The start screen's selection begins at entry 0, so fire opens GameScreen. StartScreen
        // clears the keys, so the same press does not also answer the intro box.
        Phone.press(Phone.FIRE);
        assertEquals("GameScreen", Phone.screen());
        assertTrue(message().startsWith("Cố gắng chọn trúng mũ"));
        assertEquals("Ok", Phone.label("dialogCenterItem"));
        Phone.press(Phone.FIRE);
        assertFalse(Phone.dialogOpen());
    }

    /** Waits for the arrow, moves it with 6 to a slot that holds hat 1 or not, and picks. */
    private static void pick(boolean right) throws Exception {
        Phone.waitFor("the arrow", () -> (Boolean) Phone.get("game.GameScreen", "arrowVisible"));
        int order[] = (int[]) Phone.get("game.GameScreen", "slotOrder");
        // The target is the first slot that matches right; with order {2, 1, 0}, right gives slot
        // 1 and not right gives slot 0.
        int target = 0;
        while ((order[target] == 1) != right) {
            target++;
        }
        while (arrowSlot() != target) {
            Phone.press('6');
        }
        Phone.press(Phone.FIRE);
    }

    /** After the level's last pick: the overlay's Ok, then the next-level box's OK. */
    private static void nextLevel() throws Exception {
        Phone.waitFor("the overlay", () -> (Boolean) Phone.get("game.BaseScreen", "overlayVisible"));
        assertEquals("Ok", Phone.label("centerItem"));
        Object game = Phone.get("game.GameScreen", "instance");
        // A fire press while the overlay still slides in is dropped, so the test waits until
        // overlayX reaches overlayTargetX.
        Phone.waitFor("the overlay to arrive",
                      () -> Phone.get(game, "overlayX")
                                .equals(Phone.get(game, "overlayTargetX")));
        Phone.press(Phone.FIRE);
        // The box opens on a later tick than the press, so the test waits for it rather than
        // reading it at once.
        Phone.waitFor("the next-level box", Phone::dialogOpen);
        assertTrue(message().startsWith("Chú ý màn sau"));
        assertEquals("OK", Phone.label("dialogCenterItem"));
        Phone.press(Phone.FIRE);
    }

    @Test
    public void aRoundShufflesThenTakesOnePickFromTheArrow() throws Exception {
        Phone.startAtMenu();
        play();
        Phone.waitFor("the arrow", () -> (Boolean) Phone.get("game.GameScreen", "arrowVisible"));
        assertEquals(5, number("game.GameScreen", "shuffleTurns"));
        // each slot holds the hat that is drawn there
        int order[] = (int[]) Phone.get("game.GameScreen", "slotOrder");
        Object sprites[] = (Object[]) Phone.get("game.GameScreen", "sprites");
        for (int slot = 0; slot < 3; slot++) {
            assertEquals(((int[]) Phone.get("game.Character", "slotsX"))[slot],
                         Phone.get(sprites[order[slot]], "x"));
            assertEquals(((int[]) Phone.get("game.Character", "slotsY"))[slot],
                         Phone.get(sprites[order[slot]], "y"));
        }
        // The arrow starts at slot 0 and wraps among the three slots: 6 goes 0 to 1, 2 goes 1 to
        // 2, 6 wraps 2 to 0, 4 wraps 0 to 2, 8 goes 2 to 1 and 8 goes 1 to 0.
        int keys[] = {'6', '2', '6', '4', '8', '8'};
        int slots[] = {1, 2, 0, 2, 1, 0};
        for (int i = 0; i < keys.length; i++) {
            Phone.press(keys[i]);
            assertEquals(slots[i], arrowSlot());
        }
        pick(true);
        assertEquals(1, number("game.GameScreen", "correctCount"));
        // A right pick leaves hat 1's sprite in state 3; a wrong pick leaves the picked sprite in
        // state 3.
        assertEquals(3, Phone.get(sprites[1], "state"));
        pick(false);
        assertEquals(1, number("game.GameScreen", "wrongCount"));
        assertEquals(3, Phone.get(sprites[order[arrowSlot()]], "state"));
    }

    @Test
    public void twoWrongPicksLose() throws Exception {
        Phone.startAtMenu();
        play();
        pick(false);
        pick(false);
        Phone.waitFor("the loss box", Phone::dialogOpen);
        assertEquals(Phone.get("unnamed.AppStrings", "loseMessage"), message());
        Phone.press(Phone.FIRE);
        assertEquals("StartScreen", Phone.screen());
        assertEquals(1, number("game.GameScreen", "level"));
    }

    @Test
    public void theLastLevelsAreAllPlayedThenWon() throws Exception {
        Phone.startAtMenu();
        // This press only opens GameScreen, so level and moveTicks are set while the intro box is
        // still open, before the next fire closes it.
        Phone.press(Phone.FIRE);
        // level 8 as the game reaches it, with the speed of three speed-ups
        Phone.set("game.GameScreen", "level", 8);
        Phone.set("game.Character", "moveTicks", 4);
        Phone.press(Phone.FIRE);
        pick(true);
        pick(true);
        nextLevel();
        int score = number("game.GameScreen", "score");
        // Level 8 with no wrong pick is expected to give more than 2000 and at most 2070, and to
        // leave moveTicks at 2.
        assertTrue("bonus without a wrong pick", score > 2000 && score <= 2070);
        assertEquals(2, number("game.Character", "moveTicks"));
        assertEquals(9, number("game.GameScreen", "level"));

        pick(false);
        pick(true);
        pick(true);
        nextLevel();
        // Level 9 had a wrong pick, so it is expected to add exactly 3000 with no bonus.
        assertEquals("no bonus after a wrong pick", score + 3000, number("game.GameScreen", "score"));
        assertEquals(2, number("game.Character", "moveTicks"));
        assertEquals(10, number("game.GameScreen", "level"));

        pick(true);
        pick(true);
        Phone.waitFor("the win box", Phone::dialogOpen);
        assertEquals(Phone.get("unnamed.AppStrings", "winMessage"), message());
        int total = number("game.GameScreen", "score");
        assertTrue(total >= score + 3000 + 10000);
        Phone.press(Phone.FIRE);
        assertEquals("StartScreen", Phone.screen());
        assertEquals(0, number("game.GameScreen", "score"));
        // EndGameAction hands the score to ScoreSortThread before the reset to 0. The thread runs
        // on its own, so the test waits, and the total tops the table.
        Phone.waitFor("the score in the table", () -> Phone.get(
            ((Object[]) Phone.get("unnamed.GameCanvas", "players"))[0], "score").equals(total));
    }

    @Test
    public void exitAsksFirstAndNoPlaysOn() throws Exception {
        Phone.startAtMenu();
        play();
        // During play the right soft key is expected to open the quit box, and a second right soft
        // key runs its "Không" item.
        Phone.press(Phone.SOFT_RIGHT);
        assertTrue(Phone.dialogOpen());
        assertEquals("Có", Phone.label("dialogLeftItem"));
        Phone.press(Phone.SOFT_RIGHT);
        assertFalse(Phone.dialogOpen());
        assertEquals("GameScreen", Phone.screen());
        pick(true);
        assertEquals(1, number("game.GameScreen", "correctCount"));
        // Có while the arrow shows: the next game shuffles without it
        Phone.waitFor("the arrow", () -> (Boolean) Phone.get("game.GameScreen", "arrowVisible"));
        // "Có" runs EndGameAction while the arrow shows, so the next game must start with the
        // arrow hidden.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_LEFT);
        assertEquals("StartScreen", Phone.screen());
        play();
        assertFalse((Boolean) Phone.get("game.GameScreen", "arrowVisible"));
    }
}
