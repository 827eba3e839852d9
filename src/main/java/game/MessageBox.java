package game;

import javax.microedition.lcdui.Graphics;

/**
 * The box that a screen opens with a text, drawn while BaseScreen.dialogOpen. The text is
 * wrapped inside it, and the box is centred on the screen's middle.
 */
public final class MessageBox {
    public static void show(String text, int centreX, BaseScreen screen) {
        width = screen.screenWidth - 20;
        lines = TextRenderer.wrapText(text, width - 10);
        height = lines.length * 16 + 10;
        x = centreX - (width >> 1);
        y = (screen.screenHeight - height) >> 1;
    }

    static void paint(Graphics g) {
        g.setColor(0xFFFFCC);
        g.fillRect(x, y, width, height);
        g.setColor(0x00CC00);
        g.drawRect(x, y, width, height);
        for (int i = 0; i < lines.length; i++) {
            TextRenderer.drawString(g, lines[i], x + (width >> 1), y + 5 + i * 16, 2);
        }
    }

    private static String lines[] = {};
    private static int x, y, width, height;
}
