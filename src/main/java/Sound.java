/** One entry of the "/audio" table, as the game reads it. */
abstract class Sound {
    /** The entry's own index, its sound id. */
    abstract int soundId();

    /** The channel, 0..2. */
    abstract int channel();

    /** The priority, weighed against a playing sound's when a player must be taken over. */
    abstract int priority();

    /** The offset in "/audio" of the 4-byte length before the entry's data. */
    abstract int dataOffset();

    /** The index of the entry whose data this one plays. */
    abstract int sourceIndex();

    /** True when the sound is played again after it ends or is taken over (looping music). */
    abstract boolean loops();
}
