import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * All state is static, and a_7 is the monitor held by the frame routine below while it runs the
 * command queue and paints.
 */
public class AppTHQPiup extends MIDlet implements Runnable {
	private static int a_3 = 60;
	private static f a_4;
	private static Display a_5;
	private static AppTHQPiup a_6;
	private static Object a_7 = new Object();
	private static byte[] a_8;
	private static Graphics a_9;
	private static int c;
	private static int d;
	private static int e;
	private static int f;
	private static int g;
	/**
	 * Command queue: h_2 counts the live words, always packed from index 0.
	 */
	private static final int[] b_3 = new int[16];
	private static int h_2;
	private static g[] a_12 = new g[19];
	private static d[] a_13 = new d[2];
	private static boolean[] a_14 = {false, true, false};
	private static boolean c_2;
	private static int[] c_3 = {0, 1, 0};
	private static boolean[] b_5 = new boolean[3];
	/**
	 * -1 means no unit is bound to that path.
	 */
	private static int[] e_2 = {-1, -1, -1};
	private static String[] a_15 = new String[249];
	private static String a_16;
	private static int[] g_2 = new int[129];
	private static boolean h_4;
	private static boolean i_3;
	private static int[] j_3;
	private static byte[][] b_7;
	private static boolean l_2;
	private static byte[] d_4;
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
	private static int v;
	private static int w;
	private static byte[] h_6;
	private static int y;
	private static int z;
	private static final h[] a_24;
	private static short[] b_11;
	private static char a_25;
	private static int E;
	private static int G;
	private static int I;
	private static int J;
	private static int L;
	private static int M;
	private static boolean o_2;
	private static int N;
	private static int O;
	private static byte[][] i_4;
	private static int[] l_3;
	private static final a a_27;
	private static int Q;
	private static int S;
	private static int T;
	private static int U;
	private static int V;
	private static boolean r_2;
	private static boolean s_2;
	private static boolean t_2;
	private static h a_28;
	private static int X;
	private static boolean u_2;
	private static boolean v_2;
	private static boolean w_2;
	private static int[][] a_29;
	private static Image a_30;
	private static StringBuffer a_31;
	private static boolean A_3;
	private static byte[] m_4;
	private static byte[] n_4;
	private static char[] a_32;
	private static boolean[] f_7;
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
	private static int aV;
	private static boolean N_3;
	private static int bg;
	private static String i_6;

