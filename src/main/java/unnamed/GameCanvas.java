package unnamed;

import game.MainCanvas;
import game.StartScreen;

/**
 * The state that all screens share: the canvas and its metrics, the keys pressed since the last
 * tick, and the high-score table.
 */
public final class GameCanvas {
    /**
     * One row of the high-score table.
     */
    public static final class ScoreRow {
        public ScoreRow(String name, int score) {
            this.name = name;
            this.score = score;
        }

        public final String name;
        public final int score;
    }

    /**
     * Shows the start screen.
     */
    public static void startGame() {
        MainCanvas.screen = new StartScreen();
    }

    public static void clearPressedKeys() {
        for (int i = 0; i < pressedKeys.length; i++) {
            pressedKeys[i] = false;
        }
    }

    // the Displayable that is shown
    public static Object instance;
    public static int width, height, centerX, centerY, eighthWidth, quarterHeight;
    // 0-9 are the number keys, 12 and 13 the left and right soft keys
    public static boolean pressedKeys[] = new boolean[14];
    public static boolean initialized;
    // highest first; the table starts empty
    public static ScoreRow players[] = {
        new ScoreRow("---", 0), new ScoreRow("---", 0), new ScoreRow("---", 0),
        new ScoreRow("---", 0), new ScoreRow("---", 0)};
}
