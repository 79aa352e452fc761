import javax.microedition.lcdui.Graphics;

/**
 * A paged text view for dialogs and help pages: the text wrapped to a fixed box (packed
 * x << 48 | y << 32 | width << 16 | height) and shown a page at a time, "{h}" paragraphs in font 0,
 * the rest in font 6, centred in the box. The static queries answer for the view last set or drawn.
 */
final class TextView {

    private static TextView current;
    private final long pageBox;
    private String content;
    // start of each page in the text, and one past the last page's end
    private int[] pageStarts;
    // pages; 0 until the text is laid out
    private int pageCount;
    private int page;

    TextView(long box) {
        pageBox = box;
    }

    void setText(String text) {
        content = text;
        pageCount = 0;
        page = 0;
        current = this;
    }

    void draw(Graphics graphics, int x, int y) {
        layout();
        current = this;
        if (content == null) {
            return;
        }
        AppTHQPiup.pushRegion(pageBox, x, y);
        // drawn inside the box's clip region, translated to its corner
        AppTHQPiup.drawTextBox(graphics, 0, 0, AppTHQPiup.rectWidth(pageBox), AppTHQPiup.rectHeight(pageBox), content.substring(pageStarts[page], pageStarts[page + 1]), 0, 6, 3,
                true);
        AppTHQPiup.popRegion();
    }

    // next page
    void nextPage() {
        layout();
        if (page < pageCount - 1) {
            page++;
        }
    }

    // previous page
    void previousPage() {
        if (page > 0) {
            page--;
        }
    }

    // "More" (item 48) on a soft key while a next page is left
    int softKeyAction() {
        layout();
        return page < pageCount - 1 ? 48 : -128;
    }

    // Lays out a newly set text: a page takes lines while they fit the box's height.
    void layout() {
        if (pageCount != 0) {
            return;
        }
        int length = content == null ? 0 : content.length();
        int width = AppTHQPiup.rectWidth(pageBox);
        int height = AppTHQPiup.rectHeight(pageBox);
        pageStarts = new int[length + 2];
        int used = 0;
        int type = -1;
        int count;
        for (int pos = 0; pos < length; pos += count) {
            type = AppTHQPiup.lineFont(type, content, pos, 0, 6);
            if ((count = AppTHQPiup.wrapLineLength(type, width, content, pos)) == 0) {
                break;
            }
            int lineHeight = AppTHQPiup.fontHeight(type);
            if (used > 0 && used + lineHeight > height) {
                pageStarts[++pageCount] = pos;
                used = 0;
            }
            used += lineHeight;
        }
        pageStarts[++pageCount] = length;
    }

    static boolean hasNextPage() {
        return current != null && current.softKeyAction() != -128;
    }

    static boolean hasPreviousPage() {
        return current != null && current.page > 0;
    }

    // the whole text, drawn straight into a small box when it has one page
    static String currentText() {
        return current == null ? null : current.content;
    }

    static void clear() {
        current = null;
    }
}
