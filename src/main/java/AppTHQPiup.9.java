import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {

	private static f a_4;

	private static AppTHQPiup a_6;

	private static byte[] a_8;

	private static int c;

	private static int e;

	private static int f;

	private static int g;

	private static final int[] b_3 = new int[16];

	protected static final Object[] a_11 = new Object[19];

	private static boolean[] a_14 = {false, true, false};

	private static boolean b_4;

	private static int[] e_2 = {-1, -1, -1};

	private static final int[] f_2 = new int[249];

	private static String a_16;

	private static int[] h_3;

	private static int i;

	private static int[] i_2;

	private static boolean g_3;

	private static boolean k_2;

	private static byte[][] b_7;

	private static int n;

	private static boolean l_2;

	private static byte[] d_4;

	private static short[][] d_6;

	private static Font[] a_22;

	private static int r;

	private static int s;

	private static long b_10;

	private static long d_7;

	private static byte[] f_5;

	private static int v;

	private static int w;

	private static int[] k_3;

	private static int y;

	private static int z;

	private static int A;

	private static int C;

	private static short[] b_11;

	private static char a_25;

	private static int D;

	private static int E;

	private static int F;

	private static int G;

	private static int I;

	private static int J;

	private static int K;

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

	private static int V;

	private static boolean r_2;

	private static int W;

	private static int[] o_3;

	private static String e_6;

	private static int Z;

	private static int ab;

	private static int ac;

	private static byte[] j_4;

	private static int[] p_3;

	private static int[] q_3;

	private static int[] r_3;

	private static int[] s_3;

	private static int[] t_3;

	private static int[] u_3;

	private static int[] v_3;

	private static int[] w_3;

	private static int ah;

	private static int[] G_2;

	private static byte[] k_4;

	private static int[] H_2;

	private static int[] I_2;

	private static int am;

	private static int an;

	private static byte[] l_4;

	private static int aq;

	private static int ar;

	private static boolean[] c_9;

	private static boolean A_3;

	private static String f_6;

	private static boolean B_3;

	private static boolean D_3;

	private static boolean E_3;

	private static boolean F_3;

	private static int aw;

	private static byte[] m_4;

	private static int ax;

	private static int ay;

	private static byte[] n_4;

	private static int az;

	private static boolean G_3;

	private static boolean[] f_7;

	private static int aD;

	private static int aE;

	private static int aF;

	private static int aG;

	private static boolean H_3;

	private static boolean I_3;

	private static boolean J_3;

	private static byte[] r_4;

	private static char[] b_14;

	private static int aK;

	private static int aL;

	private static int aM;

	private static char[] c_10;

	private static int aN;

	private static char[] d_10;

	private static boolean K_3;

	private static boolean L_3;

	private static boolean M_3;

	private static int aS;

	private static int aT;

	private static int aU;

	private static int aV;

	private static int aW;

	private static boolean N_3;

	private static boolean P_3;

	private static int bg;

	private static int bh;

	private static a b_15;

	private static boolean S_3;

	private static String g_6;

	private static String j_5;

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
                    a_22().a(g_7());
                    break;
                }
                if (step == 1) {
                    if (++G >= 3) {
                        G = 0;
                    }
                    R = 59;
                    a(true);
                    a_22().a(g_7());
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
                b_15 = new a(a_27);
            }
            b_15.a_4();
            E();
            break;
        case 59:
            b_15.b_3();
            bg = 2;
            break;
        case 60:
            b_15.a_4();
            bg = 1;
            E();
            b_10 = 0L;
            r();
            break;
        case 61:
            if (bg != 0) {
                b_15.c();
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
}
