/*
 * Play screen of the three-hat game. On each tick, while no dialog is open and the level overlay
 * is hidden, it waits for all three hats to stop, then starts a random swap of two slots until the
 * level's swap count is reached. After that the player moves an arrow with keys 4/8 and 6/2 and
 * picks with 5. slotOrder maps each screen slot to the sprite standing there, and sprite 1 carries
 * the item to find, so a pick is correct when slotOrder at the arrow is 1. The chosen hat's reveal
 * settles score and level, and slideIn plays the level overlay.
 */
package game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppStrings;
import unnamed.GameCanvas;
import unnamed.MenuItem;

public final class GameScreen
    extends BaseScreen {
    public GameScreen() {
        instance = this;

        screenHeight = GameCanvas.height;
        // halfWidth and halfHeight come from the canvas size; a 240 px wide screen gives halfWidth
        // 120.
        halfWidth = (screenWidth = GameCanvas.width) >> 1;
        halfHeight = screenHeight >> 1;

        // overlayX starts at -halfWidth, off the left edge, so the overlay slides in to its target,
        // the centre.
        overlayTargetX = halfWidth;
        overlayX = -halfWidth;
        overlayY = halfHeight;

        rightItem = new MenuItem(AppStrings.exitLabel, new ConfirmQuitAction(this));

        // Sprite i starts in slot i, matching slotOrder {0, 1, 2}. Sprite 1 shows item 2, and each
        // sprite's answer row equals its index.
        sprites = new Sprite[3];
        // Reads the slot arrays, so initSlots must already have run.
        sprites[0] = new Character(Character.slotsX[0], Character.slotsY[0], 0, 0);
        sprites[1] = new Character(Character.slotsX[1], Character.slotsY[1], 1, 2);
        sprites[2] = new Character(Character.slotsX[2], Character.slotsY[2], 2, 1);

        // init message box
        String title = "Cố gắng chọn trúng mũ có chú Phượng Hoàng Đất 2 trong 3 lần chọn bạn nhé ^^";
        // While dialogOpen is true, update skips the game logic, so play starts only after the
        // dialog closes.
        dialogOpen    = true;
        MessageBox.show(title, GameCanvas.centerX, this);
        dialogLeftItem   = null;
        dialogRightItem  = null;
        dialogCenterItem = new MenuItem("Ok", new HideDialogAction());
    }

    public static void initSlots() {
        Character.initSlots();
    }

    /**
     * The background is anchored bottom-left (36) at the bottom edge. The arrow is drawn 20 px
     * above the slot it points at.
     */
    public final void paintBackground(Graphics g) {
        g.drawImage(backgroundImage, 0, screenHeight, 36);
        if (sprites != null) {
            for (int i = 0; i < sprites.length; i++) {
                sprites[i].paint(g);
            }
        }
        if (arrowVisible) {
            g.drawImage(imageArrow, Character.slotsX[arrowSlot],
                        Character.slotsY[arrowSlot] - 20, 33);
        }
        // draw score
        TextRenderer.drawString(g, "Điểm: " + score, 2, 5, 0);
        // draw level
        TextRenderer.drawString(g, "Cấp độ: " + level, 2, 20, 0);
    }

    /**
     * While a dialog is open, its buttons take the place of the screen's menu items.
     */
    public final void paintFrame(Graphics g) {
        if (dialogOpen) {
            paintDialogCenterItem(g);
            paintDialogLeftItem(g);
            paintDialogRightItem(g);
        }
        else {
            paintLeftItem(g);
            paintRightItem(g);
            paintCenterItem(g);
        }
    }

    // swap
    private static void swapSlots(int s1, int s2, int t1, int t2) {
        // Exchanges the sprites in screen slots s1 and s2, where t1 and t2 are the sprite numbers
        // read before the swap; slotOrder {0, 1, 2} with swapSlots(0, 1, 0, 1) becomes {1, 0, 2}.
        slotOrder[s1] = t2;
        slotOrder[s2] = t1;
    }

    protected final void paintOverlay(Graphics g) {
        // Anchor 3 centres the overlay image on overlayX and overlayY.
        g.drawImage(imageRed, overlayX, overlayY, 3);
        TextRenderer.drawString(g, "OK", halfWidth, screenHeight - 15, 2);
    }

    protected final void update() {
        tickCount = (tickCount + 1) % 10000;
        if (!dialogOpen) {
            if (overlayVisible) {
                slideIn();
            }
            else {
                // check sprites
                boolean allStop = true;
                // A hat still moving or revealing holds the game logic for this tick, but the loop
                // at the end still updates every sprite.
                for (int i = 0; i < sprites.length; i++) {
                    if (sprites[i].state != 0) {
                        allStop = false;
                        break;
                    }
                }
                if (allStop) {
                    // The number of swaps per round comes from the level; level 1 uses 5.
                    if (shuffleTurns < levelThresholds[level - 1]) {
                        // choose 2 swap randomly
                        random.setSeed(System.currentTimeMillis());
                        // swap is 1 to 3. Swap 1 exchanges slots 0 and 1, swap 2 exchanges slots 1
                        // and 2, and swap 3 exchanges the two outer slots, which share a height,
                        // so it has no vertical motion.
                        int swap = absValue(random.nextInt() % 3) + 1;
                        // A hat 1 left inactive, by a wrong pick or by CloseDialogAction, is
                        // revealed before any swap, and the end of its reveal sets it active
                        // again.
                        if (!sprites[1].active) {
                            sprites[1].state = 3;
                        }
                        else {
                            if (swap == 1) {
                                // thiet lap doi 2 vi tri 1 2
                                sprites[slotOrder[0]].setTarget(1, 1, 1);
                                sprites[slotOrder[1]].setTarget(1, 0, 0);
                                // tac dong su thay doi toa do
                                sprites[slotOrder[0]].moveX(1);
                                sprites[slotOrder[1]].moveX( -1);
                                // nhay
                                sprites[slotOrder[0]].moveY( -1);
                                sprites[slotOrder[1]].moveY(1);
                                // slotOrder is updated after the moves are set up, because the
                                // calls above find the sprites through the old order.
                                swapSlots(0, 1, slotOrder[0], slotOrder[1]);
                                shuffleTurns++;
                            }
                            else if (swap == 2) {
                                // The middle hat moves right and down to slot 2, and the hat in
                                // slot 2 moves left and up to the middle.
                                sprites[slotOrder[1]].setTarget(1, 2, 2);
                                sprites[slotOrder[2]].setTarget(1, 1, 1);
                                sprites[slotOrder[1]].moveX(1);
                                sprites[slotOrder[2]].moveX( -1);
                                // thiet lap nhay
                                sprites[slotOrder[1]].moveY(1);
                                sprites[slotOrder[2]].moveY( -1);
                                swapSlots(1, 2, slotOrder[1], slotOrder[2]);
                                shuffleTurns++;
                            }
                            else if (swap == 3) {
                                sprites[slotOrder[0]].setTarget(1, 2, 2);
                                sprites[slotOrder[2]].setTarget(1, 0, 0);
                                sprites[slotOrder[0]].moveX(1);
                                sprites[slotOrder[2]].moveX( -1);
                                sprites[slotOrder[0]].moveY(0);
                                sprites[slotOrder[2]].moveY(0);
                                swapSlots(0, 2, slotOrder[0], slotOrder[2]);
                                shuffleTurns++;
                            }
                        }
                    }
                    else {
                        // finished shuffle
                        // show the arrow
                        if (!arrowVisible) {
                            // The arrow appears on the first idle tick, and keys are read from the
                            // next tick on.
                            arrowVisible = true;
                        }
                        // select an answer
                        else if (GameCanvas.pressedKeys[4] ||
                                 GameCanvas.pressedKeys[8]) {
                            // Moving left wraps from slot 0 to slot 2; moving right wraps from 2
                            // back to 0.
                            arrowSlot--;
                            if (arrowSlot < 0) {
                                arrowSlot = 2;
                            }
                        }
                        else if (GameCanvas.pressedKeys[6] ||
                                 GameCanvas.pressedKeys[2]) {
                            arrowSlot = (arrowSlot + 1) % 3;
                        }
                        else if (GameCanvas.pressedKeys[5]) {
                            // sprites[1] is made inactive so that, after a wrong pick, the real
                            // item is revealed before the next shuffle.
                            roundCount++;
                            arrowVisible = false;
                            sprites[1].active = false;
                            sprites[slotOrder[arrowSlot]].state = 3;
                            showAnswer = true;
                            // A pick is correct when the chosen slot holds sprite 1, the one
                            // carrying the item.
                            if (slotOrder[arrowSlot] == 1) {
                                // correct
                                correctCount++;
                            }
                            else {
                                wrongCount++;
                            }
                        }
                    }
                }
            }
        }

        // Sprites are updated on every tick, even while a dialog or the overlay is showing, so
        // reveals and moves still finish.
        if (sprites != null) {
            for (int i = 0; i < sprites.length; i++) {
                sprites[i].update();
            }
        }
    }

    /**
     * Slides the overlay to the centre, waits for key 5, then slides it off to the right. The step
     * grows by half the remaining gap. With halfWidth 120, overlayX goes -120, -120, 0, 180, then
     * snaps to 120.
     */
    protected final void slideIn() {
        if (overlayX < overlayTargetX) {
            overlayX += overlayStep;
            overlayStep += (absValue(overlayTargetX - overlayX) >> 1);
        }
        else {
            overlayX = overlayTargetX;
            overlayStep = 0;

            // At the centre, only key 5 sends the overlay on. The key is cleared so that one press
            // is used up, and overlayStep restarts from 0 for the exit slide.
            if (overlayTargetX == halfWidth) {
                if (GameCanvas.pressedKeys[5]) {
                    // The exit target lies fully off the right edge.
                    overlayTargetX = screenWidth + halfWidth;
                    GameCanvas.pressedKeys[5] = false;
                }
            }
            else if (overlayX >= halfWidth + screenWidth) {
                // Character has already incremented level by this point, so level here is the next
                // level to play; passing the tenth shows the win message from Character.
                if (level <= 10) {
                    // The overlay is reset to its off-screen start for the next level, and a
                    // dialog then holds play until it is closed.
                    overlayVisible = false;
                    overlayTargetX = halfWidth;
                    overlayX = -halfWidth;
                    String title = "Chú ý màn sau sẽ khó đoán hơn màn trước, hãy thật chú ý bạn nhé.";
                    dialogOpen    = true;
                    MessageBox.show(title, halfWidth, instance);
                    // CloseDialogAction also marks hat 1 inactive, so the new level begins by
                    // revealing where the item is.
                    dialogCenterItem = new MenuItem("OK", new CloseDialogAction());
                    dialogLeftItem   = null;
                    dialogRightItem  = null;
                    centerItem       = null;
                }
                else {
                    BaseScreen.showMessage(AppStrings.winMessage, this);
                }
            }
        }
    }

    /**
     * Resets all round and level state. sprites stays null until a new GameScreen is built, and
     * moveTicks returns to the slowest speed.
     */
    public static void startGame() {
        correctCount = wrongCount = roundCount = 0;
        showAnswer = false;
        // Matches slotOrder to the order in which a new GameScreen places its sprites.
        for (int i = 0; i < slotOrder.length; i++) {
            slotOrder[i] = i;
        }
        shuffleTurns = 0;
        arrowVisible = false;
        level = 1;
        overlayVisible = false;
        sprites = null;
         Character.moveTicks = 10;
         score = 0;
    }

    /**
     * Used on remainders such as nextInt() % 3, which lie from -2 to 2, to give 0 to 2.
     */
    public static int absValue(int p) {
        if (p > 0) {
            return p;
        }
        else {
            return -p;
        }
    }

    public static Image backgroundImage;
    /**
     * Screen slot (0 to 2) under the arrow.
     */
    private int arrowSlot = 0;
    // number of swaps done in the current round
    static int shuffleTurns;
    private static Image imageArrow;
    /**
     * slotOrder[s] is the index in sprites of the hat now standing in screen slot s.
     */
    private static int slotOrder[] = {
        0, 1, 2};

    public static int level = 1;
    // swaps per round for each level
    private static int levelThresholds[] = {5, 7, 9, 11, 13, 15, 17, 20, 25, 30};

    static Sprite sprites[];
    private static Image imageRed;
    // points for passing each level
    public static int scores[] = {
        100, 200, 300, 500, 700, 1000, 1500, 2000, 3000, 10000};
    private static Random random = new Random();

    private static boolean arrowVisible = false;
    /**
     * Correct and wrong picks in the current level; two of either ends the level or the game.
     */
    public static int correctCount = 0;
    public static int wrongCount = 0;
    public static int roundCount = 0;
    private static int tickCount;
    /**
     * Set at a pick so that the revealed hat speaks from its own answer row, and cleared when a
     * reveal ends.
     */
    public static boolean showAnswer = false;

    public static int score = 0;
    public static GameScreen instance;

    static {
        // A failed load is only logged; the images not yet loaded stay null.
        try {
            // init backgroundImage
            if (backgroundImage == null) {
                backgroundImage = Image.createImage("/bk.png");
            }
            if (imageRed == null) {
                imageRed = Image.createImage("/p.png");
            }
            // mui ten chi vao dau
            if (imageArrow == null) {
                imageArrow = Image.createImage("/ar.png");
            }
        }
        catch (Exception exception) {
            System.out.println("error load imgBkg Gamescreen");
        }
    }
}
