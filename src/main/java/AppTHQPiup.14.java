import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {
    private static int a_3 = 60;
    private static Display a_5;
    private static byte[] a_8;
    private static Graphics a_9;
    private static int c;
    private static int d;
    private static int e;
    private static int f;
    private static final int[] b_3 = new int[16];
    protected static final Object[] a_11 = new Object[19];
    private static int[] c_3 = {0, 1, 0};
    private static int i;
    private static boolean i_3;
    private static int n;
    private static byte[] d_4;
    private static byte[][] d_5;
    private static Font[] a_22;
    private static String b_9;
    private static int r;
    private static int s;
    private static int x;
    private static String c_8;
    private static int z;
    private static final h[] a_24;
    private static int E;
    private static int G;
    private static int H;
    private static Thread[] a_26;
    private static final a a_27;
    private static int Q;
    private static int[] n_3;
    private static int T;
    private static int U;
    private static boolean t_2;
    private static h a_28;
    private static boolean u_2;
    private static byte[] i_5;
    private static int[][] a_29;
    private static StringBuffer a_31;
    private static byte[] m_4;
    private static char[] b_14;
    private static boolean L_3;
    private static int aS;
    private static a b_15;
    private static byte[] v_4;
    private static byte[] w_4;
    private static byte[] x_4;
    private static int bm;
    private static int bn;
    private static int bo;
    private static int bp;
    private static boolean W_3;
    private static String h_7;
    private static String i_6;
    private static Image b_16;

    // Fills the screen with the given colour, leaving the corners open.
    private static void x(int color) {
        Graphics graphics = a_9;
        graphics.setColor(color);
        e(graphics, 0, 1, c, d - 2);
        e(graphics, 1, 0, c - 2, d);
    }

    private static void b(boolean ignored, int direction) {
        a(false, false, false);
        a(direction, false, true);
    }

    // Draws the arrow sprite for the given direction bit in the middle of the current area.
    private static void a(int direction, boolean pressed, boolean alternate) {
        int frame;
        // Only the single bits 1, 2, 4 and 8 draw an arrow; any other value draws nothing.
        switch (direction) {
            case 1:
                frame = alternate ? 2 : 4;
                break;
            case 2:
                frame = alternate ? 1 : 7;
                break;
            case 4:
                frame = alternate ? 3 : 5;
                break;
            case 8:
                frame = alternate ? 0 : 6;
                break;
            default:
                return;
        }
        a(a_9, frame, c >> 1, d >> 1, pressed ? 1 : 0);
    }

    // Draws a horizontal bar made of repeated tiles, with a closing end tile.
    private static void a(boolean selected, boolean large, boolean ignored) {
        Graphics graphics = a_9;
        // Only an unselected large bar is inset by 4 pixels on each side; a selected large bar
        // instead ends 4 pixels early.
        int inset = !selected && large ? 4 : 0;
        int width = c - (inset << 1);
        int top = a_9(0, (d - (large ? 27 : 23)) >> 1);
        int step = large ? 14 : 8;
        int end = width - step - (selected && large ? 4 : 0);
        // Clipping the tiles to end keeps the last repeated tile from overlapping the end cap
        // drawn after it.
        b(graphics);
        b(graphics, inset, 0, end, d);
        for (int offset = 0; offset < end; offset += step) {
            // The first tile uses frame 0 and every later one frame 1; the end cap uses frame 2.
            a(a_9, (large ? 41 : 43) + (selected ? 1 : 0), offset + inset, top, offset < step ? 0 : 1);
        }
        c(graphics);
        a(a_9, (large ? 41 : 43) + (selected ? 1 : 0), end, top, 2);
        int barHeight = large ? 27 : 23;
        // When the area is shorter than the bar, the lower half is redrawn with the bar aligned to
        // the bottom. Both edges then show and the middle is cut out.
        if (d < barHeight) {
            int lowerHeight = (d >> 1) + 1;
            b(graphics);
            b(graphics, inset, d >> 1, end, lowerHeight);
            for (int offset = 0; offset < end; offset += step) {
                a(a_9, (large ? 41 : 43) + (selected ? 1 : 0), offset + inset, d - barHeight, offset < step ? 0 : 1);
            }
            c(graphics);
            b(graphics);
            b(graphics, inset, d >> 1, width, lowerHeight);
            a(a_9, (large ? 41 : 43) + (selected ? 1 : 0), end, d - barHeight, 2);
            c(graphics);
        }
    }

    private static boolean m_4() {
        if (d_4() != bm) {
            return true;
        }
        return false;
    }

    // Draws the two soft key labels at the bottom of the screen.
    private static void T() {
        String leftLabel = b_14();
        String rightLabel = c_8();
        if (leftLabel != null) {
            // A label button is the text width plus 17 pixels of padding, and 23 pixels high.
            b(false, a_3(4, 294, a(0, leftLabel) + 17, 23), leftLabel);
        }
        if (rightLabel != null) {
            int width = a(0, rightLabel) + 17;
            // The right button ends at x 236: a label 40 pixels wide gives width 57 and a left
            // edge at 179.
            b(false, a_3(236 - width, 294, width, 23), rightLabel);
        }
    }

    private static boolean b(boolean withIcon, long bounds, String label) {
        // Q 84 draws only an image at the right edge instead of a labelled button. Either way the
        // method returns false.
        if (Q == 84) {
            Graphics graphics = a_9;
            int left = c - 3;
            int top = c(bounds);
            a(graphics, 28, left, top + ((int) bounds & 0xffff), 0);
        } else {
            a(bounds, 0, 0);
            int font = withIcon ? a_24(true, withIcon) : 1;
            a(true, false, false);
            a(font, label, 3);
            a();
        }
        return false;
    }

    // Vertical gradient drawn in 12 pixel bands.
    private static void a(Graphics graphics, int left, int top, int width, int height, int fromColor, int toColor) {
        // Running to height + 12 adds one band past the end, so a height that is not a multiple of
        // 12 is still covered. Height 30 draws bands at 0, 12, 24 and 36.
        for (int offset = 0; offset < height + 12; offset += 12) {
            int color = b_9(fromColor, height - offset, toColor, offset);
            graphics.setColor(color);
            e(graphics, left, top + offset, width, 12);
        }
    }

    // Full-width vertical gradient between two colours.
    private static void d(int fromColor, int toColor, int top, int height) {
        Graphics graphics = a_9;
        int steps = a_9(1, b(height / 8, 5));
        // Bands are one pixel taller than their spacing so integer rounding leaves no gaps, and
        // steps + 1 bands are drawn. Height 40 with 5 steps gives 9-pixel bands starting at 0, 6,
        // 13, 20, 26 and 33.
        int bandHeight = height / steps + 1;
        for (int step = 0; step <= steps; step++) {
            int bandTop = top + height * step / (steps + 1);
            int color = b_9(fromColor, steps - step, toColor, step);
            graphics.setColor(color);
            e(graphics, 0, bandTop, c, bandHeight);
        }
    }

    private static void a(long bounds, long firstArrow, long secondArrow, boolean hideArrows, boolean compact) {
        a(a_22(), bounds, firstArrow, secondArrow, 0, 0, false, hideArrows, compact, true);
    }

    private static void a(h menu, long bounds, long firstArrow, long secondArrow, int unused, int yOffset,
            boolean handleInput, boolean hideArrows, boolean compact, boolean draw) {
        if (draw) {
            if (bounds != 0L) {
                a(bounds, 0, yOffset);
                e(menu != null);
                a();
            }
            // Without a menu only the frame is drawn.
            if (menu == null) {
                return;
            }
            if (compact && !h.a_3() && !h.b_3()) {
                Graphics graphics = a_9;
                int top = c(bounds) + yOffset;
                a(graphics, 36, top, 168, (int) bounds & 0xffff, h.a_5(), 0, 6, 3, true);
            } else {
                menu.a(a_9, 0, yOffset);
            }
            if (!hideArrows && h.a_3()) {
                a(secondArrow, 0, yOffset);
                // With input handling on, the arrows use directions 2 and 8 instead of 4 and 1.
                if (handleInput) {
                    a(2, false, false);
                } else {
                    a(4, false, false);
                }
                a();
            }
            if (!hideArrows && h.b_3()) {
                a(firstArrow, 0, yOffset);
                if (handleInput) {
                    a(8, false, false);
                } else {
                    a(1, false, false);
                }
                a();
            }
        }
        if (handleInput) {
            if (h.b_3() && a_26(false)) {
                menu.b();
                r();
                a(true);
                // Returning here means one call never scrolls both ways.
                return;
            }
            if (h.a_3() && b_15(false)) {
                menu.a();
                r();
                a(true);
            }
        }
    }

    private static void U() {
        a(6192724378386649L, 31525498040352777L, 31526339853942793L, false, false);
    }

    private static String g_7() {
        switch (G) {
            case 0:
                {
                    String version = a_11("MIDlet-Version");
                    // A missing attribute falls back to "Not available" so the formatted text
                    // never contains null.
                    if (version == null) {
                        version = "Not available";
                    }
                    String name = a_11("MIDlet-Name");
                    if (name == null) {
                        name = "Not available";
                    }
                    StringBuffer buffer = new StringBuffer(a_8(3));
                    a(buffer, 0, version);
                    a(buffer, 1, name);
                    return buffer.toString();
                }
            default:
                // Later pages read consecutive strings, so G 1 uses string 48.
                return a_8(48 + G - 1);
        }
    }

    private static String h_7() {
        d(a_8(164));
        // L_3 picks between two string ranges 12 apart, offset by aS. L_3 true and aS 2 give
        // strings 141 and 168.
        a(a_31, 0, "" + a_8((L_3 ? 139 : 151) + aS));
        a(a_31, 1, "" + a_8((L_3 ? 166 : 178) + aS));
        return a_31.toString();
    }

    private static void f(String text) {
        a_24[2].a(text);
    }

    // List area for the given layout; rectangles are packed as x, y, width, height in 16-bit fields.
    private static long a_27(int layout) {
        // Unknown layouts give 0, which packs a rectangle with every field zero.
        switch (layout) {
            case 0:
            case 1:
                return 12103647346950357L;
            case 2:
                return 6192805982765235L;
            case 3:
                return 6193106630475886L;
            default:
                return 0L;
        }
    }

    // Bounds of a single list item for the given layout.
    private static long b_16(int layout) {
        switch (layout) {
            case 0:
            case 1:
                return 12103647346950174L;
            case 2:
                return 6192805982765081L;
            case 3:
                return 6193106630475801L;
            default:
                return 0L;
        }
    }

    // Height of a single list item for the given layout.
    private static int u_2(int layout) {
        // The low 16 bits of a packed rectangle hold its height.
        return (int) b_16(layout) & 0xffff;
    }

    // Draws a framed panel with a gradient at the bottom inside the given bounds.
    private static void a_28(long bounds) {
        Graphics graphics = a_9;
        a(bounds, 0, 0);
        x(15191946);
        graphics.setColor(16777215);
        b(graphics, 1, 0, c - 2);
        // The packed top and left are made relative to the offsets f and e before the inset area
        // is opened.
        int top = ((int) (bounds >> 32) & 0xffff) - f;
        int left = ((int) (bounds >> 48) & 0xffff) - e;
        a(left + 1, top + 1, c - 2, d - 2);
        x(16245638);
        for (int row = 0; row < 24; row++) {
            // The blend factor runs from 0 to 245 out of 256 over the bottom 24 rows; row 12 gives
            // 128.
            int color = c(12818013, 16245638, (row << 8) / 24);
            graphics.setColor(color);
            b(graphics, 0, d - row, c);
        }
        // One close for the inset area and one for the panel bounds.
        a();
        a();
    }

    // Draws the menu list: picks the visible range around the selection, then draws arrows and items.
    private static void h(int layout, int yOffset) {
        // Switching to another screen restarts the list from its first item.
        if (bn != Q) {
            bo = 0;
            bn = Q;
        }
        int selected;
        // The new selection is compared with the stored one before bm is overwritten.
        if ((selected = d_4()) != bm) {
            W_3 = true;
        }
        bm = selected;
        int available = (int) a_27(layout) & 0xffff;
        int selectedIndex = d_4();
        int count = e_4();
        // After a selection change, a selection above the first visible item pulls the list start
        // up to it.
        if (W_3 && bo > selectedIndex) {
            bo = selectedIndex;
        }
        int used = 0;
        bp = 0;
        for (int item = bo; item < count; item++) {
            d_5(item);
            int itemHeight = u_2(layout);
            // Once the selection has moved, items up to the selected one are kept even past the
            // available height, so the selection is never cut off. The loop below then drops items
            // from the top until the list fits.
            if (used + itemHeight > available && (!W_3 || item > selectedIndex)) {
                break;
            }
            used += itemHeight;
            bp++;
        }
        // Trimming from the top keeps the selected item, which sits at the bottom after the loop
        // above, on screen.
        while (used > available) {
            d_5(bo);
            used -= u_2(layout);
            bo++;
            bp--;
        }
        // Grows up one item and then down one item per pass until neither side fits. This fills
        // space left by a short list or by a scroll to the end.
        boolean grown = true;
        while (used < available && grown) {
            grown = false;
            if (bo > 0) {
                d_5(bo - 1);
                int itemHeight = u_2(layout);
                if (used + itemHeight <= available) {
                    used += itemHeight;
                    bo--;
                    bp++;
                    grown = true;
                }
            }
            if (bo + bp < count) {
                d_5(bo + bp);
                int itemHeight = u_2(layout);
                if (used + itemHeight <= available) {
                    used += itemHeight;
                    bp++;
                    grown = true;
                }
            }
        }
        // Layouts 0 and 1 centre the list by half of the leftover height. Other layouts ignore it
        // and use the area height modulo 25: an area 130 high gives 5 and a first offset of 2.
        int spare = available - used;
        int firstOffset;
        if (layout <= 1) {
            yOffset += spare / 2;
            firstOffset = 0;
        } else {
            spare = ((int) a_27(layout) & 0xffff) % 25;
            firstOffset = spare / 2;
        }
        long area;
        switch (layout) {
            case 0:
            case 1:
                area = 12103544267735303L;
                break;
            case 2:
                area = 2533506733179117L;
                break;
            case 3:
                area = 2533811675857062L;
                break;
            default:
                area = 0L;
                break;
        }
        a(area, 0, yOffset);
        if (layout > 1) {
            long panel;
            switch (layout) {
                case 2:
                    panel = 6192724378386649L;
                    break;
                case 3:
                    panel = 6193029321064594L;
                    break;
                default:
                    panel = 0L;
                    break;
            }
            a_28(panel);
        }
        if (bo > 0) {
            long arrow;
            switch (layout) {
                case 0:
                case 1:
                    arrow = 30399417745473559L;
                    break;
                case 2:
                    arrow = 30399529414623255L;
                    break;
                case 3:
                    arrow = 30399834357301271L;
                    break;
                default:
                    arrow = 0L;
                    break;
            }
            a(arrow, 0, 0);
            b(false, 1);
            a();
        }
        if (bo + bp < e_4()) {
            long arrow;
            switch (layout) {
                case 0:
                case 1:
                    arrow = 30400448537624599L;
                    break;
                case 2:
                    arrow = 30400448537624599L;
                    break;
                case 3:
                    arrow = 30400448537624599L;
                    break;
                default:
                    arrow = 0L;
                    break;
            }
            // The down arrow moves up by the whole unused height so it follows the shortened list.
            if (layout <= 1) {
                int shift = -spare;
                // The packed rectangle is unpacked and rebuilt with only its top changed.
                arrow = a_3((int) (arrow >> 48) & 0xffff, ((int) (arrow >> 32) & 0xffff) + shift,
                        (int) (arrow >> 16) & 0xffff, (int) arrow & 0xffff);
            }
            a(arrow, 0, 0);
            b(false, 4);
            a();
        }
        int last = bo + bp - 1;
        int itemTop = firstOffset;
        for (int item = bo; item <= last; item++) {
            boolean isSelected = item == d_4();
            String label;
            // Items of kind 31 show i_6 in place of their own label.
            if (n(item) == 31) {
                label = i_6;
            } else {
                label = d_5(item);
            }
            int state;
            switch (Q) {
                case 12:
                    state = n_3(item) ? 2 : 1;
                    break;
                case 78:
                    state = f(E, item) ? 2 : 1;
                    break;
                default:
                    // Kind 21 items become toggles: 0x10000000 marks an on/off row and bit 0 comes
                    // from c_3[1], which starts as 1. Cases 12 and 78 give 1 or 2 with no flag
                    // bits, so those rows draw as plain labels.
                    state = n(item) == 21 ? 0x10000000 | c_3[1] : 0;
                    break;
            }
            long itemBounds = b_16(layout);
            // The label equal to string 35 is replaced by h_7 whenever h_7 is set.
            if (label.equals(a_8(35)) && h_7 != null) {
                label = h_7;
            }
            a(itemBounds, 0, itemTop);
            if (layout <= 1) {
                long barBounds;
                switch (layout) {
                    case 0:
                    case 1:
                        barBounds = 12103655936884763L;
                        break;
                    default:
                        barBounds = 0L;
                        break;
                }
                a(barBounds, 0, 0);
                a(isSelected, true, false);
                a();
            } else if (isSelected) {
                d(13835292);
            }
            long textBounds;
            switch (layout) {
                case 0:
                case 1:
                    textBounds = 13792522976231443L;
                    break;
                case 2:
                    textBounds = 13229688987189269L;
                    break;
                case 3:
                    textBounds = 13229989634899989L;
                    break;
                default:
                    textBounds = 0L;
                    break;
            }
            a(textBounds, 0, 0);
            int font = isSelected ? 1 : 0;
            int textWidth = a(font, label);
            int textLeft = c / 2 - textWidth / 2;
            // The top four bits pick the row style. 0x20000000 shows a level from the low 12 bits,
            // 0x10000000 shows an on/off value from bit 0, and anything else is a plain label.
            if ((state & 0xf0000000) == 536870912) {
                int level = state & 0xfff;
                String value;
                if (level == 0) {
                    value = a_8(224);
                } else {
                    // Level n uses string 2n - 1, so level 3 uses string 5. Level 0 shares its
                    // text with a toggle that is off.
                    value = a_8(level * 4 / 2 - 1);
                }
                a_31.setLength(0);
                a_31.append(a_8(222));
                a(a_31, 0, label);
                a(a_31, 1, value);
                b(font, a_31.toString(), c >> 1, d >> 1, 3);
            } else if ((state & 0xf0000000) == 268435456) {
                int on = state & 1;
                a_31.setLength(0);
                a_31.append(a_8(222));
                String value = on == 0 ? a_8(224) : a_8(223);
                a(a_31, 0, label);
                a(a_31, 1, value);
                b(font, a_31.toString(), c >> 1, d >> 1, 3);
            } else {
                b(font, label, textLeft, d >> 1, 6);
            }
            // These two closes match the item and text areas opened in this pass. The a() after
            // the loop closes the list area.
            a();
            a();
            d_5(item);
            itemTop += u_2(layout);
        }
        a();
    }

    // Draws the background for the given screen type.
    private static void b(int screen, boolean force) {
        switch (screen) {
            case 0:
            case 4:
                {
                    // The border is 1/32 of the height and each fade 1/6, so height 320 gives 10
                    // and 53.
                    int border = d >> 5;
                    int fade = d / 6;
                    d(15189362);
                    Graphics graphics = a_9;
                    graphics.setColor(16643025);
                    e(a_9, 0, border, c, d - (border << 1));
                    d(15189362, 16643025, border, fade);
                    d(16643025, 15189362, d - (fade + border), fade);
                    return;
                }
            case 1:
            case 2:
                {
                    Graphics graphics = a_9;
                    a(graphics, 0, 0, c, d, 8243918, 16773054);
                    graphics.setColor(16777213);
                    f(graphics, 120, 160, 72, 72);
                    a(graphics, 38, c / 2 + 29, d);
                    a(graphics, 34, 0, 0);
                    a(graphics, 37, c, 0, 0);
                    a(graphics, 35, 0, d, 0);
                    a(graphics, 36, c, d);
                    return;
                }
            case 3:
                // Screen 3 is repainted only when force is set or i_3() returns true.
                if (!force && !i_3()) {
                    break;
                }
                d(0);
                d(false);
                break;
            case 5:
                {
                    Graphics graphics = a_9;
                    a(graphics, 0, 0, c, d, 8243918, 16773054);
                    graphics.setColor(16777213);
                    f(graphics, 120, 160, 72, 72);
                    a(a_9, 0, 59, 109, 261, 9197912, 16117154);
                    int firstValue = a(0, v_4, (byte) 3, (byte) 3);
                    a(a_9, 31, 104, 59, firstValue);
                    int secondValue = a(1, w_4, x_4, (byte) 5);
                    a(a_9, 32, 83, 59, secondValue);
                    int thirdValue = i_5();
                    a(a_9, 19, 63, 59, thirdValue);
                    int fourthValue = t_2(-1);
                    a(a_9, 18, 39, 59, fourthValue);
                    a(graphics, 38, c / 2 + 29, d);
                    a(graphics, 34, 0, 0);
                    a(graphics, 37, c, 0, 0);
                    a(graphics, 35, 0, d, 0);
                    a(graphics, 36, c, d);
                    return;
                }
            default:
                break;
        }
    }

    private static void b(String title, int screen) {
        // A null or empty title draws nothing; screen 3 also draws a panel behind the title.
        if (title != null && title.length() != 0) {
            if (screen == 3) {
                a_28(15728693L);
            }
            a(562954263855156L, 0, 0);
            a(a_9, 0, 0, c, d, title, 0, 0, 3, true);
            a();
            return;
        }
    }

    // Draws a rounded frame with tiled border pieces and optional decorations.
    private static void e(boolean decorated) {
        Graphics graphics = a_9;
        graphics.setColor(16710621);
        int width = c - 4;
        int height = d - 4;
        graphics.fillRoundRect(2, 2, width, height, 6, 6);
        // Border tiles are 24 pixels. Edge tiles run from 24 up to the last multiple of 24 inside
        // the width, and the corner tile at width - 24 closes the rest, overlapping when needed.
        int columns = c / 24;
        int rows = d / 24;
        for (int column = 1; column < columns; column++) {
            a(graphics, 39, column * 24, 0, 0);
            a(graphics, 39, column * 24, d - 24, 2);
        }
        a(graphics, 39, 0, 0, 4);
        a(graphics, 39, c - 24, 0, 7);
        for (int row = 1; row < rows; row++) {
            a(graphics, 39, 0, row * 24, 1);
            a(graphics, 39, c - 24, row * 24, 3);
        }
        a(graphics, 39, 0, d - 24, 5);
        a(graphics, 39, c - 24, d - 24, 6);
        if (decorated) {
            // The decoration moves whenever Q, H or G changes. The phase modulo 3 picks the
            // top-left corner (0), the top-right corner (1) or neither (2).
            int phase = Q + H + G;
            int slot = phase % 3;
            if (slot == 0) {
                a(graphics, 40, 25, 25, (phase + 5) % 6);
            }
            if (slot == 1) {
                a(graphics, 40, c - 25, 25, phase % 6);
            }
            // The lower decoration appears only on areas taller than 96, three quarters of the way
            // down the remainder: height 320 gives y 264.
            if (d > 96 && phase % 3 == 0) {
                a(graphics, 40, c - 25, 96 + (d - 96) * 3 / 4, 6);
            }
        }
    }

    private static void c(String title, int screen) {
        // m_4() must be checked before h() runs, because h() stores the current selection in bm
        // and the difference would be lost.
        if (i_3() || m_4()) {
            b(screen, false);
            h(2, 0);
            b(title, screen);
            T();
        }
    }

    private static void a_29(String title, int screen, boolean compact) {
        if (i_3()) {
            b(screen, false);
            if (compact) {
                a(6192926241849443L, 31807157700657160L, 31807531362811912L, false, true);
            } else {
                U();
            }
            b(title, screen);
            T();
        }
    }
}
