package game;

import javax.microedition.lcdui.Image;

/**
 * Images that several screens draw. MainCanvas loads them; of the title images [1][1] heads the
 * high scores and [1][2] the help.
 */
public final class GameImages {
    public static Image titleImages[][];
    public static Image splashImage;
}
