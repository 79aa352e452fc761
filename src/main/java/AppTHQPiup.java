import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class AppTHQPiup extends MIDlet implements Runnable {

    private static boolean a_2;
    private static int a_3 = 60;
    private static MainCanvas a_4;
    private static Display a_5;
    private static AppTHQPiup a_6;
    private static Object a_7 = new Object();
    private static byte[] a_8;
    private static int b_2;
    private static Graphics a_9;
    private static int c;
    private static int d;
    private static int e;
    private static int f;
    private static int[] a_10 = new int[72];
    private static int g;
    private static final int[] b_3 = new int[16];
    private static int h_2;
    protected static final Object[] a_11 = new Object[19];
    private static Sound[] a_12 = new Sound[19];
    private static SoundPlayer[] a_13 = new SoundPlayer[2];
    private static boolean[] a_14 = new boolean[]{false, true, false};
    private static boolean b_4;
    private static boolean c_2;
    private static int[] c_3 = new int[]{0, 1, 0};
    private static int[] d_2 = new int[]{0, 1, 0};
    private static boolean[] b_5 = new boolean[3];
    private static int[] e_2 = new int[]{-1, -1, -1};
    private static String[] a_15 = new String[249];
    private static final int[] f_2 = new int[249];
    private static String a_16;
    private static int[] g_2 = new int[129];
    private static int[] h_3;
    private static byte[] b_6;
    private static DataInputStream a_17;
    private static int i;
    private static int j;
    private static int k;
    private static int l;
    private static int[] i_2;
    private static boolean d_3;
    private static boolean e_3;
    private static boolean f_3;
    private static boolean g_3;
    private static long a_18;
    private static boolean h_4;
    private static boolean i_3;
    private static boolean j_2;
    private static int m;
    private static int[] j_3;
    private static boolean k_2;
    private static short[][] a_19;
    private static byte[][] a_20;
    private static byte[][] b_7;
    private static Image[] a_21;
    private static byte[] c_4;
    private static int n;
    private static boolean l_2;
    private static byte[] d_4;
    private static int o;
    private static int p;
    private static boolean m_2;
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
    private static long c_7;
    private static long d_7;
    private static byte[] e_5;
    private static byte[] f_5;
    private static byte[] g_4;
    static int t;
    private static int u;
    private static int v;
    private static int w;
    private static byte[][] g_5;
    private static byte[][] h_5;
    private static short[] a_23;
    private static byte[] h_6;
    private static int[] k_3;
    private static int x;
    private static String c_8;
    private static int y;
    private static String d_8;
    private static boolean n_2;
    private static int z;
    private static int A;
    private static int B;
    private static int C;
    private static final TextView[] a_24;
    private static short[] b_11;
    private static char a_25;
    private static int D;
    private static int E;
    private static int F;
    private static int G;
    private static int H;
    private static int I;
    private static Thread[] a_26;
    private static int J;
    private static String[] b_12;
    private static int K;
    private static int L;
    private static int M;
    private static boolean o_2;
    private static int N;
    private static int O;
    private static volatile int P;
    private static boolean p_2;
    private static volatile boolean q_2;
    private static byte[][] i_4;
    private static int[] l_3;
    private static final Clock a_27;
    private static int Q;
    private static int R;
    private static int[] m_3;
    private static int[] n_3;
    private static int S;
    private static int T;
    private static int U;
    private static int V;
    private static boolean r_2;
    private static boolean s_2;
    private static boolean t_2;
    private static TextView a_28;
    private static int W;
    private static int X;
    private static boolean u_2;
    private static boolean v_2;
    private static boolean w_2;
    private static boolean x_2;
    private static int Y;
    private static int[] o_3;
    private static String e_6;
    private static int Z;
    private static int aa;
    private static int ab;
    private static int ac;
    private static byte[] i_5;
    private static int[][] a_29;
    private static int ad;
    private static int ae;
    private static int af;
    private static byte[] j_4;
    private static int[] p_3;
    private static int[] q_3;
    private static int[] r_3;
    private static int[] s_3;
    private static int[] t_3;
    private static int[] u_3;
    private static int[] v_3;
    private static int[] w_3;
    private static int[] x_3;
    private static int[] y_2;
    private static int ag;
    private static int ah;
    private static int[] z_2;
    private static int[] A_2;
    private static int[] B_2;
    private static int ai;
    private static int aj;
    private static int ak;
    private static int al;
    private static int[] C_2;
    private static int[] D_2;
    private static int[] E_2;
    private static int[] F_2;
    private static int[] G_2;
    private static byte[] k_4;
    private static int[] H_2;
    private static int[] I_2;
    private static int[] J_2;
    private static int[] K_2;
    private static int[] L_2;
    private static int[] M_2;
    private static int[] N_2;
    private static int[] O_2;
    private static int[] P_2;
    private static int[] Q_2;
    private static int[] R_2;
    private static int[] S_2;
    private static int[] T_2;
    private static int[] U_2;
    private static int[] V_2;
    private static int am;
    private static int an;
    private static int ao;
    private static int ap;
    private static int[] W_2;
    private static byte[] l_4;
    private static boolean y_3;
    private static boolean z_3;
    private static Image a_30;
    private static Graphics b_13;
    private static int aq;
    private static int ar;
    private static int as;
    private static int at;
    private static int au;
    private static int av;
    private static boolean[] c_9;
    private static StringBuffer a_31;
    private static boolean A_3;
    private static String f_6;
    private static boolean B_3;
    private static boolean C_3;
    private static boolean D_3;
    private static boolean E_3;
    private static boolean F_3;
    private static int aw;
    private static int[] X_2;
    private static byte[] m_4;
    private static int ax;
    private static int ay;
    private static byte[] n_4;
    private static int az;
    private static int aA;
    private static boolean G_3;
    private static char[] a_32;
    private static byte[] o_4;
    private static byte[] p_4;
    private static byte[] q_4;
    private static int aB;
    private static int[] Y_2;
    private static boolean[] d_9;
    private static boolean[] e_7;
    private static boolean[] f_7;
    private static int aC;
    private static int aD;
    private static int aE;
    private static int aF;
    private static int aG;
    private static int aH;
    private static int aI;
    private static boolean H_3;
    private static boolean I_3;
    private static boolean J_3;
    private static byte[] r_4;
    private static byte a_33;
    private static int aJ;
    private static char[] b_14;
    private static int aK;
    private static int aL;
    private static int aM;
    private static char[] c_10;
    private static int aN;
    private static char[] d_10;
    private static int aO;
    private static boolean K_3;
    private static int aP;
    private static int aQ;
    private static int aR;
    private static boolean L_3;
    private static boolean M_3;
    private static int aS;
    private static int aT;
    private static int aU;
    private static int aV;
    private static int aW;
    private static int aX;
    private static boolean N_3;
    private static int aY;
    private static int[] Z_2;
    private static int[] aa_2;
    private static int aZ;
    private static int ba;
    private static int bb;
    private static int bc;
    private static int bd;
    private static boolean O_3;
    private static int be;
    private static int bf;
    private static boolean P_3;
    private static boolean Q_3;
    private static boolean R_3;
    private static int bg;
    private static int bh;
    private static Clock b_15;
    private static boolean S_3;
    private static int bi;
    private static int bj;
    private static int bk;
    private static int bl;
    private static int[] ab_2;
    private static byte[] s_4;
    private static byte[] t_4;
    private static int[] ac_2;
    private static byte[] u_4;
    private static byte[] v_4;
    private static byte[] w_4;
    private static byte[] x_4;
    private static byte[] y_4;
    private static byte[] z_4;
    private static byte[] A_4;
    private static byte[] B_4;
    private static byte[] C_4;
    private static boolean T_3;
    private static boolean U_3;
    private static boolean V_3;
    private static int bm;
    private static int bn;
    private static int bo;
    private static int bp;
    private static boolean W_3;
    private static String g_6;
    private static String h_7;
    private static boolean X_3;
    private static boolean Y_3;
    private static String i_6;
    private static String j_5;
    private static Image b_16;
    private static int bq;
    private static int br;

    static {
        // Fills g_2 with a fixed-point sine table by iterative rotation
        long sine = 0L;
        // 16777216 is 1 << 24, so sine and cosine are 24-bit fixed point. The math uses long
        // because step * cosine exceeds 2^41. Shifting by 8 keeps 16 fractional bits, so 1.0 would
        // be stored as 65536. g_2[0] is never written and stays 0; entries 1 to 128 are filled.
        long cosine = 16777216L;
        long damping = 1263L;
        long step = 205882L;
        for (int index = 0; index < 128; index++) {
            // The old cosine is kept so both updates in a step use values from the same step.
            long previousCosine = cosine;
            cosine -= (damping * cosine >> 24) + (step * sine >> 24);
            sine += (step * previousCosine >> 24) - (damping * sine >> 24);
            g_2[index + 1] = (int) (sine >> 8);
        }
        h_3 = new int[2];
        b_6 = new byte[36288];
        h_4 = false;
        e_4 = new byte[7][];
        a_22 = new Font[7];
        q = -1;
        r = 0;
        s = -1;
        e_5 = new byte[64];
        f_5 = new byte[64];
        g_4 = new byte[64];
        char[] keyChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '0', '#'};
        int[] keyCodes = {49, 50, 51, 52, 53, 54, 55, 56, 57, 42, 48, 35};
        k_3 = new int[36288];
        a_24 = new TextView[5];
        // Text areas of the full panel, the small panel, the list's description strip (drawn 160
        // lower) and the message box; slot 4 stays empty.
        a_24[0] = new TextView(10133442769977528L);
        a_24[1] = new TextView(10133623158603853L);
        a_24[2] = new TextView(10133369755533370L);
        a_24[3] = new TextView(12385852469477427L);
        b_11 = new short[20];
        a_26 = new Thread[5];
        b_12 = new String[17];
        P = 0;
        i_4 = new byte[90][7];
        l_3 = new int[90];
        a_27 = new Clock(null);
        Q = 0;
        R = -1;
        m_3 = new int[6];
        n_3 = new int[16];
        U = Integer.MAX_VALUE;
        x_2 = false;
        Y = -128;
        o_3 = new int[90];
        i_5 = new byte[]{3, 4, 5, 6, 6, 6, 0, 0, 0, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 1, 2, 2, 3, 3, 2, 2, 1, 1, 0, 3, 3,
                4, 4, 5, 5, 5, 5, 4, 4, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 0, 0, 0, 6, 6, 6, 0,
                0, 0, 2, 4, 6, 6, 6, 6, 6, 6, 6, 0, 2, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5, 4, 3, 0, 0, 0, 0, 1, 2, 3, 4, 5,
                6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5, 4, 3, 1, 2, 3, 3, 2,
                1, 5, 4, 3, 2, 1, 0, 6, 4, 2, 0, 0, 0, 6, 6, 6, 0, 0, 0, 6, 6, 6, 4, 2, 0, 6, 6, 6, 0, 0, 0};
        int[] offsets = {-1, 0, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1};
        j_4 = new byte[30];
        p_3 = new int[30];
        q_3 = new int[30];
        r_3 = new int[30];
        s_3 = new int[30];
        t_3 = new int[30];
        u_3 = new int[30];
        v_3 = new int[30];
        w_3 = new int[30];
        x_3 = new int[30];
        y_2 = new int[30];
        z_2 = new int[30];
        A_2 = new int[30];
        B_2 = new int[30];
        int[] packedValues = {135296, 304262, 135299, 202946, 33826, 67719, 32931, 37895, 33025, 32807, 43171, 41094};
        C_2 = new int[]{6402795, 10403839, 3952252, 45797, 16187136, 14000128, 3952252, 5876986, 5876986, 16760110,
                3952252, 43263};
        D_2 = new int[]{16754513, 16760110, 9884927, 16514948, 8650703, 16774003, 9884927, 16737637, 6684600, 16777215,
                9884927, 16777215};
        E_2 = new int[12];
        F_2 = new int[12];
        G_2 = new int[12];
        k_4 = new byte[12];
        H_2 = new int[12];
        I_2 = new int[12];
        J_2 = new int[12];
        K_2 = new int[12];
        L_2 = new int[12];
        M_2 = new int[12];
        N_2 = new int[12];
        O_2 = new int[6];
        P_2 = new int[6];
        Q_2 = new int[6];
        R_2 = new int[6];
        S_2 = new int[6];
        T_2 = new int[6];
        U_2 = new int[6];
        V_2 = new int[6];
        W_2 = new int[4096];
        l_4 = new byte[4096];
        au = p(320) >> 1;
        av = p(240) >> 1;
        c_9 = new boolean[165];
        a_31 = new StringBuffer(1000);
        o_4 = new byte[]{0, 1, 2};
        byte[] byteTableA = {13, 14, 15, 16};
        p_4 = new byte[]{3, 4};
        q_4 = new byte[]{4};
        byte[] byteTableB = {9, 10, 11, 12};
        byte[] byteTableC = {1, 2, 4, 5};
        J_3 = false;
        b_14 = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', ';', '<'};
        ab_2 = new int[9];
        s_4 = new byte[9];
        t_4 = new byte[9];
        ac_2 = new int[9];
        u_4 = new byte[9];
        v_4 = new byte[]{0};
        w_4 = new byte[]{0};
        x_4 = new byte[]{5};
        y_4 = new byte[]{3, 4, 5};
        byte[] byteTableD = {16, 17, 11, 10};
        byte[] byteTableE = {6, 7};
        z_4 = new byte[]{1, 2};
        (new byte[1])[0] = 5;
        A_4 = new byte[]{0, 1};
        byte[] byteTableF = {2, 1};
        byte[] byteTableG = {3, 4, 3};
        byte[] byteTableH = {5, 6, 7, 8, 9};
        B_4 = new byte[]{0};
        C_4 = new byte[]{1, 2, 1, 2, 1, 2, 1, 2};
        byte[] byteTableI = {2, 3, 4, 3, 4, 3, 4, 3, 4, 2};
        byte[] byteTableJ = {4, 6, 8, 10, 12, 14, 16, 18, 20, 24};
        byte[] byteTableK = {6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
        byte[] byteTableL = {2, 4, 6, 8, 10, 12, 38, 40, 42, 44, 46, 48};
        bn = -1;
    }

    private static void a(String command) {
        if (command.equals("la")) {
            y = -1;
            return;
        }
        if (command.equals("gd")) {
            G();
        }
    }

    private static void e() {
        a_6.destroyApp(true);
        Hashtable vservAdConfigTable = new Hashtable();
        vservAdConfigTable.put("showAt", "both");
        vservAdConfigTable.put("appId_end", "YOUR_APP_ID");
        vservAdConfigTable.put("categoryId", "23");
        vservAdConfigTable.put("viewMandatory_end", "true");
        new VSERV_BCI_CLASS_000(a_6, vservAdConfigTable).showAtEnd();
    }

    // Pushes a clip region packed as x << 48 | y << 32 | width << 16 | height
    static final void a(long rect, int x, int y) {
        int height = (int) rect & 0xffff;
        int width = (int) (rect >> 16) & 0xffff;
        // The packed x and y share a space with the running offsets e and f, so after the push e
        // and f equal them. Example: with e at 10 and packed x at 30, offsetX is 20, the translate
        // moves by 20 + x, and e becomes 30.
        int offsetY = ((int) (rect >> 32) & 0xffff) - f;
        int offsetX;
        a((offsetX = ((int) (rect >> 48) & 0xffff) - e) + x, offsetY + y, width, height, offsetX, offsetY);
    }

    private static void a(int x, int y, int width, int height) {
        a(x, y, width, height, x, y);
    }

    // Pops the last clip region and restores the previous one
    static final void a() {
        // The top entry holds six ints: x, y, offsetX, offsetY, width, height. Dropping two skips
        // its size, and the next four reads undo its translate and offsets. The two ints below it
        // are the enclosing region's size, which become c and d again. Every pop must match an
        // earlier push, because the base entry has no x or offsets to pop.
        g -= 2;
        int offsetY = a_10[--g];
        int offsetX = a_10[--g];
        int y = a_10[--g];
        int x = a_10[--g];
        int height = d = a_10[g - 1];
        int width = c = a_10[g - 2];
        a_9.translate(-x, -y);
        b(a_9, 0, 0, width, height);
        e -= offsetX;
        f -= offsetY;
    }

    private static void d(int color) {
        a_9.setColor(color);
        // Fills the whole current region; after a push the origin is already translated to its
        // corner.
        e(a_9, 0, 0, c, d);
    }

    private static int a(int font, String text, int unused) {
        if (text == null) {
            return 0;
        }
        // Null text draws nothing and returns 0; otherwise the text goes at the centre of the
        // current region.
        return b(font, text, c >> 1, d >> 1, 3);
    }

    private static long a_3(int x, int y, int width, int height) {
        // width << 16 is int arithmetic, so width must stay below 32768 and height must not be
        // negative, or sign extension overwrites the x and y fields. Fields read back masked to
        // 0..65535. Example: a_3(5, 7, 100, 50) gives 0x0005000700640032.
        return (long) x << 48 | (long) y << 32 | width << 16 | height;
    }

    private static int c(long rect) {
        return (int) (rect >> 32) & 0xffff;
    }

    static final int a(long rect) {
        return (int) (rect >> 16) & 0xffff;
    }

    static final int b(long rect) {
        return (int) rect & 0xffff;
    }

    private static void a(Graphics graphics) {
        a_9 = graphics;
        g = 0;
        e = 0;
        f = 0;
        // The base entry holds only width 240 and height 320, in the order a push writes them, so
        // popping the outermost region restores the full size.
        a_10[g++] = 240;
        c = 240;
        a_10[g++] = 320;
        d = 320;
        b(a_9, 0, 0, 240, 320);
    }

    private static void f() {
        // Debug test screen, shown only while its timer is still running
        if (b_2 > 0) {
            // b_2 is cleared once a_27.a() is more than 2500 past it, so the screen appears only
            // within that window.
            if (b_2 >= a_27.time() - 2500) {
                a_9.setColor(16777215);
                a_9.fillRect(0, 0, 240, 320);
                a_9.setColor(0);
                a_9.drawString(new StringBuffer().append("TST ").append(a_8 != null).toString(), 120, 160, 17);
                a(true);
            } else {
                b_2 = 0;
            }
        }
        // The Graphics is dropped at the end of each frame, so the clip and fill helpers must not
        // run until a(Graphics) sets it again.
        a_9 = null;
    }

    /**
     * Each push takes six of the 72 slots in a_10 after the two-slot base, so at most 11 regions
     * can nest (2 + 11 * 6 = 68; a twelfth needs 74). Width and height go last so a pop finds the
     * enclosing size just below the popped entry.
     */
    private static final void a(int x, int y, int width, int height, int offsetX, int offsetY) {
        a_10[g++] = x;
        a_10[g++] = y;
        a_10[g++] = offsetX;
        a_10[g++] = offsetY;
        a_10[g++] = width;
        c = width;
        a_10[g++] = height;
        d = height;
        a_9.translate(x, y);
        c(a_9, 0, 0, width, height);
        e += offsetX;
        f += offsetY;
    }

    private static void a(int sound, int unused1, int unused2) {
        // Queues only for entries that exist and whose b() returns 1; volume 100 and time 1000 are
        // fixed.
        if (a_12[sound] != null && a_12[sound].channel() == 1) {
            b(2, sound, 100, 1000);
        }
    }

    private static void e(int unused) {
        b(5, 63, 0, 1000);
    }

    private static void g() {
        b(7, 63, 0, 0);
    }

    private static boolean b() {
        // True if any of the three flags in a_14 is set.
        if (!a_14[1] && !a_14[2] && !a_14[0]) {
            return false;
        }
        return true;
    }

    static final boolean a_4() {
        return a_14[1];
    }

    // Queues a packed audio command
    private static final void b(int type, int sound, int volume, int time) {
        int command = a_5(type, sound, volume, time);
        // The queue holds 16 commands; once it is full, further commands are dropped without
        // notice.
        if (h_2 < 16) {
            b_3[h_2++] = command;
        }
    }

    private static final int a_5(int type, int sound, int volume, int time) {
        // Type takes the top 4 bits, sound 6 bits (0..63), volume 7 bits (0..127) and time 15 bits
        // (0..32767). A value wider than its field spills into the next one. Example: type 2,
        // sound 5, volume 100, time 1000 gives 0x20000000 + 0x01400000 + 0x00320000 + 0x3E8 =
        // 0x217203E8.
        return type << 28 | sound << 22 | volume << 15 | time;
    }

    // Clears queued commands matching the given type and sound (-1 matches any)
    private static final void b(int count, int type, int sound) {
        for (int index = 0; index < count; index++) {
            // The type is shifted with >>, which keeps the sign, so a type of 8 or more decodes
            // negative and never matches a non-negative type. Cleared slots become 0, which
            // decodes as type 0, sound 0.
            if ((type == -1 || (b_3[index] & 0xf0000000) >> 28 == type)
                    && (sound == -1 || (b_3[index] & 0xfc00000) >> 22 == sound)) {
                b_3[index] = 0;
            }
        }
    }

    private static final void h() {
        for (int index = 0; index < 2; index++) {
            if (a_13[index] != null && a_13[index].isBusy(true)) {
                a_13[index].stop(0);
            }
        }
        // Only e_2[1] is reset here, after every active entry in a_13 is passed 0.
        e_2[1] = -1;
    }

    private static final void f(int command) {
        int sound = (command & 0xfc00000) >> 22;
        int time = command & 0x7fff;
        int type;
        // The channel is the command type minus 4. Sound 63 matches every entry on that channel,
        // which is what the type-5 command from e() relies on.
        int channel = (type = (command & 0xf0000000) >> 28) - 4;
        for (int index = 0; index < 2; index++) {
            if (a_13[index] != null && a_13[index].isBusy(true) && a_13[index].entry().channel() == channel
                    && (sound == 63 || a_13[index].entry().soundId() == sound)) {
                a_13[index].stop(time);
            }
        }
        // Only channel 0 skips this reset; any other channel must be 1 or 2 to index the three
        // entries of e_2.
        if (channel != 0) {
            e_2[channel] = -1;
        }
    }

    static boolean a(int index) {
        return b_5[index];
    }

    // Reads the sound table from the "/audio" resource
    private static void i() {
        // The table is read once. b_4 is set even when reading throws, so a broken resource is
        // never retried and a_12 may stay partly filled. The two entries of a_13 are created only
        // if the whole table parses.
        if (!b_4) {
            try {
                InputStream resourceAsStream = a_6.getClass().getResourceAsStream("/audio");
                DataInputStream stream;
                (stream = new DataInputStream(resourceAsStream)).skipBytes(3);
                int count = stream.readUnsignedByte();
                // offset tracks the byte position in the resource: 3 skipped bytes plus the count
                // byte give 4. Each entry adds 1 for its presence flag, 6 for its fields, and 4
                // plus the data length when it carries its own data.
                int offset = 4;
                for (int index = 0; index < count; index++) {
                    offset++;
                    if (stream.readBoolean()) {
                        boolean flag = stream.readBoolean();
                        int value1 = stream.readUnsignedByte();
                        int value2 = stream.readUnsignedByte();
                        int value3 = stream.readUnsignedByte();
                        boolean flag1 = stream.readBoolean();
                        byte source = stream.readByte();
                        offset += 6;
                        int sourceIndex = source;
                        if (source == -1) {
                            sourceIndex = index;
                        }
                        // At this point offset is the position of the 4-byte length that precedes
                        // this entry's own data.
                        int dataOffset = offset;
                        // A shared entry reuses the data position of the entry it names. That
                        // entry must already be loaded at a lower index, or a_12[sourceIndex] is
                        // null and the exception ends parsing of the whole table. A count above 19
                        // overflows a_12 with the same result.
                        if (sourceIndex != index) {
                            dataOffset = a_12[sourceIndex].dataOffset();
                        }
                        a_12[index] = new SoundEntry(index, value1, value2, value3, flag, flag1, sourceIndex, dataOffset);
                        if (source == -1) {
                            int length = stream.readInt();
                            stream.skipBytes(length);
                            offset += length + 4;
                        }
                    }
                }
                stream.close();
                for (int index = 0; index < 2; index++) {
                    a_13[index] = new MediaSoundPlayer();
                }
            } catch (Exception ignored) {}
            b_4 = true;
        }
    }




    /**
     * Reads one length-prefixed block at the entry's offset. The stream only moves forward and l
     * tracks its position, so calls must come in ascending offset order. Returns null on any read
     * failure.
     */
    private static final byte[] a(Sound entry) {
        try {
            a_17.skipBytes(entry.dataOffset() - l);

            int len = a_17.readInt();
            byte[] data = new byte[len];
            a(a_17, data, 0, len);
            l = entry.dataOffset() + 4 + len;

            return data;

        } catch (Exception e) {
            return null;
        }
    }



    /**
     * True when slot other is not loaded yet but its entry points back to idx through e(), so it
     * can share idx's data.
     */
    private static final boolean a(int idx, int other) {
        if (a_11[other] == null && a_12[other] != null) {
            return a_12[other].sourceIndex() == idx;
        }
        return false;
    }



    /**
     * Handles one slot per call so loading can be spread over frames. Returns true once all 19 are
     * done and the stream is closed.
     */
    private static boolean c() {

        if (k < 19) {
            boolean hasData = b(k);

            boolean load = a_11[k] == null && hasData;

            boolean deferred = false;
            for (int next = k + 1; next < 19; next++) {
                if (a(k, next)) {
                    deferred = true;
                    break;
                }
            }

            Object data = null;

            if (load | deferred) {
                // Because load or deferred is true here, this reuses the object already held for
                // k. Otherwise it reads from the stream, even when only later slots will keep the
                // result.
                if (!load && (!deferred || a_11[k] != null)) {
                    data = a_11[k];
                } else {
                    data = a(a_12[k]);
                }

                if (load) {
                    a_11[k] = data;
                }

                if (deferred) {
                    for (int next = k + 1; next < 19; next++) {
                        if (a(k, next)) {
                            a_11[next] = data;
                        }
                    }
                }
            }

            if (hasData) {
                h_3[1]++;
            }

            k++;
        }

        // Nulling the stream lets k() open it again for the next pass.
        if (k == 19) {
            if (a_17 != null) {
                try {
                    a_17.close();
                } catch (Exception e1) {
                }
                a_17 = null;
            }
            return true;
        }
        return false;
    }



    /**
     * Does nothing unless slot is 1 or 2, the slot has an index, the entry exists and a matching d
     * is active.
     */
    static final void a_6(int slot) {
        if (slot != 1 && slot != 2) {
            return;
        }
        int idx = e_2[slot];
        if (idx == -1) {
            return;
        }
        Sound entry = a_12[idx];
        if (entry == null) {
            return;
        } else {
            SoundPlayer station = a_7(idx);
            if (station == null) {
                return;
            }

            int stationId = station.volume();
            b(slot + 4, 63, 0, 0);

            if (entry.loops()) {

                b(slot + 1, idx, stationId, 0);
            }
            return;
        }
    }


    private static boolean b(int idx) {
        if (a_12[idx] == null || !b_5(b_7(7, idx, 0), i)) {
            return false;
        } else {
            return true;
        }
    }


    private static final SoundPlayer a_7(int i) {
        for (int j = 0; j < 2; j++) {
            SoundPlayer s = a_13[j];
            if (s == null) {
                continue;
            }
            if (s.entry() == null) {
                continue;
            }
            if (s.entry().soundId() != i) {
                continue;
            }
            if (s.isBusy(true)) {
                return s;
            }
        }

        return null;
    }



    /**
     * Does nothing when the flag is unchanged. Enabling restores the saved c_3 value, using 1 if
     * none was saved. Disabling saves c_3 into d_2 and then zeroes it.
     */
    private static final void a(boolean flag, int index) {
        if (flag == a_14[index]) {
            return;
        }
        a_14[index] = flag;

        if (a_14[index]) {
            if (d_2[index] != 0) {
                c_3[index] = d_2[index];
            } else {
                c_3[index] = 1;
            }
            if (index != 0) {
                for (int i = 0; i < 2; i++) {
                    if (a_13[i] != null && a_13[i].entry() != null
                            && a_13[i].entry().channel() == index) {
                        a_13[i].resume();
                        b_5[index] = true;
                    }
                }
            }
        } else {
            d_2[index] = c_3[index];
            c_3[index] = 0;
            if (index == 0) {
                b(4, 63, 0, 0);
            } else {
                for (int i = 0; i < 2; i++) {
                    if (a_13[i] != null && a_13[i].entry() != null
                            && a_13[i].entry().channel() == index) {
                        a_13[i].pause(false);
                        b_5[index] = false;
                    }
                }

            }
        }
    }


    private static String a_8(int i) {
        if (i < 0) {
            return null;
        } else {
            return a_15[i];
        }
    }


    /**
     * Indices below 43 map to a_15[i + 5]. From 43 up they go to c_6(i - 40), so 43 gives c_6(3).
     */
    private static String b_3(int i) {
        if (i >= 43) {
            return c_6(i + 3 - 43);
        } else {
            return a_15[i + 5];
        }
    }


    /**
     * Builds the offset table from a 5-byte header and then records of id, length and body.
     * f_2[id] holds the offset of the length short, so the first record gets 7. Any real offset is
     * at least 7, so 0 marks a missing id.
     */
    private static void j() {
        try {
            DataInputStream fh = new DataInputStream(a_6.getClass()
                    .getResourceAsStream("/piup" + c_8));
            fh.readUnsignedByte();
            fh.readUnsignedByte();
            fh.readUnsignedByte();
            int num = fh.readUnsignedShort();

            int pos = 5;
            for (int n = 0; n < num; n++) {
                int id = fh.readUnsignedShort();
                pos += 2;

                f_2[id] = pos;
                int len = fh.readUnsignedShort();
                fh.skipBytes(len);
                pos += len + 2;
            }
            fh.close();
        } catch (Exception e) {
        }
    }


    /**
     * Drops strings not enabled under i and counts enabled ones still to load.
     */
    private static int c_2() {

        int pending = 0;
        for (int i = 0; i < 249; i++) {

            int key = b_7(5, i, 0);
            if (!b_5(key, AppTHQPiup.i)) {
                a_15[i] = null;
            } else if (a_15[i] == null && f_2[i] != 0) {
                pending++;
            }
        }
        return pending;
    }



    private static void k() {

        if (a_17 != null) {
            return;
        } else {
            a_17 = new DataInputStream(a_6.getClass()
                    .getResourceAsStream("/piup" + c_8));
            l = 0;
            k = -1;
            m();

            return;
        }
    }



    /**
     * Loads at most one string per call. l ends just past the 2-byte length and its body.
     */
    private static boolean d() {
        boolean hasName = false;
        while (k < 249 && !hasName) {
            try {
                a_17.skipBytes(f_2[k] - l);
                int len = a_17.readUnsignedShort();

                if (a_15[k] == null) {
                    a_15[k] = a_17.readUTF();
                    hasName = true;
                    h_3[1]++;
                } else {
                    a_17.skipBytes(len);
                }
                l = f_2[k] + 2 + len;
                m();
            } catch (Exception e) {
            }
        }

        if (k == 249) {
            try {
                a_17.close();
            } catch (Exception e) {
            }

            a_17 = null;
            return true;
        }

        return false;
    }



    /**
     * Works as a toggle. The first call sets i to -1 and reloads the strings, then checks every
     * line listed in /$check. It restores i, reloads again and stores a report such as
     * "12=0:5,2:3; 40=1:4". The second call clears the report.
     */
    private static void l() {

        if (a_16 == null) {
            j = i;
            i = -1;
            c_2();
            k();

            while (!d()) {
            }

            StringBuffer results = new StringBuffer();
            StringBuffer errors = new StringBuffer();

            try {
                String path = "/$check";
                DataInputStream reader = new DataInputStream(
                        a_6.getClass().getResourceAsStream(path));


                short id = reader.readShort();

                while (id != -1) {

                    byte numLines = reader.readByte();
                    errors.setLength(0);
                    for (int line = 0; line < numLines; line++) {
                        byte type = reader.readByte();
                        int limitId = reader.readUnsignedByte();
                        byte style = reader.readByte();
                        byte altStyle = style;

                        if (type != 0) {
                            altStyle = reader.readByte();
                        }

                        String text = a_8(id);

                        if (text != null) {
                            boolean boxMode = type == 2;
                            boolean wrapped = type != 0;

                            // Packed limits: low 16 bits height, next 16 bits width.
                            long limits;
                            switch (limitId) {
                            case 2:
                                limits = 562954263855156L;
                                break;
                            case 49:
                                limits = 6193106630475801L;
                                break;
                            case 50:
                                limits = 13229989634899989L;
                                break;
                            case 60:
                                limits = 10133391230369840L;
                                break;
                            case 65:
                                limits = 10133451359912117L;
                                break;
                            case 67:
                                limits = 10133687583113342L;
                                break;
                            case 68:
                                limits = 10133378345467920L;
                                break;
                            case 69:
                                limits = 10133451359911974L;
                                break;
                            case 76:
                                limits = 10133623158538317L;
                                break;
                            case 78:
                                limits = 6193102335508502L;
                                break;
                            case 84:
                                limits = 33778259933265943L;
                                break;
                            case 104:
                                limits = 7037583099887637L;
                                break;
                            case 108:
                                limits = 6192780212961447L;
                                break;
                            default:
                                limits = -1L;
                                break;
                            }
                            // The int cast happens before the mask. With the default -1L, both
                            // limits come out as 0xffff.
                            int maxHeight = (int) limits & 0xffff;
                            int maxWidth = (int) (limits >> 16) & 0xffff;
                            int result = 0;

                            if (wrapped) {
                                if (!boxMode) {
                                    if (a(maxWidth, maxHeight, text, altStyle, style) > maxHeight) {
                                        result = 5;
                                    }
                                } else {
                                    // In box mode the line height comes from altStyle when the
                                    // text contains "{h}".
                                    int lineHeight = a_15(text.indexOf("{h}") >= 0 ? altStyle : style);

                                    if (lineHeight > maxHeight && maxHeight > 0) {
                                        result = 5;
                                    }
                                }

                                if (result == 0) {
                                    result = a(text, maxWidth, altStyle, style, boxMode);
                                }
                            } else if (e_4[style][0] == 1 && a(text, 0, text.length(), style)) {
                                result = 2;
                            } else if (a(style, text) > maxWidth && maxWidth > 0) {
                                result = 4;
                            } else if (a_15(style) > maxHeight && maxHeight > 0) {
                                result = 5;
                            }
                            if (result != 0) {

                                if (errors.length() != 0) {
                                    errors.append(",");
                                }
                                errors.append(line);


                                errors.append(":");
                                errors.append(result);
                            }
                        }
                    }

                    if (errors.length() != 0) {

                        if (results.length() != 0) {
                            results.append("; ");
                        }

                        results.append(id);
                        results.append("=");
                        results.append(errors);
                    }


                    id = reader.readShort();
                }
                reader.close();

                // Garbage collect.
                System.gc();
                try {
                    Thread.sleep(50L);
                } catch (Exception e) {
                }
            } catch (Exception ex) {
            }

            i = j;
            c_2();
            k();

            while (!d()) {
            }

            a_16 = results.toString();
            return;
        } else {
            a_16 = null;
            a(true);
            return;
        }
    }


    /**
     * Moves k to the next index that is enabled under i and has a known offset. It leaves k at 249
     * when none is left.
     */
    private static void m() {

        for (k++; k < 249; k++) {

            int key = b_7(5, k, 0);
            if (b_5(key, i) && f_2[k] != 0) {
                break;
            }
        }
    }



    /**
     * Returns 2 when a line fails the style check and 3 when a break falls after a character other
     * than space, hyphen, soft hyphen, zero-width space or '|'. Returns 6 when there are too many
     * lines and 0 when the text fits.
     */
    private static final int a(String text, int width, int altStyle, int style, boolean boxMode) {

        int type = -1;
        int lines = 0;
        int len=text.length();
        int pos = 0;

        while (pos < len) {
            type = a(type, text, pos, altStyle, style);
            int currLen = a(type, width, text, pos);
            // A line that fits no characters ends the scan, so the loop cannot stall.
            if (currLen == 0) {
                break;
            }
            lines++;


            if (e_4[type][0] == 1 && a(text, pos, currLen, type)) {
                return 2;
            }


            pos = pos + currLen;
            if (pos >= len) {
                break;
            }

            char prevChar = text.charAt(pos - 1);
            if (prevChar != ' ' && prevChar != '-' && prevChar != '\u00AD'
                    && prevChar != '\u200B' && prevChar != '|') {
                return 3;
            }
        }

        // The box-mode limit works out to 150 - 19 = 131 lines. Otherwise the limit is 20.
        if ((boxMode && lines > ((boxMode ? 150 : 20) - (boxMode ? 19 : 0)))
                || (!boxMode && lines > 20)) {
            return 6;
        }

        return 0;
    }



    private static int b_4(int i) {
        if (i < 0) {
            return -i;
        } else {
            return i;
        }
    }


    static final int a_9(int a, int b) {
        if (a > b) {
            return a;
        } else {
            return b;
        }
    }


    static final int b(int a, int b) {
        if (a < b) {
            return a;
        } else {
            return b;
        }
    }


    static final int a_10(int a, int min, int max) {
        if (a < min) {
            return min;
        }
        if (a > max) {
            return max;
        } else {
            return a;
        }
    }


    /**
     * Adding 128, a quarter of the 512-step circle, moves the lookup a quarter turn.
     */
    private static int d(int degrees, int amplitude) {
        return e(degrees + 128, amplitude);
    }


    private static int e(int degrees, int amplitude) {
        // Subtraction binds tighter than &, so the mask is 511 and negative angles wrap. For
        // example, 300 falls in case 2 and gives -g_2[44].
        int full = degrees & 512 - 1;
        long angle = 0L;
        switch (full >> 7) {
        case 0:
            angle = g_2[full];
            break;

        case 1:
            angle = g_2[256 - full];
            break;

        case 2:
            angle = -g_2[full - 256];
            break;

        case 3:
            angle = -g_2[512 - full];
            break;
        }
        // The shift by 16 treats table entries as multiples of 1/65536.
        return (int) (angle * (long) amplitude >> 16);
    }



    /**
     * A bound of zero throws ArithmeticException.
     */
    private static int c(int bound) {
        return b_4(Clock.randomInt()) % bound;
    }



    /**
     * Replaces "{N}" when N equals arg. At most two digits are scanned, so "{123}" stays as it is.
     * pos skips past the inserted text so that text is not scanned again.
     */
    private static void a(StringBuffer result, int arg, String replacement) {
        for (int pos = 0; pos < result.length(); pos++) {
            if (result.charAt(pos) == '{') {
                int num = 0;
                int end = b(pos + 3, result.length() - 1);

                int scan = pos + 1;
                while (scan <= end) {

                    int digit = result.charAt(scan) - '0';
                    if (digit < 0 || digit > 9) {
                        if (digit == '}' - '0' && num == arg) {
                            result.delete(pos, scan + 1);
                            result.insert(pos, replacement);
                            pos += replacement.length() - 1;
                            break;
                        }
                        break;
                    }
                    num = num * 10 + digit;
                    scan++;
                }
            }
        }
    }



    /**
     * Splits on ',' only. ("a,,b", 1) gives "", and an index past the last field gives null.
     */
    private static String a(String source, int index, char sep) {
        int length = source.length();
        int next = 0;

        for (int start = 0; start <= length - 1; ) {

            next = source.indexOf(',', start);
            if (next == -1) {
                next = length;
            }

            if (index == 0) {

                return source.substring(start, next);
            } else {

                index--;
                start = next + 1;
            }
        }

        return null;
    }



    /**
     * Clearing the lowest set bit each pass means 0b1011 counts 3.
     */
    private static int d_2(int mask) {
        int count = 0;
        while (mask != 0) {
            mask &= mask - 1;
            count++;
        }

        return count;
    }



    private static String a_11(String key) {
        String text = a_6.getAppProperty(key);
        if (text != null) {
            String sep = "\\u";
            String source = text;
            StringBuffer output = new StringBuffer();

            if (source != null) {
                int start = source.indexOf(sep);
                int prev = -2;
                int end = source.length();

                while (start < end && start >= 0) {

                    if (start > 0) {
                        output.append(source.substring(prev < 0 ? 0 : prev + 6,
                                start));
                    }
                    String hex = source.substring(start + 2, start + 6);
                    char ch = (char) Short.parseShort(hex.trim(), 16);
                    output.append(String.valueOf(ch));

                    prev = start;
                    start = source.indexOf(sep, start + 1);
                }

                if (prev > 0) {
                    output.append(source.substring(prev + 6));
                } else if (prev == -2) {
                    output.append(source);
                }
            }
            return output.toString();
        } else {
            return text;
        }
    }



    /**
     * Bit 2 adds 1 and bit 8 subtracts 1. f_2 does the same with bits 4 and 1.
     */
    private static int e_2(int dir) {
        return ((dir & 2) >> 1) - ((dir & 8) >> 3);
    }


    private static int f_2(int dir) {
        return ((dir & 4) >> 2) - (dir & 1);
    }



    /**
     * Makes a single read into b_6, which may return fewer bytes than the file holds.
     */
    private static int a_12(String path) {
        int len = 0;
        try {
            DataInputStream fh = new DataInputStream(a_6.getClass()
                    .getResourceAsStream(path));
            len = fh.read(b_6);
            fh.close();
        } catch (Exception e) {
        }

        return len;
    }



    /**
     * Entries are length-prefixed and end at a zero length. Returns the copied entry's size, or 0
     * when entryIndex is past the end.
     */
    private static int a(String fileName, int entryIndex, boolean flag) {
        int size = 0;

        try {
            DataInputStream fh = new DataInputStream(a_6.getClass().getResourceAsStream(fileName));
            int count = fh.readUnsignedShort();
            size = count;

            int n = 0;
            while (size > 0) {
                if (n == entryIndex) {
                    fh.readFully(b_6, 0, size);
                    break;
                }
                fh.skipBytes(size);

                count = fh.readUnsignedShort();
                size = count;
                n++;
            }
            fh.close();
        } catch (Exception e) {
        }

        return size;
    }


  // Loads the resources of the requested set, a time slice per pass.
  private static void n() {
    while (true) {
      synchronized (a_7) {
        if (h_4()) {
          return;
        }
        int setB = m;
        int[] set = j_3;
        boolean busy = false;
        int slot = 0;
        while (slot < 2) {
          // While any a_13 slot reports a_4(true), loading waits and progress is held at 0 of 1.
          if (a_13[slot] != null && a_13[slot].isBusy(true)) {
            busy = true;
            break;
          }
          slot++;
        }
        boolean done = false;
        if (busy) {
          h_3[0] = 1;
          h_3[1] = 0;
        } else {
          long now = Clock.systemTime();
          if (!h_4) {
            a_18 = now;
            // Set 0 takes the first v entries of g_5 from "/db"; any other set takes the w entries
            // after offset v from "/dbgame".
            boolean actSet = setB == 0;
            int count = actSet ? v : w;
            int offset = actSet ? 0 : v;
            int pos = 4;
            boolean opened = false;
            String rsPath = actSet ? "/db" : "/dbgame";
            for (int idx = 0; idx < count; idx++) {
              // b_5 tests set bits, so for set 0 it is always false and only records with h_6
              // equal to 0 are kept.
              boolean keep = h_6[offset + idx] == 0 || b_5(h_6[offset + idx], setB);
              if (g_5[offset + idx] == null && keep) {
                // The file is opened only when the first missing record is found, then pos is
                // advanced past the earlier records. Each record is a 2-byte length followed by
                // that many bytes, starting at offset 4. With lengths 3 and 5, the second record's
                // length sits at 4+2+3 = 9.
                if (!opened) {
                  a_12(rsPath);
                  opened = true;
                  for (int skip = 0; skip < idx; skip++) {
                    pos += b(b_6, pos) + 2;
                  }
                }

                int len = b(b_6, pos);
                byte[] data = new byte[len];
                System.arraycopy(b_6, pos + 2, data, 0, len);
                g_5[offset + idx] = data;
              } else if (!keep) {
                g_5[offset + idx] = null;
              }

              // Once the file is open, pos moves past every record, whether it was copied, already
              // present or dropped, so it stays in step with idx.
              if (opened) {
                pos += b(b_6, pos) + 2;
              }
            }

            int mask = br & 0xFFFFFF;
            int total = 0;
            if (mask != 0) {
              bq |= mask;
              total += d_2(mask);
            }

            // Bit 24 is always added to bq, so d_2 is asked about it on every first pass even when
            // br has no low bits.
            int tail = 0x1000000;
            bq |= tail;
            total += d_2(tail);
            g_3 = (total == 0);
            if (!g_3) {
              h_3[0] = total;
              h_3[1] = 0;
            } else {
              // The total is kept at 1 rather than 0 when there is nothing to count.
              h_3[0] = 1;
              h_3[1] = 0;
            }

            h_4 = true;
          } else {
            boolean reload = true;
            if (!k_2 && setB == AppTHQPiup.i) {
              boolean changed = false;
              // Two null lists count as unchanged; a null and a non-null list count as changed.
              if (i_2 != null || set != null) {
                if (i_2 == null || set == null || i_2.length != set.length) {
                  changed = true;
                } else {
                  for (int idx = i_2.length - 1; idx >= 0; idx--) {
                    if (i_2[idx] != set[idx]) {
                      changed = true;
                      break;
                    }
                  }
                }
              }

              if (!changed) {
                reload = false;
                if (d_3 && e_3 && f_3 && g_3) {
                  // everything is loaded; finish once at least a second has passed
                  if (now - a_18 >= 1000L) {
                    h_4 = false;
                    done = true;
                  }
                } else {
                  int limit = a_3;
                  boolean more;
                  // Stages run in a fixed order: images, then the "/audio" stream, then k() and
                  // d(), then n_4. Images must finish first because they share a_17, which e_3
                  // closes and nulls before the audio stream is opened.
                  do {
                    if (!e_3) {
                      e_3 = e_3();
                      more = true;
                    } else if (!f_3) {
                      if (a_17 == null) {
                        a_17 = new DataInputStream(a_6.getClass().getResourceAsStream("/audio"));
                        l = 0;
                        k = 0;
                      }

                      f_3 = c();
                      more = true;
                    } else if (!d_3) {
                      k();
                      d_3 = d();
                      more = true;
                    } else if (!g_3) {
                      g_3 = a_6.n_4();
                      more = true;
                    } else {
                      more = false;
                    }
                  } while (more && Clock.systemTime() - now < limit);
                }
              }
            }

            if (reload) {
              k_2 = false;
              AppTHQPiup.i = setB;
              // A copy is kept so that later changes to the caller's array are detected as a new
              // request.
              if (set != null) {
                if (i_2 == null || i_2.length != set.length) {
                  i_2 = new int[set.length];
                }

                System.arraycopy(set, 0, i_2, 0, set.length);
              } else {
                i_2 = null;
              }

              int total = g_3 ? 0 : h_3[0];
              int update = 0;
              for (int idx = 0; idx < n; idx++) {
                c_4[idx] = 0;
              }

              // mark the images used by the groups of the current set
              for (int groupIdx = 0; groupIdx < 63; groupIdx++) {
                boolean useGroup = false;
                if (a_19[groupIdx] != null) {
                  // A group is used when its section bits match the set, or when its id is listed
                  // in i_2. For set 0 only listed ids qualify.
                  if (b_5(b_7(6, groupIdx, 0), AppTHQPiup.i)) {
                    useGroup = true;
                  } else if (i_2 != null) {
                    for (int idx = i_2.length - 1; idx >= 0; idx--) {
                      if (i_2[idx] == groupIdx) {
                        useGroup = true;
                        break;
                      }
                    }
                  }
                }

                if (useGroup) {
                  int frames = j(groupIdx);
                  short[] data = a_19[groupIdx];
                  for (int frame = 0; frame < frames; frame++) {
                    int imageId = a(data, frame);
                    c_4[imageId] = 1;
                  }
                }
              }

              // Images no longer marked are dropped, and marked images not yet loaded are counted
              // as work.
              for (int idx = 0; idx < n; idx++) {
                if (c_4[idx] == 0) {
                  a_21[idx] = null;
                } else if (a_21[idx] == null) {
                  update++;
                }
              }

              // Restarts the image scan from the first image.
              k = 0;
              l_2 = true;
              e_3 = (update == 0);

              int temp = 0;
              for (int idx = 0; idx < 19; idx++) {
                boolean active = b(idx);
                if (active) {
                  temp++;
                }

                // Clears an unused slot and stops and detaches any a_13 entry still bound to it.
                if (!active) {
                  a_11[idx] = null;
                  for (int item = 0; item < 2; item++) {
                    if (a_13[item] != null && a_13[item].entry() != null && a_13[item].entry().soundId() == idx) {
                      a_13[item].release();
                      a_13[item].boundEntry = null;
                    }
                  }
                }
              }

              f_3 = (temp == 0);

              int pendingAudio = c_2();
              d_3 = (pendingAudio == 0);

              h_3[0] = total + update + temp + pendingAudio;
            }
          }
        }

        if (done) {
          j_2 = true;
          return;
        }
      }
    }
  }


  private static int a(DataInputStream stream, byte[] buffer, int offset, int length) throws IOException {
    stream.readFully(buffer, offset, length);
    return length;
  }


  /**
   * Returns false on the first call, which records the request and resets progress to 0 of 1.
   * Later calls return true once n() has set j_2, which also clears the request.
   */
  private static final boolean a(int setId, int[] ids) {
    if (!i_3) {
      i_3 = true;
      j_2 = false;
      m = setId;
      j_3 = ids;
      h_3[0] = 1;
      h_3[1] = 0;
    } else {
      if (!f_4(3)) {
        return false;
      }

      if (j_2) {
        i_3 = false;
        return true;
      }
    }

    b_11(3, 1);
    return false;
  }


  private static boolean b_5(int value, int flag) {
    int sectionId = b_7(8, value, 0);
    return (sectionId & flag) != 0;
  }


  private static void a(Graphics target, int id, int x, int y) {
    a(target, id, x, y, 0);
  }


  private static int g(int id) {
    return a_19[id][5] & 0xFFFF;
  }


  private static int h(int id) {
    return a_19[id][6] & 0xFFFF;
  }


  private static Image a_13(int id, int offset) {
    int imageId = a(a_19[id], 0);
    return a_21[imageId];
  }


  private static void o() {
    try {
      a_19 = new short[63][];
      DataInputStream stream = new DataInputStream(a_6.getClass().getResourceAsStream("/outfits"));
      stream.skipBytes(3);
      n = stream.readUnsignedShort();
      a_20 = new byte[n][];
      c_4 = new byte[n];
      a_21 = new Image[n];

      for (int i = 0; i < n; i++) {
        byte[] pair = new byte[5];
        a(stream, pair, 2, 3);
        a_20[i] = pair;
      }

      int groups = stream.readUnsignedShort();
      stream.readByte();

      for (int i = 0; i < groups; i++) {
        byte[] header = new byte[14];
        a(stream, header, 0, 14);

        int blockCount = stream.readUnsignedShort();
        byte[] blocks = new byte[(blockCount * 4) << 1];
        a(stream, blocks, 0, (blockCount * 4) << 1);

        int animCount = stream.readUnsignedShort();
        byte[] anims = new byte[animCount << 1];
        a(stream, anims, 0, animCount << 1);

        // Layout is 7 header entries, block count at [7], 4 entries per block, the animation
        // count, then the image ids. With 2 blocks and 3 ids the length is 8+8+1+3 = 20.
        short[] data = new short[8 + blockCount * 4 + 1 + animCount];
        a_19[i] = data;

        for (int h = 0; h < 7; h++) {
          data[h] = a_18(header, h << 1);
        }

        data[7] = (short)blockCount;

        for (int b = 0; b < blockCount * 4; b++) {
          data[8 + b] = a_18(blocks, b << 1);
        }

        data[8 + blockCount * 4] = (short)animCount;

        for (int anim = 0; anim < animCount; anim++) {
          data[8 + blockCount * 4 + 1 + anim] = a_18(anims, anim << 1);
        }

        int frames = j(i);
        for (int frame = 0; frame < frames; frame++) {
          int imageId = a(data, frame);
          // Every image a group uses receives the first two header bytes, which f_3 reads back as
          // its index into b_7.
          a_20[imageId][0] = header[0];
          a_20[imageId][1] = header[1];
        }
      }

      int audioCount = stream.readUnsignedShort();
      b_7 = new byte[audioCount][];

      for (int i = 0; i < audioCount; i++) {
        int length = stream.readUnsignedShort() * 3;
        byte[] entry = new byte[length];
        a(stream, entry, 0, length);
        b_7[i] = entry;
      }

      stream.close();
    } catch (Exception ignored) {
    }
  }


  private static boolean e_3() {
    boolean loaded = false;
    // Steps over unmarked or already loaded images until one image is built or the list ends.
    while (k < n && !loaded) {
      loaded = f_3();
    }

    if (k == n) {
      try {
        a_17.close();
      } catch (Exception ignored) {
      }

      a_17 = null;
      return true;
    }

    return false;
  }


  private static boolean f_3() {
    boolean loaded = false;
    try {
      if (a_17 == null) {
        a_17 = new DataInputStream(a_6.getClass().getResourceAsStream("/images"));
        a_17.skipBytes(5);
      }

      // Images of one group share one pixel block: a width, a height, then width*height bytes.
      // Consecutive images with the same group id reuse it.
      int group = i(k);
      if (k != 0 && group != i(k - 1)) {
        m_2 = false;

        // skip the pixels of the previous group when they were not read
        if (l_2) {
          o = a_17.readUnsignedShort();
          p = a_17.readUnsignedShort();
          int skip = o * p;
          a_17.skipBytes(skip);
        }

        l_2 = true;
      }

      boolean reuse = c(group, k);
      if (c_4[k] == 1 && a_21[k] == null) {
        l_2 = false;
        int id = ((a_20[k][0] & 255) << 8) | (a_20[k][1] & 255);
        int flags = a_20[k][2] & 255;

        if (!reuse) {
          o = a_17.readUnsignedShort();
          p = a_17.readUnsignedShort();
          m_2 = true;
          // The pixels are read into the shared b_6 buffer.
          d_4 = b_6;
          int len = o * p;
          a(a_17, d_4, 0, len);
        }

        byte[] palette = b_7[id];
        int[] rgb = k_3;
        int w = o;
        int h = p;
        boolean rotated = a(rgb, d_4, w, h, palette, null, flags);
        // When the conversion reports a rotation, width and height are swapped.
        int outW = rotated ? h : w;
        int outH = rotated ? w : h;
        Image out = Image.createRGBImage(k_3, outW, outH, true);
        h_3[1]++;
        a_21[k] = out;
        loaded = true;
      }
    } catch (Exception ignored) {
    }

    // Advances even after an exception, so an unreadable image is skipped rather than retried.
    k++;
    return loaded;
  }


  private static boolean c(int group, int index) {
    // Pixels can be reused only when they were read in this pass (m_2) and an earlier image of the
    // same group already exists.
    if (!m_2 || index <= 0 || group != i(index - 1)) {
      return false;
    }

    if (a_21[index - 1] != null) {
      return true;
    }

    return c(group, index - 1);
  }


  private static int i(int index) {
    byte[] data = a_20[index];
    return ((data[3] & 255) << 8) | (data[4] & 255);
  }


  private static int j(int index) {
    return a_19[index][8 + ((a_19[index][7] & 0xFFFF) << 2)];
  }


  private static final int a(short[] data, int frame) {
    int base = 8 + ((data[7] & 0xFFFF) << 2);
    int count = data[base];
    // The count must be non-zero. For example, frame 7 with 3 ids picks id slot 1.
    int slot = frame % count;
    return data[base + 1 + slot];
  }


  private static void a(Graphics target, int id, int x, int y, int frame) {
    short[] data = a_19[id];
    int drawX = x + data[3];
    int drawY = y + data[4];
    int frameW = data[5] & 0xFFFF;
    int frameH = data[6] & 0xFFFF;
    short anchor = data[1];
    int animFrames = data[7] & 0xFFFF;
    int speed = data[2];
    // When bit 7 is set, the low 7 bits are multiplied by 10: 0x85 gives 50 and 0x05 gives 5. With
    // blocks present, the result must be non-zero.
    int tick = (speed & 0x80) != 0 ? (speed & 0x7F) * 10 : (speed & 0x7F);
    int imageIndex = frame;
    short flip = 0;

    if (animFrames > 0) {
      int slot = (frame / tick) % animFrames;
      int base = 8 + (slot << 2);
      flip = data[base + 1];
      drawX += data[base + 2];
      drawY += data[base + 3];
      imageIndex = data[base] & 0xFFFF;
    }

    // a single image larger than the frame is drawn as a sheet of cells
    Image image = null;
    // True only when at most 4 image ids follow the blocks.
    boolean needTile = data.length <= 8 + (animFrames << 2) + 5;
    if (needTile) {
      image = a_21[a(data, 0)];
      int w = image.getWidth();
      int h = image.getHeight();
      boolean sized = (frameW != 0 && frameH != 0);
      needTile = needTile && sized && (w > frameW || h > frameH) && (h > frameW || w > frameH);
    }

    if (needTile) {
      // These are the MIDP RIGHT/HCENTER and BOTTOM/VCENTER anchor bits. They are resolved here so
      // the cell can be drawn with TOP|LEFT (20).
      if ((anchor & 8) > 0) {
        drawX -= frameW;
      } else if ((anchor & 1) > 0) {
        drawX -= frameW >> 1;
      }

      if ((anchor & 32) > 0) {
        drawY -= frameH;
      } else if ((anchor & 2) > 0) {
        drawY -= frameH >> 1;
      }

      int perRow = image.getWidth() / frameW;
      if (perRow < 1) {
        perRow = 1;
      }

      // With a 64-wide image and frameW 16 there are 4 cells per row, so index 6 is drawn from
      // (32, 16).
      int cellX = (imageIndex % perRow) * frameW;
      int cellY = (imageIndex / perRow) * frameH;
      a(target, image, cellX, cellY, frameW, frameH, flip, drawX, drawY, 20);
    } else {
      Image frameImage = a_21[a(data, imageIndex)];
      if (flip == 0) {
        target.drawImage(frameImage, drawX, drawY, anchor);
      } else {
        a(target, frameImage, 0, 0, frameImage.getWidth(), frameImage.getHeight(), flip, drawX, drawY, anchor);
      }
    }
  }


  private static void a_14(int fontId, int color) {
    byte[] style = new byte[7];
    style[0] = 0;
    style[1] = 0;
    // Bytes 2..4 hold the red, green and blue parts of color. The font is the default system,
    // plain, medium font.
    style[2] = (byte)(color >> 16);
    style[3] = (byte)(color >> 8);
    style[4] = (byte)color;
    style[5] = 0;
    style[6] = 0;
    e_4[fontId] = style;
    a_22[fontId] = Font.getFont(0, 0, 0);
  }


  private static int b(int color, String text, int align, int x, int y) {
    return a(color, a_9, text, 0, text.length(), align, x, y);
  }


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


    /**
     * The font of the line that starts at pos: a paragraph (the text's start or after '|') that
     * begins with "{h}" takes altFont, any other plainFont; a wrapped line keeps its paragraph's
     * font.
     */
    static final int a(int font, String text, int pos, int altFont, int plainFont) {
        if (pos == 0 || text.charAt(pos - 1) == '|') {
            return text.startsWith("{h}", pos) ? altFont : plainFont;
        }
        return font;
    }


    /**
     * How many characters from pos make the line: up to and with a '|', else up to the last break
     * (after space, '-', soft hyphen or zero-width space) that fits the width; a word wider than the
     * width is cut where it stops fitting. 0 when not one character fits.
     */
    static final int a(int font, int width, String text, int pos) {
        int length = text.length();
        int fit = 0;
        for (int end = pos; end < length; end++) {
            char ch = text.charAt(end);
            if (ch == '|' || ch == ' ' || ch == '-' || ch == '\u00ad' || ch == '\u200b'
                    || end == length - 1) {
                // the '|' itself is not measured
                if (a(font, text, pos, ch == '|' ? end - pos : end + 1 - pos) > width) {
                    break;
                }
                fit = end + 1 - pos;
                if (ch == '|') {
                    break;
                }
            }
        }
        if (fit == 0) {
            while (pos + fit < length && a(font, text, pos, fit + 1) <= width) {
                fit++;
            }
        }
        return fit;
    }


    // Height in pixels of the text wrapped to the width.
    static final int a(int width, int unused, String text, byte altFont, byte font) {
        int height = 0;
        int type = -1;
        int count;
        for (int pos = 0; pos < text.length(); pos += count) {
            type = a(type, text, pos, altFont, font);
            if ((count = a(type, width, text, pos)) == 0) {
                break;
            }
            height += a_15(type);
        }
        return height;
    }


    static final int a(Graphics graphics, int x, int y, int width, int height, String text, int altFont,
            int font, int anchor) {
        return a(graphics, x, y, width, height, text, altFont, font, anchor, false);
    }


    /**
     * A text box: the text wrapped to the width, the block placed in the box by the anchor's
     * vertical bits, each line by its horizontal bits. A leading {...} marker and the break
     * character at a line's end are not drawn. Returns the block's height.
     */
    static final int a(Graphics graphics, int x, int y, int width, int height, String text, int altFont,
            int font, int anchor, boolean unused) {
        if (text == null) {
            return 0;
        }
        int blockHeight = a(width, height, text, (byte) altFont, (byte) font);
        int top = y;
        if ((anchor & Graphics.VCENTER) != 0) {
            top += (height - blockHeight) / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            top += height - blockHeight;
        }
        int lineX = x;
        if ((anchor & Graphics.HCENTER) != 0) {
            lineX += width / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            lineX += width;
        }
        int type = -1;
        int count;
        for (int pos = 0; pos < text.length(); pos += count) {
            type = a(type, text, pos, altFont, font);
            if ((count = a(type, width, text, pos)) == 0) {
                break;
            }
            int start = pos;
            int end = pos + count;
            int close = text.indexOf('}', start);
            if (text.charAt(start) == '{' && close >= 0 && close < end) {
                start = close + 1;
            }
            while (end > start && " |\u200b".indexOf(text.charAt(end - 1)) >= 0) {
                end--;
            }
            a(type, graphics, text, start, end - start, lineX, top,
                    anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT) | Graphics.TOP);
            top += a_15(type);
        }
        return blockHeight;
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
        int now = a_27.time();
        if (key == t && (t < u || now - t < 800)) {
            return -t;
        }
        return t;
    }


    static final void b_6(int id) {
        synchronized (a_7) {
            if (id == 0)
                return;
            t = a_27.time();
            if (id >= -255 && id <= 255) {
                // Bit index into 64-byte key maps; negative ids wrap through & 511, e.g. -21 gives
                // byte 61, bit 3, and 50 gives byte 6, bit 2.
                int i11 = (id & 511) >> 3;
                int i12 = id & 7;
                f_5[i11] |= (1 << i12);
                e_5[i11] |= (1 << i12);
                g_4[i11] &= ~(1 << i12);
            }
            // While h_4() holds, only the left soft key acts; every other key is swallowed.
            if (h_4()) {
                if (id == -21)
                    c(false);
                return;
            }
            // Soft keys go to the g_4 handlers first; a true result consumes the key.
            if (id == -21) {
                if (g_4(0))
                    return;
                if (g_4(5))
                    return;
            } else if (id == -22) {
                if (g_4(1))
                    return;
                if (g_4(3))
                    return;
            } else if (id == 0 && g_4(3)) {
                return;
            }
            // Soft keys map to action 0 and so set no action bits.
            int action = l(id);
            if (action != 0) {
                c_7 |= 1L << action;
                b_10 |= 1L << action;
                d_7 &= ~(1L << action);
            }
            // '*' starts a cheat code, digits are collected as hex nibbles, '#' submits it
            if (id == 42) {
                s = 0;
            } else if (id == 35) {
                // A '#' straight after '*' (s still 0) submits nothing and just disarms entry.
                if (s == 0) {
                    s = -1;
                } else {
                    int code = s;
                    if (P_3) {
                        Q_3 = false;
                        boolean known = true;
                        int state = Q;
                        switch (code) {
                        case 8754:
                            for (int n = 0; n < 12; n++) {
                                n_4[n] = (byte) b_7(10, n, 0);
                            }
                            break;
                        case 8756:
                            q_2(b_7(10, I, 0) - az);
                            break;
                        case 9091:
                        case 25496:
                            g(0, aS);
                            aS = code == 9091 ? 11 : b(aS + 1, 11);
                            f_6(0, aS);
                            L_3 = true;
                            I = aS;
                            break;
                        case 9831:
                            if (state == 84) {
                                P();
                                L_3 = false;
                                Q_3 = true;
                                R = 61;
                            }
                            break;
                        case 18035:
                            break;
                        case 25463:
                            r_2(1);
                            for (int n = 0; n < 12; n++) {
                                f_6(1, n);
                            }
                            a(true);
                            d_6();
                            break;
                        case 25656:
                            if (L_3) {
                                aV = 1600;
                            }
                            break;
                        case 26228:
                            H();
                            d_8(71, 0);
                            break;
                        case 26422: {
                            boolean done;
                            switch (Q) {
                            case 12:
                                r_2(E);
                                d_6();
                                a(true);
                                done = true;
                                break;
                            case 78:
                                f_6(E, I);
                                d_6();
                                a(true);
                                done = true;
                                break;
                            default:
                                done = false;
                                break;
                            }
                            if (!done) {
                                // This code counts as known only in states 12 and 78.
                                known = false;
                            }
                            break;
                        }
                        case 26679:
                        case 37990:
                            if (state == 84) {
                                if (code == 37990) {
                                    P();
                                }
                                R = 61;
                            }
                            break;
                        case 36995:
                            for (int n = 0; n < 10; n++) {
                                b(6000, c_10);
                            }
                            break;
                        default:
                            known = false;
                            break;
                        }
                        // Only codes that ran set R_3, and nothing here clears it; it is saved
                        // with "gd".
                        R_3 |= known;
                    }
                    // These codes are checked even when P_3 is false.
                    if (s == 2168) {
                        if (a_8 == null) {
                            a_8 = new byte[2048];
                        } else {
                            a_8 = null;
                        }
                        b_2 = a_27.time();
                        a(true);
                    } else if (s == 1927 && c_8 != null) {
                        l();
                    } else if (s == 872) {
                        q();
                    } else if (s == 13954) {
                        r++;
                    } else if (s == 13960) {
                        r--;
                    }
                    s = -1;
                }
            } else if (id >= 48 && id <= 57) {
                // Digits are packed as hex nibbles, so '*','1','2' leaves s = 0x12 = 18; with s at
                // -1 the result stays negative and matches no code, and only the last eight digits
                // survive.
                s = s << 4 | id - 48;
            }
            if (j_3()) {
                return;
            }
            // In these states a direction key moves the l_3 cursor; a real move ends handling
            // here.
            if (S != 0) {
                int start = l_3[Q];
                int end = start;
                switch (Q) {
                case 1:
                case 8:
                case 14:
                case 18:
                case 30:
                    end = a(l_3[Q], S, true);
                    break;
                default:
                    break;
                }
                if (end != start) {
                    k_2(end);
                    return;
                }
            }
            if (action != 0) {
                if ((action == 8 && h_5(5)) || (action == 0 && h_5(4)) || i_4(-action)) {
                    return;
                }
            }
            i_4(55);
        }
    }


    static final void c_5(int id) {
        synchronized (a_7) {
            if (id == 0)
                return;
            u = a_27.time();
            if (id >= -255 && id <= 255) {
                int i = (id & 511) >> 3;
                int i14 = id & 7;
                if ((f_5[i] & (1 << i14)) != 0)
                    g_4[i] |= 1 << i14;
                else
                    e_5[i] &= ~(1 << i14);
            }
            int action = l(id);
            if (action == 0) {
                return;
            }
            // A release whose press is still latched in c_7 leaves b_10 set and is noted in d_7
            // instead.
            if ((c_7 & 1L << action) == 0L)
                b_10 &= ~(1L << action);
            else
                d_7 |= 1L << action;
        }
    }


    // moves a menu cursor by the current direction, always wrapping around
    private static int a(int cur, int var, boolean jump) {
        int state = f_2(a_16());
        if (state == 0)
            return cur;
        cur += state;
        var--;
        if (cur < 0)
            cur = var;
        if (cur > var)
            cur = 0;
        b_10 = 0L;
        r();
        return cur;
    }


    /**
     * Key 0 maps to 8 here, though b_6 and c_5 drop id 0 before calling.
     */
    private static int l(int key) {
        if (key == 0)
            return 8;
        if (key == -21)
            return 0;
        if (key == -22)
            return 0;
        return ((Canvas) a_4).getGameAction(key);
    }


    private static void b(String recordName) {
        String recordStr = "piup" + recordName;
        RecordStore recordStore = null;

        try {
            recordStore = RecordStore.openRecordStore(recordStr, false);
            int numRecords;
            if (recordStore == null) {
                a(recordName);
                return;
            }
            numRecords = recordStore.getNumRecords();
            if (numRecords == 0) {
                a(recordName);
                return;
            }

            // Record 1 goes into b_6, so b_6 must be at least as long as the longest saved record.
            recordStore.getRecord(1, b_6, 0);
            int newOffset = 0;
            if (recordName.equals("la")) {
                y = b_6[newOffset++];
            } else if (recordName.equals("gd")) {
                S_3 = a(b_6, newOffset++);
                H_3 = a(b_6, newOffset++);
                I_3 = a(b_6, newOffset++);

                R_3 = a(b_6, newOffset++);
                L_3 = a(b_6, newOffset++);
                N_3 = a(b_6, newOffset++);

                aS = b_6[newOffset++];
                I = b_6[newOffset++];
                int index = 0;
                for (; index < r_4.length; index++) {
                    r_4[index] = b_6[newOffset++];
                }
                a_33 = b_6[newOffset++];
                aJ = a_17(b_6, newOffset);
                newOffset += 4;
                aM = a_17(b_6, newOffset);
                newOffset += 4;
                aK = a_17(b_6, newOffset);
                newOffset += 4;
                aL = a_17(b_6, newOffset);
                newOffset += 4;
                K();
                int newScore = aM * 100;
                s(newScore);
                boolean isReadyFlag = b();
                byte val = b_6[newOffset++];
                // A stored 0 is promoted to 1 when E_3 is set and b() is true.
                if (E_3 && isReadyFlag && val == 0) {
                    val = 1;
                }

                int newVal = val;
                int level = 1;
                if (c_3[level] != newVal) {
                    int oldVal = c_3[level];
                    // Switching off or on goes through a(boolean, level); a change between two
                    // nonzero values only flags b_5.
                    if (newVal == 0 && oldVal != 0) {
                        a(false, level);
                        c_3[level] = newVal;
                    } else if (newVal != 0 && oldVal == 0) {
                        d_2[level] = newVal;
                        a(true, level);
                    } else {
                        b_5[level] = true;
                        c_3[level] = newVal;
                    }
                }
                a((isReadyFlag && val > 0), level);
                for (index = 0; index < 12; index++) {
                    n_4[index] = b_6[newOffset++];
                }
                E_3 = false;
            }
        } catch (Exception e) {

            a(recordName);
        } finally {
            a(recordStore);
        }
    }


    private static void c(String recordName) {
        String recordStr = "piup" + recordName;
        RecordStore recordStore = null;

        try {
            int var2 = 0;
            int newOffset = 0;
            if (recordName.equals("la")) {
                b_6[newOffset++] = (byte) y;
                var2 = newOffset;
            } else if (recordName.equals("gd")) {
                newOffset = a(b_6, newOffset, S_3);
                newOffset = a(b_6, newOffset, H_3);
                newOffset = a(b_6, newOffset, I_3);
                newOffset = a(b_6, newOffset, R_3);
                newOffset = a(b_6, newOffset, L_3);
                newOffset = a(b_6, newOffset, N_3);

                newOffset = a(b_6, newOffset, aS);
                newOffset = a(b_6, newOffset, I);
                int i = 0;
                while (i < r_4.length) {
                    newOffset = a(b_6, newOffset, r_4[i]);
                    i++;
                }

                newOffset = a(b_6, newOffset, a_33);
                newOffset = b(b_6, newOffset, aJ);
                newOffset = b(b_6, newOffset, aM);
                newOffset = b(b_6, newOffset, aK);
                newOffset = b(b_6, newOffset, aL);

                newOffset = a(b_6, newOffset, (byte) c_3[1]);
                i = 0;
                while (i < 12) {
                    newOffset = a(b_6, newOffset, n_4[i]);
                    i++;
                }
                D_3 = false;

                var2 = newOffset;
            }

            int var4 = var2;
            recordStore = RecordStore.openRecordStore(recordStr, true);

            // The first save adds record 1; later saves overwrite it.
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(b_6, 0, var4);
            } else {
                recordStore.setRecord(1, b_6, 0, var4);
            }
        } catch (Exception e) {
            // A failed save leaves the settings marked as changed, so leaving the options saves
            // again.
            if (recordName.equals("gd")) {
                D_3 = true;
            }
        } finally {
            a(recordStore);
        }
    }


    private static void a(RecordStore recordStore) {
        if (recordStore != null) {
            try {
                recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }


    private static boolean a(byte[] buffer, int offset) {
        return buffer[offset] == 0 ? false : true;
    }


    /**
     * Big-endian signed int; the top byte needs no mask since << 24 drops its sign bits.
     */
    private static int a_17(byte[] buffer, int offset) {
        int newOffset = offset + 1;
        int it1 = buffer[offset] << 24;
        int it2 = (buffer[newOffset++] & 0xFF) << 16;
        int it3 = (buffer[newOffset++] & 0xFF) << 8;
        int it4 = buffer[newOffset++] & 0xFF;

        return it1 | it2 | it3 | it4;
    }


    /**
     * Signed 16-bit: bytes FF 10 give -240, while b(byte[], int) gives 65296.
     */
    private static short a_18(byte[] buffer, int offset) {
        int newOffset = offset + 1;
        int st1 = buffer[offset] << 8;
        int st2 = buffer[newOffset++] & 0xFF;

        return (short) (st1 | st2);
    }


    private static int b(byte[] buffer, int offset) {
        int newOffset = offset + 1;
        int int1 = (buffer[offset] & 0xFF) << 8;
        int int2 = buffer[newOffset++] & 0xFF;

        return int1 | int2;
    }


    private static int a(byte[] buffer, int offset, boolean var) {
        buffer[offset++] = (byte) (var ? 1 : 0);
        return offset;
    }


    private static int a(byte[] buffer, int offset, int var) {
        buffer[offset++] = (byte) var;
        return offset;
    }


    private static int b(byte[] buffer, int offset, int var) {
        buffer[offset++] = (byte) (var >> 24);
        buffer[offset++] = (byte) (var >> 16);
        buffer[offset++] = (byte) (var >> 8);
        buffer[offset++] = (byte) var;

        return offset;
    }


    // reads a big-endian value of a packed table; the first byte keeps its sign
    private static int b_7(int index, int offset, int numDigits) {
        byte[] packedDigits = g_5[index];
        int base = a_23[index] & 0xFFFF;
        int numBytes = h_5[index][numDigits];
        int start = 0;
        for (int column = 0; column < numDigits; column++) {
            start += base * h_5[index][column];
        }

        start += offset * numBytes;
        int result = 0;

        for (int digitStart = 0; digitStart < numBytes; digitStart++) {
            int digit = packedDigits[start + digitStart];
            if (digitStart > 0) {
                digit &= 0xFF;
            }
            result = (result << 8) | digit;
        }

        return result;
    }


    // integer square root of num << 12
    private static int m(int num) {
        long remainder = (long) num << 12;
        long result = 0L;

        for (long bit = 4398046511104L; bit != 0L; bit >>= 2) {
            long trial = result + bit;
            result >>= 1;

            if (trial <= remainder) {
                remainder -= trial;
                result += bit;
            }
        }

        return (int) result;
    }


    private static Image a_19(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            return null;
        }
    }


    private static void a(Graphics gc, Image image, int num1, int num2, int actionWidth, int actionHeight, int var4,
            int var5, int var6, int var7) {
        gc.drawRegion(image, num1, num2, actionWidth, actionHeight, var4, var5, var6, var7);
    }


    /**
     * Alpha table: a 4-byte big-endian count, then alpha bytes from offset 8; beyond the count,
     * index 0 is transparent and the rest opaque. Modes 1 and 3 swap width and height, and the
     * caller gets the swap back.
     */
    private static final boolean a(int[] out, byte[] pixels, int width, int height, byte[] RGBCompressed,
            byte[] alphaCompressed, int flags) {
        int alphaDecodeNum = 0;
        if (alphaCompressed != null) {
            int idx = 0;
            int byte0 = (alphaCompressed[idx++] & 0xFF) << 24;
            int byte1 = (alphaCompressed[idx++] & 0xFF) << 16;
            int byte2 = (alphaCompressed[idx++] & 0xFF) << 8;
            int byte3 = alphaCompressed[idx++] & 0xFF;
            alphaDecodeNum = byte0 | byte1 | byte2 | byte3;
        }

        boolean swap = (flags & 0x03) == 0x01 || (flags & 0x03) == 0x03;
        int w = swap ? height : width;
        int h = swap ? width : height;

        int i = 0;
        int j = 0;
        for (; i < h; i++) {
            for (j = 0; j < w; j++) {
                int k = i * w + j;

                int pixIndex = pixels[k] & 0xFF;

                int alpha;
                if (pixIndex < alphaDecodeNum) {
                    alpha = (alphaCompressed[pixIndex + 8] & 0xFF) << 24;
                } else {
                    alpha = pixIndex == 0 ? 0 : 0xFF << 24;
                }

                int red = (RGBCompressed[pixIndex * 3 + 0] & 0xFF) << 16;
                int green = (RGBCompressed[pixIndex * 3 + 1] & 0xFF) << 8;
                int blue = RGBCompressed[pixIndex * 3 + 2] & 0xFF;

                out[k] = alpha | red | green | blue;
            }
        }

        return swap;
    }


    private static boolean g_2() {
        if (Q == 27)
            return true;
        return false;
    }


    /**
     * The first choice only sets and saves the language; later changes also drop the 249 cached
     * strings.
     */
    private void g_3(int index) {
        boolean firstSelection = c_8 == null;
        h_3(index);
        c("la");
        if (!firstSelection) {
            p();
            j();
            for (int n = 0; n < 249; n++) {
                a_15[n] = null;
            }
            System.gc();
        }
    }


    private static String c_6(int index) {
        int language;
        if (c_8 == null) {
            language = 0;
        } else {
            language = a("en,de,es,fr,it", c_8);
        }
        // With no language chosen yet, column 0 is used.
        return a(b_12[index], language, ',');
    }


    private static String[] a_20() {
        String[] names = new String[x];
        for (int i = 0; i < x; i++) {
            // Each code in d_8 must be in "en,de,es,fr,it", since its position there picks the
            // native name.
            names[i] = a("English,Deutsch,Espa\u00f1ol,Fran\u00e7ais,Italiano", a("en,de,es,fr,it", a(d_8, i, ',')), ',');
        }
        return names;
    }


    private static int a(String list, String item) {
        int count = b_8(list);
        for (int i = 0; i < count; i++) {
            if (a(list, i, ',').equals(item)) {
                return i;
            }
        }
        return -1;
    }


    // number of entries in a comma separated list
    private static int b_8(String list) {
        int count = 0;
        int pos = -1;
        do {
            if ((pos = list.indexOf(",", pos + 1)) != 0) {
                count++;
            }
        } while (pos != -1);
        return count;
    }


    private static void s() {
        String mySystem = a_21();

        if (mySystem != null) {
            for (int i = 0; i < x; i++) {
                if (a(d_8, i, ',').equals(mySystem)) {
                    h_3(i);
                    return;
                }
            }
        }
        // -1 means no language matched the device locale.
        y = -1;
    }


    private static String a_21() {
        String localePlatform = null;
        try {
            localePlatform = System.getProperty("microedition.locale");
        } catch (Exception e) {

        }

        if (localePlatform != null && !localePlatform.equals("")) {
            // "de-DE" and "de_AT" both become "de".
            int idx = localePlatform.indexOf('-');
            if (idx == -1)
                idx = localePlatform.indexOf('_');
            if (idx != -1)
                localePlatform = localePlatform.substring(0, idx);
            if (!localePlatform.equals("") && "en,de,es,fr,it".indexOf(localePlatform) != -1) {
                if (localePlatform.equals("ml"))
                    localePlatform = "en";
                return localePlatform;
            }
        }
        return null;
    }


    /**
     * Wraps by one step only: -1 becomes x - 1 and x becomes 0.
     */
    private static void h_3(int index) {
        if (index < 0)
            index = x - 1;
        if (index >= x)
            index = 0;
        y = index;
        c_8 = a(d_8, y, ',');
    }


    /**
     * Saves the clip so c(Graphics) can restore it.
     */
    private static void b(Graphics g) {
        z = g.getClipX();
        A = g.getClipY();
        B = g.getClipWidth();
        C = g.getClipHeight();
    }


    private static void c(Graphics g) {
        b(g, z, A, B, C);
    }


    private static void b(Graphics g, int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }


    private static void c(Graphics graphics, int var2, int var3,
            int var4, int m) {
                graphics.clipRect(var2, var3, var4, m);
    }


    private static void d(Graphics g, int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }


    private static void e(Graphics g, int x, int y, int w, int h) {
        if (w <= 0 || h <= 0)
            return;
        g.fillRect(x, y, w, h);
    }


    private static void f(Graphics g, int x, int y, int r1, int r2) {
        g.fillArc(x, y, r1, r2, 0,
                360);
    }


    private static void b(Graphics g, int x1, int y, int x2) {
        g.drawLine(x1, y, x2, y);
    }


    private static void c(Graphics g, int x, int y1, int y2) {
        g.drawLine(x, y1, x, y2);
    }


    private static int b_9(int c1, int w1, int c2, int w2) {
        // Weight of c2 in 1/256ths: w1 = 1, w2 = 3 gives 192; w1 + w2 must not be 0.
        int ratio = (w2 << 8) / (w1 + w2);
        return c(c1, c2, ratio);
    }


    /**
     * Red and blue blend in one int, with masks to keep them apart; alpha always comes out 0.
     * Black to white at 128 gives 0x7F7F7F.
     */
    private static int c(int color1, int color2, int ratio) {
        int rb1 = color1 & 0xFF00FF;
        int rb2 = color2 & 0xFF00FF;
        int g1 = color1 & 0xFF00;
        int g2 = color2 & 0xFF00;
        int rb = rb1 + (((rb2 - rb1) * ratio) >> 8);
        int g = g1 + (((g2 - g1) * ratio) >> 8);

        return (rb & 0xFF00FF) | (g & 0xFF00);
    }


    public void VSERV_BCI_orgApp_Start_001() {
        synchronized (a_7) {
            // The setup runs only once, while P is still 0; later starts skip it because P is then
            // 2.
            if (P == 0) {
                P = 2;
                a_6 = this;
                a_5 = Display.getDisplay(this);
                a_4 = new MainCanvas();
                // the languages that ship, each with its "/piup" file
                x = b_8(d_8 = "en,de,es,fr,it");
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
            K = a_9(0, count - rows);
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
        N = a_27.time();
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


    protected void destroyApp(boolean unconditional) {
        synchronized (a_7) {
            // The loader returns once P is 2, the other threads once their slot is cleared.
            P = 2;
            for (int slot = 0; slot < 5; slot++) {
                j_2(slot);
            }
            for (int layer = 0; layer < 2; layer++) {
                if (a_13[layer] != null) {
                    a_13[layer].release();
                }
            }
            // the link that e(String) set up opens as the game ends
            B();
        }
    }


    protected void pauseApp() {
        synchronized (a_7) {
            x();
        }
    }


    static final void b_12() {
        synchronized (a_7) {
            a_4.repaint();
            a(true);
        }
    }


    static final void c_7() {
        synchronized (a_7) {
            x();
        }
    }


    static final void a(Graphics graphics, int iWidth, int iHeight) {
        synchronized (a_7) {
            if (h_4()) {
                a(graphics);
                // Helper draws read a_9, so it points at the given graphics for this screen and is
                // restored afterwards.
                Graphics bkp = AppTHQPiup.a_9;
                AppTHQPiup.a_9 = graphics;

                a(0, 0, 240, 320);
                d(0xFFFFFF);
                int iY = a_24(true, true);
                String text = c_6(5);
                a(AppTHQPiup.a_9, 0, 0, c, d, c_6(0), iY, iY, 3);
                a(true, text, null, true, true);

                a();
                AppTHQPiup.a_9 = bkp;
                f();
            } else {
                if (!h_4()) {
                    // Java monitors are reentrant, so taking a_7 again inside the outer block
                    // cannot block.
                    synchronized (a_7) {
                        O++;

                        if (h_2 != 0) {
                            // command word: bits 28-31 type, 22-27 unit index (63 = none),
                            // 15-21 position, 0-14 action id
                            for (int i = h_2 - 1; i >= 0; --i) {
                                int ji = (b_3[i] & 0xFC00000) >> 0x16;
                                if (ji == 63) {
                                    ji = -1;
                                }
                                // The >> shift keeps the sign, so a type of 8 or more comes out
                                // negative and falls to default. Only types 2, 5 and 7 fit in the
                                // low half of the nibble and are acted on.
                                switch ((b_3[i] & 0xF0000000) >> 0x1C) {
                                    case 2:
                                        b(i, 2, ji);
                                        break;
                                    case 5:
                                        b(i, 2, -1);
                                        b(i, 5, ji);
                                        break;
                                    case 7:
                                        b(i, -1, -1);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // The count is captured once, so entries added past it during this
                            // pass are left for the next frame.
                            int e = h_2;
                            for (int i = 0; i < e; ++i) {
                                switch ((b_3[i] & 0xF0000000) >> 0x1C) {
                                    case 2: {
                                        int cmd = b_3[i];
                                        // This index goes straight into a_12 without the
                                        // 63-to-none mapping, so a type-2 word must carry a unit
                                        // index below 19.
                                        int iUIndx = (cmd & 0xFC00000) >> 0x16;
                                        int iPos = (cmd & 0x3F8000) >> 0xF;
                                        int iActID = cmd & 0x7FFF;
                                        int iType = (cmd & 0xF0000000) >> 0x1C;
                                        // Only type 2 reaches here, so iPthID is 1, an index into
                                        // the three-entry path arrays e_2, a_14 and c_3.
                                        int iPthID = iType - 1;
                                        boolean bComplete;
                                        // Every exit from this block must assign bComplete, and
                                        // Java's definite-assignment check enforces it. A false
                                        // value leaves the command queued for a later frame.
                                        resolve: {
                                            if (a_12[iUIndx] == null) {
                                                bComplete = true;
                                                break resolve;
                                            }
                                            if (iType != 1) {
                                                // The unit is already bound to path 1 or 2. Its
                                                // action goes to that unit's stack, and the command
                                                // stays queued while c_2 is set or no stack is
                                                // found.
                                                if (iUIndx == e_2[1] || iUIndx == e_2[2]) {
                                                    // unit already bound to a production path
                                                    bComplete = false;
                                                    if (!c_2) {
                                                        SoundPlayer stack = a_7(iUIndx);
                                                        if (stack != null) {
                                                            stack.fade(iActID, iPos);
                                                            bComplete = true;
                                                        }
                                                    }
                                                    break resolve;
                                                }
                                                // A busy stack already holding this unit takes the
                                                // action, and the path is bound to the unit.
                                                for (int k = 0; k < 2; ++k) {
                                                    if (a_13[k] != null
                                                            && a_13[k].isBusy(true)
                                                            && a_13[k].entry().soundId() == iUIndx) {
                                                        a_7(iUIndx).fade(iActID, iPos);
                                                        e_2[iPthID] = iUIndx;
                                                        bComplete = true;
                                                        break resolve;
                                                    }
                                                }
                                            } else if (c_2) {
                                                bComplete = true;
                                                break resolve;
                                            }
                                            // When the path is off, the command ends as soon as
                                            // the unit's a_4() turns false.
                                            if (c_2 || !(a_14[iPthID] && c_3[iPthID] != 0)) {
                                                bComplete = !a_12[iUIndx].loops();
                                                break resolve;
                                            }
                                            // A path already bound to a stack whose a() exceeds
                                            // this unit's c() drops the command instead of
                                            // competing.
                                            if ((iPthID != 0) && (e_2[iPthID] != -1) && (a_7(e_2[iPthID]).priority() > a_12[iUIndx].priority())) {
                                                bComplete = true;
                                                break resolve;
                                            }
                                            // A free stack holding this very unit takes the action
                                            // directly. Otherwise the last free stack found is
                                            // kept for binding.
                                            SoundPlayer stack = null;
                                            for (int j = 0; j < 2; ++j) {
                                                SoundPlayer candidate = a_13[j];
                                                if (candidate != null && !candidate.isBusy(true)) {
                                                    if (candidate.entry() == a_12[iUIndx]) {
                                                        bComplete = candidate.play(iActID, iPos);
                                                        if (bComplete && iPthID != 0) {
                                                            e_2[iPthID] = iUIndx;
                                                        }
                                                        break resolve;
                                                    }
                                                    stack = candidate;
                                                }
                                            }
                                            // No free stack, so evict a busy one. A holder of kind
                                            // 0 may be replaced at value <= cost and ties go to
                                            // the later slot; otherwise the first of equal values
                                            // is kept. With cost 5 and two kind-0 stacks both at
                                            // value 5, best becomes 1.
                                            if (stack == null) {
                                                // take over the cheapest busy slot that the new unit may replace
                                                Sound unit = a_12[iUIndx];
                                                int cost = unit.priority();
                                                int kind = unit.channel();
                                                int best = -1;
                                                int bestValue = Integer.MAX_VALUE;
                                                for (int k = 0; k < 2; ++k) {
                                                    if (a_13[k] != null && a_13[k].isBusy(true)) {
                                                        int value = a_13[k].priority();
                                                        int otherKind = a_13[k].entry().channel();
                                                        if (otherKind == 0 && value <= cost && value <= bestValue
                                                                || otherKind != 0 && kind == 0 && value < cost && value < bestValue
                                                                || otherKind != 0 && kind != 0 && value <= cost && value < bestValue) {
                                                            best = k;
                                                            bestValue = value;
                                                        }
                                                    }
                                                }
                                                if (best != -1) {
                                                    boolean bRequeue = a_13[best].entry().loops();
                                                    int otherUnit = a_13[best].entry().soundId();
                                                    int otherKind = a_13[best].entry().channel();
                                                    int amount = a_13[best].volume();
                                                    // The evicted unit's type otherKind + 4 command is
                                                    // built and handed to f at once, the same handler
                                                    // that queued type-5 entries go to.
                                                    f(a_5(otherKind + 4, otherUnit, 0, 0));
                                                    if (bRequeue && otherKind != kind) {
                                                        boolean bQueue = true;
                                                        // The evicted work is queued again only when no
                                                        // reset (type 7), no type otherKind + 4 for that unit
                                                        // or for all (63) and no type otherKind + 1 for that
                                                        // unit is still pending. This keeps the queue free of
                                                        // duplicates.
                                                        for (int m = 0; m < h_2; ++m) {
                                                            int mType = (b_3[m] & 0xF0000000) >> 0x1C;
                                                            int mUnit = (b_3[m] & 0xFC00000) >> 0x16;
                                                            if (mType == 7 || mType == otherKind + 4
                                                                    && (mUnit == 63 || mUnit == otherUnit)
                                                                    || mType == otherKind + 1 && mUnit == otherUnit) {
                                                                bQueue = false;
                                                                break;
                                                            }
                                                        }
                                                        if (bQueue) {
                                                            b(otherKind + 1, otherUnit, amount, 0);
                                                        }
                                                    }
                                                    stack = a_13[best];
                                                }
                                            }
                                            if (stack != null) {
                                                stack.bind(a_12[iUIndx]);
                                                bComplete = stack.play(iActID, iPos);
                                                if (bComplete && iPthID != 0) {
                                                    e_2[iPthID] = iUIndx;
                                                }
                                            } else {
                                                bComplete = false;
                                            }
                                        }

                                        // Zero marks a finished entry. Type 0 is never acted on,
                                        // so no live command can be the word 0.
                                        if (bComplete) {
                                            b_3[i] = 0;
                                        }
                                        break;
                                    }
                                    case 5:
                                        f(b_3[i]);
                                        b_3[i] = 0;
                                        break;
                                    case 7:
                                        h();
                                        b_3[i] = 0;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // drop finished commands
                            int iCount = h_2;
                            h_2 = 0;
                            for (int i = 0; i < iCount; ++i) {
                                if (b_3[i] == 0) {
                                    for (int j = i + 1; j < iCount; ++j) {
                                        b_3[j - 1] = b_3[j];
                                    }
                                    b_3[iCount - 1] = 0;
                                    --iCount;
                                    --i;
                                } else {
                                    h_2++;
                                }
                            }
                        }

                        for (int j = 0; j < 2; ++j) {
                            SoundPlayer stack = a_13[j];
                            if (stack != null && stack.isBusy(true)) {
                                stack.tick();
                            }
                        }

                        for (int i = 0; i < 3; ++i) {
                            b_5[i] = false;
                        }
                    }

                    a_27.update();

                    // V holds the a_27.a() value read after the previous frame's update.
                    if (V >= U) {
                        i_4(54);
                    }

                    // The low byte of the flags goes to l_2 every frame. The top byte and the mi
                    // lookup run once each, on the first frame after a draw has set w_2. An mi of
                    // 255 means there is nothing to pass on.
                    int flags = b_7(0, Q, 0);
                    l_2(flags & 0xFF);

                    if (w_2) {
                        if (!u_2) {
                            u_2 = true;
                            l_2(flags >>> 24);
                        }

                        if (!v_2) {
                            v_2 = true;

                            int mi = b_7(0, Q, 1) >> 8 & 0xFF;
                            if (mi != 255) {
                                b_11(mi, 1);
                            }
                        }
                    }
                    if (a_28 != null) {
                        a_28.layout();
                        y();
                    }

                    // Bits listed in d_7 are cleared from b_10, and the same goes per byte for g_4
                    // over e_5. All the one-frame masks then restart empty. Each of these arrays
                    // needs at least 64 entries.
                    b_10 &= ~d_7;
                    d_7 = 0L;
                    c_7 = 0L;

                    int n = 64;
                    while (--n >= 0) {
                        e_5[n] &= ~g_4[n];
                        g_4[n] = 0;
                        f_5[n] = 0;
                    }
                }
                b(graphics, 0, 0, 240, 320);
                V = a_27.time();

                // Redraw happens only when byte 0 of the state flags is set, r_2 was requested, or
                // h_4() holds. t_2 carries s_2 only through this draw and is cleared at its end.
                boolean bChanged = (b_7(0, Q, 1) & 0xFF) != 0;
                if (bChanged || r_2 || h_4()) {
                    r_2 = false;
                    t_2 = s_2;
                    s_2 = false;
                    a(graphics);
                    switch (Q) {
                        case 1: {
                            if (A_3) {
                                String title = a_8(50);
                                if (!i_3() && !m_4()) {
                                    break;
                                }
                                b(2, false);
                                b(title, 2);
                                h(0, 0);
                                T();
                                break;
                            }
                            if (!i_3() && !m_4()) {
                                break;
                            }
                            b(2, false);
                            h(0, 0);
                            T();
                            break;
                        }
                        case 2:
                            a(null, a_8(76), 4);
                            break;
                        case 3:
                            a_29(i_6, 0, true);
                            break;
                        case 4:
                            a_29(i_6, 0, true);
                            break;
                        case 5:
                            a_29(i_6, 0, true);
                            break;
                        case 6:
                            d(0xFFFFFF);
                            break;
                        case 7:
                            if (i_3()) {
                                b(4, false);
                                a(10133623158538317L, 0, 0);
                                a(AppTHQPiup.a_9, 0, 0, c, d, a_8(196), 0, 6, 3, true);
                                a();
                            }
                            break;
                        case 8:
                            c(a_8(34), 2);
                            break;
                        case 9:
                            a_29(a_8(34), 2, true);
                            break;
                        case 10:
                            a(a_8(80), a_8(78), 2);
                            break;
                        case 11:
                            a_29(null, 4, true);
                            break;
                        case 12: {
                            boolean bFirst = E == 0;
                            if (m_4()) {
                                f(a_8(bFirst ? 58 : 59));
                            }
                            String text;
                            if (bFirst) {
                                d(a_8(214));
                                a_31.append("|");
                                a_31.append(aL);
                                text = a_31.toString();
                            } else {
                                int total = 0;
                                for (int k = 0; k < 12; k++) {
                                    total += n_4[k];
                                }
                                d(a_8(165));
                                a(a_31, 1, "" + total);
                                a(a_31, 2, "" + h_6());
                                a(a_31, 0, "|");
                                text = a_31.toString();
                            }
                            b(text, 2, true);
                            break;
                        }
                        case 13:
                            a_29(a_8(57), 2, true);
                            break;
                        case 14:
                            if (m_4()) {
                                f(a_25(l_3[Q] == 0 ? 210 : 209, aK));
                            }
                            b(e_8(), 2, true);
                            break;
                        case 15:
                            a_29(a_8(30), 2, true);
                            break;
                        case 16:
                            a(null, a_8(77), 2);
                            break;
                        case 17:
                            a_29(null, 2, true);
                            break;
                        case 18:
                            if (m_4()) {
                                f(a_8(61 + d_4()));
                            }
                            b(a_8(88), 2, true);
                            break;
                        case 19:
                            a_29(a_8(56), 2, false);
                            break;
                        case 20:
                            a_29("", 2, false);
                            break;
                        case 21:
                            X();
                            break;
                        case 22:
                            a_29(null, 4, true);
                            break;
                        case 23:
                            a_29(null, 3, true);
                            break;
                        case 24:
                            a(null, a_8(76), 4);
                            break;
                        case 25:
                            a(null, a_8(76), 4);
                            break;
                        case 26:
                            a(E == 1 && M_3 ? 6192926241849443L : 10696963955294278L, true, 16710621);
                            break;
                        case 27:
                            if (!i_3() && (g_2() ? y : d_4()) == L) {
                                break;
                            }
                            a(15728960L, 0, 0);
                            d(0xFFFFFF);
                            a();
                            b(false);
                            u();
                            break;
                        case 28: {
                            t();
                            int level = J;
                            a(5911567229386765L, 0, 0);
                            a(false, false);
                            b(AppTHQPiup.a_9);
                            // Multiplying before dividing keeps precision. Level 0 gives 198/8 =
                            // 24, level 3 gives (198 + 594)/8 = 99, and level 7 gives 1584/8 =
                            // 198.
                            b(AppTHQPiup.a_9, 0, 0, (198 + level * 1386 / 7) / 8, 13);
                            a(true, false);
                            c(AppTHQPiup.a_9);
                            a();
                            break;
                        }
                        case 29:
                            if (h_4()) {
                                c(a_8(34), 2);
                            }
                            break;
                        case 30:
                            c(a_8(75), 3);
                            break;
                        case 31:
                            if (h_4()) {
                                c(a_8(75), 3);
                            }
                            break;
                        case 32:
                            t();
                            break;
                        case 33:
                            t();
                            break;
                        case 34: {
                            AppTHQPiup app = a_6;
                            boolean bDone = false;
                            // Stages 0 to 3 each wait on a_30 with the time since N. When a stage
                            // finishes below 3 it steps M on, and after stage 3 the o_2 latch
                            // makes d_6() run once.
                            switch (M) {
                                case 0:
                                    bDone = a_30(2000, a_27.time() - N, true);
                                    break;
                                case 1:
                                    bDone = a_30(2000, a_27.time() - N, true);
                                    break;
                                case 2:
                                    bDone = a_30(2000, a_27.time() - N, true);
                                    break;
                                case 3:
                                    bDone = a_30(2000, a_27.time() - N, false);
                                    break;
                                default:
                                    break;
                            }
                            if (bDone) {
                                if (M < 3) {
                                    app.w();
                                    M++;
                                    a(true);
                                    app.v();
                                    break;
                                }
                                if (!o_2) {
                                    o_2 = true;
                                    d_6();
                                }
                            }
                            break;
                        }
                        case 35:
                            if (i_3()) {
                                b(0, false);
                            }
                            break;
                        case 36:
                            c(a_8(40), 2);
                            break;
                        case 37:
                            a(null, a_8(76), 4);
                            a(true);
                            break;
                        case 38:
                            a(null, a_8(76), 4);
                            a(true);
                            break;
                        case 39:
                            b(4, false);
                            break;
                        case 40:
                            a_29(null, 2, true);
                            break;
                        case 41:
                            a(6192724378386649L, true, 16245638);
                            break;
                        case 42:
                            a_29(a_8(44), 3, true);
                            break;
                        case 43:
                            a_29(a_8(45), 3, true);
                            break;
                        case 44: {
                            String title = a_8(83);
                            String page = a_8(G);
                            int pageIndex = G;
                            // The page text index equals the page index, so G must stay in 0 to 2.
                            // G = 0 shows "1" of "3" and only the next-page arrow.
                            int pageCount = 3;
                            if (i_3()) {
                                b(2, false);
                                a(6192724378386649L, 31525734263554057L, 31526339853942793L, false, false);
                                if (pageCount > 1) {
                                    a_31.setLength(0);
                                    a_31.append(a_8(190));
                                    a(a_31, 0, "" + (pageIndex + 1));
                                    a(a_31, 1, "" + pageCount);
                                    a(10133378345467920L, 0, 0);
                                    a(6, a_31.toString(), 3);
                                    a();
                                }
                                a(10133451359911974L, 0, 0);
                                a(AppTHQPiup.a_9, 0, 0, c, d, page, 0, 0, 3, true);
                                a();
                                // arrows towards the previous and the next page
                                if (pageIndex > 0) {
                                    a(2815132020637719L, 0, 0);
                                    b(false, 8);
                                    a();
                                }
                                if (pageIndex < pageCount - 1) {
                                    a(58265702432636951L, 0, 0);
                                    b(false, 2);
                                    a();
                                }
                                b(title, 2);
                                T();
                            }
                            break;
                        }
                        case 45:
                            c(a_8(37), bg == 0 ? 2 : 3);
                            break;
                        case 46:
                            a_29(a_8(82), bg == 0 ? 2 : 3, false);
                            break;
                        case 47:
                            t();
                            break;
                        case 48:
                            a(null, a_8(76), 4);
                            break;
                        case 49:
                            i(31, 0);
                            break;
                        case 50:
                            i(31, 0);
                            break;
                        case 51:
                            i(31, 0);
                            break;
                        case 52:
                            i(50, 3);
                            break;
                        case 53:
                            i(31, 3);
                            break;
                        case 54:
                            i(31, 3);
                            break;
                        case 55: {
                            Graphics screen = AppTHQPiup.a_9;
                            if (i_3()) {
                                a(15728960L, 0, 0);
                                d(0xFFFFFF);
                                a(30118290661244954L, 0, 0);
                                a(screen, 62, c / 2, d / 2);
                                a();
                                a(5911605884092507L, 0, 0);
                                int spacing = a_24(true, false);
                                a(screen, 0, 0, c, d, c_6(1), spacing, spacing, 17);
                                a();
                                u();
                                a();
                            }
                            break;
                        }
                        case 56:
                            a(null, a_8(76), 4);
                            break;
                        case 57:
                            a_29(a_8(35), 0, true);
                            break;
                        case 58:
                            a_29(a_8(35), 0, true);
                            break;
                        case 59:
                            a_29(a_8(35), 0, true);
                            break;
                        case 60:
                            a(null, a_8(76), 4);
                            break;
                        case 61:
                            a_29("", 3, false);
                            break;
                        case 62:
                            a_29(null, 4, true);
                            break;
                        case 63:
                            if (i_3()) {
                                b(5, false);
                                U();
                                T();
                            }
                            break;
                        case 64:
                            if (i_3()) {
                                int rank = s_2(aK);
                                b(5, false);
                                a(6192724378386649L, 0, 0);
                                e(true);
                                e_9(98, 190, rank);
                                d(a_8(202));
                                a(a_31, 0, "" + aK);
                                a(a_31, 1, a_8(rank + 217));
                                a(a_31, 2, aK == aL ? a_8(203) : "");
                                a(AppTHQPiup.a_9, 0, 0, c, d - 27, a_31.toString(), 0, 0, 3, false);
                                a();
                                T();
                            }
                            break;
                        case 65:
                            a_29(null, 4, true);
                            break;
                        case 66:
                            a_29(a_8(87), 5, false);
                            break;
                        case 67:
                            a(a_8(34), a_8(77), 2);
                            break;
                        case 68:
                            a_29(null, 4, true);
                            break;
                        case 69:
                            a_29(null, 4, true);
                            break;
                        case 70:
                            a(null, a_8(76), 4);
                            break;
                        case 71:
                            a(null, a_8(76), 4);
                            break;
                        case 72:
                            a(null, a_8(76), 4);
                            break;
                        case 73:
                            a(null, a_8(76), 4);
                            break;
                        case 74:
                            i(50, 2);
                            break;
                        case 75:
                            a_29(null, 2, true);
                            break;
                        case 76:
                            a(null, a_8(76), 4);
                            break;
                        case 77:
                            a(null, a_8(76), 4);
                            break;
                        case 78:
                            if (m_4()) {
                                f(f_7());
                            }
                            b(e_8(), 2, false);
                            break;
                        case 79:
                            X();
                            break;
                        case 80:
                            if (i_3()) {
                                b(3, false);
                            }
                            // The message box is centred on x = c/2 and y = 160. With c = 240 and
                            // text 100 wide, iW is 112 and the box spans 52 to 188. Text wider
                            // than the screen uses the full area instead.
                            if (aN > 600000) {
                                int iW = a(0, a_8(205)) + 12;
                                if (iW < c) {
                                    int iH = (a_15(0) + 6) << 1;
                                    a_28(a_3((c >> 1) - (iW >> 1) - 12, 160 - (iH >> 1), iW + 24, iH));
                                    a(0, a_8(205), 3);
                                } else {
                                    a_28(10133451359912117L);
                                    a(10133451359912117L, 0, 0);
                                    a(AppTHQPiup.a_9, 0, 0, c, d, a_8(205), 0, 0, 3, false);
                                    a();
                                }
                            } else {
                                S();
                                int iW = a(0, a_8(215)) + 12;
                                a_28(a_3((c >> 1) - (iW >> 1) - 12, 156 - a_15(0), iW + 24, a_15(0) + 24 + 6));
                                b(0, a_8(215), c >> 1, 158, 33);
                                a(160, d_10, false, false);
                                if (L_3) {
                                    if (aV > 0) {
                                        aV -= 16;
                                        s(7500);
                                        // Clamping to 0 makes the finishing step run once, because
                                        // the aV > 0 check fails on later frames.
                                        if (aV <= 0) {
                                            aV = 0;
                                            d_6();
                                            a(d_10, 8, b_14[0]);
                                            a(aM * 100, d_10);
                                        }
                                    }
                                } else if (aN > 0) {
                                    b(-2000, c_10);
                                    a(-6000, d_10);
                                    if (aN <= 0) {
                                        aN = 0;
                                        a(c_10, 8, b_14[0]);
                                        d_6();
                                        a(d_10, 8, b_14[0]);
                                        a(aM * 100, d_10);
                                    }
                                }
                            }
                            T();
                            break;
                        case 81: {
                            if (i_3()) {
                                b(3, false);
                            }
                            // Multiply before divide: f_5() = 1000 gives 25%. With aM = 200,
                            // remaining is 75 * 200 / 100 = 150, and values carry the same *100
                            // scale as aM * 100 above.
                            int percent = f_5() * 100 / 4000;
                            if (percent > 100 || K_3) {
                                percent = 100;
                            }
                            a(d_10, 8, b_14[0]);
                            a(a_32, 8, b_14[0]);
                            int remaining = (100 - percent) * aM / 100;
                            a(remaining * 100, d_10);
                            a((aK - remaining) * 100, a_32);
                            // Both boxes use one width iW so they line up.
                            int iW = a_9(a(0, a_8(215)) + 12, a(0, a_8(216)) + 12);
                            a_28(a_3((c >> 1) - (iW >> 1) - 12, 104 - a_15(0) - 1, iW + 24, a_15(0) + 24 + 6));
                            a_28(a_3((c >> 1) - (iW >> 1) - 12, 211 - a_15(0) - 1, iW + 24, a_15(0) + 24 + 6));
                            b(0, a_8(215), c >> 1, 104, 33);
                            a(106, d_10, false, false);
                            b(0, a_8(216), c >> 1, 211, 33);
                            a(213, a_32, false, false);
                            T();
                            break;
                        }
                        case 82:
                            a_29(a_8((N_3 ? 139 : 151) + (E == 0 ? aS : I)), 3, false);
                            break;
                        case 83:
                            a_29(a_8((N_3 ? 139 : 151) + (E == 0 ? aS : I)), 3, false);
                            break;
                        case 84:
                            d(0);
                            d(true);
                            T();
                            break;
                        case 85:
                            a(10696963955294278L, true, 16710621);
                            break;
                        case 86:
                            d(null, 3);
                            break;
                        case 87:
                            d(a_8(198), 3);
                            break;
                        case 88:
                            d(a_8(89), 3);
                            break;
                        case 89:
                            if (i_3()) {
                                b(3, false);
                                T();
                                a(6192724378386649L, 0, 0);
                                e(true);
                                a();
                                b(0, a_8(200), 120, 86, 17);
                                int rank = s_2(aK);
                                e_9(120, 95 + a_15(0) + 8, rank);
                                int top = 109 + a_15(0) + 16;
                                a(AppTHQPiup.a_9, 36, top, 168, 181 - (top - 82), a_8(rank + 217), 0, 0, 17, false);
                            }
                            break;
                        default:
                            break;
                    }
                    f();
                    t_2 = false;
                    w_2 = true;
                }
                j_3();
            }

            if (b_9 != null) {
                final int cl = 0x666666;
                graphics.setColor(cl);
                e(graphics, 0, 0, 240, 320);
                // Each step of r scrolls by half a 320-pixel screen, so r = 1 shifts the text up
                // 160.
                int iH = a_15(q) * 20;
                a(graphics, 0, -r * 320 / 2, 240, iH,
                        b_9,
                        q,
                        q,
                        6);
            }
            // Drawn last inside the lock, so it sits on top of the frame. An empty string fills
            // only the top 160 rows green.
            if (a_16 != null) {
                if (a_16.length() > 0) {
                    Graphics bkp = AppTHQPiup.a_9;
                    AppTHQPiup.a_9 = graphics;
                    a(15728960L, 0, 0);
                    d(0xFF0000);
                    final int iY = a_24(true, true);
                    a(graphics, 0, 0, c, d, a_16, iY, iY, 20);
                    a();
                    AppTHQPiup.a_9 = bkp;
                } else {
                    graphics.setColor(0x00FF00);
                    e(graphics, 0, 0, 240, 320 >> 1);
                }
            }
        }
    }


    private static boolean h_4() {
        if (P == 2) {
            return true;
        } else {
            return false;
        }
    }


    private static void c(boolean clearStack) {
        b_10 = 0L;
        r();
        // Acts only from state 2, moving it to 1; x() does the reverse unless p_2 is set.
        if (P == 2) {
            P = 1;
            a_27.start();
            b_11(0, 1);
            c_2 = false;
            for (int layer = 0; layer < 2; layer++) {
                if (a_13[layer] != null) {
                    a_13[layer].resume();
                }
            }
            a(true);
            a_4.repaint();
        }
    }


    private static void x() {
        if (p_2) {
            return;
        }
        if (P == 1) {
            P = 2;
            b_10 = 0L;
            r();
            c_2 = true;
            for (int layer = 0; layer < 2; layer++) {
                if (a_13[layer] != null) {
                    a_13[layer].pause(true);
                }
            }
            a(true);
            a_27.pause();
            j_2(0);
            a_4.repaint();
        }
    }


    // Starts a thread for the slot unless one is alive there; run() does the slot's job.
    private static void b_11(int slot, int unused) {
        if (f_4(slot)) {
            (a_26[slot] = new Thread(a_6)).start();
        }
    }


    private static boolean f_4(int slot) {
        return a_26[slot] == null || !a_26[slot].isAlive();
    }


    // Asks the slot's thread to stop without waiting: it ends once it finds its slot cleared.
    private static void j_2(int slot) {
        a_26[slot] = null;
    }


    static final int b_13() {
        return a_27.time();
    }


    private static int f_5() {
        return b(a_27.time() - T, U - T);
    }


    // -128 marks an empty action slot
    private static String b_14() {
        int action;
        // Slot 0 falls back to slot 5, and slot 1 to slot 3; both empty gives null.
        if ((action = m_3[0]) == -128) {
            action = m_3[5];
        }
        if (action == -128) {
            return null;
        }
        return b_3(action);
    }


    private static String c_8() {
        int action;
        if ((action = m_3[1]) == -128) {
            action = m_3[3];
        }
        if (action == -128) {
            return null;
        }
        return b_3(action);
    }


    private static boolean g_4(int slot) {
        int action;
        if ((action = m_3[slot]) == -128) {
            return false;
        }
        i_4(action);
        return true;
    }


    private static void k_2(int id) {
        l_3[Q] = id;
        a(false);
    }


    private static int n(int index) {
        // Indices at or beyond S read as an empty slot.
        if (S <= index) {
            return -128;
        }
        return n_3[index];
    }


    // The selected row. The action lists keep it in l_3[Q]; the mode (12), language (36), help (45)
    // and challenge level (78) lists keep it in their choice.
    private static int d_4() {
        switch (Q) {
            case 12:
                return E;
            case 36:
                return F;
            case 45:
                return H;
            case 78:
                return I;
            default:
                return l_3[Q];
        }
    }


    private static void i_2(int row) {
        switch (Q) {
            case 12:
                E = row;
                break;
            case 36:
                F = row;
                break;
            case 45:
                H = row;
                break;
            case 78:
                I = row;
                break;
            default:
                l_3[Q] = row;
                break;
        }
    }


    // Row count: two modes, the languages that ship, four help pages (texts 71 to 74), twelve
    // levels; an action list has S rows.
    private static int e_4() {
        switch (Q) {
            case 12:
                return 2;
            case 36:
                return x;
            case 45:
                return 4;
            case 78:
                return 12;
            default:
                return S;
        }
    }


    // Row label: mode names 56-57, native language names, help titles 67-70, level names 151-162;
    // an action row shows its item's label.
    private static String d_5(int row) {
        switch (Q) {
            case 12:
                return a_8(56 + row);
            case 36:
                return a_20()[row];
            case 45:
                return a_8(67 + row);
            case 78:
                return a_8(151 + row);
            default:
                return b_3(n(row));
        }
    }


    static final void a(boolean force) {
        r_2 = true;
        // Once forced, s_2 stays set; a later non-forced request does not clear it.
        s_2 = force || s_2;
    }


    private static boolean i_3() {
        if (!t_2 && !h_4()) {
            return false;
        }
        return true;
    }


    /**
     * Switches to screen and keeps o_3 as a back-link table: o_3[s] holds the screen that led to
     * s, and 0 means no link.
     */
    private static final void a(int screen, boolean back) {
        final int last = Q;
        if (!back) {
            // If screen is already in the chain, the links from the current screen back to it are
            // cleared, so the stack unwinds instead of looping.
            if (o_3[screen] != 0) {
                int next;
                for (int s = last; s != screen && s != 0; s = next) {
                    next = o_3[s];
                    o_3[s] = 0;
                }
            } else {
                o_3[screen] = last;
            }
        } else {
            // Going back drops only the current screen's link.
            o_3[last] = 0;
        }

        // x_2 stays true for the whole switch and is cleared once the new screen is set up.
        x_2 = true;
        int tag = b_7(0, Q, 0);
        // The top byte of the tag runs only on the first leave after entering; u_2 is reset below
        // for the new screen.
        if (!u_2) {
            l_2(tag >>> 24);
            u_2 = true;
        }
        l_2(tag >> 8 & 0xFF);

        if (a_28 != null) {
            TextView.clear();
        }
        a_28 = null;
        W = 0;
        X = 0;
        A();
        t = 0;
        u = 0;
        Q = screen;

        u_2 = false;
        w_2 = false;
        v_2 = false;
        l_2(b_7(0, Q, 0) >> 16 & 0xFF);

        int type;
        if ((type = b_7(0, Q, 2) & 0xFF) == 1) {
            TextView dialog = a_22();
            a_28 = dialog;
            String s;
            final int textId = b_7(0, Q, 2) >> 16 & 0xFF;
            if (textId == 0) {
                switch (Q) {
                case 3:
                    s = a_8(193);
                    break;
                case 4:
                    s = a_8(63);
                    break;
                case 5:
                    s = a_8(65);
                    break;
                case 13:
                    s = a_8(60);
                    break;
                case 20:
                    d(h_7());
                    a_31.append(a_8(211));
                    a(a_31, 0, a_8(I_3 ? 43 : 42));
                    s = a_31.toString();
                    break;
                case 23: {
                    int target = b_7(10, aY, 0);
                    d(a_8(206));
                    a(a_31, 0, new StringBuffer().append("").append(az).toString());
                    a(a_31, 1, new StringBuffer().append("").append(target).toString());
                    if (az == target) {
                        a_31.append(a_8(207));
                    }
                    if (G_3) {
                        a_31.append(a_8(208));
                    }
                    s = a_31.toString();
                    break;
                }
                case 40:
                    s = a_8(-1);
                    break;
                case 44:
                    s = g_7();
                    break;
                case 46: {
                    int nameId = 71 + H;
                    if (A_3) {
                        d(a_8(nameId));
                        a_31.append(a_8(55));
                        s = a_31.toString();
                        break;
                    }
                    s = a_8(nameId);
                    break;
                }
                case 49:
                    s = a_8(53);
                    break;
                case 50:
                    s = a_8(4);
                    break;
                case 51:
                    s = a_8(65);
                    break;
                case 52:
                    s = a_8(52);
                    break;
                case 53:
                    s = a_8(53);
                    break;
                case 54:
                    s = a_8(4);
                    break;
                case 57:
                    s = a_8(193);
                    break;
                case 58:
                    s = a_8(63);
                    break;
                case 59:
                    s = a_8(65);
                    break;
                case 61:
                    s = h_7();
                    break;
                case 63:
                    s = a_8(201);
                    break;
                case 74:
                    s = a_8(51);
                    break;
                case 83:
                    s = a_8(N_3 ? 212 : 213);
                    break;
                case 86:
                    s = d_9();
                    break;
                case 87:
                    s = d_9();
                    break;
                case 88:
                    s = a_8(197);
                    break;
                default:
                    s = null;
                    break;
                }
            } else {
                // A nonzero text id is offset by 224, so id 3 reads string 227.
                s = a_8(textId + 224);
            }
            dialog.setText(s);
        } else if (type == 2) {
            W = e_4();
            // Keeps the saved selection inside the list; with an empty list (W 0) it becomes -1.
            if ((X = d_4()) >= W) {
                i_2(X = W - 1);
            }
        }

        z();

        a_27.update();
        T = a_27.time();
        if (k_3(o(54) & 0xFF)) {
            int duration;
            // The duration sits in the top 16 bits of the entry; 0 means no timeout, so U is set
            // past any reachable time.
            if ((duration = b_7(0, Q, 1) >>> 16) > 0) {
                U = T + duration;
            } else {
                U = Integer.MAX_VALUE;
            }
        }

        x_2 = false;
        // A full redraw is forced only when the screen actually changed.
        a(last != screen);
    }


    private static final boolean h_5(int slot) {
        if (m_3[slot] != -128) {
            g_4(slot);
            r();
            return true;
        }
        return false;
    }


    private static boolean j_3() {
        if (R != -1) {
            return i_4(R);
        }
        return false;
    }


    private static boolean i_4(int key) {
        // Clears the pending key before handling it, so j_3 never replays it.
        R = -1;

        if (W > 0) {
            int oldSel = X;
            switch (Q) {
            case 12:
            case 36:
            case 45:
            case 78:
                X = a(X, W, true);
                break;
            default:
                break;
            }
            if (X != oldSel) {
                a(false);
                i_2(X);
            }
        }

        if (a_28 != null && a_28.softKeyAction() == key) {
            a_28.nextPage();
            y();
            return true;
        }

        final int screen = Q;
        int action;

        if (!k_3((action = o(key)) & 0xFF)) {
            return false;
        }

        l_2(action >> 8 & 0xFF);

        // The follow-up action runs only if the first action left the screen unchanged.
        if (screen == Q) {
            return j_4(action >> 16);
        }

        return false;
    }


    // Runs one numbered script command.
    private static final void l_2(final int opcode) {
        switch (opcode) {
        case 0:
            break;
        case 1:
            e(j_5);
            break;
        case 2:
            h_8(2073, 0);
            break;
        case 3:
            S_3 = false;
            if (h_8(i, 64)) {
                D();
            }
            break;
        case 4:
            J();
            I = 0;
            I_3 = H_3 = d_4() == 1;
            break;
        case 5:
            I = aS;
            break;
        case 6:
            f(a_8(E == 0 ? 58 : 59));
            break;
        case 7:
            f(a_8(61 + d_4()));
            break;
        case 8:
            J();
            break;
        case 9:
            S_3 = true;
            h_8(0x88 | k_5() | j_5() | 0x20 | 0x1000, 57);
            break;
        case 10:
            h_8(32888, 0);
            break;
        case 11:
            f(a_25(l_3[Q] == 0 ? 210 : 209, aK));
            break;
        case 12:
            J_3 = false;
            break;
        case 13:
            J_3 = true;
            J();
            break;
        case 14:
            D();
            break;
        case 15:
            b_11(1, 1);
            break;
        case 16:
            if (q_2 && f_5() >= 200) {
                R = 57;
            }
            break;
        case 17:
            if (m_4()) {
                d_6();
            }
            break;
        case 18: {
            int kind;
            if ((kind = n(l_3[Q])) == 22) {
                D_3 = true;
                a(!a_14[1], 1);
                a(false);
                break;
            }
            if (kind == 21) {
                F();
            }
            else if (kind == 23) {
                D_3 = true;
                a(false);
            }
            break;
        }
        case 19:
            p_2 = true;
            break;
        case 20:
            p_2 = false;
            break;
        case 21:
            a_6.v();
            break;
        case 22:
            a_6.w();
            break;
        case 23:
            if (a(2, (int[]) null)) {
                R = 60;
            }
            break;
        case 24:
            a_6.g_3(y);
            break;
        case 25: {
            int step;
            if ((step = f_2(a_16())) != 0) {
                h_3(y + step);
                r();
                b_10 = 0L;
                a(true);
            }
            break;
        }
        case 26:
            h_8(i, 128);
            break;
        case 27:
            h_8(i, 0);
            break;
        case 28:
            g();
            k_2 = true;
            break;
        case 29:
            i_2(y);
            break;
        case 30:
            D();
            break;
        case 31:
            h_8(2057, 512);
            break;
        case 32:
            h_8(32824, 1024);
            break;
        case 33: {
            E_3 = true;
            o();
            i();
            b("la");
            // A saved choice (n_2) skips the language list; else the device locale preselects it.
            // V() and W() below read the JAD keys of the language in c_8.
            if (!(n_2 = y >= 0)) {
                s();
            }
            h_3(a_9(y, 0));
            p();
            j();
            M();
            C();
            C();
            String cheats;
            P_3 = (cheats = a_11("Enable-Cheats")) != null && "TRUE".equals(cheats.trim());
            String demo;
            A_3 = (demo = a_11("Demo-Mode")) != null && "TRUE".equals(demo.trim());
            f_6 = a_11("Demo-Mode-Game-Url");
            B_3 = true;
            V();
            W();
            r_4 = new byte[2];
            K();
            I();
            aS = 0;
            // The start-up work is done: screen 28's bar is full, condition 14 and opcode 16 go on.
            J = 7;
            q_2 = true;
            break;
        }
        case 34:
            if (f_5() >= 300) {
                final int step;
                if ((step = e_2(a_16())) == -1) {
                    if (--G < 0) {
                        G = 2;
                    }
                    R = 59;
                    a(true);
                    a_22().setText(g_7());
                    break;
                }
                if (step == 1) {
                    if (++G >= 3) {
                        G = 0;
                    }
                    R = 59;
                    a(true);
                    a_22().setText(g_7());
                    break;
                }
                break;
            }
            break;
        case 35:
            e(f_6);
            break;
        case 36:
            h_8(4105, 0);
            break;
        case 37:
            a(true, 1);
            break;
        case 38:
            a(false, 1);
            break;
        case 39:
            e(g_6);
            break;
        case 40:
            h_8(i, 1);
            break;
        case 41:
            F();
            break;
        case 42:
            e(1000);
            break;
        case 43: {
            int n2 = 32824;
            if (A_3) {
                n2 |= 65537;
            }
            h_8(n2, 2);
            break;
        }
        case 44:
            if (h_8(4, 0)) {
                System.gc();
                break;
            }
            break;
        case 45:
            if (h_8(4, 0)) {
                System.gc();
                break;
            }
            break;
        case 46: {
            S_3 = true;
            int n3 = 32888;
            if (A_3) {
                n3 |= 65537;
            }
            h_8(n3, 1);
            break;
        }
        case 47:
            E = 0;
            if (B_3) {
                J();
                B_3 = false;
                break;
            }
            break;
        case 48:
            J();
            break;
        case 49:
            D();
            break;
        case 50:
            G = 0;
            break;
        case 51:
            L_3 = false;
            break;
        case 52:
            L_3 = true;
            break;
        case 53:
            ac = 0;
            R();
            break;
        case 54:
            h_8(41016, 1);
            break;
        case 55:
            ac++;
            break;
        case 56:
            D();
            f(f_7());
            break;
        case 57:
            S_3 = true;
            h_8(0x88 | k_5() | j_5() | 0x20 | 0x1000, 56);
            break;
        case 58:
            bh = 0;
            bg = 1;
            if (b_15 == null) {
                b_15 = new Clock(a_27);
            }
            b_15.start();
            E();
            break;
        case 59:
            b_15.pause();
            bg = 2;
            break;
        case 60:
            b_15.start();
            bg = 1;
            E();
            b_10 = 0L;
            r();
            break;
        case 61:
            if (bg != 0) {
                b_15.stop();
                bg = 0;
                break;
            }
            break;
        case 62:
            K_3 = false;
            if (M_3) {
                final int level = I;
                if (E == 0) {
                    if (!L_3) {
                        if (level + 1 < 12) {
                            f_6(0, level + 1);
                            aS++;
                            g(0, level);
                            I = aS;
                        }
                        else {
                            I = 12;
                        }
                        if (level == 0) {
                            r_2(1);
                        }
                        f_6(1, level);
                        int bonus = 0;
                        if (aN <= 600000) {
                            aM = (bonus = 20000 * (H_3 ? 8 : 4) >> 2) - aN * 30 / 1000;
                            aK += aM;
                        }
                        else {
                            aM = 0;
                        }
                        if (I == 12 && aL < aK) {
                            aL = aK;
                        }
                        a(d_10, 8, b_14[0]);
                        a(bonus * 100, d_10);
                        break;
                    }
                    K();
                    aM = 2500;
                    s(2500 * 100);
                    aM += 75 * (aV >> 4);
                    aK += aM;
                    break;
                }
                else if (az > n_4[level]) {
                    n_4[level] = (byte) az;
                    G_3 = true;
                    break;
                }
                else {
                    G_3 = false;
                    break;
                }
            }
            break;
        case 63:
            if (++ax >= ay - 1) {
                F_3 = false;
                break;
            }
            F_3 = true;
            a(true);
            break;
        case 64:
            a(true);
            break;
        case 65:
            e(1000);
            break;
        case 66:
            K_3 = false;
            break;
        case 67:
            K_3 = true;
            d_6();
            break;
        case 68:
            a(d_10, 8, b_14[0]);
            a(c_10, 8, b_14[0]);
            s(aM * 100);
            aV = 0;
            aN = 0;
            d_6();
            break;
        case 69:
            break;
        case 70: {
            bh += 60;
            boolean timedOut;
            if (F_3 && bh > aw) {
                R = 62;
                timedOut = true;
            }
            else {
                timedOut = false;
            }
            if (!timedOut) {
                if (E == 0 && L_3) {
                    if (aV > 0) {
                        if ((O & 0x1) == 0x1) {
                            aV -= (H_3 ? 10 : 8);
                        }
                        if (G_2[1] != -819200) {
                            G_2[1] = -819200;
                        }
                    }
                    else {
                        if (G_2[1] < 0) {
                            G_2[1] = G_2[1] >> 1;
                            if ((ab & 0xF) == 0xF) {
                                c_9(H_2[1], I_2[1]);
                            }
                        }
                        if ((k_4[0] & 0x1) == 0x1) {
                            Q();
                        }
                    }
                }
                else {
                    if (E == 0) {
                        b(60, c_10);
                    }
                    if (aW <= 0 && (k_4[0] & 0x1) == 0x1) {
                        Q();
                    }
                }
                ab++;
                O();
                O();
                aD = aq / 24 - 5;
                aE = ar / 24 - 5;
                aF = aD + 11 - 1 + 5;
                aG = aE + 15 - 1 + 5;
                int active = 0;
                objects: for (int si = 0; si < 30; ++si) {
                    final byte kind;
                    if ((kind = j_4[si]) != -1) {
                        if (m_3(kind)) {
                            final int duration;
                            int progress;
                            if ((duration = r(si)) == -1) {
                                progress = 0;
                            }
                            else {
                                progress = (bh - p_3[si] << 10) / duration;
                            }
                            if (progress > 1024) {
                                progress = 1024;
                            }
                            if (progress == 1024) {
                                o_2(si);
                                continue;
                            }
                        }
                        ++active;
                        final int oldX = q_3[si];
                        switch (j_4[si]) {
                        case 2:
                            if (N_3) {
                                if (!d_7(0, si) && !d_7(1, si)) {
                                    break;
                                }
                                if ((aV += 1600) >= 1600) {
                                    aV = 1600;
                                }
                                o_2(si);
                                break objects;
                            }
                            if (!d_7(3, si) && !d_7(2, si)) {
                                break;
                            }
                            if (aW <= 0) {
                                G_2[1] = -634880;
                            }
                            if (++aW > (H_3 ? 2 : 3)) {
                                aW = (H_3 ? 2 : 3);
                            }
                            o_2(si);
                            break objects;
                        case 4:
                            if (!N_3 && (d_7(2, si) || d_7(3, si))) {
                                q_2(1);
                                o_2(si);
                                break objects;
                            }
                            break;
                        case 33: {
                            final int col = q_3[si] / 49152;
                            final int row = r_3[si] / 49152;
                            if (row < an && col < am && row >= 0 && col >= 0 && col >= aD && row >= aE && col <= aF && row <= aG) {
                                final byte tile = l_4[row * am + col];
                                int base;
                                if (tile >= 32 && tile <= 43) {
                                    base = 32;
                                }
                                else if (tile >= 91 && tile <= 102) {
                                    base = 91;
                                }
                                else {
                                    base = -1;
                                }
                                if (base != -1) {
                                    final int dir = tile - base + 1;
                                    int speed = 1000;
                                    if (e_2(dir) != 0 && f_2(dir) != 0) {
                                        speed = 707;
                                    }
                                    u_3[si] = speed * e_2(dir) + (s_3[si] > 0 ? -1 : 1) * s_3[si] * s_3[si] / 70000;
                                    v_3[si] = speed * f_2(dir) + (t_3[si] > 0 ? -1 : 1) * t_3[si] * t_3[si] / 70000;
                                    w_3[si] = 0;
                                }
                                else {
                                    w_3[si] = 1;
                                }
                                s_3[si] += u_3[si];
                                t_3[si] += v_3[si];
                                q_3[si] += s_3[si];
                                r_3[si] += t_3[si];
                                break;
                            }
                            else {
                                o_2(si);
                                break;
                            }
                        }
                        default:
                            break;
                        }
                        if (j_4[si] != -1) {
                            if (oldX != q_3[si]) {
                                p_2(si);
                            }
                        }
                        if (active >= ah) {
                            break;
                        }
                    }
                }
                if ((ab & 0x1) == 0x0) {
                    // Scan the visible tiles from right to left, row by row.
                    final int rightX = aF * 49152;
                    final int rowStride = am + (aF - aD) + 1;
                    int tileX = rightX;
                    int tileY = aE * 49152;
                    int index = aE * am + aF;
                    int row = aE;
                    while (row <= aG) {
                        int col = aF;
                        while (col >= aD) {
                            if (e_6(col, row)) {
                                final byte tile;
                                if ((tile = l_4[index]) >= 32 && tile <= 43 && c(20) == 0) {
                                    c(tileX, tileY, tile, 32);
                                }
                                else if (tile >= 91 && tile <= 102 && c(5) == 0) {
                                    c(tileX, tileY, tile, 91);
                                }
                            }
                            col--;
                            tileX -= 49152;
                            index--;
                        }
                        index += rowStride;
                        tileX = rightX;
                        row++;
                        tileY += 49152;
                    }
                }
                if (I_2[0] >= Z) {
                    Q();
                }
                if (!N_3) {
                    if (b_4(H_2[3] - aT) <= 98304 && b_4(I_2[3] - aU) <= 98304
                            || b_4(H_2[2] - aT) <= 98304 && b_4(I_2[2] - aU) <= 98304) {
                        P();
                        R = 61;
                    }
                }
                else if (b_4(H_2[0] - aT) <= 196608 && b_4(I_2[0] - aU) <= 196608) {
                    P();
                    R = 61;
                }
                N();
            }
            break;
        }
        default:
            break;
        }
    }


    // Handles a script jump value; values from 90 on run a script block.
    private static final boolean j_4(int value) {
        if (value == 0) return false;
        if (value == -3) return true;
        if (value == -2) {
            int entry = l_3[Q];
            i_4(n_3[entry]);
        } else if (value == -1) {
            Q = 0;
            A();
            e();
        } else if (value == -4) {
            a(o_3[Q], true);
        } else if (value >= 90) {
            value -= 90;
            int index = b_7(2, value, 0);
            while (true) {
                final int block;
                if (k_3((block = b_7(3, index, 0)) & 0xFF)) {
                    l_2(block >> 8 & 0xFF);
                    j_4(block >>> 16);
                    break;
                }
                else {
                    ++index;
                }
            }
        } else {
            a(value, false);
        }
        return true;
    }


  // Evaluates the condition code in the low 7 bits; codes above 127 negate the result.
  private static final boolean k_3(int flags) {
    boolean result = true;
    // Codes without a case, such as 0 or 32 to 127, keep the default true. With bit 7 set they
    // yield false.
    switch(flags & 127) {
      case 1: 
        result = Y_3;
        break;
      case 2: 
        result = true;
        break;
      case 3: 
        result = D_3;
        break;
      case 4: 
        result = !n_3(E);
        break;
      case 5: 
        result = (E == 0) && (aK > 0);
        break;
      case 6: 
        result = (E == 0) && (aK == 0);
        break;
      case 7: 
        result = (E != 0) || (L_3);
        break;
      case 8: 
        result = (E == 1) && (M_3);
        break;
      case 9: 
        result = J_3;
        break;
      case 10: 
        result = l_3[Q] == 0;
        break;
      case 11: 
        result = false;
        break;
      case 12: 
        result = C_3;
        break;
      case 13: 
        result = true;
        break;
      case 14: 
        result = (q_2) && (o_2);
        break;
      case 15: 
        result = n_2;
        break;
      case 16: 
        result = x > 1;
        break;
      case 17: 
        result = d_4() != y;
        break;
      case 18: 
        result = (X_3) && (!A_3);
        break;
      case 19: 
        result = true;
        break;
      case 20: 
        result = true;
        break;
      case 21: 
        result = true;
        break;
      case 22: 
        result = A_3;
        break;
      case 23: 
        result = I == 12;
        break;
      case 24: 
        result = E == 0;
        break;
      case 25: 
        result = (E == 0) && (L_3);
        break;
      case 26: 
        result = true;
        // True only once az has reached aA and all 12 n_4 counts meet the matching minimum in
        // table 10.
        if (az >= aA) {
          for (int i = 0; i < 12; i++) {
            if (n_4[i] < (byte) b_7(10, i, 0)) {
              result = false;
              break;
            }
          }
        } else {
          result = false;
        }
        break;
      case 27: 
        result = f(E, I);
        break;
      case 28: 
        result = M_3;
        break;
      case 29: 
        result = ax < ay;
        break;
      case 30: 
        result = (M_3) && (k_4());
        break;
      case 31: 
        result = (M_3) && (!k_4());
    }
    result = flags > 127 ? !result : result;
    return result;
  }

  
  private static void y() {
    if (a_28 != null) {
      int newState = a_28.softKeyAction();
      // Y caches the last applied state, so repeated calls only act on a change. A state of -128
      // means none, and conditions are then re-checked through d_6.
      if (Y != newState) {
        n_2(m_3[0]);
        n_2(m_3[5]);
        if (newState != -128) {
          Y = newState;
          m_2(newState);
        } else {
          Y = -128;
          d_6();
        }
        a(true);
      }
    }
  }

  
  /**
   * Does nothing while x_2 is set.
   */
  static final void d_6() {
    if (x_2) {
      return;
    }
    boolean changed = false;
    byte[] page = i_4[Q];
    for (int i = 0; i < 7; i++) {
      byte mask = page[i];
      // Flags are numbered byte * 8 + bit over 7 bytes, so 0 to 55. Byte 2, bit 5 is flag 21.
      int flag = i << 3;
      for (int bit = 0; bit < 8; bit++) {
        if ((mask & 1 << bit) != 0) {
          if (k_3(o(flag) & 0xFF)) {
            if (!l_3(flag)) {
              changed = true;
              break;
            }
          } else {
            if (l_3(flag)) {
              changed = true;
              break;
            }
          }
        }
        flag++;
      }
      // The inner break only leaves the bit loop. This one stops the scan at the first flag whose
      // condition disagrees with its active state.
      if (changed) {
        break;
      }
    }
    if (!changed) {
      return;
    }
    // Any mismatch rebuilds everything: slots are cleared, all conditions are re-run, then a(true)
    // is called.
    A();
    z();
    a(true);
  }

  
  private static final int o(int addr) {
    // Keys pack the flag number into the high 16 bits and Q into the low 16. For example, flag 21
    // on page 3 gives 21 * 65536 + 3 = 1376259.
    int key = Q | addr << 16;
    int index = 4;
    int count = a_23[index] & 0xFFFF;
    int found = -1;
    for (int i = 0; i < count; i++) {
      if (b_7(index, i, 0) == key) {
        found = i;
        break;
      }
    }
    // With no entry the result is 0. That is a code with no case in k_3, so the flag counts as
    // always true.
    if (found == -1) {
      return 0;
    }
    return b_7(4, found, 1);
  }

  
  // First pass handles queued entries, second pass the others.
  private static final void z() {
    // Starts true so the first pass takes only slot-2 entries. The second pass, with it false,
    // takes the rest.
    boolean modified = true;
    while (true)
    {
      byte[] page = i_4[Q];
      for (int i = 0; i < 7; i++) {
        byte mask = page[i];
        int flag = i << 3;
        for (int bit = 0; bit < 8; bit++) {
          if ((mask & 1 << bit) != 0)
          {
            boolean isQueued = b_7(1, flag, 0) == 2;
            if (((modified) && (isQueued)) || (
              (!modified) && (!isQueued)))
            {
              int value = o(flag);
              boolean match = k_3(value & 0xFF);
              if (match) {
                m_2(flag);
              }
            }
          }
          flag++;
        }
      }
      if (!modified) {
        // Forcing Y to -128 makes y() re-apply the current state unless that state is itself -128.
        Y = -128;
        y();
        return;
      }
      // After the first pass, a positive l_3[Q] is capped at S - 1, the last queued index.
      int maxLevel = l_3[Q];
      if ((maxLevel > 0) && (maxLevel > S - 1)) {
        l_3[Q] = (S - 1);
      }
      modified = false;
    }
  }

  
  private static void m_2(int index)
  {
    // Slot 2 means the index is appended to the n_3 list. Any other slot value indexes m_3
    // directly and replaces its occupant.
    int slotIndex = b_7(1, index, 0);
    if (slotIndex == 2) {
      n_3[(S++)] = index;
    } else {
      m_3[slotIndex] = index;
    }
  }

  
  private static void n_2(int index) {
    // -128 marks an empty slot, so it is ignored.
    if (index == -128) {
      return;
    }
    int slotIndex = b_7(1, index, 0);
    if (slotIndex == 2) {
      for (int i = 0; i < S; i++)
        if (n_3[i] == index)
        {
          // Removes only the first match, shifting the tail down by one.
          System.arraycopy(n_3, i + 1, n_3, i, n_3.length - 
            (i + 1));
          S -= 1;
          return;
        }
    } else {
      m_3[slotIndex] = -128;
    }
  }

  
  private static final boolean l_3(int index) { int slotIndex = b_7(1, index, 0);
    if (slotIndex == 2) {
      for (int i = 0; i < S; i++) {
        if (n_3[i] == index) {
          return true;
        }
      }
    }
    else if (m_3[slotIndex] == index) {
      return true;
    }
    return false;
  }

  
  private static final void A() {
    // Empties the list and marks every fixed slot with -128.
    S = 0;
    for (int i = 0; i < m_3.length; i++) {
      m_3[i] = -128;
    }
  }

  
  private static void B()
  {
    if (e_6 != null) try {
        // Any failure of the request is ignored.
        a_6.platformRequest(e_6);
      } catch (Exception ex) {
        return;
      }
  }

  
  private static int p(int v) {
    // The scale factor is 2048, e.g. p(24) = 49152. The product is formed first, so |v| must stay
    // under 43690 to fit an int.
    return v * 49152 / 24;
  }

  
  private static int q(int v) {
    // Inverse of p, truncating toward zero: q(49152) = 24, q(2047) = 0.
    return v * 24 / 49152;
  }

  
  // Always fills the first 8 characters.
  private static void a(char[] array, int count, char value) {
    for (int i = 0; i < 8; i++) {
      array[i] = value;
    }
  }

  
  private static int d(int table, int offset, int value) {
    // Returns the next offset so writes can be chained.
    a_29[table][(offset++)] = value;
    return offset;
  }

  
  private static int a(byte type, int x, int y, int hp, int aParam, int bParam, int cParam, int dParam) {
    // Type 33 is capped at 15 live entries, counted by ak.
    if ((type == 33) && (ak >= 15)) {
      return -1;
    }
    int id = -1;
    // The scan starts at the hint ag, and o_2 moves ag back when a lower slot is freed. All 30
    // slots in use gives -1.
    for (int i = ag; i < 30; i++) {
      if (j_4[i] == -1) {
        id = i;
        ag = (i + 1);
        break;
      }
    }
    if (id == -1) {
      return -1;
    }
    j_4[id] = type;
    q_3[id] = x; r_3[id] = y;
    s_3[id] = 0; t_3[id] = 0;
    u_3[id] = hp;
    v_3[id] = 0;
    w_3[id] = 0;
    x_3[id] = b_4(cParam);
    y_2[id] = b_4(dParam);
    p_3[id] = (r(id) == -1 ? -1 : bh);
    // Appends id at the end of z_2 and records its position in A_2. p_2 then moves it into place.
    A_2[(z_2[(ah++)] = id)] = (ah - 1);
    p_2(id);
    if (type == 33) ak += 1;
    return id;
  }

  
  private static void o_2(int id) {
    if (id < ag) ag = id;
    if (j_4[id] == 33) ak -= 1;
    j_4[id] = -1;
    ah -= 1;
    int i = A_2[id];
    // Closes the gap in z_2 and keeps A_2 pointing at each id's new position.
    for (; i < ah; i++) {
      A_2[(z_2[i] = z_2[(i + 1)])] = i;
    }
    z_2[i] = -1;
  }

  
  private static boolean m_3(int type) {
    return type >= 32;
  }

  
  // Keeps the draw order sorted by x position.
  private static void p_2(int id) {
    int index = A_2[id];
    int sortedIndex = index;
    int sortKey = q_3[z_2[sortedIndex]];
    int sortId = z_2[sortedIndex];
    // Strict comparisons leave equal x in their current order. The rightward pass runs only if the
    // entry did not move left, and both passes assume the rest is already sorted.
    for (; sortedIndex > 0; sortedIndex--) {
      boolean shouldSwap = 
        sortKey < q_3[z_2[(sortedIndex - 1)]];
      if (!shouldSwap) break;
      A_2[(z_2[sortedIndex] = z_2[(sortedIndex - 1)])] = sortedIndex;
    }
    if (sortedIndex != index) {
      A_2[(z_2[sortedIndex] = sortId)] = sortedIndex;
      return;
    }
    for (; sortedIndex < ah - 1; sortedIndex++) {
      boolean shouldSwap = 
        sortKey > q_3[z_2[(sortedIndex + 1)]];
      if (!shouldSwap) break;
      A_2[(z_2[sortedIndex] = z_2[(sortedIndex + 1)])] = sortedIndex;
    }
    if (sortedIndex != index) {
      A_2[(z_2[sortedIndex] = sortId)] = sortedIndex;
    }
  }

  
  /**
   * 49152 is p(24) and 73728 is p(36), so type-2 targets get a taller box. Strict < means touching
   * edges do not count as a hit.
   */
  private static boolean d_7(int idA, int idB) { int collideThreshold = F_2[idA] + 49152;
    
    int collideThresholdY = 
      F_2[idA] + (j_4[idB] == 2 ? 73728 : 49152);
    
    return (b_4(H_2[idA] - q_3[idB]) < collideThreshold) && (
      b_4(I_2[idA] - r_3[idB]) < collideThresholdY);
  }

  
  private static void c_9(int x, int y) {
    a((byte)32, x, y, a_27.time(), 0, 0, 0, 0);
  }

  
  // Pseudo-random number generator.
  private static int g_5() {
    // al carries state between calls. The mask keeps the result non-negative.
    al = (al + 138805) ^ 0x36728AE2;
    return (al * 612124363 + 11) & 0x7FFFFFFF;
  }

  
  private static int r(int entityId) {
    if (m_3(j_4[entityId])) {
      switch (j_4[entityId]) {
      case 32: 
        return 1800;
      case 33: 
        return w_3[entityId] == 1 ? 500 : 2500;
      case 35: 
        return 500;
      }
    }
    // Types other than 32, 33 and 35 give -1.
    return -1;
  }

  
  private static void b(int index, int speedVal, int sizeVal, int x, int y, int aVal) {
    E_2[index] = speedVal;
    F_2[index] = sizeVal;
    G_2[index] = aVal;
    k_4[index] = 0;
    H_2[index] = x;
    I_2[index] = y;
    L_2[index] = 0;
    M_2[index] = 0;
  }

  
  private static void a(int index, int a, int b, int c, int d, int e, int f, int g, int h) {
    O_2[index] = a; P_2[index] = b;
    Q_2[index] = c; R_2[index] = d;
    S_2[index] = e; T_2[index] = f;
    U_2[index] = g; V_2[index] = h;
  }

  
  private static void c_10(int index, int dx, int dy) {
    long speed = E_2[index];
    // Shifting by 8 in long before dividing keeps fractional precision without int overflow. A
    // zero E_2 speed throws ArithmeticException.
    L_2[index] += (int)(((long)dx << 8) / speed);
    M_2[index] += (int)(((long)dy << 8) / speed);
  }

  
  private static void C() {
    if (a_30 != null) {
      int w = a_30.getWidth();
      int h = a_30.getHeight();
      // The off-screen buffer is reused only at exactly 264 by 360. Any other size is recreated.
      if ((w != 264) || (h != 360)) {
        a_30 = null;
      }
    }
    if (a_30 == null) {
      a_30 = Image.createImage(264, 360);
      b_13 = a_30.getGraphics();
    }
    y_3 = true;
  }

  
  private static boolean e_6(int x, int y) {
    return (x >= 0) && (x < am) && 
      (y >= 0) && (y < an);
  }

  
  private static void d(String text) {
    a_31.setLength(0);
    if (text != null) {
      a_31.append(text);
    }
  }

  
  private static String a_25(int index, int value) {
    String str = String.valueOf(value);
    d(a_8(index));
    a(a_31, 0, str);
    return a_31.toString();
  }

  
  private static boolean a_26(boolean backward) {
    if (!d_3(2) && !c_3(52)) {
      return false;
    }
    return true;
  }

  
  private static boolean b_15(boolean forward) {
    if (!d_3(5) && !c_3(54)) {
      return false;
    }
    return true;
  }

  
  private static void D() {
    a(0, 100, 1000);
  }

  
  private static void E() {
    a(1, 100, 1000);
  }


  private static void e(String urlValue) {
    e_6 = urlValue;
    e();
    C_3 = false;
  }

  
  private static void F() {
    D_3 = true;
    a(!b(), 1);
    a(false);
  }


  
  private static void G() {
    S_3 = false;
    R_3 = false;
    E_3 = false;
    r_4[0] = 0;
    r_4[1] = -1;
    a_33 = 0;
    aJ = 0;
    J();
    aL = 0;
    I();
  }


  
  private static void H() {
    F_3 = true;
    aw = bh;
    ax = 0;
    ay = 0;
  }


  
  private static void d_8(int itemId, int count) {
    X_2[ay] = itemId;
    m_4[ay] = (byte)count;
    ay += 1;
  }


  
  private static String d_9() {
    return a_8(X_2[ax]);
  }


  private static void I() {
    if (n_4 == null) {
      n_4 = new byte[12];
    }

    byte[] buffer = n_4;
    for (int i = 0; i < 12; i++) {
      buffer[i] = 0;
    }
    G_3 = false;
    if (a_32 == null) {
      a_32 = new char[8];
    }
  }


  private static void q_2(int amount) {
    if (az < aA) {
      az += amount;
      // Shows two digits only: az = 37 yields b_14[3] and b_14[7]. A single call can still push az
      // past aA.
      a_32[1] = b_14[az / 10];
      a_32[2] = b_14[az % 10];
    }
  }


  private static int h_6() {
    int total = 0;
    for (int i = 0; i < 12; i++) {
      // The byte cast sign-extends the low 8 bits of each entry.
      total += (byte) b_7(10, i, 0);
    }
    return total;
  }


  private static void e_7(int idA, int idB) {
    int dx = H_2[idA] - H_2[idB];
    int dy = I_2[idA] - I_2[idB];
    int colDist = F_2[idA] + F_2[idB];

    if ((b_4(dx) <= colDist) && (b_4(dy) <= colDist) && l_4()) {
      // Pushes idA away from idB at 65536 per axis. A zero offset pushes toward negative.
      L_2[idA] = (dx > 0 ? 65536 : -65536);
      M_2[idA] = (dy > 0 ? 65536 : -65536);
    }
  }


  private static void c(int x, int y, int dx, int dy) {
    int id = a(
      (byte)33,
      x + c(49151),
      y + c(49151), 0, 0, 0,
      Clock.randomInt(), Clock.randomInt());
    if (id != -1) {
      // For example, dx = 1 and dy = 0 give index 2.
      int dxVal = dx - dy + 1;
      s_3[id] = (5000 * e_2(dxVal));
      t_3[id] = (5000 * f_2(dxVal));
    }
  }


  
  private static String e_8() {
    return a_8(56 + E);
  }


  private static void J() {
    r_2(0);
    aS = 0;
    L_3 = true;

    for (int i = 1; i < 12; i++) {
      g(0, i);
    }
    f_6(0, 0);
    K();
    aK = 0;
    N_3 = true;
    I = 0;
  }


  private static boolean f(int id, int value) {
    return value <= r_4[id];
  }


  private static void f_6(int id, int value) {
    // Index 1 only ever rises, keeping a maximum. Other indexes are overwritten.
    if ((id != 1) || (value > r_4[id])) {
      r_4[id] = (byte)value;
    }
  }


  private static void g(int id, int maxValue) {
    if (r_4[0] >= maxValue) {
      r_4[0] = (byte)(maxValue - 1);
    }
  }


  private static boolean n_3(int index) {
    return (a_33 & 1 << index) != 0;
  }


  private static void r_2(int index) {
    // a_33 is a byte, so only indexes 0 to 7 are kept.
    a_33 |= 1 << index;
  }


  private static boolean k_4() {
    return (!L_3) || (aV == 0);
  }


  private static void a(int y, char[] chars, boolean highlight, boolean animate) {
    // A highlighted line is not drawn once aN exceeds 600000.
    if ((highlight) && (aN > 600000)) {
      return;
    }
    b(a_9);
    b(a_9, 0, y, 240, 16);

    int x = 142 - (highlight ? 5 : 0);
    int slideOffset = 0;
    boolean flip = false;

    if ((highlight) && (animate) && (chars[6] - b_14[0] > 4)) {
      int diff = chars[6] - b_14[0] - 4;
      // Slides in sixths of the 16-pixel line as the digit at 6 passes 4. For example, 7 gives 16
      // * 3 / 6 = 8 pixels.
      slideOffset = 16 * diff / 6;
      flip = true;
    }

    for (int i = 5; i >= (highlight ? 2 : 0); i--) {
      int yPos = y;
      int value = chars[i] - b_14[0];

      // Highlighted lines draw glyph 12 before digit 3 and stop after digit 2.
      if ((highlight) && (i == 3)) {
        a(a_9, 26, x, y, 12);
        x -= 11;
      }

      if (flip) {
        yPos = y - slideOffset;
        int next = value + 1;
        if (next > 9) next = 0;
        // The roll carries to the next digit only while this one wraps to 0. The digit at 4 wraps
        // at 6 instead of 10.
        if (next != 0) flip = false;
        if (i == 4) {
          if (next == 6) {
            next = 0;
            flip = true;
          }
        }
        a(a_9, 26, x, yPos + 16, next);
      }

      a(a_9, 26, x, yPos, value);
      x -= 11;
    }

    a_9.setColor(14323968);
    if (highlight) {
      d(a_9, 92, y, 55, 15);
    } else {
      d(a_9, 86, y, 66, 15);
    }
    c(a_9);
  }


  private static void K() {
    if (d_10 == null) {
      d_10 = new char[8];
      c_10 = new char[8];
    }
    a(d_10, 8, b_14[0]);
    a(c_10, 8, b_14[0]);
    aO = 0;
    aM = 0;
    aN = 0;
  }


  private static void s(int amount) {
    // Integer division drops the remainder on each call, e.g. 250 adds 2.
    aO += amount / 100;
    a(amount, d_10);
  }


  /**
   * Adds v to the eight-digit number in digits2, position 7 lowest. A digit's value is its char
   * minus b_14[0], so b_14 must hold consecutive char codes. A carry or borrow past position 0 is
   * dropped. Example: "00000095" plus 7 gives "00000102".
   */
  private static void a(int v, char[] digits2) {
    for (int pos = 7; v != 0 && pos >= 0; pos--) {
      int digit = v % 10;
      int td;
      if ((td = digits2[pos] - AppTHQPiup.b_14[0] + digit) < 0) {
        // A negative v gives a negative remainder, and (v - 10) / 10 carries the borrow. Example:
        // v = -3 over digit 1 writes 8 and leaves -1 for the next position.
        v = (v - 10) / 10;
        digits2[pos] = AppTHQPiup.b_14[td + 10];
      } else if (td >= 10) {
        v = (v + 10) / 10;
        digits2[pos] = AppTHQPiup.b_14[td % 10];
      } else {
        digits2[pos] = AppTHQPiup.b_14[td];
        v /= 10;
      }
    }
  }


  /**
   * Adds time to the aN total but only time / 10 to the digits. Example: time 47 adds 47 to aN and
   * 4 to the digits.
   */
  private static void b(int time, char[] digits) {
    // Once aN passes 600000, counting stops unless E is nonzero or N_3 is set.
    if (AppTHQPiup.E == 0 && !AppTHQPiup.N_3 && AppTHQPiup.aN > 600000) {
      return;
    }
    AppTHQPiup.aN += time;
    int v = time / 10;
    for (int pos = 7; v != 0 && pos >= 0; pos--) {
      int digit = v % 10;
      int td = digits[pos] - AppTHQPiup.b_14[0] + digit;
      // position 4 counts in base 6
      int base = 10;
      if (pos == 4) {
        base = 6;
      }
      if (td < 0) {
        v = (v - base) / base;
        digits[pos] = AppTHQPiup.b_14[base + td];
      } else if (td >= base) {
        v = (v + base) / base;
        digits[pos] = AppTHQPiup.b_14[td % base];
      } else {
        digits[pos] = AppTHQPiup.b_14[td];
        v /= 10;
      }
    }
    // Once the total is past 600000, this runs on every call that gets past the early return.
    if (AppTHQPiup.aN > 600000) {
      H();
      d_8(204, 0);
    }
  }


  private static int s_2(int score) {
    // Example: a score of 150000 passes 2, with bounds 0 and 4.
    return a_10(score / 75000, 0, 4);
  }


  private static String f_7() {
    int i1 = AppTHQPiup.I;
    // n_4 is never indexed above 11.
    if (AppTHQPiup.I >= 12) {
      i1 = 11;
    }
    d(a_8(163));
    a(AppTHQPiup.a_31, 0, new StringBuffer().append("").append(AppTHQPiup.n_4[i1]).toString());
    a(AppTHQPiup.a_31, 1, new StringBuffer().append("").append(b_7(10, i1, 0)).toString());
    return AppTHQPiup.a_31.toString();
  }


  private static void L() {
    // Layers 1 to 4 only OR into W_2, so it must start at zero.
    if (AppTHQPiup.W_2 != null) {
      int i4 = AppTHQPiup.W_2.length;
      while (--i4 >= 0) {
        AppTHQPiup.W_2[i4] = 0;
      }
    }
    int j4 = 0;
    byte[] abyte0 = AppTHQPiup.b_6;
    // The first two bytes are am and an. A cell's index is y * am + x, which is how g_6 reads it.
    AppTHQPiup.am = abyte0[j4++] & 255;
    AppTHQPiup.an = abyte0[j4++] & 255;
    int i5 = AppTHQPiup.am * AppTHQPiup.an;
    int j5 = 0;
    // run-length encoded layers: the first fills the tile map, the others set bits in W_2
    for (int k5 = 0; k5 < 5; k5++) {
      int l5 = 0;
      int bit = 0;
      // Each layer's runs must add up to exactly am * an cells, or the next layer starts mid-data.
      while (l5 < i5) {
        int i6 = (abyte0[j4++] & 255) << j5;
        int run = 0;
        int k6;
        do {
          k6 = abyte0[j4++] & 255;
          // Run lengths are big-endian with 7 bits per byte, and a set high bit means another byte
          // follows. Example: bytes 0x81 0x05 give 133.
          run = run << 7 | k6 & 127;
        }
        while ((k6 & 128) != 0);
        for (int l6 = 0; l6 < run; l6++) {
          if (k5 == 0) {
            AppTHQPiup.l_4[l5] = (byte) i6;
          } else {
            // bit rises by 32 per cell, so bit >> 5 is just the cell index.
            int i7 = AppTHQPiup.W_2[bit >> 5] | i6;
            AppTHQPiup.W_2[bit >> 5] = i7;
            bit += 32;
          }
          l5++;
        }
      }
      // 559232 is 0x88880, so layers 1 to 4 are shifted by 0, 8, 16 and 24 bits into W_2.
      j5 += (559232 >> (k5 << 2) & 15);
    }
  }


  private static boolean l_4() {
    // Accepts at most one call per 4000 of bh. An aX of 0 means no call has been accepted yet.
    if (AppTHQPiup.aX != 0 && AppTHQPiup.aX + 4000 >= AppTHQPiup.bh) {
      return false;
    }
    if (AppTHQPiup.aW > 0) {
      c_9(AppTHQPiup.H_2[1], AppTHQPiup.I_2[1]);
    }
    // G_2[1] is reset to 39680 once the aW count runs out.
    if (--AppTHQPiup.aW <= 0) {
      AppTHQPiup.G_2[1] = 39680;
    }
    AppTHQPiup.aX = AppTHQPiup.bh;
    return true;
  }


  private static void M() {
    // bb and ba keep the horizontal target 120 (half of 240) in from each side of aa. bc and bd do
    // the same with 160 against Z.
    AppTHQPiup.ba = AppTHQPiup.aa - p(240 >> 1);
    AppTHQPiup.bb = p(240 >> 1);
    AppTHQPiup.bd = AppTHQPiup.Z - p(320 >> 1);
    AppTHQPiup.bc = p(320 >> 1);
    N();
  }


  private static void N() {
    if (AppTHQPiup.N_3) {
      AppTHQPiup.be = a_10(AppTHQPiup.H_2[0] + AppTHQPiup.L_2[0], AppTHQPiup.bb, AppTHQPiup.ba) - AppTHQPiup.av;
      AppTHQPiup.bf = a_10((AppTHQPiup.I_2[0] + AppTHQPiup.I_2[1] >> 1) + AppTHQPiup.M_2[0], AppTHQPiup.bc, AppTHQPiup.bd) - AppTHQPiup.au;
    } else {
      // da scales the look-ahead in 1/1024 units. It drops by 50 for each pixel body 0 sits inside
      // the 48-pixel margin at either view edge. Example: 28 pixels in gives 1500 - 1400 = 100.
      int da = 1500;
      int i;
      if ((i = a_10(q(AppTHQPiup.H_2[0]), AppTHQPiup.aq, AppTHQPiup.aq + 240)) > AppTHQPiup.aq + 240 - 48) {
        da = 1500 - 50 * (i - AppTHQPiup.aq - 240 + 48);
      } else if (i < AppTHQPiup.aq + 48) {
        da = 1500 - 50 * (AppTHQPiup.aq - i + 48);
      }
      // O_3 picks the side of the 30000 lead. It is set by the last keys bit 2 or bit 8 seen in O.
      int dp = 30000;
      if (!AppTHQPiup.O_3) {
        dp = -30000;
      }

      AppTHQPiup.be = a_10(AppTHQPiup.H_2[2] + (da * AppTHQPiup.L_2[2] >> 10) + dp, AppTHQPiup.bb, AppTHQPiup.ba) - AppTHQPiup.av;

      // Shifts bind looser than + and -, so this halves the sum of the bodies 2/3 midpoint and
      // I_2[0] minus 49152.
      AppTHQPiup.bf = a_10((AppTHQPiup.I_2[2] + (AppTHQPiup.I_2[3] - AppTHQPiup.I_2[2] >> 1) + AppTHQPiup.I_2[0] - 49152 >> 1), AppTHQPiup.bc, AppTHQPiup.bd) - AppTHQPiup.au;
    }
    // The first frames snap to the target. Later calls close 40/128 of the gap horizontally and
    // 30/128 vertically. Example: a gap of 1280 closes by 400 and 300.
    if (AppTHQPiup.ab <= 1) {
      AppTHQPiup.as = AppTHQPiup.be;
      AppTHQPiup.at = AppTHQPiup.bf;
    } else {
      AppTHQPiup.as -= (AppTHQPiup.as - AppTHQPiup.be) * 40 >> 7;
      AppTHQPiup.at -= (AppTHQPiup.at - AppTHQPiup.bf) * 30 >> 7;
    }
    AppTHQPiup.aq = q(AppTHQPiup.as);
    AppTHQPiup.ar = q(AppTHQPiup.at);
    AppTHQPiup.bi = AppTHQPiup.ar / 24;
    AppTHQPiup.bj = e(AppTHQPiup.bi, AppTHQPiup.ar, 320);
    AppTHQPiup.bk = AppTHQPiup.aq / 24;
    AppTHQPiup.bl = e(AppTHQPiup.bk, AppTHQPiup.aq, 240);
  }


  private static void O() {
    for (int id = 0; id < 12; id++) {
      if (AppTHQPiup.E_2[id] == 0) {
        continue;
      }
      int newPosX = AppTHQPiup.H_2[id] + (AppTHQPiup.L_2[id] >> 4);
      int newPosY = AppTHQPiup.I_2[id] + (AppTHQPiup.M_2[id] >> 4);
      // Gravity changes M_2 after the new position is taken, so it moves the body only from the
      // next step.
      AppTHQPiup.M_2[id] += (AppTHQPiup.G_2[id] >> 4);
      if (AppTHQPiup.N_3) {
        if (b_4(AppTHQPiup.M_2[id]) > 81920) {
          AppTHQPiup.M_2[id] = AppTHQPiup.M_2[id] > 0 ? 81920 : -81920;
        }
        if (b_4(AppTHQPiup.L_2[id]) > 102400) {
          AppTHQPiup.L_2[id] = AppTHQPiup.L_2[id] > 0 ? 102400 : -102400;
        }
      } else {
        if (b_4(AppTHQPiup.M_2[id]) > 122880) {
          AppTHQPiup.M_2[id] = AppTHQPiup.M_2[id] > 0 ? 122880 : -122880;
        }
        if (b_4(AppTHQPiup.L_2[id]) > 69632) {
          AppTHQPiup.L_2[id] = AppTHQPiup.L_2[id] > 0 ? 69632 : -69632;
        }
      }
      if (id == 0) {
        int yo;
        if ((yo = AppTHQPiup.H_2[0] - AppTHQPiup.H_2[5]) <= -8192) {
          AppTHQPiup.N_2[id] = -45;
        } else if (yo >= 8192) {
          AppTHQPiup.N_2[id] = 45;
        } else {
          AppTHQPiup.N_2[id] = 0;
        }
      }
      int rad = AppTHQPiup.F_2[id];
      // Flags 1 (on a span top) and 8 (side hit) are rebuilt every step. Flag 4 is not cleared
      // here.
      AppTHQPiup.k_4[id] &= -2;
      AppTHQPiup.k_4[id] &= -9;
      int topTile = a_9(0, (newPosX - rad) / 8192);
      int bottomTile = b(AppTHQPiup.ae, (newPosX + rad) / 8192);
      int leftTile = a_9(0, (newPosY - rad) / 8192);
      int rightTile;
      // With rightTile below 0, the body only gets the 16384 push and keeps its position this
      // step.
      if ((rightTile = b(AppTHQPiup.af, (newPosY + rad) / 8192)) < 0
          || AppTHQPiup.N_3 && newPosY < AppTHQPiup.au >> 1) {
        AppTHQPiup.M_2[id] += 16384;
        if (rightTile < 0) {
          continue;
        }
        if (leftTile < 0) {
          leftTile = 0;
        }
      }
      int played = 0;
      // each column holds up to 8 solid spans, packed as start << 16 | end
      for (int xTile = topTile; xTile < 1020 && xTile <= bottomTile; xTile++) {
        for (int yTile = 0; yTile < 8; yTile++) {
          int range;
          int startY = (range = AppTHQPiup.a_29[xTile][yTile]) >> 16;
          int endY = range & 65535;
          // This test comes before the break so that a span starting just below the body's last
          // row still sets flag 1.
          if (startY - 1 == rightTile) {
            AppTHQPiup.k_4[id] |= 1;
          }
          if (range == 0 || startY > rightTile) {
            break;
          }
          if (endY > leftTile) {
            AppTHQPiup.k_4[id] |= 4;
            int topY = p(startY << 2);
            int bottomY = p(endY << 2);
            int dy;
            int rdx;
            int ldx;
            // If the body came from above more than from the side, it lands on the span. Otherwise
            // it is pushed out to the nearer column edge.
            if (newPosY - rad < topY) {
              dy = topY - (newPosY - (AppTHQPiup.M_2[id] >> 4));
              ldx = (xTile << 13) - newPosX;
              rdx = newPosX - (xTile + 1 << 13);
              if (dy > a_9(ldx, rdx) - (rad >> 1)) {
                newPosY = topY - rad;
                if (AppTHQPiup.M_2[id] > 0) {
                  AppTHQPiup.M_2[id] = 0;
                }
              } else if (b_4((rightTile - startY)) > 1 || id != 3 && id != 2) {
                if (ldx > rdx) {
                  newPosX = (xTile << 13) - rad;
                  if (AppTHQPiup.L_2[id] > 0) {
                    AppTHQPiup.L_2[id] = 0;
                  }
                } else {
                  AppTHQPiup.k_4[id] |= 8;
                  newPosX = (xTile + 1 << 13) + rad;
                  if (AppTHQPiup.L_2[id] < 0) {
                    AppTHQPiup.L_2[id] = 0;
                  }
                }
              }
            } else if (newPosY + rad > bottomY) {
              dy = newPosY - bottomY;
              ldx = (xTile << 13) - newPosX;
              rdx = newPosX - (xTile + 1 << 13);
              if (dy > a_9(ldx, rdx) - (rad >> 1)) {
                newPosY = bottomY + rad;
                if (AppTHQPiup.M_2[id] < 0) {
                  AppTHQPiup.M_2[id] = 0;
                }
              } else if (ldx > rdx) {
                newPosX = (xTile << 13) - rad;
                if (AppTHQPiup.L_2[id] > 0) {
                  AppTHQPiup.L_2[id] = 0;
                }
              } else {
                newPosX = (xTile + 1 << 13) + rad;
                if (AppTHQPiup.L_2[id] < 0) {
                  AppTHQPiup.L_2[id] = 0;
                }
              }
            } else {
              // A second embedding in one step puts the body back at J_2, K_2. Those are saved
              // only in steps without an embedding.
              if (played != 0) {
                newPosX = AppTHQPiup.J_2[id];
                newPosY = AppTHQPiup.K_2[id];
              } else if (AppTHQPiup.H_2[id] <= newPosX) {
                newPosX = (xTile << 13) - rad;
              } else {
                newPosX = (xTile + 1 << 13) + rad;
              }
              played = 1;
              AppTHQPiup.k_4[id] |= 8;
              AppTHQPiup.L_2[id] = 0;
            }
            // While straddling a span top, horizontal speed moves 256 toward zero each step.
            if (newPosY - rad < topY
                && newPosY + rad >= topY) {
              AppTHQPiup.k_4[id] |= 1;
              if (AppTHQPiup.L_2[id] < 0) {
                AppTHQPiup.L_2[id] = b(AppTHQPiup.L_2[id] + 256, 0);
              } else {
                AppTHQPiup.L_2[id] = a_9(AppTHQPiup.L_2[id] - 256, 0);
              }
            }
          }
        }
      }
      if (played == 0 && AppTHQPiup.L_2[id] != 0) {
        AppTHQPiup.J_2[id] = AppTHQPiup.H_2[id];
        AppTHQPiup.K_2[id] = AppTHQPiup.I_2[id];
      }
      // Leaving the level sideways keeps the old x and stops horizontal motion. y is always
      // committed.
      if (newPosX - rad > 0 && newPosX + rad < AppTHQPiup.aa) {
        AppTHQPiup.H_2[id] = newPosX;
      } else {
        AppTHQPiup.L_2[id] = 0;
      }
      AppTHQPiup.I_2[id] = newPosY;
    }
    for (int j = 0; j < 6; j++) {
      if (AppTHQPiup.O_2[j] == 0) {
        continue;
      }
      int x1 = AppTHQPiup.Q_2[j];
      int x2 = AppTHQPiup.R_2[j];
      int adxmy1 = AppTHQPiup.S_2[j];
      int posx1 = AppTHQPiup.H_2[x1] + adxmy1;
      int adymy1 = AppTHQPiup.T_2[j];
      int posy1 = AppTHQPiup.I_2[x1] + adymy1;
      int adxmy2 = AppTHQPiup.U_2[j];
      int posx2 = AppTHQPiup.H_2[x2] + adxmy2;
      int adymy2 = AppTHQPiup.V_2[j];
      int posy2 = AppTHQPiup.I_2[x2] + adymy2;
      int x = posx2 - posx1;
      int y = posy2 - posy1;
      long distSq = (long) x * x + (long) y * y;
      int dist = (int) (distSq >> 12);
      int dist2 = m(dist);
      // Links only pull when stretched past their rest length O_2[j]; compression gives no force.
      // The shifted relative velocity adds damping, and both ends get equal and opposite amounts.
      if (dist2 > AppTHQPiup.O_2[j]) {
        int gap = (int) ((long) (dist2 - AppTHQPiup.O_2[j]) * AppTHQPiup.P_2[j]);
        int gapx = (int) (((long) x) * gap / dist2);
        int gapy = (int) (((long) y) * gap / dist2);
        gapx += AppTHQPiup.L_2[x2] - AppTHQPiup.L_2[x1] << 8;
        gapy += AppTHQPiup.M_2[x2] - AppTHQPiup.M_2[x1] << 8;
        c_10(x1, gapx, gapy);
        c_10(x2, -gapx, -gapy);
      }
    }

    int k2 = 0;
    if (d_3(1) || c_3(50)) {
      k2 = 1;
    }
    if (d_3(6) || c_3(56)) {
      k2 |= 4;
    }
    if (a_26(true)) {
      k2 |= 8;
    }
    if (b_15(true)) {
      k2 |= 2;
    }
    int keys = k2;
    if (!AppTHQPiup.N_3) {
      if ((keys & 2) != 0) {
        AppTHQPiup.O_3 = true;
        // In the air, both wheels gain 2304 and body 0 gets 768 the other way. A wheel on the
        // ground instead gains 4096, bounded at 36864.
        if (((AppTHQPiup.k_4[2] | AppTHQPiup.k_4[3]) & 1) == 0) {
          AppTHQPiup.L_2[2] += 2304;
          AppTHQPiup.L_2[3] += 2304;
          AppTHQPiup.L_2[0] -= 768;
        } else {
          if ((AppTHQPiup.k_4[2] & 1) != 0) {
            AppTHQPiup.L_2[2] = b((AppTHQPiup.L_2[2] + 4096), 36864);
          }
          if ((AppTHQPiup.k_4[3] & 1) != 0) {
            AppTHQPiup.L_2[3] = b((AppTHQPiup.L_2[3] + 4096), 36864);
          }
        }
      }
      if ((keys & 8) != 0) {
        AppTHQPiup.O_3 = false;
        if (((AppTHQPiup.k_4[2] | AppTHQPiup.k_4[3]) & 1) == 0) {
          AppTHQPiup.L_2[2] -= 2304;
          AppTHQPiup.L_2[3] -= 2304;
          AppTHQPiup.L_2[0] += 768;
        } else {
          if ((AppTHQPiup.k_4[2] & 1) != 0) {
            AppTHQPiup.L_2[2] = a_9(AppTHQPiup.L_2[2] - 4096, -36864);
          }
          if ((AppTHQPiup.k_4[3] & 1) != 0) {
            AppTHQPiup.L_2[3] = a_9(AppTHQPiup.L_2[3] - 4096, -36864);
          }
        }
      }
      // Keys bit 4 restarts the aQ count only once aQ exceeds 40, and it clears bit 6 of b_10.
      if ((keys & 4) != 0 && AppTHQPiup.aQ > 40) {
        AppTHQPiup.aQ = 0;
        AppTHQPiup.b_10 &= ~(1L << 6);
      }
      boolean r = AppTHQPiup.aR < 40;
      // For 70 steps after the restart (20 if no jump came in the last 40 steps), aP is lowered by
      // 5120 with bound 40960. After that it is raised by 2048 with bound 143360.
      if (AppTHQPiup.aQ < (r ? 70 : 20)) {
        AppTHQPiup.aP = a_9(AppTHQPiup.aP - 5120, 40960);
      } else {
        AppTHQPiup.aP = b(AppTHQPiup.aP + 2048, 143360);
      }
      // Rest lengths of links 2 to 5 follow aP / 6, and links 4 and 5 are 2048 longer. Example: aP
      // 143360 gives 23893.
      int wg = AppTHQPiup.aP / 6;
      AppTHQPiup.O_2[2] = wg;
      AppTHQPiup.O_2[3] = wg;
      AppTHQPiup.O_2[4] = wg + 2048;
      AppTHQPiup.O_2[5] = wg + 2048;
      AppTHQPiup.aQ++;
      AppTHQPiup.aR++;
      AppTHQPiup.E_2[2] = !r && (AppTHQPiup.k_4[2] & 1) == 0 ? 2457600 : 4915200;
      AppTHQPiup.E_2[3] = !r && (AppTHQPiup.k_4[3] & 1) == 0 ? 2457600 : 4915200;
      AppTHQPiup.E_2[0] = !r ? 2375680 : 1187840;
      if (AppTHQPiup.aW > 0) {
        if (AppTHQPiup.aQ > 35 && AppTHQPiup.aQ < (r ? 80 : 38)) {
          AppTHQPiup.G_2[1] -= 158720;
        } else if (AppTHQPiup.G_2[1] < -634880) {
          AppTHQPiup.G_2[1] -= AppTHQPiup.G_2[1] >> 3;
        }
      }
      // Keys bit 1 launches only wheels with flag 1, and it restarts the aR count that r reads.
      if ((keys & 1) != 0) {
        if ((AppTHQPiup.k_4[2] & 1) != 0) {
          AppTHQPiup.M_2[2] = (-86016);
          AppTHQPiup.aR = 0;
        }
        if ((AppTHQPiup.k_4[3] & 1) != 0) {
          AppTHQPiup.M_2[3] = (-86016);
          AppTHQPiup.aR = 0;
        }
      }
      int x = AppTHQPiup.H_2[3] - AppTHQPiup.H_2[2];
      int y = AppTHQPiup.I_2[3] - AppTHQPiup.I_2[2];
      int dist2 = (int) (((long) x * x + (long) y * y) >> 12);
      int h = m(dist2);
      // Pushes wheels 2 and 3 apart when they are closer than 24576, and h > 0 guards the
      // division. dx is the unit direction times 4096, with half going to each wheel.
      if (h < 24576 && h > 0) {
        int dx = (int) ((((long) x) << 12) / h);
        int dy = (int) ((((long) y) << 12) / h);
        AppTHQPiup.L_2[3] += (dx >> 1);
        AppTHQPiup.M_2[3] += (dy >> 1);
        AppTHQPiup.L_2[2] -= (dx >> 1);
        AppTHQPiup.M_2[2] -= (dy >> 1);
      }
      for (int k3 = 0; k3 < AppTHQPiup.aB; k3++) {
        int body = k3 + 7;
        boolean onScreen = q(AppTHQPiup.H_2[body]) < AppTHQPiup.aq + 240
            && q(AppTHQPiup.H_2[body]) > AppTHQPiup.aq
            && q(AppTHQPiup.I_2[body]) < AppTHQPiup.ar + 320
            && q(AppTHQPiup.I_2[body]) > AppTHQPiup.ar;
        // f_7 latches, so a body that has been seen once keeps updating off screen.
        if (onScreen || AppTHQPiup.f_7[k3]) {
          if (onScreen && !AppTHQPiup.f_7[k3]) {
            AppTHQPiup.f_7[k3] = true;
          }
          // Y_2 holds -15 when idle. A side hit records ab, and the next side hit resets it to
          // -15.
          if ((AppTHQPiup.k_4[body] & 8) != 0 && AppTHQPiup.Y_2[k3] == -15) {
            AppTHQPiup.Y_2[k3] = AppTHQPiup.ab;
          } else if ((AppTHQPiup.k_4[body] & 8) != 0) {
            AppTHQPiup.Y_2[k3] = -15;
          }
          if ((AppTHQPiup.k_4[body] & 1) != 0 && !AppTHQPiup.e_7[k3]) {
            int k6;
            // For 15 steps after a recorded side hit, the body accelerates away from body 2;
            // otherwise it accelerates toward it. The change is 2560 per step, capped at 40960
            // either way.
            if (AppTHQPiup.ab - AppTHQPiup.Y_2[k3] - 15 >= 0) {
              k6 = 1;
            } else {
              k6 = -1;
            }
            AppTHQPiup.L_2[body] += k6 * (AppTHQPiup.H_2[2] - AppTHQPiup.H_2[body]) > 0 ? 2560 : -2560;
            if (b_4(AppTHQPiup.L_2[body]) > 40960) {
              AppTHQPiup.L_2[body] = (AppTHQPiup.L_2[body] < 0 ? -1 : 1) * 40960;
            }
          }
          // Zero speed counts as moving right.
          int l6 = AppTHQPiup.L_2[body] < 0 ? 0 : 1;
          int i7 = AppTHQPiup.H_2[2] - AppTHQPiup.H_2[body] < 0 ? 0 : 1;
          if ((AppTHQPiup.k_4[body] & 1) != 0
              && i7 == l6
              && AppTHQPiup.ab > AppTHQPiup.aC
              && !AppTHQPiup.e_7[k3]
              && !AppTHQPiup.d_9[k3]) {
            if ((AppTHQPiup.I_2[2] - AppTHQPiup.I_2[body] < 0
                && q(b_4((AppTHQPiup.H_2[2] - AppTHQPiup.H_2[body]))) < 48
                && q(b_4((AppTHQPiup.I_2[2] - AppTHQPiup.I_2[body]))) < 48
                && q(b_4((AppTHQPiup.I_2[2] - AppTHQPiup.I_2[body]))) > 0)
                || (AppTHQPiup.I_2[3] - AppTHQPiup.I_2[body] < 0 && q(b_4((AppTHQPiup.H_2[3] - AppTHQPiup.H_2[body]))) < 48
                && q(b_4((AppTHQPiup.I_2[3] - AppTHQPiup.I_2[body]))) < 48
                && q(b_4((AppTHQPiup.I_2[3] - AppTHQPiup.I_2[body]))) > 0)) {
              // A walker above, within 48 px (two tiles) each way, makes the body jump. aC is
              // shared, so after any body jumps, none can jump for 40 steps of ab. d_9 limits each
              // body to one jump.
              AppTHQPiup.M_2[body] -= 61440;
              AppTHQPiup.d_9[k3] = true;
              AppTHQPiup.aC = AppTHQPiup.ab + 40;
            }
          }
          e_7(2, body);
          e_7(3, body);
        }
      }
    } else {
      if (AppTHQPiup.aW > 0 && (d_3(8) || c_3(53))) {
        AppTHQPiup.E_2[0] -= 819200;
      } else {
        AppTHQPiup.E_2[0] += 819200;
      }
      AppTHQPiup.E_2[0] = a_10(AppTHQPiup.E_2[0], 2048000, 12288000);
      AppTHQPiup.L_2[1] -= AppTHQPiup.L_2[1] >> 10;
      AppTHQPiup.L_2[0] -= AppTHQPiup.L_2[0] >> 10;
      // This adds rather than sets. Example: 20000 becomes 50720.
      if (AppTHQPiup.L_2[1] < 30720) {
        AppTHQPiup.L_2[1] += 30720;
      }
    }
    if (AppTHQPiup.I_2[1] >= 0 && AppTHQPiup.aW > 0) {
      int y1 = AppTHQPiup.I_2[1] / 49152;
      int x1 = AppTHQPiup.H_2[1] / 49152;
      // Flag 2 records that a tile at or beside body 1 pushed it this step.
      AppTHQPiup.k_4[1] &= -3;
      g_6(x1, y1);
      g_6(x1 - 1, y1);
      g_6(x1 + 1, y1);
      g_6(x1, y1 + 1);
      g_6(x1, y1 - 1);
    }
    if (AppTHQPiup.N_3) {
      t(0);
    } else {
      t(3);
      t(2);
    }
  }


  private static final boolean g_6(int x, int y) {
    if (e_6(x, y)) {
      // l_4 bytes are signed, so tile values above 127 read as negative and match nothing.
      int idx = AppTHQPiup.l_4[y * AppTHQPiup.am + x];
      if (idx >= 115 && idx <= 126) {
        // Tiles 115 to 126 and 91 to 102 share the push directions of 32 to 43. index runs from 1
        // to 12. Example: 120 gives 6.
        idx = idx - 115 + 32;
      }
      if (idx >= 32 && idx <= 43 || idx >= 91 && idx <= 102) {
        if (idx >= 91 && idx <= 102) {
          idx = idx - 91 + 32;
        }
        int index = -32 + (idx + 1);
        int amount = 20480;
        int dx = e_2(index);
        int dy = f_2(index);
        // Diagonal pushes use half the amount.
        if (dx != 0 && dy != 0) {
          amount = 10240;
        }
        AppTHQPiup.L_2[1] += dx * amount;
        AppTHQPiup.M_2[1] += dy * amount;
        AppTHQPiup.k_4[1] |= 0x2;
        return true;
      }
    }
    return false;
  }


  private static void t(int id) {
    int tileY = AppTHQPiup.I_2[id] / 49152;
    int tileX = AppTHQPiup.H_2[id] / 49152;
    d_10(id, tileX, tileY);
    // Bodies with a radius over half of a 49152 cell are also checked against the four
    // neighbouring cells.
    if (AppTHQPiup.F_2[id] > 24576) {
      d_10(id, tileX + 1, tileY);
      d_10(id, tileX, tileY + 1);
      d_10(id, tileX - 1, tileY);
      d_10(id, tileX, tileY - 1);
    }
  }


    private static final void d_10(int index, int x, int y) {
        if (x < 0 || x >= am || y < 0 || y >= an) {
            return;
        }

        byte cell = l_4[y * am + x];

        if (cell >= 57 && cell <= 64) {
            if ((k_4[index] & 4) != 0) {

                if (I_2[index] < 0 || I_2[index] >= Z || H_2[index] < 0 || H_2[index] >= aa) {
                    return;
                }

                int dx = 0;
                int dy = 0;
                int push = 65536;

                // diagonal cells push at half strength
                if (cell >= 57 && cell <= 60) {
                    // Directions come out as 57 (1,-1), 58 (1,1), 59 (-1,1) and 60 (-1,-1).
                    dx = (cell < 59) ? 1 : -1;
                    dy = (cell >= 58 && cell <= 59) ? 1 : -1;
                    push >>= 1;

                } else if (cell >= 61 && cell <= 64) {
                    switch (cell) {
                        case 61:
                            dy = -1;
                            break;

                        case 62:
                            dx = 1;
                            break;

                        case 63:
                            dy = 1;
                            break;

                        case 64:
                            dx = -1;
                            break;

                        default:
                            break;
                    }
                }

                // Pushes add to L_2/M_2 instead of replacing them: 65536 for a straight cell,
                // 32768 for a diagonal one.
                L_2[index] += dx * push;
                M_2[index] += dy * push;

                l_4();
                return;

            } else {
                return;
            }
        }

        if (E != 0) { return; }

        // Only three steps are accepted, and the column must equal Z_2 at the next slot starting
        // from index 1. aZ advances once per matched column, whether or not a 70–85 cell is
        // cleared.
        if (aZ >= 3 || Z_2[aZ + 1] != x) { return; }

        H();
        d_8(233 + aa_2[aZ + 1] - 70, 2);

        for (int row = 0; row < an; row++) {
            byte targetCell = l_4[row * am + x];

            if (targetCell >= 70 && targetCell <= 85) {
                l_4[row * am + x] = 0;
                int cellY = row;
                int cellX = x;

                for (int k = 0; k < aj; k++) {
                    int objectIndex = B_2[k];
                    // Integer division by 49152 turns a position into a grid cell; for example,
                    // 100000 becomes cell 2. Only the first matching object in B_2 is passed to
                    // o_2.
                    int objectX = q_3[objectIndex] / 49152;
                    int objectY = r_3[objectIndex] / 49152;

                    if (objectX == cellX && objectY == cellY) {
                        o_2(objectIndex);
                        break;
                    }
                }

                aZ++;
                return;
            }
        }

        aZ++;
    }


    private static void P() {
        M_3 = true;

        if (E == 0) {
            H();

            // Example: param 43 with N_3 false gives baseIdx + 2. Bit 3 is set, so the first call
            // gets 1. Three calls are made with 1, 0, 1.
            int baseIdx = 90 + b_7(10, aY, 2);
            int param = b_7(10, aY, 1);
            if (N_3) {
                param >>= 4;
            } else {
                baseIdx += (param >> 4) & 7;
            }

            boolean type = (param & 8) == 0;

            int count = param & 7;

            for (int k = 0; k < count; k++) {
                d_8(baseIdx + k, type ? 0 : 1);
                type = !type;
            }
        }

    }


    private static void Q() {
        if (E != 0) {
            H();
            d_8(-1, 1);
        } else if (!N_3) {
            H();
            d_8(-1, 1);
        } else {
            H();
            d_8(-1, 0);
        }
        R = 61;
    }


    private static int e(int current, int day, int target) {
        // Rounds up to whole 24-unit periods after the current one ends. Example: day 30 leaves
        // 18, target 40 gives rem 22, so 1 is added. A rem that is negative but not a multiple of
        // 24 also adds 1.
        int rem = target - (24 - day % 24);
        int days = rem / 24 + (rem % 24 != 0 ? 1 : 0);
        return current + days;
    }


    private static void u(int index) {
        int start = Q_2[index];
        int end = R_2[index];

        int x1 = q(H_2[start] + S_2[index]);
        int y1 = q(I_2[start] + T_2[index]);

        int x2 = q(H_2[end] + U_2[index]);
        int y2 = q(I_2[end] + V_2[index]);

        a_9.setColor(0);
        a_9.drawLine(x1, y1, x2, y2);
    }


    private static void R() {
        // Slots 0 and 1 restart in state 1, slots 2 and 3 in state 0.
        t_4[1] = 1;
        t_4[0] = 1;
        t_4[2] = 0;
        t_4[3] = 0;

        ac_2[1] = 0;
        ac_2[0] = 0;
        ac_2[2] = 0;
        ac_2[3] = 0;

        ab_2[1] = 0;
        ab_2[0] = 0;
        ab_2[2] = 0;
        ab_2[3] = 0;
    }


    private static void e_9(int x, int y, int level) {
        // Five icons sit 30 apart around x. Frame 0 marks those at or below level, so level 2
        // fills the first three and a negative level fills none.
        a(a_9, 45, x - 60, y, level >= 0 ? 0 : 1);
        a(a_9, 45, x - 30, y, level >= 1 ? 0 : 1);
        a(a_9, 45, x, y, level >= 2 ? 0 : 1);
        a(a_9, 45, x + 30, y, level >= 3 ? 0 : 1);
        a(a_9, 45, x + 60, y, level >= 4 ? 0 : 1);
    }


    private static void v(int index) {
        int j;

        if (index == 3) {
            j = 1;
        } else {
            j = 0;
        }

        int stateDir = 0;

        // s_4[j] still holds the previous call's state here, because w(j) runs later. So this
        // fires only when that state was 5 and bit 1 of k_4 is now set.
        if (s_4[j] == 5 && ((k_4[index] & 1) != 0)) {
            a((byte) 35, H_2[index], I_2[index] + F_2[index] * 5 / 8, 0, 0, 0, 0, 0);
        }

        if ((b_4(L_2[index]) < 5000 && (k_4[index] & 1) != 0)) {
            t_4[j] = 1;
        } else if (b_4(L_2[index]) >= 5000 && (k_4[index] & 1) != 0) {
            t_4[j] = 2;
        } else {
            t_4[j] = 5;
        }

        // This must follow setting t_4[j] and come before a(), so that a state change restarts the
        // cycle at frame 0.
        w(j);

        switch (t_4[j]) {
            case 1:
                if (index == 3) {
                    stateDir = a(j, w_4, x_4, (byte) 5);
                } else {
                    stateDir = a(j, v_4, (byte) 3, (byte) 3);
                }
                break;

            case 2:
                stateDir = a(j, y_4, (byte) 2, (byte) 6);
                break;

            case 5:
                stateDir = a(j, z_4, (byte) 4, (byte) 8);
                break;

            default:
                break;
        }

        if (!O_3) {
            // Frames 6 and up are used whenever O_3 is false.
            stateDir = stateDir + 6;
        }

        int imgFrame = stateDir;
        int x = q(H_2[index]);
        int y = q(I_2[index] + F_2[index]);

        int offsetIns = index + 31 - 2;

        a(a_9, offsetIns, x, y, imgFrame);
    }


    private static int t_2(int k) {
        int j = 0;
        int pos = 0;

        if (k != -1) {
            int x2 = (H_2[2] + H_2[3]) >> 1;
            int x1 = q_3[k];

            pos = x2 - x1;
        }

        t_4[2] = 0;
        w(2);

        switch (t_4[2]) {
            case 0:
                j = a(2, A_4, (byte) 3, (byte) 6);
                break;

            default:
                break;
        }

        // Frame offset 2 applies when q_3[k] is greater than the midpoint of H_2[2] and H_2[3].
        if (k != -1 && pos < 0) {
            j += 2;
        }

        return j;
    }


    private static int i_5() {
        int j = 0;

        // Once state 1 is entered through c(200) returning 0, it holds until a() reports the last
        // tick of its cycle through T_3.
        if (t_4[3] == 1 || (t_4[3] == 0 && c(200) == 0)) {
            t_4[3] = 1;
        } else {
            t_4[3] = 0;
        }
        w(3);

        switch (t_4[3]) {
            case 0:
                j = a(3, B_4, (byte) 25, (byte) 25);
                break;

            case 1:
                j = a(3, C_4, (byte) 2, (byte) 16);

                if (T_3) {
                    t_4[3] = 0;
                }

                break;

            default:
                break;
        }

        return j;
    }


    private static int a(int index, byte[] frames, byte[] thresholds, byte count) {
        int frame;

        int timePerAnimation = Q == 84 ? ab : ac;
        // ab_2 holds the clock value that w() recorded at the last state change, so time counts
        // from the start of the state. Q == 84 selects ab as the clock, otherwise ac is used.
        int time = timePerAnimation - ab_2[index];

        int timeInAnimation = time % 5;

        // start of a new cycle: back to the first frame
        if (timeInAnimation == 0) {
            ac_2[index] = 0;
            u_4[index] = 0;
        }

        u_4[index]++;

        // The frame index advances at most one step per call, so it lags behind if calls skip
        // ticks.
        if (timeInAnimation >= thresholds[ac_2[index]]) {
            ac_2[index]++;
        }

        if (timeInAnimation == 4) {
            T_3 = true;
        } else {
            T_3 = false;
        }

        frame = frames[ac_2[index]];
        return frame;
    }


    private static int a(int index, byte[] frames, byte increment, byte mod) {
        int timePerAnimation;
        int time;
        int timeInAnimation;
        int frame;

        timePerAnimation = Q == 84 ? ab : ac;
        time = timePerAnimation - ab_2[index];

        timeInAnimation = time % mod;

        // start of a new cycle: back to the first frame
        if (timeInAnimation == 0) {
            ac_2[index] = 0;
            u_4[index] = 0;
        }

        u_4[index]++;
        // Example: increment 2, mod 6 gives frame index 0 at times 0–1, 1 at 2–3 and 2 at 4–5, so
        // frames needs at least 3 entries.
        if (timeInAnimation >= increment * (ac_2[index] + 1)) {
            ac_2[index]++;
        }
        if (timeInAnimation == mod - 1) {
            T_3 = true;
        } else {
            T_3 = false;
        }
        frame = frames[ac_2[index]];
        return frame;
    }


    private static void w(int index) {
        // Resetting only on a change keeps a running animation from restarting on every call.
        if (s_4[index] != t_4[index]) {
            ab_2[index] = Q == 84 ? ab : ac;
            s_4[index] = t_4[index];
            ac_2[index] = 0;
        }
    }


    /**
     * Draws one frame. Changed cells are redrawn into the wrapping buffer a_30, which is then
     * copied to the screen. Objects follow in world coordinates, then the off-screen cursor
     * marker, and the HUD only when drawHud is true.
     */
    private static void d(boolean drawHud) {
        a(15728960L, 0, 0);
        int scrollX = aq;
        int scrollY = ar;
        // The buffer holds 11 by 15 cells of 24 pixels (264 by 360), one cell wider and taller
        // than the 240 by 320 screen. Example: scrollX 50 covers columns 2 to 12.
        int firstCol = scrollX / 24;
        int firstRow = scrollY / 24;
        int lastCol = firstCol + 11 - 1;
        int lastRow = firstRow + 15 - 1;
        Graphics g = b_13;
        int cellY = firstRow * 24;
        b(g);
        // Redraw the changed cells of the wrapping grid buffer
        for (int row = firstRow; row <= lastRow; row++, cellY += 24) {
            int cy = cellY % 360;
            if (row < 0) {
                g.setColor(15951666);
                e(g, 0, cy, 264, 24);
            } else {
                // Start of this row's 11 dirty flags in c_9. Rows reuse these slots every 15 rows,
                // as they do in the buffer.
                int rowSlot = row % 15 * 11;
                int cellX = firstCol * 24;
                for (int col = firstCol; col <= lastCol; col++, cellX += 24) {
                    if (!e_6(col, row)) {
                        b(g, cellX % 264, cy, 24, 24);
                        g.setColor(0);
                        e(g, cellX % 264, cy, 24, 24);
                    } else {
                        // Cells already in the buffer are only redrawn when marked dirty
                        if (!y_3 && row >= ap && col >= ao && row < ap + 15 && col < ao + 11
                                && !c_9[rowSlot + col % 11]) {
                            continue;
                        }
                        int cx = cellX % 264;
                        z_3 = false;
                        b(g, cx, cy, 24, 24);
                        int cell = row * am + col;
                        byte tile = l_4[cell];
                        int layers = W_2[cell << 5 >> 5];
                        int shift = 32;
                        if (tile != 127) {
                            // Gradient between the two colours of entry aY, by row as a 1/256
                            // fraction of an. Example: row 5 with an of 20 gives 51 at the top and
                            // 64 at the bottom.
                            a(g, cx, cy, 24, 24, c(C_2[aY], D_2[aY], row == 0 ? 0 : (row - 1 << 8) / an),
                                    c(C_2[aY], D_2[aY], (row << 8) / an));
                        }
                        if (layers != 0) {
                            int layer = 5;
                            while (--layer > 0) {
                                // The constant packs one 4-bit field width per layer. Each width
                                // is taken off shift, so the cell word's four sprite fields are
                                // read from the high bits down; a zero field means that layer is
                                // empty.
                                int bits = 559232 >> (layer << 2) & 0xf;
                                shift -= bits;
                                int sprite;
                                if ((sprite = layers >> shift & (1 << bits) - 1) > 0) {
                                    int set = 46 + aY;
                                    int frame = sprite - 1;
                                    // In sets 46 to 57, frames below 8 fill the cell with a flat
                                    // colour instead of drawing a sprite. This can only apply
                                    // while aY is at most 11.
                                    if (set >= 46 && set <= 57 && frame < 8) {
                                        switch (frame) {
                                            case -1:
                                                g.setColor(LevelColors.outline[aY]);
                                                break;
                                            case 0:
                                                g.setColor(LevelColors.ground[aY]);
                                                break;
                                            case 1:
                                                g.setColor(LevelColors.groundDark[aY]);
                                                break;
                                            case 2:
                                                g.setColor(LevelColors.groundLight[aY]);
                                                break;
                                            case 3:
                                                g.setColor(LevelColors.rock[aY]);
                                                break;
                                            case 4:
                                                g.setColor(LevelColors.plants[aY]);
                                                break;
                                            case 5:
                                                g.setColor(2040612);
                                                break;
                                            case 6:
                                                g.setColor(LevelColors.water[aY]);
                                                break;
                                            case 7:
                                                g.setColor(LevelColors.wood[aY]);
                                                break;
                                            default:
                                                continue;
                                        }
                                        // A colour-filled cell whose tile is below 30 is set to
                                        // 127, so later redraws of it skip the gradient.
                                        if (l_4[cell] < 30) {
                                            l_4[cell] = 127;
                                        }
                                        e(g, cx, cy, 24, 24);
                                        continue;
                                    }
                                    a(g, set, cx, cy, frame);
                                }
                            }
                        }
                        c_9[rowSlot + col % 11] = false;
                    }
                }
            }
        }
        c(g);
        // Records the window just drawn for the next frame's skip test. Clearing y_3 makes the
        // following frames incremental.
        ao = firstCol;
        ap = firstRow;
        y_3 = false;
        // Copy the wrapping buffer to the screen in up to four strips
        int offsetX = (scrollX & -scrollX >> 31) % 264;
        int offsetY = scrollY % 360;
        // Width left in the buffer right of the offset. Example: offset 36 leaves 228, so a
        // 12-pixel strip from the buffer's left edge fills screen x 228 onward. Rows work the same
        // way, and the corner strip covers both wraps.
        int wrapX = 264 - offsetX;
        int wrapY = 360 - offsetY;
        Graphics screen;
        b(screen = a_9);
        int clipW = 240 < wrapX ? 240 : wrapX;
        int clipH = 320 < wrapY ? 320 : wrapY;
        b(screen, 0, 0, clipW, clipH);
        c(screen, 0, 0, 240, 320);
        screen.drawImage(a_30, -offsetX, -offsetY, Graphics.TOP | Graphics.LEFT);
        if (wrapY < 320) {
            b(screen, 0, wrapY, clipW, 320 - wrapY);
            c(screen, 0, 0, 240, 320);
            screen.drawImage(a_30, -offsetX, wrapY, Graphics.TOP | Graphics.LEFT);
        }
        if (wrapX < 240) {
            b(screen, wrapX, 0, 240 - wrapX, clipH);
            c(screen, 0, 0, 240, 320);
            screen.drawImage(a_30, wrapX, -offsetY, Graphics.TOP | Graphics.LEFT);
        }
        if (wrapX < 240 && wrapY < 320) {
            b(screen, wrapX, wrapY, 240 - wrapX, 320 - wrapY);
            c(screen, 0, 0, 240, 320);
            screen.drawImage(a_30, wrapX, wrapY, Graphics.TOP | Graphics.LEFT);
        }
        c(screen);
        a_9.translate(-aq, -ar);
        // Within 4000 bh units after aX, the u(2)..u(5) and v calls are skipped on odd ab frames,
        // unless M_3 is set.
        boolean blinkHidden = aX != 0 && aX + 4000 > bh && (ab & 1) == 1 && !M_3;
        // Keeps ai within 0..ah-1. When ah is 0 the first clamp gives -1 and the second restores
        // 0.
        if (ai > ah) {
            ai = ah - 1;
        }
        if (ai < 0) {
            ai = 0;
        }
        int first = ai;
        int viewW = p(c);
        int viewH = p(d);
        int reachX = viewW + 98304;
        int leftEdge = as - 98304;
        // Moves the cached start back while earlier ids are still right of leftEdge, and forward
        // only if it did not move back. The walk and the break below rely on z_2 listing ids by
        // ascending q_3.
        for (; first > 0 && q_3[z_2[first - 1]] > leftEdge; first--) {}
        if (first == ai) {
            for (; first < ah && q_3[z_2[first]] < leftEdge; first++) {}
        }
        ai = first;
        // Collect the objects near the view
        int visible = 0;
        int rightEdge = as + reachX;
        for (int k = first; k < ah; k++) {
            int id = z_2[k];
            int dx;
            if ((dx = b_4(q_3[id] - as)) > rightEdge) {
                break;
            }
            int dy;
            if ((dy = b_4(r_3[id] - at)) <= viewH + 196608 && (dx < viewW + 24576 && dy < viewH + 196608)) {
                B_2[visible++] = id;
            }
        }
        aj = visible;
        if (aW > 0) {
            u(0);
            if (!N_3) {
                u(1);
            }
        }
        if (!N_3 && !blinkHidden) {
            u(2);
            u(3);
            u(4);
            u(5);
        }
        int playerScreenX = q(H_2[1]);
        int playerScreenY = q(I_2[1]);
        // Bit 3 of ab flips every 8 frames, so bobX alternates between 0 and 4 and bobY between 0
        // and -4.
        int bobX = (ab >> 3 & 1) << 2;
        int bobY = -(ab >> 3 & 1) << 2;
        // aW decides how many of the three set-29 frames appear. When E is 0 and H_3 is set,
        // frames 0 and 1 each need one less aW.
        if (E == 0 && H_3) {
            if (aW == 2) {
                a(a_9, 29, playerScreenX, playerScreenY + (bobY >> 2), 0);
            }
            if (aW >= 1) {
                a(a_9, 29, playerScreenX + (bobX >> 3), playerScreenY - (5 - bobX >> 3), 1);
            }
            if (aW > 0) {
                a(a_9, 29, playerScreenX + (5 - bobX >> 2), playerScreenY, 2);
            }
        } else {
            if (aW == 3) {
                a(a_9, 29, playerScreenX, playerScreenY + (bobY >> 2), 0);
            }
            if (aW >= 2) {
                a(a_9, 29, playerScreenX + (bobX >> 3), playerScreenY - (5 - bobX >> 3), 1);
            }
            if (aW > 0) {
                a(a_9, 29, playerScreenX + (5 - bobX >> 2), playerScreenY, 2);
            }
        }
        int shipX = q(H_2[0]);
        int shipY = q(I_2[0]);
        int shipFrame = b(10, a_9(0, N_2[0] + 80 >> 4));
        a(a_9, 30, shipX, shipY, shipFrame);
        if (!N_3) {
            if (!blinkHidden) {
                v(3);
                v(2);
            }
            for (int k = 0; k < aB; k++) {
                int obj = k + 7;
                int anim = k + 4;
                // Only objects within 49152 of the view rectangle are animated and drawn.
                if (H_2[obj] >= as - 49152 && H_2[obj] <= as + (av << 1) + 49152 && I_2[obj] >= at - 49152
                        && I_2[obj] <= at + (au << 1) + 49152) {
                    int sx = q(H_2[obj]);
                    int sy = q(I_2[obj] + F_2[obj]);
                    int frame = 0;
                    // State 3 while d_9 is set. After state 3 or 4, state 4 holds while bit 0 of
                    // k_4 is clear. Anything else gives state 1.
                    if (d_9[k]) {
                        t_4[anim] = 3;
                    } else if ((k_4[obj] & 1) == 0 && (t_4[anim] == 3 || t_4[anim] == 4)) {
                        t_4[anim] = 4;
                    } else {
                        t_4[anim] = 1;
                    }
                    w(anim);
                    switch (t_4[anim]) {
                        case 1:
                            frame = a(anim, o_4, (byte) 4, (byte) 12);
                            break;
                        case 3:
                            frame = a(anim, p_4, (byte) 2, (byte) 4);
                            // Clearing d_9 here lets the next frame fall to state 4 or 1.
                            if (T_3) {
                                d_9[k] = false;
                            }
                            break;
                        case 4:
                            frame = a(anim, q_4, (byte) 3, (byte) 3);
                            break;
                        default:
                            break;
                    }
                    // Negative L_2 selects the second run of five frames.
                    if (L_2[obj] < 0) {
                        frame += 5;
                    }
                    a(a_9, 33, sx, sy, frame);
                }
            }
        }
        int now = bh;
        for (int k = 0; k < aj; k++) {
            int id = B_2[k];
            byte type;
            if ((type = j_4[id]) != -1) {
                int sx = q(q_3[id]);
                int sy = q(r_3[id]);
                if (m_3(type)) {
                    // Effect progress scaled to 0..1024
                    int life;
                    int progress;
                    // Elapsed bh time as a share of the effect's life in 1/1024 steps, capped at
                    // 1024. A life of -1 gives 0. Example: 300 elapsed of a 600 life gives 512.
                    if ((progress = (life = r(id)) == -1 ? 0 : (now - p_3[id] << 10) / life) > 1024) {
                        progress = 1024;
                    }
                    switch (j_4[id]) {
                        case 32:
                            {
                                al = u_3[id] + (sx << 1) + (sy << 1);
                                // The radius is 30 at aW 2, 27 at aW 1 and 24 at aW 0.
                                int radius = 30 - ((2 - aW) * 24 >> 3);
                                for (int spark = 5; spark > 0; spark--) {
                                    int color = (g_5() >> 3) % 3;
                                    int age = progress - (g_5() & 0xff);
                                    int angle = g_5() & 0x1ff;
                                    int dist = radius - g_5() % 3;
                                    int px = sx + d(angle, dist);
                                    int py = sy + e(angle, dist);
                                    a_9.setColor(color == 0 ? 16711680 : color == 1 ? 16776960 : 255);
                                    int size;
                                    // Sparks show only for age 0 to 127, first at size 0 and then
                                    // at size 1.
                                    if (age >= 0 && (size = age / 64) < 2) {
                                        a(a_9, color + 8, px, py, size);
                                    }
                                    for (int trail = 3; trail > 0; trail--) {
                                        int trailAge;
                                        if ((trailAge = age - (g_5() & 0x3f)) > 0 && trailAge < 256) {
                                            // The trail spread grows from 0 to 23 pixels over 256
                                            // age steps.
                                            int spread = trailAge * 24 / 256;
                                            int rnd;
                                            e(a_9, px + e(rnd = g_5(), spread), py + d(rnd, spread), 2, 2);
                                        } else {
                                            al = al + 138805 ^ 0x36728ae2;
                                        }
                                    }
                                }
                                break;
                            }
                        case 33:
                            {
                                int count = 0;
                                // Three particles below 800, two below 850, one below 950, and
                                // none after that.
                                if (progress < 800) {
                                    count = 3;
                                } else if (progress < 850) {
                                    count = 2;
                                } else if (progress < 900) {
                                    count = 1;
                                } else if (progress < 950) {
                                    count = 1;
                                } else if (progress <= 1024) {
                                    count = 0;
                                }
                                for (int n = 0; n < count; n++) {
                                    al = x_3[id] << n;
                                    int px = sx - 12 + g_5() % 24;
                                    al = y_2[id] << n;
                                    int py = sy - 12 + g_5() % 24;
                                    int shade = b_4((y_2[id] + n) % 3);
                                    a_9.setColor(LevelColors.particleShades[shade]);
                                    switch (x_3[id] % 3) {
                                        case 0:
                                            e(a_9, px, py, 1, 1);
                                            break;
                                        case 1:
                                            e(a_9, px - 1, py - 1, 2, 2);
                                            break;
                                        case 2:
                                            e(a_9, px - 1, py - 1, 3, 3);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            }
                        case 35:
                            // Four frames, one per quarter of the effect.
                            a(a_9, 11, sx, sy, progress < 250 ? 0 : progress < 500 ? 1 : progress < 750 ? 2 : 3);
                            break;
                        default:
                            break;
                    }
                } else {
                    p_3[id] = now;
                    // Types 17 to 25 draw nothing here.
                    if (j_4[id] < 17 || j_4[id] > 25) {
                        switch (j_4[id]) {
                            case 0:
                                {
                                    if (!V_3) {
                                        V_3 = true;
                                    }
                                    int frame = t_2(id);
                                    a(a_9, 18, sx, sy, frame);
                                    break;
                                }
                            case 1:
                                {
                                    if (!U_3) {
                                        U_3 = true;
                                    }
                                    int frame = i_5();
                                    // The frame set shifts by 3 when the midpoint of H_2[2] and
                                    // H_2[3] lies left of the object.
                                    if ((H_2[2] + H_2[3] >> 1) - q_3[id] < 0) {
                                        frame += 3;
                                    }
                                    a(a_9, 19, sx, sy, frame);
                                    break;
                                }
                            case 2:
                            case 3:
                            case 4:
                                a(a_9, 18 + j_4[id], sx, sy);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // Marker at the screen edge pointing to an off-screen cursor
        int cursorCol = aH;
        int cursorRow = aI;
        // The marker appears only when the cursor cell is outside the inner rows bi+1..bj-1 and
        // columns bk+1..bl-1.
        if (!(cursorCol >= bk + 1 && cursorCol <= bl - 1 && cursorRow >= bi + 1 && cursorRow <= bj - 1)) {
            int targetX = cursorCol * 24 + 12;
            int targetY = aI * 24 + 12;
            int centreX = aq + 120;
            int centreY = ar + 160;
            int dx = targetX - centreX;
            int dy = targetY - centreY;
            int edgeDx;
            if (dx > 0) {
                edgeDx = aq + 240 - centreX;
            } else {
                edgeDx = aq - centreX;
            }
            int edgeDy;
            if (dy < 0) {
                edgeDy = ar - centreY;
            } else {
                edgeDy = ar + 320 - centreY;
            }
            int hitY;
            int markX;
            int markY;
            // Follows the line from the view centre toward the cursor cell out to the left or
            // right edge. If it meets that edge inside the view, the marker goes on that side. A
            // zero dx gives an out-of-range hitY, so the top or bottom edge is used instead.
            if ((hitY = dx != 0 ? centreY + edgeDx * dy / dx : (dy == 0 ? 0 : dy < 0 ? -1 : 1) * Integer.MAX_VALUE)
                    >= ar && hitY <= ar + 320) {
                markY = a_10(hitY - 4, ar + 4, ar + 320 - 16);
                if (dx > 4) {
                    markX = aq + 240 - 16;
                } else {
                    markX = aq + 4;
                }
            } else {
                int hitX;
                markX = a_10((hitX = dy == 0 ? centreX : centreX + edgeDy * dx / dy) - 4, aq + 4, aq + 240 - 16);
                if (dy < 4) {
                    markY = ar + 4;
                } else {
                    markY = ar + 320 - 16;
                }
            }
            a_9.setColor(0);
            // The black copy, offset by one pixel, is drawn first as a shadow under the white
            // marker.
            e(a_9, markX + 1, markY + 1, 8, 8);
            a_9.setColor(16777215);
            e(a_9, markX, markY, 8, 8);
        }
        // Undoes the world translation so the HUD draws in screen coordinates.
        a_9.translate(aq, ar);
        a();
        if (drawHud) {
            S();
        }
    }


    /**
     * With N_3 set, draws a power gauge and a progress track. Otherwise, unless Q_3 is set, calls
     * a(6, ...) with c_10 when E is 0 and a_32 otherwise.
     */
    private static void S() {
        final Graphics gh = a_9;
        if (N_3) {
            int progress = H_2[0] * 100 / aa;
            int power = aV >> 4;
            a(gh, 23, 14, 292, power < 25 ? 2 : 1);
            b(gh);
            // Height is 13 + 41 * (100 - power) / 100, which is 54 at power 0 and 13 at power 100.
            b(gh, 0, 238, c, 13 + 41 * (100 - power) / 100);
            a(gh, 23, 14, 292, 0);
            c(gh);
            int trackW = c - 72;
            b(gh);
            b(gh, 36, 0, trackW, d);
            for (int x = 36; x < c; x += 16) {
                a(gh, 24, x, 292);
            }
            c(gh);
            // Example: c of 240 gives trackW 168, so progress 50 places the marker at x 120.
            a(gh, 25, 36 + progress * trackW / 100, 308);
        } else if (!Q_3) {
            a(6, E == 0 ? c_10 : a_32, E == 0, !M_3);
        }
    }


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
        a(a_9, (large ? 41 : 43) + (selected ? 1 : 0), end + inset, top, 2);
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
            a(a_9, (large ? 41 : 43) + (selected ? 1 : 0), end + inset, d - barHeight, 2);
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


    private static void a(TextView menu, long bounds, long firstArrow, long secondArrow, int unused, int yOffset,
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
            if (compact && !TextView.hasNextPage() && !TextView.hasPreviousPage()) {
                Graphics graphics = a_9;
                int top = c(bounds) + yOffset;
                a(graphics, 36, top, 168, (int) bounds & 0xffff, TextView.currentText(), 0, 6, 3, true);
            } else {
                menu.draw(a_9, 0, yOffset);
            }
            if (!hideArrows && TextView.hasNextPage()) {
                a(secondArrow, 0, yOffset);
                // With input handling on, the arrows use directions 2 and 8 instead of 4 and 1.
                if (handleInput) {
                    a(2, false, false);
                } else {
                    a(4, false, false);
                }
                a();
            }
            if (!hideArrows && TextView.hasPreviousPage()) {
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
            if (TextView.hasPreviousPage() && a_26(false)) {
                menu.previousPage();
                r();
                a(true);
                // Returning here means one call never scrolls both ways.
                return;
            }
            if (TextView.hasNextPage() && b_15(false)) {
                menu.nextPage();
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
        a_24[2].setText(text);
    }


    // The dialog view of the current screen, in the box its draw case frames: the full panel (the
    // cases that call U() or a_29(..., false)), the message box (86-88) or the small panel.
    private static TextView a_22() {
        switch (Q) {
            case 19:
            case 20:
            case 46:
            case 61:
            case 63:
            case 66:
            case 82:
            case 83:
                return a_24[0];
            default:
                return a_24[Q >= 86 ? 3 : 1];
        }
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


    private static void b(String text, int unused, boolean highlighted) {
        boolean redraw = i_3() || m_4();
        if (redraw) {
            b(2, false);
            if (highlighted) {
                h(1, -28);
            } else {
                h(3, -71);
            }
            b(text, 2);
            T();
        }
        a(a_24[2], 6192720083419194L, 2533614093664281L, 61361884226191385L, 0, 160, true, false, false, redraw);
    }


    private static void d(String text, int unused) {
        if (i_3()) {
            b(3, false);
            b(text, 3);
            T();
        }
        a(10696963955294278L, 34059387010875401L, 34059644708913161L, true, false);
        a(a_9, 27, 7, 248, m_4[ax]);
    }


    private static void a(long bounds, boolean unused, int color) {
        if (i_3()) {
            b(3, true);
        }
        int scale = f_5();
        long rect;
        // Above 300 the full rectangle is used. Below it, scale 150 on a width of 100 gives 50,
        // shifted right by 25 to stay centred.
        if (scale > 300) {
            rect = bounds;
        } else {
            // shrink the packed rectangle around its centre by scale / 300
            int x = (int) (bounds >> 48) & 0xffff;
            int y = c(bounds);
            int width = a(bounds);
            int height = (int) bounds & 0xffff;
            int scaledWidth = width * scale / 300;
            int scaledHeight = height * scale / 300;
            rect = a_3(x + (width - scaledWidth) / 2, y + (height - scaledHeight) / 2, scaledWidth, scaledHeight);
        }
        a(rect, 0, 0);
        d(color);
        a_9.setColor(15191946);
        b(a_9, 0, 0, c);
        b(a_9, 0, d, c);
        c(a_9, 0, 0, d);
        c(a_9, c, 0, d);
        a();
    }


    private static void a(String title, String message, int background) {
        if (i_3()) {
            b(background, false);
            if (title != null) {
                b(title, 2);
            }
        }
        int progress = h_3[1];
        int total = h_3[0];
        // A zero total is drawn as 1 of 1, a full bar, which avoids dividing by zero.
        if (total == 0) {
            progress = 1;
            total = 1;
        }
        if (message != null) {
            a(6193102335508502L, 0, 0);
            a(0, message, 3);
            a();
        }
        a(6193222594592780L, 0, 0);
        // Bars are c/25 wide but spaced c/24 apart, which leaves a gap between them.
        int barWidth = c / 25;
        int step = c / 24;
        int barHeight = d - 2;
        // Centres the 24 steps. For example, c = 176 gives a step of 7, a used width of 168 and a
        // left margin of 4.
        int left = c - step * 24 >> 1;
        int current;
        // With 24 bars the last one lights only when progress equals total. For example, 23 of 24
        // gives 23, which is pulled back to 22.
        if ((current = progress * 24 / total) == 23 && progress < total) {
            current--;
        }
        // The parity of O toggles the colour of the current bar on alternate frames.
        boolean blink = (O & 1) == 1;
        for (int bar = 0; bar < 24; bar++) {
            int fillColor = bar <= current ? current == bar ? blink ? 15543854 : 16750487 : 15543854 : 4526353;
            a_9.setColor(fillColor);
            e(a_9, left + bar * step, 0, barWidth, barHeight);
            int edgeColor;
            if (bar <= current) {
                if (current != bar) {
                    edgeColor = 10443520;
                } else if (!blink) {
                    edgeColor = 15543854;
                } else {
                    edgeColor = 10443520;
                }
            } else {
                edgeColor = 10443520;
            }
            a_9.setColor(edgeColor);
            e(a_9, left + bar * step, barHeight, barWidth, 2);
        }
        a();
    }


    private static void i(int textId, int value) {
        a_29(a_8(textId), value, true);
    }


    private static void V() {
        String enabled;
        if ((enabled = a_11("GameLinkEnabled")) != null && "TRUE".equals(enabled)) {
            X_3 = true;
            String locale = c_8;
            // The keys are suffixed with the locale in c_8. Both stay unset unless GameLinkEnabled
            // is exactly "TRUE".
            g_6 = a_11(new StringBuffer().append("GameUrl-").append(locale).toString());
            h_7 = a_11(new StringBuffer().append("GameLinkName-").append(locale).toString());
        }
    }


    private static void W() {
        if ("TRUE".equals(a_11("FreeContentLink-Enabled"))) {
            Y_3 = true;
        }
        // a_31 is a shared buffer, so it is cleared before the key is built.
        a_31.setLength(0);
        a_31.append("FreeContentLink-MenuItem-");
        a_31.append(c_8);
        j_5 = a_11(new StringBuffer().append("FreeContentLink-Url-").append(c_8).toString());
        i_6 = a_11(a_31.toString());
    }


    private static void X() {
        a(null, a_8(76), 4);
    }


    private static boolean a_30(int unused, int elapsed, boolean plainBackground) {
        if (i_3()) {
            a(15728960L, 0, 0);
            if (plainBackground) {
                d(16777215);
            } else {
                b(4, false);
            }
            a_9.drawImage(b_16, c / 2, d / 2, 3);
            T();
            a();
        }
        // The image stays up until elapsed reaches 2000 and is redrawn only when i_3() asks for
        // it.
        if (elapsed >= 2000) {
            return true;
        }
        return false;
    }


    // runs the next pending loading step from bq; true once nothing is left
    private boolean n_4() {
        int bit = 0;
        while (bit < 32) {
            int mask = 1 << bit;
            boolean pending = (bq & mask) != 0;
            if (pending) {
                bq &= ~mask;
                h_3[1]++;
            }
            if (!pending) {
                bit++;
                continue;
            }
            // Only the lowest pending bit is handled per call. It is cleared and counted in h_3[1]
            // first, and the break after the switch ends the loop, so each call advances the
            // loading bar by one step.
            switch (mask) {
                case 1:
                    c("gd");
                    break;
                case 2:
                    b("gd");
                    break;
                case 8:
                    {
                        N_3 = true;
                        N_3 = E == 0 && L_3;
                        // levelIndex is I*2 plus one for N_3. For example, I = 3 with N_3 set
                        // gives 7, loading "/levels3" with entry 1.
                        int levelIndex = (I << 1) + (N_3 ? 1 : 0);
                        int file = levelIndex / 2;
                        a(new StringBuffer().append("/levels").append(file).toString(), levelIndex - (file << 1), false);
                        break;
                    }
                case 16:
                    L();
                    break;
                case 32:
                    for (int row = 0; row < an; row++) {
                        for (int col = 0; col < am; col++) {
                            byte tile;
                            if ((tile = l_4[row * am + col]) >= 32 && tile <= 43) {
                                byte left = col > 0 ? l_4[row * am + col - 1] : (byte) -1;
                                byte right = col < am - 1 ? l_4[row * am + col + 1] : (byte) -1;
                                byte up = row > 0 ? l_4[(row - 1) * am + col] : (byte) -1;
                                byte down = row < an - 1 ? l_4[(row + 1) * am + col] : (byte) -1;
                                byte upRight = row > 0 && col < am - 1 ? l_4[(row - 1) * am + col + 1] : (byte) -1;
                                byte upLeft = row > 0 && col > 0 ? l_4[(row - 1) * am + col - 1] : (byte) -1;
                                byte downRight = row < an - 1 && col < am - 1 ? l_4[(row + 1) * am + col + 1] : (byte) -1;
                                byte downLeft = row < an - 1 && col > 0 ? l_4[(row + 1) * am + col - 1] : (byte) -1;
                                byte neighbour = 0;
                                switch (tile - 32 + 1) {
                                    case 1:
                                        neighbour = down;
                                        break;
                                    case 2:
                                        neighbour = left;
                                        break;
                                    case 3:
                                        neighbour = downLeft;
                                        break;
                                    case 4:
                                        neighbour = up;
                                        break;
                                    case 6:
                                        neighbour = upLeft;
                                        break;
                                    case 8:
                                        neighbour = right;
                                        break;
                                    case 9:
                                        neighbour = downRight;
                                        break;
                                    case 12:
                                        neighbour = upRight;
                                        break;
                                    default:
                                        break;
                                }
                                // Neighbours outside the map read as -1 and always trigger the
                                // remap to 91..102. Offsets with no direction keep neighbour 0, so
                                // those tiles are always remapped. Already remapped neighbours in
                                // 91..102 count as matching, because the scan rewrites the map in
                                // place.
                                if (neighbour != tile && (neighbour < 91 || neighbour > 102)) {
                                    l_4[row * am + col] = (byte) (91 + (l_4[row * am + col] - 32));
                                }
                            }
                        }
                    }
                    M_3 = false;
                    aV = 1600;
                    // H_3 is forced off when E is 1, and aW becomes 2 when H_3 is set, otherwise
                    // 3.
                    if (E == 1) {
                        H_3 = false;
                    } else {
                        H_3 = I_3;
                    }
                    aW = H_3 ? 2 : 3;
                    aX = 0;
                    O_3 = true;
                    if (Z_2 == null) {
                        Z_2 = new int[4];
                        aa_2 = new int[4];
                    }
                    for (int k = 0; k < 4; k++) {
                        Z_2[k] = -1;
                    }
                    aZ = -1;
                    if (a_29 == null) {
                        // a_29 is allocated once and zeroed on every load.
                        a_29 = new int[1020][8];
                    }
                    for (int k = 0; k < 1020; k++) {
                        for (int m = 0; m < 8; m++) {
                            a_29[k][m] = 0;
                        }
                    }
                    // ad counts sub-columns at six per tile. ae and af scale the map size by 24*6.
                    ad = am * 6;
                    ae = am * 24 * 6;
                    af = an * 24 * 6;
                    ab = 0;
                    Z = p(an * 24);
                    aa = p(am * 24);
                    // The first 30 entries of j_4 are reset to -1.
                    for (int k = 0; k < 30; k++) {
                        j_4[k] = -1;
                    }
                    ag = 0;
                    ah = 0;
                    ak = 0;
                    ai = 0;
                    aB = 0;
                    K();
                    for (int k = 0; k < 12; k++) {
                        E_2[k] = 0;
                    }
                    for (int k = 0; k < 6; k++) {
                        O_2[k] = 0;
                    }
                    for (int col = 0; col < am; col++) {
                        for (int row = 0; row < an; row++) {
                            byte tile;
                            if ((tile = l_4[row * am + col]) >= 30) {
                                // Positions are tile centres at 49152 per tile. For example, col 2
                                // gives 2*49152 + 24576 = 122880.
                                int x = col * 49152 + 24576;
                                int y = row * 49152 + 24576;
                                switch (tile) {
                                    case 30:
                                        {
                                            int spawnX = col * 49152 + 24576;
                                            // Spawns four tiles (196608) above the marker.
                                            int spawnY = row * 49152 - 196608;
                                            aQ = 1000;
                                            if (!N_3) {
                                                aP = 212992;
                                                b(0, 2375680, 24576, spawnX, spawnY, 49152);
                                                b(1, 491520, 28672, spawnX, spawnY, -634880);
                                                b(2, 2457600, 16384, spawnX, spawnY + 98304, 57344);
                                                b(3, 2457600, 16384, spawnX + 24576, spawnY + 98304, 57344);
                                                b(4, 327680, 8192, spawnX, spawnY + 81920, 49152);
                                                b(5, 327680, 8192, spawnX, spawnY + 81920, 49152);
                                                b(6, 327680, 8192, spawnX, spawnY + 49152, 49152);
                                                a(0, 24576, 12288, 0, 6, 2048, -8192, 0, 0);
                                                a(1, 73728, 12288, 6, 1, 0, 0, 0, -12288);
                                                int segment = aP / 6;
                                                a(2, segment, 8192, 4, 5, 0, 0, 0, 0);
                                                a(3, segment, 8192, 5, 0, 0, 0, -2048, 16384);
                                                a(5, segment + 2048, 8192, 3, 4, 0, 0, 0, 0);
                                                a(4, segment + 2048, 8192, 2, 4, 0, 0, 0, 0);
                                            } else {
                                                aP = 122880;
                                                b(0, 12451840, 32768, spawnX, spawnY + 131072, 49152);
                                                b(1, 389120, 28672, spawnX, spawnY, -819200);
                                                a(0, 98304, 12288, 0, 1, 2048, -8192, 0, 0);
                                            }
                                            U_3 = false;
                                            V_3 = false;
                                            if (!N_3) {
                                                if (I != 0) {
                                                    a((byte) 0, x - 49152, y + 24576, 0, 0, 0, 0, 0);
                                                    continue;
                                                }
                                                a((byte) 1, x - 49152, y + 24576, 0, 0, 0, 0, 0);
                                            }
                                            continue;
                                        }
                                    case 31:
                                        {
                                            aT = x;
                                            aU = y;
                                            U_3 = false;
                                            V_3 = false;
                                            if (!N_3) {
                                                if (I != 0) {
                                                    a((byte) 1, x, y + 24576, 0, 0, 0, 0, 0);
                                                } else if (I == 0) {
                                                    a((byte) 0, x, y + 24576, 0, 0, 0, 0, 0);
                                                }
                                            } else if (I != 0) {
                                                a((byte) 0, x, y + 24576, 0, 0, 0, 0, 0);
                                            }
                                            aH = col;
                                            aI = row;
                                            continue;
                                        }
                                    case 65:
                                        if (E == 1) {
                                            a((byte) 4, x, y + 24576, 0, 0, 0, 0, 0);
                                            l_4[row * am + col] = 0;
                                        }
                                        continue;
                                    case 66:
                                        break;
                                    case 67:
                                    case 68:
                                    case 69:
                                        {
                                            // At most five of these tiles become objects, in slots
                                            // 7 to 11. Any extra ones are still cleared from the
                                            // map.
                                            if (aB < 5) {
                                                b(7 + aB, 4915200, 20480, x, y, 49152);
                                                aB++;
                                            }
                                            l_4[row * am + col] = 0;
                                            continue;
                                        }
                                    case 70:
                                    case 71:
                                    case 72:
                                    case 73:
                                    case 74:
                                    case 75:
                                    case 76:
                                    case 77:
                                    case 78:
                                    case 79:
                                    case 80:
                                    case 81:
                                    case 82:
                                    case 83:
                                    case 84:
                                    case 85:
                                        if (E == 0 && !H_3) {
                                            a((byte) 3, x, y, 0, 0, 0, 0, 0);
                                            // Z_2 and aa_2 hold four entries, so a level reaching
                                            // this branch can carry at most four of these tiles.
                                            aZ++;
                                            Z_2[aZ] = col;
                                            aa_2[aZ] = tile;
                                        }
                                        continue;
                                    case 90:
                                        if (H_3) {
                                            l_4[row * am + col] = 0;
                                            continue;
                                        }
                                        break;
                                    default:
                                        continue;
                                }
                                // tiles 66 and 90 fall through to here
                                if (!H_3 || N_3) {
                                    a((byte) 2, x, y + 24576, 0, 0, 0, 0, 0);
                                }
                                l_4[row * am + col] = 0;
                            }
                        }
                    }
                    // aZ goes back to -1 once the scan has used it to fill Z_2.
                    aZ = -1;
                    // Per-object state for the aB objects starts at index 4.
                    for (int k = 0; k < aB; k++) {
                        t_4[k + 4] = 1;
                        ac_2[k + 4] = 0;
                        ab_2[k + 4] = ab;
                    }
                    Y_2 = null;
                    // These arrays are rebuilt at exactly aB entries on every load.
                    Y_2 = new int[aB];
                    for (int k = 0; k < Y_2.length; k++) {
                        Y_2[k] = -15;
                    }
                    d_9 = null;
                    d_9 = new boolean[aB];
                    for (int k = 0; k < d_9.length; k++) {
                        d_9[k] = false;
                    }
                    e_7 = null;
                    e_7 = new boolean[aB];
                    for (int k = 0; k < e_7.length; k++) {
                        e_7[k] = false;
                    }
                    f_7 = null;
                    f_7 = new boolean[aB];
                    for (int k = 0; k < f_7.length; k++) {
                        f_7[k] = false;
                    }
                    aC = ab;
                    F_3 = false;
                    aw = 0;
                    ax = 0;
                    ay = 0;
                    if (X_2 == null) {
                        X_2 = new int[5];
                        m_4 = new byte[5];
                    }
                    R();
                    Q_3 = false;
                    M();
                    // build the solid spans for every sub-column of the map
                    for (int subColumn = 0; subColumn < ad; subColumn++) {
                        int spanStart = -1;
                        int count = 0;
                        int col = subColumn / 6;
                        for (int row = 0; row < an; row++) {
                            int tile;
                            if ((tile = l_4[row * am + col]) >= 57 && tile <= 60) {
                                // Tiles 57 to 60 map to 25, 18, 11 and 4, and tiles 61 to 64 map
                                // to 24, 17, 10 and 3, so they share the shapes of those tiles.
                                tile = 25 - (tile - 57) * 7;
                            }
                            if (tile >= 61 && tile <= 64) {
                                tile = 24 - (tile - 61) * 7;
                            }
                            // Tiles 1 to 29 are solid. Each span packs its start in the high 16
                            // bits and its end in the low 16, in sixths of a tile.
                            if (tile > 0 && tile < 30) {
                                if (spanStart == -1) {
                                    int bottom = (row + 1) * 6;
                                    int offset = subColumn % 6;
                                    // Tile 1 fills the whole cell. Other tiles start at the height
                                    // i_5 gives for this sub-column, and a height of zero opens no
                                    // span.
                                    if ((spanStart = tile <= 1 ? bottom - 6 : bottom - i_5[(tile - 2) * 6 + offset]) == bottom) {
                                        spanStart = -1;
                                    }
                                } else if (tile > 1) {
                                    int bottom = (row + 1) * 6;
                                    int offset = subColumn % 6;
                                    int spanEnd;
                                    // Below an open span, shaped tiles above 8 close it at their
                                    // surface, read from i_5 with the offset mirrored (5 -
                                    // offset).
                                    if ((spanEnd = tile > 8 && tile <= 15 ? bottom - (6 - i_5[(tile + 14 - 2) * 6 + (5 - offset)])
                                            : tile > 15 ? bottom - (6 - i_5[(tile - 14 - 2) * 6 + (5 - offset)]) : bottom) != bottom) {
                                        count = d(subColumn, count, spanStart << 16 | spanEnd);
                                        spanStart = -1;
                                    }
                                }
                            } else if (spanStart != -1) {
                                // An empty cell closes the span at the top of its row.
                                count = d(subColumn, count, spanStart << 16 | row * 6);
                                spanStart = -1;
                            }
                        }
                        if (spanStart != -1) {
                            // A span still open at the bottom of the map ends at an*6.
                            count = d(subColumn, count, spanStart << 16 | an * 6);
                        }
                        // A trailing 0 marks the end of this sub-column's list.
                        d(subColumn, count, 0);
                    }
                    if (E == 1) {
                        aA = (byte) b_7(10, I, 0);
                        a_32[0] = b_14[10];
                        a_32[1] = b_14[0];
                        a_32[2] = b_14[0];
                        a_32[3] = b_14[11];
                        // The two-digit split holds only for aA from 0 to 99.
                        a_32[4] = b_14[aA / 10];
                        a_32[5] = b_14[aA % 10];
                        a_32[6] = b_14[0];
                        a_32[7] = b_14[0];
                        az = 0;
                    }
                    y_3 = true;
                    break;
                case 64:
                    G();
                    c("gd");
                    break;
                case 128:
                    this.g_3(F);
                    W();
                    V();
                    break;
                default:
                    break;
            }
            break;
        }
        if (bq == 0) {
            return true;
        }
        return false;
    }


    private static boolean h_8(int id, int value) {
        br = value;
        // On success the pending value br is cleared and R returns to 60.
        if (a(id, (int[]) null)) {
            br = 0;
            R = 60;
            a_2 = false;
            return true;
        }
        return false;
    }


    private static int j_5() {
        if (L_3 && E == 0) {
            return 256;
        }
        return 512;
    }


    private static final int k_5() {
        aY = I;
        return 131072 << aY;
    }


    public void VSERV_BCI_orgApp_Start_000() {}


    // The job of the thread's slot: 0 the frame loop, 3 the loader; the others have none.
    public void run() {
        Thread current = Thread.currentThread();
        int slot = 0;
        synchronized (a_7) {
            while (slot < 4 && a_26[slot] != current) {
                slot++;
            }
        }
        try {
            if (slot == 0) {
                // paint does each frame's work, so a frame is asked for every 60 ms until j_2(0)
                while (true) {
                    synchronized (a_7) {
                        if (a_26[0] != current) {
                            break;
                        }
                    }
                    a_4.repaint();
                    Thread.sleep(60L);
                }
            } else if (slot == 3) {
                n();
            }
        } catch (InterruptedException e) {
        } finally {
            // f_4 sees the slot free again
            synchronized (a_7) {
                if (a_26[slot] == current) {
                    a_26[slot] = null;
                }
            }
        }
    }


    protected void startApp() {
        // startApp runs again after every resume, so this table is rebuilt and showAtStart is
        // called each time.
        Hashtable vservAdConfigTable = new Hashtable();
        vservAdConfigTable.put("showAt", "both");
        vservAdConfigTable.put("appId_start", "YOUR_APP_ID");
        vservAdConfigTable.put("categoryId", "23");
        vservAdConfigTable.put("viewMandatory_start", "true");
        new VSERV_BCI_CLASS_000(this, vservAdConfigTable).showAtStart();
    }
}
