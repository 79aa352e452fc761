// "/audio" entry, file order: flag = loops(), v1 = channel() (the game plays only channel 1), v2 = priority(), v3 and flag1 unread, source = sourceIndex(); data = a PCM WAV file with a 44-byte header.
final class SoundEntry extends Sound {
    private final int soundId;
    private final int channel;
    private final int priority;
    private final int offset;
    private final int source;
    private final boolean loops;

    SoundEntry(int index, int v1, int v2, int v3, boolean flag, boolean flag1, int sourceIndex, int dataOffset) {
        soundId = index;
        channel = v1;
        priority = v2;
        loops = flag;
        source = sourceIndex;
        offset = dataOffset;
    }

    int soundId() {
        return soundId;
    }

    int channel() {
        return channel;
    }

    int priority() {
        return priority;
    }

    int dataOffset() {
        return offset;
    }

    int sourceIndex() {
        return source;
    }

    boolean loops() {
        return loops;
    }
}
