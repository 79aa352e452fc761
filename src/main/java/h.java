import javax.microedition.lcdui.Graphics;

/**
 * A paged text view for dialogs and help pages: the text wrapped to a fixed box (packed
 * x << 48 | y << 32 | width << 16 | height) and shown a page at a time, "{h}" paragraphs in font 0,
 * the rest in font 6, centred in the box. The static queries answer for the view last set or drawn.
 */
final class h {

    private static h a;
    private final long b;
    private String c;
    // start of each page in the text, and one past the last page's end
    private int[] d;
    // pages; 0 until the text is laid out
    private int e;
    private int f;

    h(long box) {
        b = box;
    }

    void a(String text) {
        c = text;
        e = 0;
        f = 0;
        a = this;
    }

    void a(Graphics graphics, int x, int y) {
        d();
        a = this;
        if (c == null) {
            return;
        }
        AppTHQPiup.a(b, x, y);
        // drawn inside the box's clip region, translated to its corner
        AppTHQPiup.a(graphics, 0, 0, AppTHQPiup.a(b), AppTHQPiup.b(b), c.substring(d[f], d[f + 1]), 0, 6, 3,
                true);
        AppTHQPiup.a();
    }

    // next page
    void a() {
        d();
        if (f < e - 1) {
            f++;
        }
    }

    // previous page
    void b() {
        if (f > 0) {
            f--;
        }
    }

    // "More" (item 48) on a soft key while a next page is left
    int a_4() {
        d();
        return f < e - 1 ? 48 : -128;
    }

    // Lays out a newly set text: a page takes lines while they fit the box's height.
    void d() {
        if (e != 0) {
            return;
        }
        int length = c == null ? 0 : c.length();
        int width = AppTHQPiup.a(b);
        int height = AppTHQPiup.b(b);
        d = new int[length + 2];
        int used = 0;
        int type = -1;
        int count;
        for (int pos = 0; pos < length; pos += count) {
            type = AppTHQPiup.a(type, c, pos, 0, 6);
            if ((count = AppTHQPiup.a(type, width, c, pos)) == 0) {
                break;
            }
            int lineHeight = AppTHQPiup.a_15(type);
            if (used > 0 && used + lineHeight > height) {
                d[++e] = pos;
                used = 0;
            }
            used += lineHeight;
        }
        d[++e] = length;
    }

    static boolean a_3() {
        return a != null && a.a_4() != -128;
    }

    static boolean b_3() {
        return a != null && a.f > 0;
    }

    // the whole text, drawn straight into a small box when it has one page
    static String a_5() {
        return a == null ? null : a.c;
    }

    static void c() {
        a = null;
    }
}
