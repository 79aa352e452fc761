import java.util.Hashtable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {
	private static boolean a_2;
	private static int a_3 = 60;
	private static byte[] a_8;
	private static Graphics a_9;
	private static int c;
	private static int d;
	private static int e;
	protected static final Object[] a_11 = new Object[19];
	private static int[] h_3;
	private static int i;
	private static boolean g_3;
	private static boolean i_3;
	private static byte[][] b_7;
	private static int p;
	private static String c_8;
	private static final h[] a_24;
	private static int E;
	private static int F;
	private static int G;
	private static int I;
	private static int K;
	private static int L;
	private static int M;
	private static int O;
	private static int R;
	private static int T;
	private static int V;
	private static int W;
	private static int X;
	private static int Z;
	private static int aa;
	private static int ab;
	private static byte[] i_5;
	private static int[][] a_29;
	private static int ad;
	private static int ae;
	private static int af;
	private static byte[] j_4;
	private static int ag;
	private static int ah;
	private static int ai;
	private static int ak;
	private static int[] E_2;
	private static int[] O_2;
	private static int am;
	private static int an;
	private static byte[] l_4;
	private static boolean y_3;
	private static Image a_30;
	private static StringBuffer a_31;
	private static boolean F_3;
	private static int aw;
	private static int[] X_2;
	private static byte[] m_4;
	private static int ax;
	private static int ay;
	private static byte[] n_4;
	private static int az;
	private static int aA;
	private static char[] a_32;
	private static int aB;
	private static int[] Y_2;
	private static boolean[] d_9;
	private static boolean[] e_7;
	private static boolean[] f_7;
	private static int aC;
	private static int aH;
	private static int aI;
	private static boolean H_3;
	private static boolean I_3;
	private static char[] b_14;
	private static int aP;
	private static int aQ;
	private static boolean L_3;
	private static boolean M_3;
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
	private static boolean O_3;
	private static boolean Q_3;
	private static int[] ab_2;
	private static byte[] t_4;
	private static int[] ac_2;
	private static boolean U_3;
	private static boolean V_3;
	private static String g_6;
	private static String h_7;
	private static boolean X_3;
	private static boolean Y_3;
	private static String i_6;
	private static String j_5;
	private static Image b_16;
	private static int bq;
	private static int br;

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
