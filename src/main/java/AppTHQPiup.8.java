import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {

	private static f a_4;
	private static AppTHQPiup a_6;
	private static byte[] a_8;
	private static int c;
	private static int d;
	private static final int[] b_3 = new int[16];
	private static d[] a_13 = new d[2];
	private static boolean c_2;
	private static int i;
	private static int[] i_2;
	private static boolean h_4;
	private static boolean i_3;
	private static boolean j_2;
	private static int[] j_3;
	private static boolean k_2;
	private static int n;
	private static boolean l_2;
	private static byte[] d_4;
	private static int o;
	private static byte[][] e_4;
	private static Font[] a_22;
	private static int r;
	private static int s;
	private static long b_10;
	private static byte[] f_5;
	private static byte[] g_4;
	private static int t;
	private static int u;
	private static byte[][] h_5;
	private static int[] k_3;
	private static int x;
	private static String c_8;
	private static int y;
	private static int A;
	private static short[] b_11;
	private static int H;
	private static volatile int P;
	private static boolean p_2;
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
	private static int[] o_3;
	private static byte[] j_4;
	private static Graphics b_13;
	private static StringBuffer a_31;
	private static boolean A_3;
	private static int az;
	private static boolean G_3;
	private static boolean[] d_9;
	private static boolean I_3;
	private static char[] b_14;
	private static boolean N_3;
	private static int aY;
	private static String h_7;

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
			a_27.a_4();
			b_11(0, 1);
			c_2 = false;
			for (int layer = 0; layer < 2; layer++) {
				if (a_13[layer] != null) {
					a_13[layer].d();
				}
			}
			a(true);
			a_4.a();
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
					a_13[layer].a(true);
				}
			}
			a(true);
			a_27.b_3();
			j_2(0);
			a_4.a();
		}
	}

	static final int b_13() {
		return a_27.a();
	}

	private static int f_5() {
		return b(a_27.a() - T, U - T);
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
			h.c();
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
			h dialog = a_22();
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
			dialog.a(s);
		} else if (type == 2) {
			W = e_4();
			// Keeps the saved selection inside the list; with an empty list (W 0) it becomes -1.
			if ((X = d_4()) >= W) {
				i_2(X = W - 1);
			}
		}

		z();

		a_27.d();
		T = a_27.a();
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

		if (a_28 != null && a_28.a_4() == key) {
			a_28.a();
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
}
