import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {

	private static AppTHQPiup a_6;

	private static Object a_7 = new Object();

	private static byte[] a_8;

	private static Graphics a_9;

	private static int c;

	private static int d;

	private static int e;

	private static int[] a_10 = new int[72];

	private static int g;

	private static final int[] b_3 = new int[16];

	protected static final Object[] a_11 = new Object[19];

	private static g[] a_12 = new g[19];

	private static d[] a_13 = new d[2];

	private static boolean[] a_14 = {false, true, false};

	private static boolean b_4;
	private static boolean c_2;

	private static int[] c_3 = {0, 1, 0};

	private static int[] d_2 = {0, 1, 0};

	private static boolean[] b_5 = new boolean[3];

	private static int[] e_2 = {-1, -1, -1};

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

	private static int m;

	private static byte[][] b_7;

	private static int o;

	private static short[][] c_6;

	private static byte[][] e_4;

	private static int s;

	private static String c_8;

	private static int z;



	/**
	 * Reads one length-prefixed block at the entry's offset. The stream only moves forward and l
	 * tracks its position, so calls must come in ascending offset order. Returns null on any read
	 * failure.
	 */
	private static final byte[] a(g entry) {
		try {
			a_17.skipBytes(entry.d() - l);

			int len = a_17.readInt();
			byte[] data = new byte[len];
			a(a_17, data, 0, len);
			l = entry.d() + 4 + len;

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
			return a_12[other].e() == idx;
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
		g entry = a_12[idx];
		if (entry == null) {
			return;
		} else {
			d station = a_7(idx);
			if (station == null) {
				return;
			}

			int stationId = station.b();
			b(slot + 4, 63, 0, 0);

			if (entry.a_4()) {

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

	private static final d a_7(int i) {
		for (int j = 0; j < 2; j++) {
			d s = a_13[j];
			if (s == null) {
				continue;
			}
			if (s.a_5() == null) {
				continue;
			}
			if (s.a_5().a_3() != i) {
				continue;
			}
			if (s.a_4(true)) {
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
					if (a_13[i] != null && a_13[i].a_5() != null
							&& a_13[i].a_5().b() == index) {
						a_13[i].d();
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
					if (a_13[i] != null && a_13[i].a_5() != null
							&& a_13[i].a_5().b() == index) {
						a_13[i].a(false);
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
		return b_4(a.b()) % bound;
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

}