	static final void a(Graphics graphics, int iWidth, int iHeight) {
		synchronized (a_7) {
			if (h_4()) {
				a(graphics);
				// Helper draws read a_9, so it points at the given graphics for this screen and is
				// restored afterwards.
				Graphics bkp = AppTHQPiup.a_9;
				AppTHQPiup.a_9 = graphics;

				a(0, 0, 240, 320);
				d(0xFFFFFF);
				int iY = a_24(true, true);
				String text = c_6(5);
				a(AppTHQPiup.a_9, 0, 0, c, d, c_6(0), iY, iY, 3);
				a(true, text, null, true, true);

				a();
				AppTHQPiup.a_9 = bkp;
				f();
			} else {
				if (!h_4()) {
					// Java monitors are reentrant, so taking a_7 again inside the outer block
					// cannot block.
					synchronized (a_7) {
						O++;

						if (h_2 != 0) {
							// command word: bits 28-31 type, 22-27 unit index (63 = none),
							// 15-21 position, 0-14 action id
							for (int i = h_2 - 1; i >= 0; --i) {
								int ji = (b_3[i] & 0xFC00000) >> 0x16;
								if (ji == 63) {
									ji = -1;
								}
								// The >> shift keeps the sign, so a type of 8 or more comes out
								// negative and falls to default. Only types 2, 5 and 7 fit in the
								// low half of the nibble and are acted on.
								switch ((b_3[i] & 0xF0000000) >> 0x1C) {
									case 2:
										b(i, 2, ji);
										break;
									case 5:
										b(i, 2, -1);
										b(i, 5, ji);
										break;
									case 7:
										b(i, -1, -1);
										break;
									default:
										break;
								}
							}
							// The count is captured once, so entries added past it during this
							// pass are left for the next frame.
							int e = h_2;
							for (int i = 0; i < e; ++i) {
								switch ((b_3[i] & 0xF0000000) >> 0x1C) {
									case 2: {
										int cmd = b_3[i];
										// This index goes straight into a_12 without the
										// 63-to-none mapping, so a type-2 word must carry a unit
										// index below 19.
										int iUIndx = (cmd & 0xFC00000) >> 0x16;
										int iPos = (cmd & 0x3F8000) >> 0xF;
										int iActID = cmd & 0x7FFF;
										int iType = (cmd & 0xF0000000) >> 0x1C;
										// Only type 2 reaches here, so iPthID is 1, an index into
										// the three-entry path arrays e_2, a_14 and c_3.
										int iPthID = iType - 1;
										boolean bComplete;
										// Every exit from this block must assign bComplete, and
										// Java's definite-assignment check enforces it. A false
										// value leaves the command queued for a later frame.
										resolve: {
											if (a_12[iUIndx] == null) {
												bComplete = true;
												break resolve;
											}
											if (iType != 1) {
												// The unit is already bound to path 1 or 2. Its
												// action goes to that unit's stack, and the command
												// stays queued while c_2 is set or no stack is
												// found.
												if (iUIndx == e_2[1] || iUIndx == e_2[2]) {
													// unit already bound to a production path
													bComplete = false;
													if (!c_2) {
														d stack = a_7(iUIndx);
														if (stack != null) {
															stack.a(iActID, iPos);
															bComplete = true;
														}
													}
													break resolve;
												}
												// A busy stack already holding this unit takes the
												// action, and the path is bound to the unit.
												for (int k = 0; k < 2; ++k) {
													if (a_13[k] != null
															&& a_13[k].a_4(true)
															&& a_13[k].a_5().a_3() == iUIndx) {
														a_7(iUIndx).a(iActID, iPos);
														e_2[iPthID] = iUIndx;
														bComplete = true;
														break resolve;
													}
												}
											} else if (c_2) {
												bComplete = true;
												break resolve;
											}
											// When the path is off, the command ends as soon as
											// the unit's a_4() turns false.
											if (c_2 || !(a_14[iPthID] && c_3[iPthID] != 0)) {
												bComplete = !a_12[iUIndx].a_4();
												break resolve;
											}
											// A path already bound to a stack whose a() exceeds
											// this unit's c() drops the command instead of
											// competing.
											if ((iPthID != 0) && (e_2[iPthID] != -1) && (a_7(e_2[iPthID]).a() > a_12[iUIndx].c())) {
												bComplete = true;
												break resolve;
											}
											// A free stack holding this very unit takes the action
											// directly. Otherwise the last free stack found is
											// kept for binding.
											d stack = null;
											for (int j = 0; j < 2; ++j) {
												d candidate = a_13[j];
												if (candidate != null && !candidate.a_4(true)) {
													if (candidate.a_5() == a_12[iUIndx]) {
														bComplete = candidate.a_3(iActID, iPos);
														if (bComplete && iPthID != 0) {
															e_2[iPthID] = iUIndx;
														}
														break resolve;
													}
													stack = candidate;
												}
											}
											// No free stack, so evict a busy one. A holder of kind
											// 0 may be replaced at value <= cost and ties go to
											// the later slot; otherwise the first of equal values
											// is kept. With cost 5 and two kind-0 stacks both at
											// value 5, best becomes 1.
											if (stack == null) {
												// take over the cheapest busy slot that the new unit may replace
												g unit = a_12[iUIndx];
												int cost = unit.c();
												int kind = unit.b();
												int best = -1;
												int bestValue = Integer.MAX_VALUE;
												for (int k = 0; k < 2; ++k) {
													if (a_13[k] != null && a_13[k].a_4(true)) {
														int value = a_13[k].a();
														int otherKind = a_13[k].a_5().b();
														if (otherKind == 0 && value <= cost && value <= bestValue
																|| otherKind != 0 && kind == 0 && value < cost && value < bestValue
																|| otherKind != 0 && kind != 0 && value <= cost && value < bestValue) {
															best = k;
															bestValue = value;
														}
													}
												}
												if (best != -1) {
													boolean bRequeue = a_13[best].a_5().a_4();
													int otherUnit = a_13[best].a_5().a_3();
													int otherKind = a_13[best].a_5().b();
													int amount = a_13[best].b();
													// The evicted unit's type otherKind + 4 command is
													// built and handed to f at once, the same handler
													// that queued type-5 entries go to.
													f(a_5(otherKind + 4, otherUnit, 0, 0));
													if (bRequeue && otherKind != kind) {
														boolean bQueue = true;
														// The evicted work is queued again only when no
														// reset (type 7), no type otherKind + 4 and no type
														// otherKind + 1 for that unit is still pending. This
														// keeps the queue free of duplicates.
														for (int m = 0; m < h_2; ++m) {
															int mType = (b_3[m] & 0xF0000000) >> 0x1C;
															int mUnit = (b_3[m] & 0xFC00000) >> 0x16;
															if (mType == 7 || mType == otherKind + 4
																	&& (mUnit == -1 || mUnit == otherUnit)
																	|| mType == otherKind + 1 && mUnit == otherUnit) {
																bQueue = false;
																break;
															}
														}
														if (bQueue) {
															b(otherKind + 1, otherUnit, amount, 0);
														}
													}
													stack = a_13[best];
												}
											}
											if (stack != null) {
												stack.a(a_12[iUIndx]);
												bComplete = stack.a_3(iActID, iPos);
												if (bComplete && iPthID != 0) {
													e_2[iPthID] = iUIndx;
												}
											} else {
												bComplete = false;
											}
										}

										// Zero marks a finished entry. Type 0 is never acted on,
										// so no live command can be the word 0.
										if (bComplete) {
											b_3[i] = 0;
										}
										break;
									}
									case 5:
										f(b_3[i]);
										b_3[i] = 0;
										break;
									case 7:
										h();
										b_3[i] = 0;
										break;
									default:
										break;
								}
							}
							// drop finished commands
							int iCount = h_2;
							h_2 = 0;
							for (int i = 0; i < iCount; ++i) {
								if (b_3[i] == 0) {
									for (int j = i + 1; j < iCount; ++j) {
										b_3[j - 1] = b_3[j];
									}
									b_3[iCount - 1] = 0;
									--iCount;
									--i;
								} else {
									h_2++;
								}
							}
						}

						for (int j = 0; j < 2; ++j) {
							d stack = a_13[j];
							if (stack != null && stack.a_4(true)) {
								stack.e();
							}
						}

						for (int i = 0; i < 3; ++i) {
							b_5[i] = false;
						}
					}

					a_27.d();

					// V holds the a_27.a() value read after the previous frame's update.
					if (V >= U) {
						i_4(54);
					}

					// The low byte of the flags goes to l_2 every frame. The top byte and the mi
					// lookup run once each, on the first frame after a draw has set w_2. An mi of
					// 255 means there is nothing to pass on.
					int flags = b_7(0, Q, 0);
					l_2(flags & 0xFF);

					if (w_2) {
						if (!u_2) {
							u_2 = true;
							l_2(flags >>> 24);
						}

						if (!v_2) {
							v_2 = true;

							int mi = b_7(0, Q, 1) >> 8 & 0xFF;
							if (mi != 255) {
								b_11(mi, 1);
							}
						}
					}
					if (a_28 != null) {
						a_28.d();
						y();
					}

					// Bits listed in d_7 are cleared from b_10, and the same goes per byte for g_4
					// over e_5. All the one-frame masks then restart empty. Each of these arrays
					// needs at least 64 entries.
					b_10 &= ~d_7;
					d_7 = 0L;
					c_7 = 0L;

					int n = 64;
					while (--n >= 0) {
						e_5[n] &= ~g_4[n];
						g_4[n] = 0;
						f_5[n] = 0;
					}
				}
				b(graphics, 0, 0, 240, 320);
				V = a_27.a();

				// Redraw happens only when byte 0 of the state flags is set, r_2 was requested, or
				// h_4() holds. t_2 carries s_2 only through this draw and is cleared at its end.
				boolean bChanged = (b_7(0, Q, 1) & 0xFF) != 0;
				if (bChanged || r_2 || h_4()) {
					r_2 = false;
					t_2 = s_2;
					s_2 = false;
					a(graphics);
					switch (Q) {
						case 1: {
							if (A_3) {
								String title = a_8(50);
								if (!i_3() && !m_4()) {
									break;
								}
								b(2, false);
								b(title, 2);
								h(0, 0);
								T();
								break;
							}
							if (!i_3() && !m_4()) {
								break;
							}
							b(2, false);
							h(0, 0);
							T();
							break;
						}
						case 2:
							a(null, a_8(76), 4);
							break;
						case 3:
							a_29(i_6, 0, true);
							break;
						case 4:
							a_29(i_6, 0, true);
							break;
						case 5:
							a_29(i_6, 0, true);
							break;
						case 6:
							d(0xFFFFFF);
							break;
						case 7:
							if (i_3()) {
								b(4, false);
								a(10133623158538317L, 0, 0);
								a(AppTHQPiup.a_9, 0, 0, c, d, a_8(196), 0, 6, 3, true);
								a();
							}
							break;
						case 8:
							c(a_8(34), 2);
							break;
						case 9:
							a_29(a_8(34), 2, true);
							break;
						case 10:
							a(a_8(80), a_8(78), 2);
							break;
						case 11:
							a_29(null, 4, true);
							break;
						case 12: {
							boolean bFirst = E == 0;
							if (m_4()) {
								f(a_8(bFirst ? 58 : 59));
							}
							String text;
							if (bFirst) {
								d(a_8(214));
								a_31.append("|");
								a_31.append(aL);
								text = a_31.toString();
							} else {
								int total = 0;
								for (int k = 0; k < 12; k++) {
									total += n_4[k];
								}
								d(a_8(165));
								a(a_31, 1, "" + total);
								a(a_31, 2, "" + h_6());
								a(a_31, 0, "|");
								text = a_31.toString();
							}
							b(text, 2, true);
							break;
						}
						case 13:
							a_29(a_8(57), 2, true);
							break;
						case 14:
							if (m_4()) {
								f(a_25(l_3[Q] == 0 ? 210 : 209, aK));
							}
							b(e_8(), 2, true);
							break;
						case 15:
							a_29(a_8(30), 2, true);
							break;
						case 16:
							a(null, a_8(77), 2);
							break;
						case 17:
							a_29(null, 2, true);
							break;
						case 18:
							if (m_4()) {
								f(a_8(61 + d_4()));
							}
							b(a_8(88), 2, true);
							break;
						case 19:
							a_29(a_8(56), 2, false);
							break;
						case 20:
							a_29("", 2, false);
							break;
						case 21:
							X();
							break;
						case 22:
							a_29(null, 4, true);
							break;
						case 23:
							a_29(null, 3, true);
							break;
						case 24:
							a(null, a_8(76), 4);
							break;
						case 25:
							a(null, a_8(76), 4);
							break;
						case 26:
							a(E == 1 && M_3 ? 6192926241849443L : 10696963955294278L, true, 16710621);
							break;
						case 27:
							if (!i_3() && (g_2() ? y : d_4()) == L) {
								break;
							}
							a(15728960L, 0, 0);
							d(0xFFFFFF);
							a();
							b(false);
							u();
							break;
						case 28: {
							t();
							int level = J;
							a(5911567229386765L, 0, 0);
							a(false, false);
							b(AppTHQPiup.a_9);
							// Multiplying before dividing keeps precision. Level 0 gives 198/8 =
							// 24, level 3 gives (198 + 594)/8 = 99, and level 7 gives 1584/8 =
							// 198.
							b(AppTHQPiup.a_9, 0, 0, (198 + level * 1386 / 7) / 8, 13);
							a(true, false);
							c(AppTHQPiup.a_9);
							a();
							break;
						}
						case 29:
							if (h_4()) {
								c(a_8(34), 2);
							}
							break;
						case 30:
							c(a_8(75), 3);
							break;
						case 31:
							if (h_4()) {
								c(a_8(75), 3);
							}
							break;
						case 32:
							t();
							break;
						case 33:
							t();
							break;
						case 34: {
							AppTHQPiup app = a_6;
							boolean bDone = false;
							// Stages 0 to 3 each wait on a_30 with the time since N. When a stage
							// finishes below 3 it steps M on, and after stage 3 the o_2 latch
							// makes d_6() run once.
							switch (M) {
								case 0:
									bDone = a_30(2000, a_27.a() - N, true);
									break;
								case 1:
									bDone = a_30(2000, a_27.a() - N, true);
									break;
								case 2:
									bDone = a_30(2000, a_27.a() - N, true);
									break;
								case 3:
									bDone = a_30(2000, a_27.a() - N, false);
									break;
								default:
									break;
							}
							if (bDone) {
								if (M < 3) {
									app.w();
									M++;
									a(true);
									app.v();
									break;
								}
								if (!o_2) {
									o_2 = true;
									d_6();
								}
							}
							break;
						}
						case 35:
							if (i_3()) {
								b(0, false);
							}
							break;
						case 36:
							c(a_8(40), 2);
							break;
						case 37:
							a(null, a_8(76), 4);
							a(true);
							break;
						case 38:
							a(null, a_8(76), 4);
							a(true);
							break;
						case 39:
							b(4, false);
							break;
						case 40:
							a_29(null, 2, true);
							break;
						case 41:
							a(6192724378386649L, true, 16245638);
							break;
						case 42:
							a_29(a_8(44), 3, true);
							break;
						case 43:
							a_29(a_8(45), 3, true);
							break;
						case 44: {
							String title = a_8(83);
							String page = a_8(G);
							int pageIndex = G;
							// The page text index equals the page index, so G must stay in 0 to 2.
							// G = 0 shows "1" of "3" and only the next-page arrow.
							int pageCount = 3;
							if (i_3()) {
								b(2, false);
								a(6192724378386649L, 31525734263554057L, 31526339853942793L, false, false);
								if (pageCount > 1) {
									a_31.setLength(0);
									a_31.append(a_8(190));
									a(a_31, 0, "" + (pageIndex + 1));
									a(a_31, 1, "" + pageCount);
									a(10133378345467920L, 0, 0);
									a(6, a_31.toString(), 3);
									a();
								}
								a(10133451359911974L, 0, 0);
								a(AppTHQPiup.a_9, 0, 0, c, d, page, 0, 0, 3, true);
								a();
								// arrows towards the previous and the next page
								if (pageIndex > 0) {
									a(2815132020637719L, 0, 0);
									b(false, 8);
									a();
								}
								if (pageIndex < pageCount - 1) {
									a(58265702432636951L, 0, 0);
									b(false, 2);
									a();
								}
								b(title, 2);
								T();
							}
							break;
						}
						case 45:
							c(a_8(37), bg == 0 ? 2 : 3);
							break;
						case 46:
							a_29(a_8(82), bg == 0 ? 2 : 3, false);
							break;
						case 47:
							t();
							break;
						case 48:
							a(null, a_8(76), 4);
							break;
						case 49:
							i(31, 0);
							break;
						case 50:
							i(31, 0);
							break;
						case 51:
							i(31, 0);
							break;
						case 52:
							i(50, 3);
							break;
						case 53:
							i(31, 3);
							break;
						case 54:
							i(31, 3);
							break;
						case 55: {
							Graphics screen = AppTHQPiup.a_9;
							if (i_3()) {
								a(15728960L, 0, 0);
								d(0xFFFFFF);
								a(30118290661244954L, 0, 0);
								a(screen, 62, c / 2, d / 2);
								a();
								a(5911605884092507L, 0, 0);
								int spacing = a_24(true, false);
								a(screen, 0, 0, c, d, c_6(1), spacing, spacing, 17);
								a();
								u();
								a();
							}
							break;
						}
						case 56:
							a(null, a_8(76), 4);
							break;
						case 57:
							a_29(a_8(35), 0, true);
							break;
						case 58:
							a_29(a_8(35), 0, true);
							break;
						case 59:
							a_29(a_8(35), 0, true);
							break;
						case 60:
							a(null, a_8(76), 4);
							break;
						case 61:
							a_29("", 3, false);
							break;
						case 62:
							a_29(null, 4, true);
							break;
						case 63:
							if (i_3()) {
								b(5, false);
								U();
								T();
							}
							break;
						case 64:
							if (i_3()) {
								int rank = s_2(aK);
								b(5, false);
								a(6192724378386649L, 0, 0);
								e(true);
								e_9(98, 190, rank);
								d(a_8(202));
								a(a_31, 0, "" + aK);
								a(a_31, 1, a_8(rank + 217));
								a(a_31, 2, aK == aL ? a_8(203) : "");
								a(AppTHQPiup.a_9, 0, 0, c, d - 27, a_31.toString(), 0, 0, 3, false);
								a();
								T();
							}
							break;
						case 65:
							a_29(null, 4, true);
							break;
						case 66:
							a_29(a_8(87), 5, false);
							break;
						case 67:
							a(a_8(34), a_8(77), 2);
							break;
						case 68:
							a_29(null, 4, true);
							break;
						case 69:
							a_29(null, 4, true);
							break;
						case 70:
							a(null, a_8(76), 4);
							break;
						case 71:
							a(null, a_8(76), 4);
							break;
						case 72:
							a(null, a_8(76), 4);
							break;
						case 73:
							a(null, a_8(76), 4);
							break;
						case 74:
							i(50, 2);
							break;
						case 75:
							a_29(null, 2, true);
							break;
						case 76:
							a(null, a_8(76), 4);
							break;
						case 77:
							a(null, a_8(76), 4);
							break;
						case 78:
							if (m_4()) {
								f(f_7());
							}
							b(e_8(), 2, false);
							break;
						case 79:
							X();
							break;
						case 80:
							if (i_3()) {
								b(3, false);
							}
							// The message box is centred on x = c/2 and y = 160. With c = 240 and
							// text 100 wide, iW is 112 and the box spans 52 to 188. Text wider
							// than the screen uses the full area instead.
							if (aN > 600000) {
								int iW = a(0, a_8(205)) + 12;
								if (iW < c) {
									int iH = (a_15(0) + 6) << 1;
									a_28(a_3((c >> 1) - (iW >> 1) - 12, 160 - (iH >> 1), iW + 24, iH));
									a(0, a_8(205), 3);
								} else {
									a_28(10133451359912117L);
									a(10133451359912117L, 0, 0);
									a(AppTHQPiup.a_9, 0, 0, c, d, a_8(205), 0, 0, 3, false);
									a();
								}
							} else {
								S();
								int iW = a(0, a_8(215)) + 12;
								a_28(a_3((c >> 1) - (iW >> 1) - 12, 156 - a_15(0), iW + 24, a_15(0) + 24 + 6));
								b(0, a_8(215), c >> 1, 158, 33);
								a(160, d_10, false, false);
								if (L_3) {
									if (aV > 0) {
										aV -= 16;
										s(7500);
										// Clamping to 0 makes the finishing step run once, because
										// the aV > 0 check fails on later frames.
										if (aV <= 0) {
											aV = 0;
											d_6();
											a(d_10, 8, b_14[0]);
											a(aM * 100, d_10);
										}
									}
								} else if (aN > 0) {
									b(-2000, c_10);
									a(-6000, d_10);
									if (aN <= 0) {
										aN = 0;
										a(c_10, 8, b_14[0]);
										d_6();
										a(d_10, 8, b_14[0]);
										a(aM * 100, d_10);
									}
								}
							}
							T();
							break;
						case 81: {
							if (i_3()) {
								b(3, false);
							}
							// Multiply before divide: f_5() = 1000 gives 25%. With aM = 200,
							// remaining is 75 * 200 / 100 = 150, and values carry the same *100
							// scale as aM * 100 above.
							int percent = f_5() * 100 / 4000;
							if (percent > 100 || K_3) {
								percent = 100;
							}
							a(d_10, 8, b_14[0]);
							a(a_32, 8, b_14[0]);
							int remaining = (100 - percent) * aM / 100;
							a(remaining * 100, d_10);
							a((aK - remaining) * 100, a_32);
							// Both boxes use one width iW so they line up.
							int iW = a_9(a(0, a_8(215)) + 12, a(0, a_8(216)) + 12);
							a_28(a_3((c >> 1) - (iW >> 1) - 12, 104 - a_15(0) - 1, iW + 24, a_15(0) + 24 + 6));
							a_28(a_3((c >> 1) - (iW >> 1) - 12, 211 - a_15(0) - 1, iW + 24, a_15(0) + 24 + 6));
							b(0, a_8(215), c >> 1, 104, 33);
							a(106, d_10, false, false);
							b(0, a_8(216), c >> 1, 211, 33);
							a(213, a_32, false, false);
							T();
							break;
						}
						case 82:
							a_29(a_8((N_3 ? 139 : 151) + (E == 0 ? aS : I)), 3, false);
							break;
						case 83:
							a_29(a_8((N_3 ? 139 : 151) + (E == 0 ? aS : I)), 3, false);
							break;
						case 84:
							d(0);
							d(true);
							T();
							break;
						case 85:
							a(10696963955294278L, true, 16710621);
							break;
						case 86:
							d(null, 3);
							break;
						case 87:
							d(a_8(198), 3);
							break;
						case 88:
							d(a_8(89), 3);
							break;
						case 89:
							if (i_3()) {
								b(3, false);
								T();
								a(6192724378386649L, 0, 0);
								e(true);
								a();
								b(0, a_8(200), 120, 86, 17);
								int rank = s_2(aK);
								e_9(120, 95 + a_15(0) + 8, rank);
								int top = 109 + a_15(0) + 16;
								a(AppTHQPiup.a_9, 36, top, 168, 181 - (top - 82), a_8(rank + 217), 0, 0, 17, false);
							}
							break;
						default:
							break;
					}
					f();
					t_2 = false;
					w_2 = true;
				}
				j_3();
			}

			if (b_9 != null) {
				final int cl = 0x666666;
				graphics.setColor(cl);
				e(graphics, 0, 0, 240, 320);
				// Each step of r scrolls by half a 320-pixel screen, so r = 1 shifts the text up
				// 160.
				int iH = a_15(q) * 20;
				a(graphics, 0, -r * 320 / 2, 240, iH,
						b_9,
						q,
						q,
						6);
			}
			// Drawn last inside the lock, so it sits on top of the frame. An empty string fills
			// only the top 160 rows green.
			if (a_16 != null) {
				if (a_16.length() > 0) {
					Graphics bkp = AppTHQPiup.a_9;
					AppTHQPiup.a_9 = graphics;
					a(15728960L, 0, 0);
					d(0xFF0000);
					final int iY = a_24(true, true);
					a(graphics, 0, 0, c, d, a_16, iY, iY, 20);
					a();
					AppTHQPiup.a_9 = bkp;
				} else {
					graphics.setColor(0x00FF00);
					e(graphics, 0, 0, 240, 320 >> 1);
				}
			}
		}
	}
}
