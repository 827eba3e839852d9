package game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in the system font, since the game's font art is missing.
 */
public final class TextRenderer {
    /**
     * align 0 puts the text's left end at x, align 2 centres it on x. y is the top of the text.
     */
    public static void drawString(Graphics g, String text, int x, int y, int align) {
        g.setColor(0x000000);
        g.setFont(font);
        g.drawString(text, x, y, align == 2 ? Graphics.TOP | Graphics.HCENTER
                                            : Graphics.TOP | Graphics.LEFT);
    }

    public static int stringWidth(String text) {
        return font.stringWidth(text);
    }

    /**
     * Breaks the text into lines no wider than width, at spaces and line breaks. A word wider
     * than width stands on a line of its own.
     */
    public static String[] wrapText(String text, int width) {
        text = text.trim();
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : '\n';
            if (c == ' ' || c == '\n') {
                String word = text.substring(start, i);
                start = i + 1;
                if (line.length() > 0 && stringWidth(line + " " + word) > width) {
                    lines.addElement(line);
                    line = word;
                }
                else {
                    line = line.length() > 0 ? line + " " + word : word;
                }
                if (c == '\n') {
                    lines.addElement(line);
                    line = "";
                }
            }
        }
        String result[] = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private static final Font font = Font.getDefaultFont();
}
