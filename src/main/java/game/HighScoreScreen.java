/*
 * Shows the high-score table over the background: a title image above centre, then for each entry
 * in GameCanvas.players its name at a quarter of the width and its score at three quarters. Rows
 * are 20 px apart, starting 30 px above centre. The back item runs ExitHighScoreAction.
 */
package game;

import javax.microedition.lcdui.Graphics;

import unnamed.AppStrings;
import unnamed.GameCanvas;
import unnamed.MenuItem;

public final class HighScoreScreen extends BaseScreen {

    public HighScoreScreen() {
        leftItem = new MenuItem(AppStrings.backLabel, new ExitHighScoreAction(this));
    }

    public final void paintGradient(Graphics g) {}

    public final void paintBackground(Graphics g) {
        g.drawImage(GameScreen.backgroundImage, GameCanvas.centerX, 0, 17);
        g.drawImage(GameImages.titleImages[1][1], GameCanvas.centerX,
                        GameCanvas.centerY - 50, 33);
        /* Draw high scores */
        for (int i = 0;
                     i < GameCanvas.players.length; i++) {
            TextRenderer.drawString(g, GameCanvas.players
                     [i].name, GameCanvas.width >> 2,
                        GameCanvas.centerY - 30 + i * 20, 0);
            TextRenderer.drawString(g, GameCanvas.players
                     [i].score + ""
                     , (GameCanvas.width >> 2) * 3,
                        GameCanvas.centerY - 30 + i * 20, 0);
        }

    }

}
