package game;

import javax.microedition.lcdui.Graphics;

import unnamed.GameCanvas;

/**
 * The start screen that GameCanvas.startGame() shows, over the splash image. Keys 2 and 8 move
 * between the entries, fire/5 chooses one.
 */
public final class StartScreen extends GameScreen2 {

    public final void paintBackground(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (GameImages.splashImage != null) {
            g.drawImage(GameImages.splashImage, GameCanvas.centerX, GameCanvas.centerY, 3);
        }
        int top = GameCanvas.centerY - entries.length * 10;
        g.setColor(0xB1F7F7);
        g.fillRect(GameCanvas.centerX - 50, top + selected * 20, 100, 18);
        for (int i = 0; i < entries.length; i++) {
            TextRenderer.drawString(g, entries[i], GameCanvas.centerX, top + i * 20 + 2, 2);
        }
    }

    public final void paintGradient(Graphics g) {
    }

    protected final void update() {
        if (GameCanvas.pressedKeys[2]) {
            selected = (selected + entries.length - 1) % entries.length;
        }
        else if (GameCanvas.pressedKeys[8]) {
            selected = (selected + 1) % entries.length;
        }
        else if (GameCanvas.pressedKeys[5]) {
            // The press is consumed so that it does not also answer the next screen's box.
            GameCanvas.clearPressedKeys();
            switch (selected) {
                case 0: MainCanvas.screen = new GameScreen(); break;
                case 1: MainCanvas.screen = new HelpScreen(); break;
                case 2: MainCanvas.screen = new HelpTextScreen(); break;
                default: GUIMidlet.instance.exit();
            }
        }
    }

    private static final String entries[] = {"Chơi", "Điểm cao", "Hướng dẫn", "Thoát"};
    private int selected;
}
