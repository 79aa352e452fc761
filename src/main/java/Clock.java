import java.util.Random;

/** The game clock: time() is the time in ms at the last update(), standing still while paused. */
final class Clock {
    private static final Random random = new Random();
    private final Clock parentClock;
    private int elapsed;
    private long sampledAt;
    private boolean running;

    /** A root clock on the system time (parent null), or a child on its parent's time. */
    Clock(Clock parent) {
        parentClock = parent;
    }

    private long sourceTime() {
        return parentClock == null ? System.currentTimeMillis() : parentClock.time();
    }

    /** The time at the last update; 0 until the clock first runs. */
    int time() {
        return elapsed;
    }

    /** The once-a-frame update. */
    void update() {
        if (running) {
            long now = sourceTime();
            elapsed += (int) (now - sampledAt);
            sampledAt = now;
        }
    }

    /** Start or resume. */
    void start() {
        if (!running) {
            sampledAt = sourceTime();
            running = true;
        }
    }

    /** Pause: the time stands from here until start(). */
    void pause() {
        update();
        running = false;
    }

    /** Stop and reset to 0. */
    void stop() {
        running = false;
        elapsed = 0;
    }

    static long systemTime() {
        return System.currentTimeMillis();
    }

    static int randomInt() {
        return random.nextInt();
    }
}
