import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQPiup extends MIDlet implements Runnable {
  private static int a_3 = 60;
  private static f a_4;
  private static Display a_5;
  private static AppTHQPiup a_6;
  private static Object a_7 = new Object();
  private static Graphics a_9;
  private static int c;
  private static int d;
  private static int g;
  protected static final Object[] a_11 = new Object[19];
  private static g[] a_12 = new g[19];
  private static d[] a_13 = new d[2];
  private static boolean[] a_14 = { false, true, false };
  private static boolean b_4;
  private static boolean c_2;
  private static int[] d_2 = { 0, 1, 0 };
  private static boolean[] b_5 = new boolean[3];
  private static int[] h_3;
  private static byte[] b_6;
  private static DataInputStream a_17;
  private static int i;
  private static int j;
  private static int k;
  private static int l;
  private static int[] i_2;
  private static boolean d_3;
  private static boolean e_3;
  private static boolean f_3;
  private static boolean g_3;
  private static long a_18;
  private static boolean h_4;
  private static boolean i_3;
  private static boolean j_2;
  private static int m;
  private static int[] j_3;
  private static boolean k_2;
  private static short[][] a_19;
  private static byte[][] a_20;
  private static byte[][] b_7;
  private static Image[] a_21;
  private static byte[] c_4;
  private static int n;
  private static boolean l_2;
  private static byte[] d_4;
  private static int o;
  private static int p;
  private static boolean m_2;
  private static byte[][] e_4;
  private static byte[][] f_4;
  private static Font[] a_22;
  private static int s;
  private static int v;
  private static int w;
  private static byte[][] g_5;
  private static byte[] h_6;
  private static int[] k_3;
  private static int z;
  private static short[] b_11;
  private static StringBuffer a_31;
  private static byte[] n_4;
  private static int bq;
  private static int br;

  // Loads the resources of the requested set, a time slice per pass.
  private static void n() {
    while (true) {
      synchronized (a_7) {
        if (h_4()) {
          return;
        }
        int setB = m;
        int[] set = j_3;
        boolean busy = false;
        int slot = 0;
        while (slot < 2) {
          // While any a_13 slot reports a_4(true), loading waits and progress is held at 0 of 1.
          if (a_13[slot] != null && a_13[slot].a_4(true)) {
            busy = true;
            break;
          }
          slot++;
        }
        boolean done = false;
        if (busy) {
          h_3[0] = 1;
          h_3[1] = 0;
        } else {
          long now = a.a_3();
          if (!h_4) {
            a_18 = now;
            // Set 0 takes the first v entries of g_5 from "/db"; any other set takes the w entries
            // after offset v from "/dbgame".
            boolean actSet = setB == 0;
            int count = actSet ? v : w;
            int offset = actSet ? 0 : v;
            int pos = 4;
            boolean opened = false;
            String rsPath = actSet ? "/db" : "/dbgame";
            for (int idx = 0; idx < count; idx++) {
              // b_5 tests set bits, so for set 0 it is always false and only records with h_6
              // equal to 0 are kept.
              boolean keep = h_6[idx] == 0 || b_5(h_6[idx], setB);
              if (g_5[offset + idx] == null && keep) {
                // The file is opened only when the first missing record is found, then pos is
                // advanced past the earlier records. Each record is a 2-byte length followed by
                // that many bytes, starting at offset 4. With lengths 3 and 5, the second record's
                // length sits at 4+2+3 = 9.
                if (!opened) {
                  a_12(rsPath);
                  opened = true;
                  for (int skip = 0; skip < idx; skip++) {
                    pos += b(b_6, pos) + 2;
                  }
                }

                int len = b(b_6, pos);
                byte[] data = new byte[len];
                System.arraycopy(b_6, pos + 2, data, 0, len);
                g_5[offset + idx] = data;
              } else if (!keep) {
                g_5[offset + idx] = null;
              }

              // Once the file is open, pos moves past every record, whether it was copied, already
              // present or dropped, so it stays in step with idx.
              if (opened) {
                pos += b(b_6, pos) + 2;
              }
            }

            int mask = br & 0xFFFFFF;
            int total = 0;
            if (mask != 0) {
              bq |= mask;
              total += d_2(mask);
            }

            // Bit 24 is always added to bq, so d_2 is asked about it on every first pass even when
            // br has no low bits.
            int tail = 0x1000000;
            bq |= tail;
            total += d_2(tail);
            g_3 = (total == 0);
            if (!g_3) {
              h_3[0] = total;
              h_3[1] = 0;
            } else {
              // The total is kept at 1 rather than 0 when there is nothing to count.
              h_3[0] = 1;
              h_3[1] = 0;
            }

            h_4 = true;
          } else {
            boolean reload = true;
            if (!k_2 && setB == AppTHQPiup.i) {
              boolean changed = false;
              // Two null lists count as unchanged; a null and a non-null list count as changed.
              if (i_2 != null || set != null) {
                if (i_2 == null || set == null || i_2.length != set.length) {
                  changed = true;
                } else {
                  for (int idx = i_2.length - 1; idx >= 0; idx--) {
                    if (i_2[idx] != set[idx]) {
                      changed = true;
                      break;
                    }
                  }
                }
              }

              if (!changed) {
                reload = false;
                if (d_3 && e_3 && f_3 && g_3) {
                  // everything is loaded; finish once at least a second has passed
                  if (now - a_18 >= 1000L) {
                    h_4 = false;
                    done = true;
                  }
                } else {
                  int limit = a_3;
                  boolean more;
                  // Stages run in a fixed order: images, then the "/audio" stream, then k() and
                  // d(), then n_4. Images must finish first because they share a_17, which e_3
                  // closes and nulls before the audio stream is opened.
                  do {
                    if (!e_3) {
                      e_3 = e_3();
                      more = true;
                    } else if (!f_3) {
                      if (a_17 == null) {
                        a_17 = new DataInputStream(a_6.getClass().getResourceAsStream("/audio"));
                        l = 0;
                        k = 0;
                      }

                      f_3 = c();
                      more = true;
                    } else if (!d_3) {
                      k();
                      d_3 = d();
                      more = true;
                    } else if (!g_3) {
                      g_3 = a_6.n_4();
                      more = true;
                    } else {
                      more = false;
                    }
                  } while (more && a.a_3() - now < limit);
                }
              }
            }

            if (reload) {
              k_2 = false;
              AppTHQPiup.i = setB;
              // A copy is kept so that later changes to the caller's array are detected as a new
              // request.
              if (set != null) {
                if (i_2 == null || i_2.length != set.length) {
                  i_2 = new int[set.length];
                }

                System.arraycopy(set, 0, i_2, 0, set.length);
              } else {
                i_2 = null;
              }

              int total = g_3 ? 0 : h_3[0];
              int update = 0;
              for (int idx = 0; idx < n; idx++) {
                c_4[idx] = 0;
              }

              // mark the images used by the groups of the current set
              for (int groupIdx = 0; groupIdx < 63; groupIdx++) {
                boolean useGroup = false;
                if (a_19[groupIdx] != null) {
                  // A group is used when its section bits match the set, or when its id is listed
                  // in i_2. For set 0 only listed ids qualify.
                  if (b_5(b_7(6, groupIdx, 0), AppTHQPiup.i)) {
                    useGroup = true;
                  } else if (i_2 != null) {
                    for (int idx = i_2.length - 1; idx >= 0; idx--) {
                      if (i_2[idx] == groupIdx) {
                        useGroup = true;
                        break;
                      }
                    }
                  }
                }

                if (useGroup) {
                  int frames = j(groupIdx);
                  short[] data = a_19[groupIdx];
                  for (int frame = 0; frame < frames; frame++) {
                    int imageId = a(data, frame);
                    c_4[imageId] = 1;
                  }
                }
              }

              // Images no longer marked are dropped, and marked images not yet loaded are counted
              // as work.
              for (int idx = 0; idx < n; idx++) {
                if (c_4[idx] == 0) {
                  a_21[idx] = null;
                } else if (a_21[idx] == null) {
                  update++;
                }
              }

              // Restarts the image scan from the first image.
              k = 0;
              l_2 = true;
              e_3 = (update == 0);

              int temp = 0;
              for (int idx = 0; idx < 19; idx++) {
                boolean active = b(idx);
                if (active) {
                  temp++;
                }

                // Clears an unused slot and stops and detaches any a_13 entry still bound to it.
                if (!active) {
                  a_11[idx] = null;
                  for (int item = 0; item < 2; item++) {
                    if (a_13[item] != null && a_13[item].a_5() != null && a_13[item].a_5().a_3() == idx) {
                      a_13[item].b_4();
                      a_13[item].a = null;
                    }
                  }
                }
              }

              f_3 = (temp == 0);

              int pendingAudio = c_2();
              d_3 = (pendingAudio == 0);

              h_3[0] = total + update + temp + pendingAudio;
            }
          }
        }

        if (done) {
          j_2 = true;
          return;
        }
      }
    }
  }

  private static int a(DataInputStream stream, byte[] buffer, int offset, int length) throws IOException {
    stream.readFully(buffer, offset, length);
    return length;
  }

  /**
   * Returns false on the first call, which records the request and resets progress to 0 of 1.
   * Later calls return true once n() has set j_2, which also clears the request.
   */
  private static final boolean a(int setId, int[] ids) {
    if (!i_3) {
      i_3 = true;
      j_2 = false;
      m = setId;
      j_3 = ids;
      h_3[0] = 1;
      h_3[1] = 0;
    } else {
      if (!f_4(3)) {
        return false;
      }

      if (j_2) {
        i_3 = false;
        return true;
      }
    }

    b_11(3, 1);
    return false;
  }

  private static boolean b_5(int value, int flag) {
    int sectionId = b_7(8, value, 0);
    return (sectionId & flag) != 0;
  }

  private static void a(Graphics target, int id, int x, int y) {
    a(target, id, x, y, 0);
  }

  private static int g(int id) {
    return a_19[id][5] & 0xFFFF;
  }

  private static int h(int id) {
    return a_19[id][6] & 0xFFFF;
  }

  private static Image a_13(int id, int offset) {
    int imageId = a(a_19[id], 0);
    return a_21[imageId];
  }

  private static void o() {
    try {
      a_19 = new short[63][];
      DataInputStream stream = new DataInputStream(a_6.getClass().getResourceAsStream("/outfits"));
      stream.skipBytes(3);
      n = stream.readUnsignedShort();
      a_20 = new byte[n][];
      c_4 = new byte[n];
      a_21 = new Image[n];

      for (int i = 0; i < n; i++) {
        byte[] pair = new byte[5];
        a(stream, pair, 2, 3);
        a_20[i] = pair;
      }

      int groups = stream.readUnsignedShort();
      stream.readByte();

      for (int i = 0; i < groups; i++) {
        byte[] header = new byte[14];
        a(stream, header, 0, 14);

        int blockCount = stream.readUnsignedShort();
        byte[] blocks = new byte[(blockCount * 4) << 1];
        a(stream, blocks, 0, (blockCount * 4) << 1);

        int animCount = stream.readUnsignedShort();
        byte[] anims = new byte[animCount << 1];
        a(stream, anims, 0, animCount << 1);

        // Layout is 7 header entries, block count at [7], 4 entries per block, the animation
        // count, then the image ids. With 2 blocks and 3 ids the length is 8+8+1+3 = 20.
        short[] data = new short[8 + blockCount * 4 + 1 + animCount];
        a_19[i] = data;

        for (int h = 0; h < 7; h++) {
          data[h] = a_18(header, h << 1);
        }

        data[7] = (short)blockCount;

        for (int b = 0; b < blockCount * 4; b++) {
          data[8 + b] = a_18(blocks, b << 1);
        }

        data[8 + blockCount * 4] = (short)animCount;

        for (int anim = 0; anim < animCount; anim++) {
          data[8 + blockCount * 4 + 1 + anim] = a_18(anims, anim << 1);
        }

        int frames = j(i);
        for (int frame = 0; frame < frames; frame++) {
          int imageId = a(data, frame);
          // Every image a group uses receives the first two header bytes, which f_3 reads back as
          // its index into b_7.
          a_20[imageId][0] = header[0];
          a_20[imageId][1] = header[1];
        }
      }

      int audioCount = stream.readUnsignedShort();
      b_7 = new byte[audioCount][];

      for (int i = 0; i < audioCount; i++) {
        int length = stream.readUnsignedShort() * 3;
        byte[] entry = new byte[length];
        a(stream, entry, 0, length);
        b_7[i] = entry;
      }

      stream.close();
    } catch (Exception ignored) {
    }
  }

  private static boolean e_3() {
    boolean loaded = false;
    // Steps over unmarked or already loaded images until one image is built or the list ends.
    while (k < n && !loaded) {
      loaded = f_3();
    }

    if (k == n) {
      try {
        a_17.close();
      } catch (Exception ignored) {
      }

      a_17 = null;
      return true;
    }

    return false;
  }

  private static boolean f_3() {
    boolean loaded = false;
    try {
      if (a_17 == null) {
        a_17 = new DataInputStream(a_6.getClass().getResourceAsStream("/images"));
        a_17.skipBytes(5);
      }

      // Images of one group share one pixel block: a width, a height, then width*height bytes.
      // Consecutive images with the same group id reuse it.
      int group = i(k);
      if (k != 0 && group != i(k - 1)) {
        m_2 = false;

        // skip the pixels of the previous group when they were not read
        if (l_2) {
          o = a_17.readUnsignedShort();
          p = a_17.readUnsignedShort();
          int skip = o * p;
          a_17.skipBytes(skip);
        }

        l_2 = true;
      }

      boolean reuse = c(group, k);
      if (c_4[k] == 1 && a_21[k] == null) {
        l_2 = false;
        int id = ((a_20[k][0] & 255) << 8) | (a_20[k][1] & 255);
        int flags = a_20[k][2] & 255;

        if (!reuse) {
          o = a_17.readUnsignedShort();
          p = a_17.readUnsignedShort();
          m_2 = true;
          // The pixels are read into the shared b_6 buffer.
          d_4 = b_6;
          int len = o * p;
          a(a_17, d_4, 0, len);
        }

        byte[] palette = b_7[id];
        int[] rgb = k_3;
        int w = o;
        int h = p;
        boolean rotated = a(rgb, d_4, w, h, palette, null, flags);
        // When the conversion reports a rotation, width and height are swapped.
        int outW = rotated ? h : w;
        int outH = rotated ? w : h;
        Image out = Image.createRGBImage(k_3, outW, outH, true);
        h_3[1]++;
        a_21[k] = out;
        loaded = true;
      }
    } catch (Exception ignored) {
    }

    // Advances even after an exception, so an unreadable image is skipped rather than retried.
    k++;
    return loaded;
  }

  private static boolean c(int group, int index) {
    // Pixels can be reused only when they were read in this pass (m_2) and an earlier image of the
    // same group already exists.
    if (!m_2 || index <= 0 || group != i(index - 1)) {
      return false;
    }

    if (a_21[index - 1] != null) {
      return true;
    }

    return c(group, index - 1);
  }

  private static int i(int index) {
    byte[] data = a_20[index];
    return ((data[3] & 255) << 8) | (data[4] & 255);
  }

  private static int j(int index) {
    return a_19[index][8 + ((a_19[index][7] & 0xFFFF) << 2)];
  }

  private static final int a(short[] data, int frame) {
    int base = 8 + ((data[7] & 0xFFFF) << 2);
    int count = data[base];
    // The count must be non-zero. For example, frame 7 with 3 ids picks id slot 1.
    int slot = frame % count;
    return data[base + 1 + slot];
  }

  private static void a(Graphics target, int id, int x, int y, int frame) {
    short[] data = a_19[id];
    int drawX = x + data[3];
    int drawY = y + data[4];
    int frameW = data[5] & 0xFFFF;
    int frameH = data[6] & 0xFFFF;
    short anchor = data[1];
    int animFrames = data[7] & 0xFFFF;
    int speed = data[2];
    // When bit 7 is set, the low 7 bits are multiplied by 10: 0x85 gives 50 and 0x05 gives 5. With
    // blocks present, the result must be non-zero.
    int tick = (speed & 0x80) != 0 ? (speed & 0x7F) * 10 : (speed & 0x7F);
    int imageIndex = frame;
    short flip = 0;

    if (animFrames > 0) {
      int slot = (frame / tick) % animFrames;
      int base = 8 + (slot << 2);
      flip = data[base + 1];
      drawX += data[base + 2];
      drawY += data[base + 3];
      imageIndex = data[base] & 0xFFFF;
    }

    // a single image larger than the frame is drawn as a sheet of cells
    Image image = null;
    // True only when at most 4 image ids follow the blocks.
    boolean needTile = data.length <= 8 + (animFrames << 2) + 5;
    if (needTile) {
      image = a_21[a(data, 0)];
      int w = image.getWidth();
      int h = image.getHeight();
      boolean sized = (frameW != 0 && frameH != 0);
      needTile = needTile && sized && (w > frameW || h > frameH) && (h > frameW || w > frameH);
    }

    if (needTile) {
      // These are the MIDP RIGHT/HCENTER and BOTTOM/VCENTER anchor bits. They are resolved here so
      // the cell can be drawn with TOP|LEFT (20).
      if ((anchor & 8) > 0) {
        drawX -= frameW;
      } else if ((anchor & 1) > 0) {
        drawX -= frameW >> 1;
      }

      if ((anchor & 32) > 0) {
        drawY -= frameH;
      } else if ((anchor & 2) > 0) {
        drawY -= frameH >> 1;
      }

      int perRow = image.getWidth() / frameW;
      if (perRow < 1) {
        perRow = 1;
      }

      // With a 64-wide image and frameW 16 there are 4 cells per row, so index 6 is drawn from
      // (32, 16).
      int cellX = (imageIndex % perRow) * frameW;
      int cellY = (imageIndex / perRow) * frameH;
      a(target, image, cellX, cellY, frameW, frameH, flip, drawX, drawY, 20);
    } else {
      Image frameImage = a_21[a(data, imageIndex)];
      if (flip == 0) {
        target.drawImage(frameImage, drawX, drawY, anchor);
      } else {
        a(target, frameImage, 0, 0, frameImage.getWidth(), frameImage.getHeight(), flip, drawX, drawY, anchor);
      }
    }
  }

  private static void a_14(int fontId, int color) {
    byte[] style = new byte[7];
    style[0] = 0;
    style[1] = 0;
    // Bytes 2..4 hold the red, green and blue parts of color. The font is the default system,
    // plain, medium font.
    style[2] = (byte)(color >> 16);
    style[3] = (byte)(color >> 8);
    style[4] = (byte)color;
    style[5] = 0;
    style[6] = 0;
    e_4[fontId] = style;
    a_22[fontId] = Font.getFont(0, 0, 0);
  }

  private static int b(int color, String text, int align, int x, int y) {
    return a(color, a_9, text, 0, text.length(), align, x, y);
  }
}
