import java.io.ByteArrayInputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * The sound player on javax.microedition.media, for the "/audio" WAV data. The end is found by the
 * sound's own length (a player that failed to open never reports one); a held sound goes on from
 * its position on a new Player.
 */
final class c extends d implements PlayerListener {
    private Player b;
    private VolumeControl c;
    // 0 idle, 1 playing, 2 held
    private int d;
    // length and start of the sound in ms; the time it was held at
    private int e;
    private long f;
    private long g;
    // the volume played at, the volume now, and the fade: from, to, start, length, stop at its end
    private int h;
    private int i;
    private int j;
    private int k;
    private long l;
    private int m;
    private boolean n;
    // the end was handed to the game a frame ago
    private boolean o;

    boolean a_4(boolean held) {
        return d == 1 || d == 2 && held;
    }

    void a(g entry) {
        b_4();
        a = entry;
    }

    boolean a_3(int time, int volume) {
        byte[] data = (byte[]) AppTHQPiup.a_11[a.a_3()];
        if (data == null) {
            return false;
        }
        b_4();
        try {
            e = (int) ((data.length - 44) * 1000L / (data[28] & 0xff | (data[29] & 0xff) << 8 | (data[30] & 0xff) << 16));
            i = 0;
            h = volume;
            c(data, 0L);
            f(time, volume, false);
            b.start();
            d = 1;
            f = System.currentTimeMillis();
        } catch (Exception ex) {
            // no sound device or data it can't play: a sound of no length, which ends at once
            b_4();
            e = 0;
            d = 1;
            f = System.currentTimeMillis();
        }
        return true;
    }

    void a(int time, int volume) {
        h = volume;
        f(time, volume, false);
    }

    void b_3(int time) {
        if (time <= 0) {
            b_4();
        } else {
            f(time, 0, true);
        }
    }

    int a() {
        return a.c();
    }

    int b() {
        return h;
    }

    void a(boolean hold) {
        if (d != 1) {
            return;
        }
        if (hold) {
            g = System.currentTimeMillis();
            c();
            d = 2;
        } else {
            // a looping entry is queued again, to play once its channel is on
            AppTHQPiup.a_6(a.b());
            b_4();
        }
    }

    void d() {
        if (d != 2) {
            return;
        }
        long now = System.currentTimeMillis();
        try {
            c((byte[]) AppTHQPiup.a_11[a.a_3()], (g - f) * 1000L);
            b.start();
            f += now - g;
            l += now - g;
            d = 1;
        } catch (Exception ex) {
            b_4();
        }
    }

    void b_4() {
        c();
        d = 0;
        o = false;
    }

    void e() {
        if (d != 1) {
            return;
        }
        if (o) {
            b_4();
            return;
        }
        long now = System.currentTimeMillis();
        if (now - f >= e) {
            // The end: a_6 queues the channel's stop and requeues a looping entry. The player stays
            // busy until that stop or the next frame, as the game's e_2 names it until the stop.
            o = true;
            AppTHQPiup.a_6(a.b());
            return;
        }
        int t = (int) (now - l);
        g(t >= m ? k : j + (k - j) * t / m);
        if (n && t >= m) {
            b_4();
        }
    }

    // a new Player on the data, at media time us, at the volume now
    private void c(byte[] data, long us) throws Exception {
        b = Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav");
        b.addPlayerListener(this);
        b.realize();
        b.prefetch();
        if (us > 0) {
            b.setMediaTime(us);
        }
        c = (VolumeControl) b.getControl("VolumeControl");
        g(i);
    }

    // Stops by moving to the end: a stop() or close() while the clip plays holds MicroEmulator's
    // sound system for 2 s (its own close on stop waits for the clip's thread). The player is
    // closed when it reports its end.
    private void c() {
        if (b != null) {
            try {
                b.setMediaTime(e * 1000L);
            } catch (Exception ex) {
            }
            b = null;
            c = null;
        }
    }

    public void playerUpdate(Player player, String event, Object data) {
        if (PlayerListener.END_OF_MEDIA.equals(event)) {
            player.close();
        }
    }

    private void f(int time, int volume, boolean stop) {
        j = i;
        k = volume;
        l = System.currentTimeMillis();
        m = time;
        n = stop;
        if (time <= 0) {
            g(volume);
        }
    }

    private void g(int volume) {
        i = volume;
        if (c != null) {
            c.setLevel(volume);
        }
    }
}
