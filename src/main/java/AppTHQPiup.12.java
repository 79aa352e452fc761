import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {
    private static Graphics a_9;
    private static int c;
    private static int e;
    private static boolean b_4;
    private static int i;
    private static byte[][] b_7;
    private static int u;
    private static int v;
    private static int w;
    private static String d_8;
    private static int E;
    private static int H;
    private static boolean o_2;
    private static volatile int P;
    private static int Q;
    private static int R;
    private static boolean t_2;
    private static int Z;
    private static int aa;
    private static int ab;
    private static int ac;
    private static byte[] i_5;
    private static int[] q_3;
    private static int[] r_3;
    private static int[] B_2;
    private static int aj;
    private static int[] F_2;
    private static byte[] k_4;
    private static int[] H_2;
    private static int[] I_2;
    private static int[] L_2;
    private static int[] M_2;
    private static int[] Q_2;
    private static int[] R_2;
    private static int[] S_2;
    private static int[] T_2;
    private static int[] U_2;
    private static int[] V_2;
    private static int am;
    private static int an;
    private static byte[] l_4;
    private static char[] d_10;
    private static boolean M_3;
    private static boolean N_3;
    private static int aY;
    private static int[] Z_2;
    private static int[] aa_2;
    private static int aZ;
    private static boolean O_3;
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
}
