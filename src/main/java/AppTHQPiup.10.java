import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {
  private static f a_4;
  private static AppTHQPiup a_6;
  private static byte[] a_8;
  private static Graphics a_9;
  private static int c;
  private static int d;
  private static int e;
  private static int f;
  private static int g;
  private static boolean b_4;

  private static int[] c_3 = {
    0, 1, 0
  };
  private static int[] e_2 = {
    -1, -1, -1
  };
  private static final int[] f_2 = new int[249];

  private static int i;
  private static boolean d_3;
  private static byte[][] b_7;
  private static byte[] d_4;
  private static int o;
  private static int p;
  private static boolean m_2;
  private static short[][] d_6;
  private static int q;
  private static int r;
  private static int s;
  private static long d_7;
  private static byte[][] g_5;
  private static short[] a_23;
  private static byte[] h_6;
  private static int[] k_3;
  private static int x;
  private static int y;
  private static String d_8;
  private static boolean n_2;
  private static int z;
  private static int A;
  private static int B;
  private static int C;
  private static char a_25;
  private static int D;
  private static int E;
  private static int F;
  private static int G;
  private static int H;
  private static int I;
  private static Thread[] a_26;
  private static int J;
  private static int K;
  private static boolean o_2;
  private static boolean p_2;
  private static volatile boolean q_2;
  private static byte[][] i_4;
  private static int[] l_3;
  private static final a a_27;
  private static int Q;
  private static int[] m_3;
  private static int[] n_3;
  private static int S;
  private static boolean r_2;
  private static h a_28;
  private static boolean x_2;
  private static int Y;
  private static String e_6;
  private static int[][] a_29;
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
  private static int ak;
  private static int al;
  private static int[] E_2;
  private static int[] F_2;
  private static int[] G_2;
  private static byte[] k_4;
  private static int[] H_2;
  private static int[] I_2;
  private static int[] L_2;
  private static int[] M_2;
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
  private static byte[] l_4;
  private static boolean y_3;
  private static Image a_30;
  private static Graphics b_13;
  private static boolean[] c_9;
  private static StringBuffer a_31;
  private static boolean A_3;
  private static String f_6;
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
  private static boolean[] d_9;
  private static boolean[] e_7;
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
  private static boolean L_3;
  private static boolean M_3;
  private static int aS;
  private static int aV;
  private static boolean N_3;
  private static boolean R_3;
  private static int bh;
  private static a b_15;
  private static boolean S_3;
  private static boolean X_3;
  private static boolean Y_3;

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
      int newState = a_28.a_4();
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
    a((byte)32, x, y, a_27.a(), 0, 0, 0, 0);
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
      a.b(), a.b());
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
}
