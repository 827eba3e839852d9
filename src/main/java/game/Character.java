/*
 * A hat in the three-hat shuffle game. It slides between three fixed screen slots during a
 * shuffle, and when picked it lifts to show the item drawn under it and a speech bubble.
 * GameScreen calls setTarget, then moveX and moveY, to start a move (state 1), and update steps
 * the position each tick until both velocities are zero and state returns to 0. State 3, set by
 * GameScreen when a hat is revealed, raises the hat 40 px, shows a random answer, waits 30 ticks,
 * lowers it, and then settles score and level through GameScreen's static counters. initSlots must
 * run before any Character is built, because the callers pass slot coordinates into the
 * constructor.
 */
package game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppStrings;
import unnamed.GameCanvas;
import unnamed.MenuItem;

public final class Character
    extends Sprite {
    /**
     * waitTicks counts the pause at the top of a reveal, up to 30; velocityX and velocityY are the
     * per-tick steps set by moveX and moveY.
     */
    private int waitTicks = 0, velocityX, velocityY;
    /**
     * targetX and targetY are where a move stops; targetY is also the resting height that a reveal
     * rises from and returns to. slot indexes slotsX for moveX, and targetSlot indexes slotsY for
     * moveY.
     */
    private int targetX, targetY, targetSlot;
    private int slot;
    /**
     * Each item image holds two animation frames stacked vertically, so one frame is itemWidth by
     * itemHalfHeight.
     */
    private int itemWidth, itemHalfHeight, itemIndex;
    /**
     * Only state 1 updates this, so during a reveal the item stays at the resting height while the
     * hat rises above it.
     */
    private int renderY;
    /**
     * Left edge and text width of the speech bubble, computed once when the speech is chosen.
     */
    private int bubbleX, bubbleWidth;
    /**
     * Row of answers used when showAnswer is true; the constructor sets it from its slot argument.
     */
    private int answerIndex = 0;
    private static Image hatImage;
    private static Image itemImages[];
    private static Random rnd = new Random();
    /**
     * Bonus added at random when a level is passed with no wrong pick.
     */
    private static int bonusPoints[];
    private String speech = "";
    public static int moveTicks;
    /**
     * Screen positions of the three slots, filled once by initSlots.
     */
    static int slotsX[], slotsY[];

    static {
        // A failed load is only logged, and the images not yet loaded stay null.
        try {
            if (hatImage == null) {
                hatImage = Image.createImage("/hat.png");
            }

            if (itemImages == null) {
                // Three item images, /it0.png to /it2.png, chosen by itemIndex.
                itemImages = new Image[3];
                for (int i = 0; i < itemImages.length; i++) {
                    itemImages[i] = Image.createImage("/it" + i + ".png");
                }
            }
        }
        catch (Exception exception) {
            System.out.println("error load hat");
        }
        // Moves take about moveTicks ticks, so lowering it speeds the shuffle up.
        moveTicks = 10;
        // answer text of characters
        answers = new String[][] {
                {
                "Chết tui", "Ghê wá đi"}, {
                "Trúng rồi", "Bắt được rồi"}, {
                "Dzỡ mặt dzùi", "Ai dza ai dza"}, {
                "Hic em đây", "Đây nè"}
        };
        // Six values, picked with absValue(nextInt() % 6), which gives an index from 0 to 5.
        bonusPoints = new int[] {
                20, 30, 40, 50, 60, 70};
    }

    /**
     * Starts at rest (state 0) with its target equal to its start position, so update does not
     * move it until setTarget is called. The slot argument only chooses the answer row.
     */
    public Character(int x, int y, int slot, int itemIndex) {
        this.x = x;
        this.y = y;
        renderY = y;
        this.itemIndex = itemIndex;
        // itemIndex must be 0 to 2, and the item images must have loaded.
        itemWidth = itemImages[itemIndex].getWidth();
        itemHalfHeight = itemImages[itemIndex].getHeight() >> 1;

        answerIndex = slot;
        state = 0;

        targetX = x;
        targetY = y;
    }

    /**
     * Left and right slots sit 50 px either side of centre and 30 px above the bottom; the middle
     * slot is 80 px above the bottom, so it is higher. Later calls change nothing, so
     * GameCanvas.centerX and height must be set before the first call, as SplashScreen.update
     * does.
     */
    public static void initSlots() {
        if (slotsX == null) {
            slotsX = new int[3];
            slotsX[0] = GameCanvas.centerX - 50;
            slotsX[1] = GameCanvas.centerX;
            slotsX[2] = GameCanvas.centerX + 50;

            slotsY = new int[3];
            slotsY[0] = GameCanvas.height - 30;
            slotsY[1] = GameCanvas.height - 80;
            slotsY[2] = GameCanvas.height - 30;
        }
    }

    /**
     * The item shows only in state 3, drawn with anchor 33 (horizontal centre, bottom) at renderY.
     * The hat is drawn last, so it covers the item until it has been lifted.
     */
    public final void paint(Graphics g) {
        // khi chim rung canh
        if (state == 3) {
            // frame 0 selects the top half of the item image and frame 1 the bottom half.
            g.drawRegion(itemImages[itemIndex], 0, frame * itemHalfHeight,
                         itemWidth, itemHalfHeight, 0, x, renderY, 33);

            // speech is set only once the hat reaches the top of its rise, so the bubble appears
            // there and is cleared at the reset.
            if (!speech.equals("")) {
                // vien nen
                g.setColor(0xB1F7F7);
                g.fillRect(bubbleX, y - 62, bubbleWidth + 4, 18);
                // vien
                g.setColor(0x00CC00);
                g.drawRect(bubbleX, y - 62, bubbleWidth + 4, 18);
                TextRenderer.drawString(g, speech, x, y - 60, 2);
            }
        }
        g.drawImage(hatImage, x, y, 33);
    }

    public final void update() {
        switch (state) {
            // moving to the target slot
            case 1:
                x += velocityX;
                y += velocityY;
                // if moving right
                if (velocityX > 0) {
                    // Overshoot is clamped. With x 118, velocityX 5 and targetX 120, x becomes
                    // 123, then snaps to 120, and horizontal motion stops.
                    if (x >= targetX) {
                        x = targetX;
                        velocityX = 0;
                    }
                }
                // if moving left
                else if (velocityX < 0) {
                    if (x <= targetX) {
                        x = targetX;
                        velocityX = 0;
                    }
                }
                // if moving down
                if (velocityY > 0) {
                    if (y >= targetY) {
                        y = targetY;
                        velocityY = 0;
                    }
                }
                // if moving up
                else if (velocityY < 0) {
                    if (y <= targetY) {
                        y = targetY;
                        velocityY = 0;
                    }
                }

                // for rendering
                renderY = y;
                // A move ends only when both axes have stopped; an axis that starts with velocity
                // 0 counts as stopped from the start.
                if (velocityX == 0 && velocityY == 0) {
                    state = 0;
                }
                break;
            // A reveal has four phases: rise 2 px per tick to targetY - 40, wait 30 ticks while
            // the item animates, sink back 2 px per tick, then reset and settle the round.
            case 3:
                // The waitTicks test keeps the sinking hat, which is again above targetY - 40,
                // from being treated as rising.
                if (y > targetY - 40 && waitTicks < 30) {
                    y -= 2;
                    if (y <= (targetY - 40)) {
                        // getting randomly a answer
                        rnd.setSeed(System.currentTimeMillis());
                        // A negative nextInt() gives a remainder of -1, which absValue turns into
                        // 1, so index is 0 or 1.
                        int index = GameScreen.absValue(rnd.nextInt() % 2);
                        // When a wrong hat was picked, GameScreen next reveals sprites[1] after
                        // showAnswer has been cleared, so that reveal uses row 3.
                        if (GameScreen.showAnswer) {
                            speech = answers[answerIndex][index];
                        }
                        else {
                            speech = answers[3][index];
                        }
                        bubbleWidth = TextRenderer.stringWidth(speech);
                        // This centres the bubble on x with 2 px padding on each side, which
                        // matches the fill width of bubbleWidth + 4.
                        bubbleX = x - (bubbleWidth >> 1) - 2;
                        y = targetY - 40;
                    }
                }
                else {
                    if (waitTicks < 30) {
                        waitTicks++;
                        // frame toggles every third tick, 10 times over the 30-tick wait.
                        if (waitTicks % 3 == 0) {
                            frame = (frame + 1) % 2;
                        }
                    }

                    else if (y < targetY) {
                        y += 2;
                    }
                    else {
                        // reset all
                        y = targetY;
                        frame = 0;
                        state = 0;

                        // shuffleTurns 0 makes GameScreen start a new shuffle. Setting active on
                        // this hat lets GameScreen shuffle again when this hat is sprites[1],
                        // instead of revealing it.
                        GameScreen.shuffleTurns = 0;
                        waitTicks = 0;
                        speech = "";
                        active = true;
                        GameScreen.showAnswer = false;
                        // calculate scores
                        if (GameScreen.correctCount >= 2) {
                            int adder = 0;
                            // bonus when there was no wrong pick
                            if (GameScreen.wrongCount <= 0) {
                                // With no wrong pick, a bonus of 20 to 70 is added.
                                adder = bonusPoints[GameScreen.absValue(rnd.
                                        nextInt() % 6)];
                            }

                            // The level's points come from scores[level - 1]; for example, level 3
                            // with no wrong pick adds 300 plus a bonus from 20 to 70.
                            GameScreen.score += (GameScreen.scores[GameScreen.
                                                 level - 1] + adder);

                            // Qua man
                            if (GameScreen.level < 10) {
                                // show next level
                                BaseScreen.overlayVisible = true;

                                // goto next level
                                GameScreen.instance.centerItem = new MenuItem("Ok",
                                        new ClearSelectionAction(this));

                                // increase speed
                                if (GameScreen.level <= 8 &&
                                    GameScreen.level % 2 == 0) {
                                    // The speed goes up after levels 2, 4, 6 and 8, so moveTicks
                                    // falls 10, 8, 6, 4, 2.
                                    moveTicks -= 2;
                                }
                                // level is raised here, so slideIn and its dialog then see the
                                // next level.
                                GameScreen.level++;
                            }
                            // qua 10 lv , show diem
                            else {
                                // Passing level 10 shows the win message instead of the overlay.
                                BaseScreen.showMessage(AppStrings.winMessage,
                                                      GameScreen.instance);
                            }

                            // The counters are cleared so that the next level starts a fresh
                            // best-of-three.
                            GameScreen.correctCount = 0;
                            GameScreen.wrongCount = 0;
                            GameScreen.roundCount = 0;
                        }
                        // two wrong picks: game over
                        else if (GameScreen.wrongCount >= 2) {
                            // With fewer than two correct and fewer than two wrong picks, nothing
                            // is scored, and the next shuffle keeps the counters.
                            BaseScreen.showMessage(AppStrings.loseMessage,
                                                  GameScreen.instance);

                            GameScreen.correctCount = 0;
                            GameScreen.wrongCount = 0;
                            GameScreen.roundCount = 0;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Must come before moveX and moveY, which read slot and targetSlot. State 1 makes update start
     * moving.
     */
    public final void setTarget(int mode, int slot, int targetSlot) {
        state = 1;
        this.slot = slot;
        this.targetSlot = targetSlot;
    }

    // change position
    // velocity x
    public final void moveX(int p) {
        // Distance divided by moveTicks, at least 1 px. For example, 50 px with moveTicks 10
        // moves 5 px per tick and arrives in 10 ticks.
        velocityX = GameScreen.absValue(slotsX[slot] - x) / moveTicks;
        if (velocityX == 0) {
            velocityX = 1;
        }
        // The direction p is applied after the minimum of 1 px, so the step is never 0 for p of 1
        // or -1.
        velocityX *= p;

        // The move stops at the x of slot, wherever the hat started.
        targetX = slotsX[slot];
    }

    // velocity Y
    public final void moveY(int p) {
        // A distance shorter than moveTicks still moves 1 px per tick in direction p. p = 0
        // leaves the sprite still vertically.
        velocityY = GameScreen.absValue(slotsY[targetSlot] - y) / moveTicks;
        velocityY *= p;
        if (velocityY != y && velocityY == 0) {
            velocityY = p;
        }

        // The move stops at the y of targetSlot.
        targetY = slotsY[targetSlot];
    }

    /**
     * Rows 0 to 2 are chosen by answerIndex; row 3 is used when showAnswer is false. Each row
     * holds two lines.
     */
    private static String[][] answers;
}
