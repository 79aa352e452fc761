import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {
  private static byte[] a_8;
  private static Graphics a_9;
  private static int d;
  private static int e;
  private static int[] a_10 = new int[72];
  private static boolean b_4;
  private static int[] c_3 = {0, 1, 0};
  private static int[] e_2 = {-1, -1, -1};
  private static final int[] f_2 = new int[249];
  private static byte[] b_6;
  private static int i;
  private static boolean d_3;
  private static int m;
  private static byte[][] b_7;
  private static int p;
  private static int q;
  private static long b_10;
  private static int t;
  private static String d_8;
  private static int E;
  private static int H;
  private static int I;
  private static Thread[] a_26;
  private static int L;
  private static int M;
  private static int N;
  private static int O;
  private static boolean s_2;
  private static String e_6;
  private static int Z;
  private static int aa;
  private static int ab;
  private static int[][] a_29;
  private static int ae;
  private static int af;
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
  private static int[] W_2;
  private static byte[] l_4;
  private static int aq;
  private static int ar;
  private static int as;
  private static int at;
  private static int au;
  private static int av;
  private static boolean[] c_9;
  private static StringBuffer a_31;
  private static byte[] n_4;
  private static int aB;
  private static int[] Y_2;
  private static boolean[] d_9;
  private static boolean[] e_7;
  private static boolean[] f_7;
  private static int aC;
  private static char[] b_14;
  private static char[] c_10;
  private static int aN;
  private static char[] d_10;
  private static int aP;
  private static int aQ;
  private static int aR;
  private static int aW;
  private static int aX;
  private static boolean N_3;
  private static int ba;
  private static int bb;
  private static int bc;
  private static int bd;
  private static boolean O_3;
  private static int be;
  private static int bf;
  private static int bh;
  private static a b_15;
  private static int bi;
  private static int bj;
  private static int bk;
  private static int bl;
  private static String g_6;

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
                && q(b_4((AppTHQPiup.H_2[2] - AppTHQPiup.H_2[body]))) < 0
                && q(b_4((AppTHQPiup.I_2[2] - AppTHQPiup.I_2[body]))) < 0
                && q(b_4((AppTHQPiup.I_2[2] - AppTHQPiup.I_2[body]))) > 0)
                || (AppTHQPiup.I_2[3] - AppTHQPiup.I_2[body] < 0 && q(b_4((AppTHQPiup.H_2[3] - AppTHQPiup.H_2[body]))) < 0
                && q(b_4((AppTHQPiup.I_2[3] - AppTHQPiup.I_2[body]))) < 0
                && q(b_4((AppTHQPiup.I_2[3] - AppTHQPiup.I_2[body]))) > 0)) {
              // aC is shared, so after any body jumps, none can jump for 40 steps of ab. d_9
              // limits each body to one jump.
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
}
