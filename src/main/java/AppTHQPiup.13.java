import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet whose static d method draws a full game frame from the shared static state.
 */
public class AppTHQPiup extends MIDlet implements Runnable {
    private static Graphics a_9;
    private static int c, d;
    private static int e, f;
    private static int[] a_10 = new int[72];
    private static int g;
    private static boolean b_4;
    private static int i;
    private static int r;
    private static int u, v, w;
    private static byte[][] g_5;
    private static int E;
    private static int[] m_3;
    private static int S;
    private static boolean t_2;
    private static String e_6;
    private static int aa, ab;
    private static byte[] i_5;
    private static byte[] j_4;
    private static int[] p_3;
    private static int[] q_3;
    private static int[] r_3;
    private static int[] u_3;
    private static int[] x_3;
    private static int[] y_2;
    private static int ah;
    private static int[] z_2;
    private static int[] B_2;
    private static int ai, aj, al;
    private static int[] C_2;
    private static int[] D_2;
    private static int[] F_2;
    private static byte[] k_4;
    private static int[] H_2;
    private static int[] I_2;
    private static int[] L_2;
    private static int[] N_2;
    private static int am, an, ao, ap;
    private static int[] W_2;
    private static byte[] l_4;
    private static boolean y_3, z_3;
    private static Image a_30;
    private static Graphics b_13;
    private static int aq, ar, as, at, au, av;
    private static boolean[] c_9;
    private static char[] a_32;
    private static byte[] o_4;
    private static byte[] p_4;
    private static byte[] q_4;
    private static int aB;
    private static boolean[] d_9;
    private static int aH, aI;
    private static boolean H_3;
    private static char[] c_10;
    private static boolean M_3;
    private static int aV, aW, aX;
    private static boolean N_3;
    private static int aY;
    private static boolean Q_3;
    private static int bh, bi, bj, bk, bl;
    private static byte[] t_4;
    private static boolean T_3, U_3, V_3;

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
                                                g.setColor(b.d[aY]);
                                                break;
                                            case 0:
                                                g.setColor(b.a[aY]);
                                                break;
                                            case 1:
                                                g.setColor(b.b[aY]);
                                                break;
                                            case 2:
                                                g.setColor(b.c[aY]);
                                                break;
                                            case 3:
                                                g.setColor(b.e[aY]);
                                                break;
                                            case 4:
                                                g.setColor(b.f[aY]);
                                                break;
                                            case 5:
                                                g.setColor(2040612);
                                                break;
                                            case 6:
                                                g.setColor(b.g[aY]);
                                                break;
                                            case 7:
                                                g.setColor(b.h[aY]);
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
                                    a_9.setColor(b.i[shade]);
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
                    p_3[id] = ab;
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

}
