/** A sound player: plays one "/audio" entry at a time. */
abstract class SoundPlayer {
    /** The entry bound to this player. */
    Sound boundEntry;

    final Sound entry() {
        return boundEntry;
    }

    /** Busy: playing, or (when the argument is true) held by a suspend. */
    abstract boolean isBusy(boolean held);

    /** Binds an entry, releasing what played before. */
    abstract void bind(Sound entry);

    /** Starts the bound entry from its beginning, fading in to volume over time ms; false while its data is not loaded. */
    abstract boolean play(int time, int volume);

    /** Fades what is playing to volume over time ms. */
    abstract void fade(int time, int volume);

    /** Stops, fading out over time ms (0 at once). */
    abstract void stop(int time);

    /** The priority of what is playing. */
    abstract int priority();

    /** The volume it plays at. */
    abstract int volume();

    /** Pauses: true holds it for resume() (the game is suspended), false ends it (its channel is off). */
    abstract void pause(boolean hold);

    /** Resumes a held sound. */
    abstract void resume();

    /** Releases the player. */
    abstract void release();

    /** The per-frame fade and end check. */
    abstract void tick();
}
