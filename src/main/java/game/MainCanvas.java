package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameCanvas;

/**
 * The canvas that GUIMidlet shows. Its thread runs the game loop: each tick the shown screen
 * updates, its items run from their keys, the keys are cleared and the screen repaints.
 */
public final class MainCanvas
    extends Canvas implements Runnable {
    public MainCanvas(GameCanvas gameCanvas, GUIMidlet midlet) {
        setFullScreenMode(true);
        GameCanvas.instance = this;
        GameCanvas.width = getWidth();
        GameCanvas.height = getHeight();
        GameCanvas.centerX = GameCanvas.width >> 1;
        GameCanvas.centerY = GameCanvas.height >> 1;
        try {
            GameImages.titleImages = new Image[2][3];
            GameImages.titleImages[1][1] = Image.createImage("/title_scores.png");
            GameImages.titleImages[1][2] = Image.createImage("/title_help.png");
        }
        catch (Exception exception) {
            System.out.println("error load title img");
        }
        SplashLoader.loadSplash();
        GameCanvas.initialized = true;
        screen = new SplashScreen();
    }

    public void start() {
        new Thread(this).start();
    }

    public void run() {
        while (GameCanvas.initialized) {
            // Keys are taken under the same lock, so a press lands in exactly one tick.
            synchronized (this) {
                screen.update();
                screen.runItems();
                GameCanvas.clearPressedKeys();
            }
            repaint();
            try {
                Thread.sleep(50);
            }
            catch (InterruptedException exception) {
            }
        }
    }

    protected void paint(Graphics g) {
        screen.paint(g);
    }

    /**
     * Number keys set their own index; otherwise the game action does (UP 2, LEFT 4, FIRE 5,
     * RIGHT 6, DOWN 8), and the left and right soft keys set 12 and 13.
     */
    protected synchronized void keyPressed(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            GameCanvas.pressedKeys[keyCode - KEY_NUM0] = true;
        }
        else if (keyCode == -6 || keyCode == -7) {
            GameCanvas.pressedKeys[keyCode == -6 ? 12 : 13] = true;
        }
        else {
            switch (getGameAction(keyCode)) {
                case UP: GameCanvas.pressedKeys[2] = true; break;
                case LEFT: GameCanvas.pressedKeys[4] = true; break;
                case FIRE: GameCanvas.pressedKeys[5] = true; break;
                case RIGHT: GameCanvas.pressedKeys[6] = true; break;
                case DOWN: GameCanvas.pressedKeys[8] = true; break;
            }
        }
    }

    // called by SmsSender once the message is sent
    public static void onMessageSent() {
        System.out.println("sms sent");
    }

    // the screen that is shown and run
    public static BaseScreen screen;
    // set by SmsSender: 5 after a send, 6 on a failure
    public static int smsStatus;
}
