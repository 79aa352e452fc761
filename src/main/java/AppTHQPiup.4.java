import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {

    private static int e;

    private static int g;

    private static g[] a_12 = new g[19];

    private static d[] a_13 = new d[2];

    private static int[] c_3 = {0, 1, 0};

    private static String[] a_15 = new String[249];

    private static String a_16;

    private static byte[] b_6;

    private static int i;

    private static int k;

    private static boolean d_3;

    private static long a_18;

    private static byte[] c_4;

    private static int p;

    private static byte[][] c_5;

    private static short[][] b_8;

    private static byte[][] d_5;

    private static short[][] c_6;

    private static byte[][] e_4;

    private static byte[][] f_4;

    private static short[][] d_6;

    private static Font[] a_22;

    private static String b_9;

    private static int q;

    private static int r;

    private static int s;

    private static long b_10;

    private static byte[] e_5;

    private static int t;

    private static int u;

    private static int x;

    private static int y;

    private static int z;

    private static final a a_27;

    private static int a(int font, Graphics graphics, Object text, int offset, int length, int x, int y,
            int anchor) {
        byte type = e_4[font][0];
        if (type == 0) {
            if (length == 0) {
                return 0;
            }
            byte[] tbl = e_4[font];
            // Bytes 2 to 4 form 0xRRGGBB; masking stops sign extension, e.g. -1, 0, 0x80 give
            // 0xFF0080.
            graphics.setColor((tbl[2] & 0xff) << 16 | (tbl[3] & 0xff) << 8 | tbl[4] & 0xff);
            Font sysFont = a_22[font];
            graphics.setFont(sysFont);
            // a vertically centred anchor is drawn from the top
            if ((anchor & Graphics.VCENTER) != 0) {
                // MIDP rejects VCENTER as a text anchor, so it is replaced by TOP and y moves up
                // by half the font height.
                anchor = (anchor ^ Graphics.VCENTER) | Graphics.TOP;
                y -= a_15(font) / 2;
            }
            int top = y + tbl[6];
            boolean isString = text instanceof String;
            byte letterSpacing = tbl[5];
            if (letterSpacing != 0) {
                int startX = x;
                for (; length > 0; length--) {
                    char ch = isString ? ((String) text).charAt(offset) : ((char[]) text)[offset];
                    graphics.drawChar(ch, x, top, anchor);
                    x += sysFont.charWidth(ch) + letterSpacing;
                    offset++;
                }
                // The spacing after the last character is not counted, e.g. widths 5 and 6 with
                // spacing 1 give 12.
                return x - startX - letterSpacing;
            }
            if (isString) {
                String str = (String) text;
                graphics.drawSubstring(str, offset, length, x, top, anchor);
                return sysFont.substringWidth(str, offset, length);
            }
            char[] chars = (char[]) text;
            graphics.drawChars(chars, offset, length, x, top, anchor);
            return sysFont.charsWidth(chars, offset, length);
        }
        if (type == 1) {
            if (length == 0) {
                return 0;
            }
            byte[] tbl = e_4[font];
            boolean isString = text instanceof String;
            int top = y + tbl[3];
            int glyphImage = b(tbl);
            int accentImage = a(tbl);
            boolean hasAccents = tbl[9] != 0;
            int lineHeight = k(font);
            int glyphWidth = g(glyphImage);
            byte accentOffset = tbl[6];
            // Bitmap text honours horizontal anchors by shifting x by the measured width, or by
            // half of it for HCENTER.
            if ((anchor & Graphics.RIGHT) > 0) {
                x -= a(font, text, offset, length, glyphWidth);
            } else if ((anchor & Graphics.HCENTER) > 0) {
                x -= a(font, text, offset, length, glyphWidth) >> 1;
            }
            if ((anchor & Graphics.BOTTOM) > 0) {
                top -= lineHeight;
            } else if ((anchor & Graphics.VCENTER) > 0) {
                top -= lineHeight >> 1;
            } else if ((anchor & Graphics.BASELINE) > 0) {
                // Byte 4 is the distance from the baseline to the bottom of the line.
                top -= lineHeight - tbl[4];
            }
            int startX = x;
            int advance = 0;
            byte set = tbl[13];
            short[] ranges = b_8[set];
            byte[] glyphs = c_5[set];
            int end = length + offset;
            for (; offset < end; offset++) {
                int charX = x + advance;
                char ch = isString ? ((String) text).charAt(offset) : ((char[]) text)[offset];
                int glyph = a(glyphs, ranges, ch);
                advance = a(tbl, ranges, ch, glyphWidth);
                switch (glyph) {
                    case -2:
                        // character without a glyph: red box
                        graphics.setColor(0xff0000);
                        e(graphics, charX, top, glyphWidth, lineHeight);
                        break;
                    case -1:
                        // A character without a glyph draws nothing; only when it ends the text
                        // does its advance count toward the returned width.
                        if (offset == end - 1) {
                            charX += advance;
                        }
                        break;
                    default:
                        a(graphics, glyphImage, charX, top, glyph);
                        if (hasAccents) {
                            short[] accentRanges = c_6[set];
                            int range = a(accentRanges, ch);
                            byte accent = range >= 0
                                    ? d_5[set][accentRanges[range * 3 + 2] + ch - accentRanges[range * 3]]
                                    : (byte) -1;
                            if (accent != -1) {
                                a(graphics, accentImage, charX, top + accentOffset, accent);
                            }
                        }
                        break;
                }
                // Byte 14 is taken off between characters but not after the last one.
                x = charX + a(font, tbl, ranges, ch, glyphWidth);
                if (offset < end - 1) {
                    x -= tbl[14];
                }
            }
            return x - startX;
        }
        return 0;
    }

    private static int a(int font, char ch) {
        byte type = e_4[font][0];
        if (type == 0) {
            return a_22[font].charWidth(ch);
        }
        if (type == 1) {
            byte[] tbl = e_4[font];
            return a(font, tbl, b_8[tbl[13]], ch, g(b(tbl)));
        }
        return 0;
    }

    private static int a(int font, Object text) {
        if (text instanceof String) {
            return a(font, text, 0, ((String) text).length());
        }
        return a(font, text, 0, ((char[]) text).length);
    }

    private static int a(int font, Object text, int offset, int length) {
        byte type = e_4[font][0];
        if (type == 0) {
            if (length == 0) {
                return 0;
            }
            boolean isString = text instanceof String;
            int end = offset + length;
            // skip leading {...} groups
            boolean inGroup = (isString ? ((String) text).charAt(offset) : ((char[]) text)[offset]) == '{';
            while (offset < end && inGroup) {
                offset++;
                inGroup = (isString ? ((String) text).charAt(offset) : ((char[]) text)[offset]) != '}';
                if (!inGroup && ++offset < end) {
                    inGroup = (isString ? ((String) text).charAt(offset) : ((char[]) text)[offset]) == '{';
                }
            }
            int count = end - offset;
            // a trailing space is not measured
            if ((isString ? ((String) text).charAt(offset + count - 1)
                    : ((char[]) text)[offset + count - 1]) == ' ') {
                count--;
            }
            byte letterSpacing = e_4[font][5];
            int width;
            if (text instanceof String) {
                width = a_22[font].substringWidth((String) text, offset, count);
            } else {
                width = a_22[font].charsWidth((char[]) text, offset, count);
            }
            // Spacing is added only between characters, e.g. 3 characters with spacing 2 add 4.
            return width + letterSpacing * (count - 1);
        }
        if (type == 1) {
            return a(font, text, offset, length, g(b(e_4[font])));
        }
        return 0;
    }

    static final int a_15(int font) {
        byte type = e_4[font][0];
        if (type == 0) {
            return a_22[font].getHeight();
        }
        if (type == 1) {
            return k(font);
        }
        return 0;
    }

    /**
     * Tells whether the given part of the text holds a character that the font has no glyph for.
     */
    private static boolean a(String text, int offset, int length, int font) {
        byte set = e_4[font][13];
        short[] ranges = b_8[set];
        byte[] glyphs = c_5[set];
        for (int index = offset; index < offset + length; index++) {
            char ch = text.charAt(index);
            // Markup characters are not checked, and characters outside every range (-1) do not
            // count; only -2 does.
            if (ch != '{' && ch != '}' && ch != '|' && ch != '\u00ad' && ch != '\u200b'
                    && a(glyphs, ranges, ch) == -2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads one table of character ranges with a byte per character; slots 24 to 26 of the range
     * array hold the range count and the first and last character covered.
     */
    private static final int a(int index, byte[][] tables, short[][] rangeTables, int pos) {
        short size = a_18(b_6, pos);
        pos += 2;
        // With a size of zero or less only the size is consumed and both table slots stay unset.
        if (size > 0) {
            // Up to 8 ranges of three slots each (first character, last character, start offset in
            // the byte table) fill slots 0 to 23, so a table may hold at most 8 ranges.
            short[] ranges = new short[27];
            rangeTables[index] = ranges;
            tables[index] = new byte[size];
            int fill = 0;
            byte count = b_6[pos++];
            for (int range = 0; range < count; range++) {
                short first = a_18(b_6, pos);
                pos += 2;
                short last = a_18(b_6, pos);
                pos += 2;
                int span = last - first + 1;
                // Ranges are packed back to back, e.g. 'A'..'C' then 'a'..'b' get offsets 0 and 3
                // and fill ends at 5.
                System.arraycopy(b_6, pos, tables[index], fill, span);
                pos += span;
                ranges[range * 3] = first;
                ranges[range * 3 + 1] = last;
                ranges[range * 3 + 2] = (short) fill;
                fill += span;
            }
            ranges[24] = (short) count;
            ranges[25] = ranges[0];
            // Needs at least one range, and the ranges stored in ascending order, so that slots 25
            // and 26 bound every covered character.
            ranges[26] = ranges[3 * (count - 1) + 1];
        }
        return pos;
    }

    /**
     * Loads the glyph sets and the font tables from "/fnt", then resolves the system fonts.
     */
    private static void p() {
        a_12("/fnt");
        // The first three bytes of the data are passed over.
        int pos = 3;
        byte setCount = b_6[pos++];
        b_8 = new short[setCount][];
        c_5 = new byte[setCount][];
        c_6 = new short[setCount][];
        d_5 = new byte[setCount][];
        for (int set = 0; set < setCount; set++) {
            pos += 2;
            pos = a(set, c_5, b_8, pos);
            pos = a(set, d_5, c_6, pos);
            int variants = x;
            // Every variant's overrides are stored in the data, but only variant y is applied; the
            // others are skipped at 4 bytes per entry (character, glyph, accent).
            for (int variant = 0; variant < variants; variant++) {
                byte overrides = b_6[pos];
                pos++;
                for (int entry = 0; entry < overrides; entry++) {
                    if (variant == y) {
                        // Big-endian character; the cast to char drops the sign bits of the high
                        // byte.
                        char ch = (char) (b_6[pos] << 8 | b_6[pos + 1] & 0xff);
                        pos += 2;
                        byte glyph = b_6[pos];
                        pos++;
                        byte accent = b_6[pos];
                        pos++;
                        int range = a(b_8[set], ch);
                        // The override character has to lie inside a range of both the glyph and
                        // the accent table; the stored bytes are replaced in place.
                        c_5[set][b_8[set][range * 3 + 2] + ch - b_8[set][range * 3]] = glyph;
                        range = a(c_6[set], ch);
                        d_5[set][c_6[set][range * 3 + 2] + ch - c_6[set][range * 3]] = accent;
                    } else {
                        pos += 4;
                    }
                }
            }
        }
        byte fontCount = b_6[pos++];
        d_6 = new short[fontCount][];
        f_4 = new byte[fontCount][];
        for (int font = 0; font < fontCount; font++) {
            pos += 2;
            short size = a_18(b_6, pos);
            pos += 2;
            e_4[font] = new byte[size];
            System.arraycopy(b_6, pos, e_4[font], 0, size);
            pos += size;
            // Only bitmap fonts flagged in byte 12 carry their own table of advances.
            if (e_4[font][0] == 1 && e_4[font][12] == 1) {
                pos = a(font, f_4, d_6, pos);
            }
        }
        // Only the first 7 fonts can be system fonts, so the font tables need at least 7 entries.
        for (int font = 0; font < 7; font++) {
            if (e_4[font][0] == 0) {
                byte style = e_4[font][1];
                // The style byte packs face (0x60), style (7) and size (0x18) into the values
                // Font.getFont takes, e.g. 0x41 gives a proportional bold medium font.
                a_22[font] = Font.getFont(style & 0x60, style & 7, style & 0x18);
            }
        }
    }

    private static final int a(byte[] tbl) {
        // Little-endian 16-bit value, e.g. bytes 0x34, 0x12 give 0x1234.
        return tbl[10] & 0xff | (tbl[11] & 0xff) << 8;
    }

    private static final int b(byte[] tbl) {
        return tbl[7] & 0xff | (tbl[8] & 0xff) << 8;
    }

    private static int a(short[] ranges, char ch) {
        short count = ranges[24];
        int pos = 0;
        for (int range = 0; range < count; range++) {
            // The post-increment compares the first character and then the last, and the later
            // step of 2 moves on to the next three-slot range.
            if (ch >= ranges[pos++] && ch <= ranges[pos]) {
                return range;
            }
            pos += 2;
        }
        return -1;
    }

    private static final int a(byte[] glyphs, short[] ranges, char ch) {
        int range = a(ranges, ch);
        if (range >= 0) {
            return glyphs[ranges[range * 3 + 2] + ch - ranges[range * 3]];
        }
        return -1;
    }

    private static final int a(int font, byte[] tbl, short[] ranges, char ch, int glyphWidth) {
        if (ch >= ranges[25] && ch <= ranges[26]) {
            if (tbl[12] != 0) {
                short[] advanceRanges = d_6[font];
                int range = a(advanceRanges, ch);
                if (range >= 0) {
                    return f_4[font][advanceRanges[range * 3 + 2] + ch - advanceRanges[range * 3]] - tbl[1]
                            + glyphWidth;
                }
            }
            return glyphWidth;
        }
        return 0;
    }

    private static final int a(byte[] tbl, short[] ranges, char ch, int glyphWidth) {
        if (ch >= ranges[25] && ch <= ranges[26]) {
            return tbl[1] - glyphWidth;
        }
        if (tbl[2] < 0) {
            return glyphWidth;
        }
        return tbl[2];
    }

    private static final int a(int font, Object text, int offset, int length, int glyphWidth) {
        if (length == 0) {
            return 0;
        }
        int width = 0;
        String str = null;
        char[] chars = null;
        if (text instanceof String) {
            str = (String) text;
        } else {
            chars = (char[]) text;
        }
        byte tracking = e_4[font][14];
        byte[] tbl = e_4[font];
        int last = -1;
        short[] ranges = b_8[tbl[13]];
        // Measures from the end; '|' adds nothing and a {...} group is skipped whole.
        for (int index = length - 1; index >= 0; index--) {
            char ch = str != null ? str.charAt(offset + index) : chars[offset + index];
            if (ch != '|') {
                if (ch == '}') {
                    // skip back over a {...} group
                    do {
                        index--;
                    } while (index >= 0
                            && (str != null ? str.charAt(offset + index) : chars[offset + index]) != '{');
                    continue;
                }
                if (ch != '\u00ad' && ch != '\u200b') {
                    if (last == -1) {
                        last = index;
                    }
                } else {
                    index--;
                }
                width += a(font, tbl, ranges, ch, glyphWidth);
                if (index <= last) {
                    width = width + a(tbl, ranges, ch, glyphWidth) - tracking;
                }
            }
        }
        return width + tracking;
    }

    private static final int k(int font) {
        byte[] tbl = e_4[font];
        // Line height adds the top offset in byte 3 and the baseline distance in byte 4.
        return h(b(tbl)) + tbl[3] + tbl[4];
    }

    /**
     * Moves on to the next bitmap font whose images are present and collects its drawable characters.
     */
    private static void q() {
        q++;
        r = 0;
        // After the last of the 7 fonts the cycle ends; each call recurses at most once per
        // remaining font.
        if (q >= 7) {
            q = -1;
            b_9 = null;
            a(true);
            return;
        }
        if (e_4[q][0] == 1 && a_13(b(e_4[q]), 0) != null && a_13(a(e_4[q]), 0) != null) {
            byte set = e_4[q][13];
            short[] ranges = b_8[set];
            byte[] glyphs = c_5[set];
            StringBuffer buffer = new StringBuffer();
            for (int range = 0; range < ranges[24]; range++) {
                for (int ch = ranges[range * 3]; ch <= ranges[range * 3 + 1]; ch++) {
                    int glyph = a(glyphs, ranges, (char) ch);
                    // Only characters with a real glyph are collected; -1 and -2 are left out.
                    if (glyph != -1 && glyph != -2) {
                        buffer.append((char) ch);
                    }
                }
            }
            b_9 = buffer.toString();
            return;
        }
        q();
    }

    /**
     * Bits are tested in the order 1, 6, 2, 5; the first set bit decides the result.
     */
    static final int a_16() {
        if (d_3(1)) {
            return 1;
        }
        if (d_3(6)) {
            return 4;
        }
        if (d_3(2)) {
            return 8;
        }
        if (d_3(5)) {
            return 2;
        }
        return 0;
    }

    private static boolean c_3(int bit) {
        if (bit >= -255 && bit <= 255) {
            // Bits -255..255 map into 64 bytes (512 bits); a negative bit wraps into the upper
            // half, e.g. bit -1 tests byte 63, bit 7, and bit 10 tests byte 1, bit 2. Anything
            // outside that range is false.
            if ((e_5[(bit & 0x1ff) >> 3] & 1 << (bit & 7)) != 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    private static boolean d_3(int bit) {
        if ((b_10 & 1L << bit) > 0L) {
            return true;
        }
        return false;
    }

    private static void r() {
        // Clears all 64 bytes tested by c_3.
        int index = 64;
        while (--index >= 0) {
            e_5[index] = 0;
        }
    }

    static final int c_4(int key, int unused) {
        int now = a_27.a();
        if (key == t && (t < u || now - t < 800)) {
            return -t;
        }
        return t;
    }
}
