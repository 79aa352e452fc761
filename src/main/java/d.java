/** A sound player: plays one "/audio" entry at a time. */
abstract class d {
    /** The entry bound to this player. */
    g a;

    final g a_5() {
        return a;
    }

    /** Busy: playing, or (when the argument is true) held by a suspend. */
    abstract boolean a_4(boolean held);

    /** Binds an entry, releasing what played before. */
    abstract void a(g entry);

    /** Starts the bound entry from its beginning, fading in to volume over time ms; false while its data is not loaded. */
    abstract boolean a_3(int time, int volume);

    /** Fades what is playing to volume over time ms. */
    abstract void a(int time, int volume);

    /** Stops, fading out over time ms (0 at once). */
    abstract void b_3(int time);

    /** The priority of what is playing. */
    abstract int a();

    /** The volume it plays at. */
    abstract int b();

    /** Pauses: true holds it for d() (the game is suspended), false ends it (its channel is off). */
    abstract void a(boolean hold);

    /** Resumes a held sound. */
    abstract void d();

    /** Releases the player. */
    abstract void b_4();

    /** The per-frame fade and end check. */
    abstract void e();
}
