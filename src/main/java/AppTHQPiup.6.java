import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {
    private static int a_3 = 60;
    private static f a_4;
    private static Display a_5;
    private static AppTHQPiup a_6;
    private static Object a_7 = new Object();
    private static Graphics a_9;
    private static int c;
    private static int d;
    private static int e;
    private static int f;
    private static g[] a_12 = new g[19];
    private static boolean[] a_14 = {false, true, false};
    private static String[] a_15 = new String[249];
    private static byte[] b_6;
    private static int i;
    private static boolean i_3;
    private static short[][] a_19;
    private static byte[][] a_20;
    private static byte[][] d_5;
    private static int s;
    private static long c_7;
    private static int t;
    private static int u;
    private static int v;
    private static int w;
    private static byte[][] g_5;
    private static byte[][] h_5;
    private static short[] a_23;
    private static byte[] h_6;
    private static int x;
    private static String c_8;
    private static int y;
    private static int A;
    private static final h[] a_24;
    private static String[] b_12;
    private static int K;
    private static int L;
    private static int M;
    private static int N;
    private static volatile int P;
    private static byte[][] i_4;
    private static final a a_27;
    private static char[] b_14;
    private static Image b_16;

    public void VSERV_BCI_orgApp_Start_001() {
        synchronized (a_7) {
            // The setup runs only once, while P is still 0; later starts skip it because P is then
            // 2.
            if (P == 0) {
                P = 2;
                a_6 = this;
                a_5 = Display.getDisplay(this);
                a_4 = new f();
                // comma separated translations: English, German, Spanish, French, Italian
                b_12[0] = "Game suspended,Spiel unterbrochen,Partida suspendida,Jeu interrompu,Gioco sospeso";
                b_12[1] = "Enable Sounds?,Ton an?,\u00bfActivar sonido?,Activer le son ?,Abilitare il suono?";
                b_12[2] = "Loading,Laden,Cargando,Chargement,Caricamento";
                b_12[3] = "Select,W\u00e4hlen,Selec.,S\u00e9lect.,Selez.";
                b_12[4] = "Exit,Been.,Salir,Quit.,Esci";
                b_12[5] = "Continue,Weiter,Contin\u00faa,Contin.,Continua";
                b_12[6] = "Yes,Ja,S\u00ed,Oui,S\u00ec";
                b_12[7] = "No,Nein,No,Non,No";
                b_12[8] = "More,Mehr,M\u00e1s,Plus,Altro";
                b_12[9] = "Back,Zur\u00fcck,Atr\u00e1s,Retour,Ind.";
                b_12[10] = "Accept,Akzept,Aceptar,Accepter,Accetta";
                b_12[11] = "Start,Start,Com.,Lancer,Avvia";
                b_12[12] = "The game is not playable in this mode. Please rotate your display.,In diesem Format ist das Spiel nicht spielbar. Bitte das Bildschirmformat wechseln.,No es posible jugar en este modo. Por favor cambia a vista normal.,Le jeu ne fonctionne pas dans ce mode. Basculer l'affichage S.V.P.,Non \u00e8 possibile usare il gioco in questa modalit\u00e0. Ruota lo schermo per continuare.";
                // Ordinal suffixes for 1st, 2nd, 3rd and the rest, one per language in the same
                // order as above.
                b_12[13] = "st,.,\u00ba,er,\u00ba";
                b_12[14] = "nd,.,\u00ba,e,\u00ba";
                b_12[15] = "rd,.,\u00ba,e,\u00ba";
                b_12[16] = "th,.,\u00ba,e,\u00ba";
                a_14(4, 27302);
                a_14(5, 16777215);
                // read the database index
                a_12("/dbmeta");
                // The first three bytes of dbmeta come before the two counts.
                int pos = 3;
                v = b_6[pos++] & 0xff;
                w = b_6[pos++] & 0xff;
                int count;
                h_5 = new byte[count = v + w][];
                a_23 = new short[count];
                for (int entry = 0; entry < count; entry++) {
                    int length;
                    // A name is at most 255 bytes, as its length is one unsigned byte.
                    byte[] name = new byte[length = b_6[pos++] & 0xff];
                    for (int k = 0; k < length; k++) {
                        name[k] = b_6[pos++];
                    }
                    h_5[entry] = name;
                    // Two bytes form a big-endian value, so bytes 0x01 0x2C give 300; values above
                    // 32767 turn negative in the short.
                    a_23[entry] = (short) ((short) ((b_6[pos++] & 0xff) << 8) | b_6[pos++] & 0xff);
                }
                // One flag byte per entry follows all the names, in the same order.
                h_6 = new byte[count];
                for (int entry = 0; entry < count; entry++) {
                    h_6[entry] = b_6[pos++];
                }
                g_5 = new byte[count][];
                // Only the first v entries are tables read here; the w entries after them stay
                // null.
                int tables = v;
                boolean loaded = false;
                // The first db record starts at byte 4.
                int offset = 4;
                // load the tables that are flagged for preloading from the database
                for (int table = 0; table < tables; table++) {
                    // A flag byte of 0 marks a table to preload; any other value leaves its slot
                    // null.
                    boolean wanted = h_6[table] == 0;
                    if (g_5[table + 0] == null && wanted) {
                        // The db file is read only when the first preloaded table is met, and the
                        // offset is then moved past every earlier record, since each record is a
                        // size taken by b plus two more bytes.
                        if (!loaded) {
                            a_12("/db");
                            loaded = true;
                            for (int k = 0; k < table; k++) {
                                offset += b(b_6, offset) + 2;
                            }
                        }
                        int size;
                        // The size comes from b at the record start, and the data begins two bytes
                        // later.
                        byte[] data = new byte[size = b(b_6, offset)];
                        System.arraycopy(b_6, offset + 2, data, 0, size);
                        g_5[table + 0] = data;
                    } else if (!wanted) {
                        g_5[table + 0] = null;
                    }
                    // Once db is read, the offset moves past every later record, wanted or not, so
                    // the next table's size is read at the right place.
                    if (loaded) {
                        offset += b(b_6, offset) + 2;
                    }
                }
                c(true);
                a_5.setCurrent(a_4);
                A();
                byte[] flags;
                (flags = i_4[1])[0] = 32;
                flags[1] = 1;
                // Negative literals store bytes that read as 252, 128 and 192 when taken unsigned.
                flags[3] = -4;
                flags[4] = 3;
                flags[5] = 4;
                i_4[3][2] = 2;
                i_4[4][0] = 12;
                i_4[5][2] = 2;
                (flags = i_4[8])[0] = 96;
                flags[2] = 33;
                flags[4] = 24;
                i_4[9][0] = 12;
                i_4[11][2] = 2;
                i_4[12][0] = 96;
                i_4[13][2] = 2;
                (flags = i_4[14])[0] = 96;
                flags[3] = 3;
                i_4[15][0] = 12;
                i_4[17][2] = 2;
                (flags = i_4[18])[0] = 96;
                flags[1] = 64;
                flags[4] = 96;
                (flags = i_4[19])[0] = 64;
                flags[2] = 2;
                (flags = i_4[20])[0] = 64;
                flags[2] = 2;
                i_4[22][2] = 2;
                i_4[23][2] = 2;
                i_4[27][5] = 24;
                (flags = i_4[30])[0] = 32;
                flags[1] = -128;
                flags[2] = 33;
                flags[4] = -127;
                flags[5] = 1;
                i_4[34][6] = 8;
                i_4[36][0] = 96;
                i_4[40][2] = 2;
                i_4[42][0] = 12;
                i_4[43][0] = 12;
                i_4[44][0] = 64;
                i_4[45][0] = 96;
                i_4[46][0] = 64;
                i_4[49][2] = 2;
                i_4[50][0] = 12;
                i_4[51][2] = 2;
                (flags = i_4[52])[1] = 64;
                flags[2] = 16;
                i_4[53][2] = 2;
                i_4[54][0] = 12;
                i_4[55][5] = -64;
                i_4[57][2] = 2;
                i_4[58][0] = 12;
                i_4[59][2] = 2;
                (flags = i_4[61])[0] = 64;
                flags[1] = 64;
                flags[2] = 2;
                i_4[62][2] = 2;
                i_4[63][2] = 2;
                i_4[64][2] = 2;
                i_4[65][2] = 2;
                i_4[66][2] = 2;
                i_4[68][2] = 2;
                i_4[69][2] = 2;
                (flags = i_4[74])[1] = 64;
                flags[2] = 8;
                i_4[75][0] = 12;
                (flags = i_4[78])[0] = 32;
                flags[1] = 64;
                (flags = i_4[80])[1] = 2;
                flags[2] = 2;
                (flags = i_4[81])[1] = 2;
                flags[2] = 2;
                i_4[83][2] = 2;
                i_4[84][1] = 8;
                i_4[86][2] = 2;
                i_4[87][2] = 2;
                i_4[88][1] = 48;
                i_4[89][2] = 2;
                a(47, false);
            }
        }
    }

    private static final void t() {
        if (i_3()) {
            a(15728960L, 0, 0);
            d(16777215);
            a();
        }
    }

    private static void u() {
        a(false, null, null, false, false);
    }

    // draw the left and right command labels
    private static boolean a(boolean custom, String leftLabel, String rightLabel, boolean small, boolean raised) {
        int style = a_24(true, small);
        String left;
        String right;
        if (custom) {
            left = leftLabel;
            right = rightLabel;
        } else {
            left = b_14();
            right = c_8();
        }
        int lift = 0;
        if (raised) {
            // A raised label is lifted by the style's a_15 value plus 10.
            lift = a_15(style) + 10;
        }
        if (left != null) {
            // The label box is 17 pixels wider than the text measure.
            int width = a(style, left) + 17;
            int height = a_9(lift, 23);
            a(small, a_3(4, b(0, 23 - height) + 294, width, height), left);
        }
        if (right != null) {
            int width = a(style, right) + 17;
            int height = a_9(lift, 23);
            // The right label ends at x 236, and the left one starts at x 4.
            a(small, a_3(236 - width, b(0, 23 - height) + 294, width, height), right);
        }
        return false;
    }

    // draw a single command label inside the given area
    private static boolean a(boolean small, long area, String label) {
        a(area, 0, 0);
        a(false, false);
        a(a_24(true, small), label, 3);
        a();
        return false;
    }

    // draw a scroll arrow
    private static final boolean a(long area, long arrow, int offset, boolean up) {
        a(area, 0, offset);
        a(false, false);
        Graphics graphics = a_9;
        a(arrow, 0, 0);
        int centerX = c / 2;
        // An up arrow grows downward from the top edge; a down arrow grows upward from the bottom
        // row.
        int baseY = up ? 0 : d - 1;
        // The low 16 bits of arrow give the number of triangle rows.
        int steps = (int) arrow & 0xffff;
        for (int step = 0; step < steps; step++) {
            // Row step runs from centerX - step to centerX + step, so the triangle widens by one
            // pixel on each side per row.
            int width = step << 1;
            int startX = centerX - step;
            int lineY = baseY + (up ? step : -step);
            graphics.setColor(2202329);
            b(graphics, startX, lineY, startX + width);
            // From the second row on, an inner line one pixel narrower on each side is drawn over
            // the outer one, which leaves an outline.
            if (step > 0) {
                graphics.setColor(29106);
                b(graphics, startX + 1, lineY, startX + width - 1);
            }
        }
        // One closing call for each of the two a(..., 0, ...) calls above.
        a();
        a();
        return false;
    }

    // draw a button frame, highlighted or not
    private static final void a(boolean highlighted, boolean tall) {
        Graphics graphics = a_9;
        graphics.setColor(14279409);
        // The outline leaves two-pixel corners open, which gives the frame rounded edges.
        e(graphics, 0, 2, 1, d - 3);
        e(graphics, 1, d - 2, 1, 2);
        e(graphics, 2, d - 1, c - 4, 1);
        e(graphics, c - 2, d - 2, 1, 2);
        e(graphics, c - 1, 2, 1, d - 3);
        graphics.setColor(11387106);
        e(graphics, 2, d - 2, c - 4, 1);
        graphics.setColor(highlighted ? 6400478 : 11387106);
        e(graphics, 1, d - 3, 1, 1);
        e(graphics, c - 2, d - 3, 1, 1);
        if (highlighted) {
            graphics.setColor(6405867);
            e(graphics, 1, 0, 1, 1);
            e(graphics, c - 2, 0, 1, 1);
        }
        graphics.setColor(highlighted ? 29106 : 10479103);
        e(graphics, 2, 0, c - 4, 1);
        e(graphics, 1, 1, c - 2, d - 4);
        e(graphics, 2, d - 3, c - 4, 1);
        graphics.setColor(highlighted ? 2202329 : 12841215);
        e(graphics, 4, 1, c - 8, 1);
        // A tall frame draws a deeper highlight band across the top rows.
        if (tall) {
            e(graphics, 3, 2, c - 6, 2);
            e(graphics, 4, 4, c - 8, 2);
            e(graphics, 5, 6, c - 10, 1);
            e(graphics, 7, 7, c - 14, 1);
            return;
        }
        e(graphics, 3, 2, c - 6, 1);
        e(graphics, 4, 3, c - 8, 1);
        e(graphics, 6, 4, c - 12, 1);
    }

    // draw the menu list with its scroll arrows
    private static void b(boolean redraw) {
        boolean alternate = g_2();
        int count = e_4();
        int selected = d_4();
        int listHeight = 185;
        int top = 67;
        if (alternate) {
            count = x;
            selected = y;
            listHeight = 262;
        }
        int rows;
        // Rows are 25 pixels apart, 23 tall plus a gap; 185/25 gives 7 rows, and 7 rows give a
        // height of 173 because the last gap is dropped.
        int height = b(rows = listHeight / 25, count) * 25 - 2;
        if (alternate) {
            // In the alternate list the block is centred on y 160.
            top = 160 - (height >> 1);
        }
        // The scroll offset K changes only when the selection moves, and only enough to keep the
        // selection within rows K to K+rows-1.
        if (L != selected) {
            if (selected < K) {
                K = selected;
            }
            if (selected >= K + rows) {
                K = selected - rows + 1;
            }
        }
        if (K + rows > count) {
            K = a_9(0, rows - rows);
        }
        int visible = b(rows, count);
        // The up arrow shows only when rows are hidden above, and the down arrow only when rows
        // are hidden below.
        if (K > 0) {
            a(31243945754427405L, 32932808498806788L, (top - 2 - 13) - 52, true);
        }
        if (K + rows < count) {
            a(31244813337821197L, 32933680377167876L, (top + height + 2) - 254, false);
        }
        for (int row = 0; row < visible; row++) {
            long area = a_3(21, top + row * 25, 198, 23);
            String label;
            if (alternate) {
                label = a_20()[row + K];
            } else {
                label = d_5(row + K);
            }
            a(area, 0, 0);
            boolean current;
            a(current = row + K == selected, true);
            b(a_24(!current, false), label, c / 2, d / 2, 3);
            a();
        }
        // The selection is kept so the next call can tell whether it moved.
        L = selected;
    }

    // pick the text style for a label
    private static int a_24(boolean inactive, boolean small) {
        if (small) {
            if (inactive) {
                return 4;
            }
            return 5;
        }
        if (inactive) {
            return 2;
        }
        return 3;
    }

    /**
     * Any M outside 0 to 3 leaves b_16 as it was.
     */
    private void v() {
        switch (M) {
            case 0:
                b_16 = a_19("/splash-thq.png");
                break;
            case 1:
                b_16 = a_19("/splash-uni.png");
                break;
            case 2:
                b_16 = a_19("/splash-disney.png");
                break;
            case 3:
                b_16 = a_19("/splash-game.png");
                break;
            default:
                break;
        }
        N = a_27.a();
    }

    /**
     * This drops the splash image that v loaded for the same M.
     */
    private void w() {
        switch (M) {
            case 0:
                b_16 = null;
                return;
            case 1:
                b_16 = null;
                return;
            case 2:
                b_16 = null;
                return;
            case 3:
                b_16 = null;
                break;
            default:
                break;
        }
    }

    protected void pauseApp() {
        synchronized (a_7) {
            x();
        }
    }

    static final void b_12() {
        synchronized (a_7) {
            a_4.a();
            a(true);
        }
    }

    static final void c_7() {
        synchronized (a_7) {
            x();
        }
    }
}
