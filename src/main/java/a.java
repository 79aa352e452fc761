import java.util.Random;

/** The game clock: a() is the time in ms at the last d(), standing still while paused. */
final class a {
    private static final Random g = new Random();
    private final a b;
    private int c;
    private long d;
    private boolean e;

    /** A root clock on the system time (parent null), or a child on its parent's time. */
    a(a parent) {
        b = parent;
    }

    private long f() {
        return b == null ? System.currentTimeMillis() : b.a();
    }

    /** The time at the last update; 0 until the clock first runs. */
    int a() {
        return c;
    }

    /** The once-a-frame update. */
    void d() {
        if (e) {
            long now = f();
            c += (int) (now - d);
            d = now;
        }
    }

    /** Start or resume. */
    void a_4() {
        if (!e) {
            d = f();
            e = true;
        }
    }

    /** Pause: the time stands from here until a_4(). */
    void b_3() {
        d();
        e = false;
    }

    /** Stop and reset to 0. */
    void c() {
        e = false;
        c = 0;
    }

    static long a_3() {
        return System.currentTimeMillis();
    }

    static int b() {
        return g.nextInt();
    }
}
