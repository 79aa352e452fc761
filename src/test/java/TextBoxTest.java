/*
 * Draws text with drawTextBox on a white 240x320 image, then checks that long text takes several
 * lines, that every inked pixel falls in its box's columns, and that '|' starts a new line.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;

/** The text box wraps its text inside the box's width, and '|' breaks a line. */
public class TextBoxTest {

    @Test
    public void wrapsInsideTheWidth() {
        Phone.start();
        Image image = Image.createImage(240, 320);
        Graphics g = image.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 240, 320);
        int line = AppTHQPiup.fontHeight(6);
        String text = "one two three four five six seven eight nine ten";
        // The assertion below accepts ink only in columns 20 through 119, so the box spans x 20 to
        // 120.
        int height = AppTHQPiup.drawTextBox(g, 20, 0, 100, 320, text, 6, 6, 20, false);
        assertTrue("several lines: " + height / line, height >= 3 * line);
        int[] rgb = new int[240 * 320];
        image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        boolean inked = false;
        for (int i = 0; i < rgb.length; i++) {
            boolean ink = (rgb[i] & 0xFFFFFF) != 0xFFFFFF;
            inked |= ink;
            // i % 240 is the pixel's column, since a row holds 240 pixels.
            assertTrue("ink outside the box at x " + i % 240, !ink || (i % 240 >= 20 && i % 240 < 120));
        }
        assertTrue(inked);
        // "A|B" gives two lines, so the returned height is 2 * line.
        assertEquals(2 * line, AppTHQPiup.drawTextBox(g, 0, 0, 240, 320, "A|B", 6, 6, 20, false));
    }
}
