package game;

import javax.microedition.lcdui.Graphics;

import unnamed.GameCanvas;
import unnamed.MenuItem;

/**
 * Base of the screens. MainCanvas updates the shown screen every tick, runs its items from their
 * keys and paints it: background, gradient, overlay while overlayVisible, message box while
 * dialogOpen, then the frame with the item labels.
 */
public abstract class BaseScreen {
    protected BaseScreen() {
        screenWidth = GameCanvas.width;
        screenHeight = GameCanvas.height;
        halfWidth = screenWidth >> 1;
        halfHeight = screenHeight >> 1;
    }

    public final void paint(Graphics g) {
        paintBackground(g);
        paintGradient(g);
        if (overlayVisible) {
            paintOverlay(g);
        }
        if (dialogOpen) {
            MessageBox.paint(g);
        }
        paintFrame(g);
    }

    public abstract void paintBackground(Graphics g);

    // the strip behind the item labels
    public void paintGradient(Graphics g) {
        g.setColor(0xB1F7F7);
        g.fillRect(0, screenHeight - 20, screenWidth, 20);
    }

    protected void paintOverlay(Graphics g) {
    }

    public void paintFrame(Graphics g) {
        if (dialogOpen) {
            paintDialogLeftItem(g);
            paintDialogRightItem(g);
            paintDialogCenterItem(g);
        }
        else {
            paintLeftItem(g);
            paintRightItem(g);
            paintCenterItem(g);
        }
    }

    protected void update() {
    }

    /**
     * The left soft key runs the left item, the right soft key the right item and fire/5 the
     * centre item; the dialog's items while a dialog is open.
     */
    final void runItems() {
        runItem(dialogOpen ? dialogLeftItem : leftItem, 12);
        runItem(dialogOpen ? dialogRightItem : rightItem, 13);
        runItem(dialogOpen ? dialogCenterItem : centerItem, 5);
    }

    private static void runItem(MenuItem item, int key) {
        if (item != null && GameCanvas.pressedKeys[key]) {
            item.action.run();
        }
    }

    protected final void paintLeftItem(Graphics g) {
        paintItem(g, leftItem, 2, 0);
    }

    protected final void paintRightItem(Graphics g) {
        paintItem(g, rightItem, screenWidth - 2, 1);
    }

    protected final void paintCenterItem(Graphics g) {
        paintItem(g, centerItem, halfWidth, 2);
    }

    protected final void paintDialogLeftItem(Graphics g) {
        paintItem(g, dialogLeftItem, 2, 0);
    }

    protected final void paintDialogRightItem(Graphics g) {
        paintItem(g, dialogRightItem, screenWidth - 2, 1);
    }

    protected final void paintDialogCenterItem(Graphics g) {
        paintItem(g, dialogCenterItem, halfWidth, 2);
    }

    // align 1 puts the label's right end at x
    private void paintItem(Graphics g, MenuItem item, int x, int align) {
        if (item != null) {
            if (align == 1) {
                x -= TextRenderer.stringWidth(item.label);
                align = 0;
            }
            TextRenderer.drawString(g, item.label, x, screenHeight - 18, align);
        }
    }

    /**
     * A message box whose OK ends the game through EndGameAction.
     */
    public static void showMessage(String text, BaseScreen screen) {
        dialogOpen = true;
        MessageBox.show(text, screen.halfWidth, screen);
        screen.dialogLeftItem = null;
        screen.dialogRightItem = null;
        screen.dialogCenterItem = new MenuItem("OK", new EndGameAction());
    }

    /**
     * Asks whether to quit: yes ends the game as EndGameAction does, no closes the box and play
     * goes on. kind is not read.
     */
    public static void showConfirmQuit(int kind, GameScreen screen) {
        dialogOpen = true;
        MessageBox.show("Bạn có muốn thoát không?", screen.halfWidth, screen);
        screen.dialogLeftItem = new MenuItem("Có", new EndGameAction());
        screen.dialogRightItem = new MenuItem("Không", new HideDialogAction());
        screen.dialogCenterItem = null;
    }

    public static boolean dialogOpen, overlayVisible;
    public MenuItem leftItem, rightItem, centerItem;
    public MenuItem dialogLeftItem, dialogRightItem, dialogCenterItem;
    protected int screenWidth, screenHeight, halfWidth, halfHeight;
    protected int overlayX, overlayY, overlayStep, overlayTargetX;
}
