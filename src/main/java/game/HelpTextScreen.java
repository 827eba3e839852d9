package game;

import javax.microedition.lcdui.Graphics;

import unnamed.AppStrings;
import unnamed.GameCanvas;
import unnamed.MenuItem;

public final class HelpTextScreen extends BaseScreen {

    public HelpTextScreen() {
        String helpText = AppStrings.readTextResource("/help.txt");
        helpLines = TextRenderer.wrapText(helpText, GameCanvas.width - 25);
        scrollTop = 0;
        // Lines per page are the screen height less 50, divided by 20; a 320 px screen gives 13.
        // This is capped at the line count so that the draw loop stays inside helpLines.
        linesPerPage = (GameCanvas.height - 50) / 20;
        if (helpLines.length < linesPerPage) {
            linesPerPage = helpLines.length;
        }
        leftItem = new MenuItem(AppStrings.backLabel, new ResetAction(this));
    }

    public final void paintGradient(Graphics g) {
    }

    public final void paintBackground(Graphics g) {
        g.drawImage(GameScreen.backgroundImage, GameCanvas.centerX, 0, 17);
        g.drawImage(GameImages.titleImages[1][2], GameCanvas.centerX,
                    10, 17);
        // scrollOffset changes in step with scrollTop, so line scrollTop is always drawn at y 50.
        for (int i = scrollTop; i < linesPerPage + scrollTop; i++) {
            TextRenderer.drawString(g, helpLines[i],
                       GameCanvas.centerX,
                       50 + (i - scrollOffset) * 20, 2);
        }
    }

    protected final void update() {
        if (GameCanvas.pressedKeys[8]) {
            // scrollTop stays between 0 and helpLines.length - linesPerPage.
            if (scrollTop < helpLines.length - linesPerPage) {
                scrollTop++;
                scrollOffset++;
            }
            GameCanvas.pressedKeys[8] = false;
        }
        else if (GameCanvas.pressedKeys[2]) {
            if (scrollTop > 0) {
                scrollTop--;
                scrollOffset--;
            }
            GameCanvas.pressedKeys[2] = false;
        }
    }

    private static String helpLines[];
    private int scrollTop, linesPerPage, scrollOffset;
}
