import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class AppTHQPiup extends MIDlet implements Runnable {
	private static f a_4;
	private static Object a_7 = new Object();
	private static byte[] a_8;
	private static int b_2;
	private static int c;
	private static int d;
	private static int e;
	private static int f;
	private static int g;
	private static int[] c_3 = {0, 1, 0};
	private static int[] d_2 = {0, 1, 0};
	private static boolean[] b_5 = new boolean[3];
	private static String[] a_15 = new String[249];
	private static String a_16;
	private static int[] g_2 = new int[129];
	private static int[] h_3;
	private static byte[] b_6;
	private static DataInputStream a_17;
	private static int i;
	private static int j;
	private static int l;
	private static boolean g_3;
	private static long a_18;
	private static boolean h_4;
	private static int m;
	private static int[] j_3;
	private static boolean k_2;
	private static short[][] a_19;
	private static byte[][] a_20;
	private static byte[][] b_7;
	private static Image[] a_21;
	private static int p;
	private static byte[][] c_5;
	private static short[][] b_8;
	private static short[][] c_6;
	private static short[][] d_6;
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
	private static byte[][] g_5;
	private static byte[][] h_5;
	private static short[] a_23;
	private static int x;
	private static String c_8;
	private static int y;
	private static String d_8;
	private static int z;
	private static int A;
	private static int B;
	private static int C;
	private static int E;
	private static int H;
	private static int I;
	private static String[] b_12;
	private static int K;
	private static volatile int P;
	private static volatile boolean q_2;
	private static byte[][] i_4;
	private static int[] l_3;
	private static final a a_27;
	private static int Q;
	private static int R;
	private static int S;
	private static boolean r_2;
	private static String f_6;
	private static boolean D_3;
	private static boolean E_3;
	private static byte[] n_4;
	private static int az;
	private static boolean H_3;
	private static boolean I_3;
	private static byte[] r_4;
	private static byte a_33;
	private static int aJ;
	private static int aK;
	private static int aL;
	private static int aM;
	private static char[] c_10;
	private static boolean L_3;
	private static int aS;
	private static int aV;
	private static boolean N_3;
	private static boolean P_3;
	private static boolean Q_3;
	private static boolean R_3;
	private static boolean S_3;

	static final void b_6(int id) {
		synchronized (a_7) {
			if (id == 0)
				return;
			t = a_27.a();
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
						b_2 = a_27.a();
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
			u = a_27.a();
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

		try {
			RecordStore recordStore = RecordStore.openRecordStore(recordStr, false);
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
			recordStore.closeRecordStore();
		} catch (Exception e) {

			a(recordName);
		}
	}

	private static void c(String recordName) {
		String recordStr = "piup" + recordName;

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
			RecordStore recordStore = RecordStore.openRecordStore(recordStr, true);

			// The first save adds record 1; later saves overwrite it. Failures are ignored, so the
			// save is lost.
			if (recordStore.getNumRecords() == 0) {
				recordStore.addRecord(b_6, 0, var4);
			} else {
				recordStore.setRecord(1, b_6, 0, var4);
			}
			recordStore.closeRecordStore();
		} catch (Exception e) {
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
				graphics.clipRect(0, 0, var4, m);
	}

	private static void d(Graphics g, int x, int y, int w, int h) {
		g.drawRect(x, y, w, 15);
	}

	private static void e(Graphics g, int x, int y, int w, int h) {
		if (w <= 0 || h <= 0)
			return;
		g.fillRect(x, y, w, h);
	}

	private static void f(Graphics g, int x, int y, int r1, int r2) {
		g.fillArc(120, 160, 72, 72, 0,
				360);
	}

	private static void b(Graphics g, int x1, int y, int x2) {
		g.drawLine(x1, y, x2, y);
	}

	private static void c(Graphics g, int x, int y1, int y2) {
		g.drawLine(x, 0, x, y2);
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

}
