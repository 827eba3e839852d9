package game;

import javax.microedition.lcdui.Graphics;

import unnamed.GameCanvas;

/**
 * The start screen that GameCanvas.startGame() shows, over the splash image. Keys 2 and 8 move
 * between the entries, fire/5 chooses one.
 */
public final class StartScreen extends BaseScreen {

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
        if (smsStarted) {
            TextRenderer.drawString(g, MainCanvas.smsStatus == 5 ? "Đã gửi tin nhắn"
                                       : MainCanvas.smsStatus == 6 ? "Gửi tin nhắn lỗi"
                                       : "Đang gửi tin nhắn...",
                                    GameCanvas.centerX, top + entries.length * 20 + 10, 2);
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
                case 1: MainCanvas.screen = new HighScoreScreen(); break;
                case 2: MainCanvas.screen = new HelpTextScreen(); break;
                case 3:
                    // SmsSender sets smsStatus when the send ends.
                    MainCanvas.smsStatus = 0;
                    smsStarted = true;
                    new Thread(new SmsSender(GUIMidlet.instance.getAppProperty("SMS-Address"),
                        GUIMidlet.instance.getAppProperty("SMS-Text"))).start();
                    break;
                default: GUIMidlet.instance.exit();
            }
        }
    }

    private static final String entries[] =
        {"Chơi", "Điểm cao", "Hướng dẫn", "Gửi tin nhắn", "Thoát"};
    private int selected;
    // whether the send entry has been chosen in this run
    private static boolean smsStarted;
}
