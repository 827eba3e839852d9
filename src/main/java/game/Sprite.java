/*
 * Base for the game's sprites. It holds position, animation frame, an active flag and a state
 * number that GameScreen reads (0 means at rest), plus empty move hooks that Character overrides.
 */
package game;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite {
    public Sprite() {
    }

    public void setTarget(int mode, int slot, int targetSlot) {
    }

    public void moveX(int direction) {
    }

    public void moveY(int direction) {
    }

    public abstract void paint(Graphics g);

    public abstract void update();

    public int x;
    public int y;
    public int frame;
    boolean active;
    int state;
}
