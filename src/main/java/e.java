// "/audio" entry, file order: flag = a_4() loop, v1 = b() channel (the game plays only channel 1), v2 = c() priority, v3 and flag1 unread, source = e(); data = a PCM WAV file with a 44-byte header.
final class e extends g {
    private final int a;
    private final int b;
    private final int c;
    private final int d;
    private final int e;
    private final boolean f;

    e(int index, int v1, int v2, int v3, boolean flag, boolean flag1, int sourceIndex, int dataOffset) {
        a = index;
        b = v1;
        c = v2;
        f = flag;
        e = sourceIndex;
        d = dataOffset;
    }

    int a_3() {
        return a;
    }

    int b() {
        return b;
    }

    int c() {
        return c;
    }

    int d() {
        return d;
    }

    int e() {
        return e;
    }

    boolean a_4() {
        return f;
    }
}
