/*
 * Checks start-up and the start menu: the splash screen, the sound prompt and its two labels,
 * whether the first music player plays, and where each start-screen entry leads. Each test starts
 * the phone through Phone at a chosen stage (fresh, at the prompt or at the menu), and the @After
 * method stops it.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {
    @After
    public void stop() throws Exception {
        Phone.stop();
    }

    /**
     * State of the first of GUIMidlet's music players: STARTED once playing, PREFETCHED when
     * loaded but not playing.
     */
    private static int musicState() throws Exception {
        return ((Player[]) Phone.get("game.GUIMidlet", "musicPlayers"))[0].getState();
    }

    @Test
    public void splashThenSoundPrompt() throws Exception {
        Phone.start();
        assertEquals("SplashScreen", Phone.screen());
        Phone.waitFor("the sound prompt", () -> Phone.label("dialogRightItem") != null);
        assertEquals("có", Phone.label("dialogLeftItem"));
        assertEquals("Không", Phone.label("dialogRightItem"));
    }

    @Test
    public void yesStartsTheMusic() throws Exception {
        Phone.startAtPrompt();
        Phone.press(Phone.SOFT_LEFT);
        assertEquals("StartScreen", Phone.screen());
        assertEquals(Player.STARTED, musicState());
    }

    @Test
    public void noLeavesTheMusicOff() throws Exception {
        Phone.startAtMenu();
        // Declining sound still leaves the player loaded, just not started.
        assertEquals(Player.PREFETCHED, musicState());
    }

    @Test
    public void startScreenEntriesLeadWhereTheySay() throws Exception {
        Phone.startAtMenu();
        Phone.press(Phone.FIRE);
        assertEquals("GameScreen", Phone.screen());
        // FIRE, SOFT_RIGHT and SOFT_LEFT leave the game and must end back on the start screen.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_LEFT);
        assertEquals("StartScreen", Phone.screen());

        // The cursor is on the first entry each time the start screen returns, so one DOWN reaches
        // high scores and, further on, two reach help.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals("HighScoreScreen", Phone.screen());
        Phone.press(Phone.SOFT_LEFT);
        assertEquals("StartScreen", Phone.screen());

        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals("HelpTextScreen", Phone.screen());
        Phone.press(Phone.SOFT_LEFT);
        assertEquals("StartScreen", Phone.screen());

        // UP from the first entry wraps to the last one, which ends the MIDlet without the game
        // canvas ever having been initialized.
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertFalse((Boolean) Phone.get("unnamed.GameCanvas", "initialized"));
        Phone.waitFor("the MIDlet to end", () -> Phone.midlet != MIDletBridge.getCurrentMIDlet());
    }
}
