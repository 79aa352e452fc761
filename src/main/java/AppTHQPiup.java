import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {

    private static boolean a_2;
    private static int a_3 = 60;
    private static f a_4;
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
    private static g[] a_12 = new g[19];
    private static d[] a_13 = new d[2];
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
    private static int t;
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
    private static final h[] a_24;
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
    private static final a a_27;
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
    private static h a_28;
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
    private static a b_15;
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
        a_24 = new h[5];
        b_11 = new short[20];
        a_26 = new Thread[5];
        b_12 = new String[17];
        P = 0;
        i_4 = new byte[90][7];
        l_3 = new int[90];
        a_27 = new a(null);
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
            if (b_2 >= a_27.a() - 2500) {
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
        if (a_12[sound] != null && a_12[sound].b() == 1) {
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
            if (a_13[index] != null && a_13[index].a_4(true)) {
                a_13[index].b_3(0);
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
            if (a_13[index] != null && a_13[index].a_4(true) && a_13[index].a_5().b() == channel
                    && (sound == 63 || a_13[index].a_5().a_3() == sound)) {
                a_13[index].b_3(time);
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
                            dataOffset = a_12[sourceIndex].d();
                        }
                        a_12[index] = new e(index, value1, value2, value3, flag, flag1, sourceIndex, dataOffset);
                        if (source == -1) {
                            int length = stream.readInt();
                            stream.skipBytes(length);
                            offset += length + 4;
                        }
                    }
                }
                stream.close();
                for (int index = 0; index < 2; index++) {
                    a_13[index] = new c();
                }
            } catch (Exception ignored) {}
            b_4 = true;
        }
    }
}
