import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A sound player is busy from its start until it is stopped (after the fade) or a frame after its
 * sound has played out. Needs an audio device: surefire points ALSA at a null one.
 */
public class SoundTest {

    @Test
    public void busyUntilStoppedOrPlayedOut() throws Exception {
        SoundPlayer player = new MediaSoundPlayer();
        player.bind(new SoundEntry(0, 1, 5, 0, false, false, 0, 5));
        assertFalse("data not loaded: the command stays queued", player.play(0, 100));
        AppTHQPiup.soundData[0] = wav(400);
        assertTrue(player.play(0, 100));
        assertTrue("playing", player.isBusy(true));
        player.stop(200);
        player.tick();
        assertTrue("busy while fading out", player.isBusy(true));
        Thread.sleep(250);
        player.tick();
        assertFalse("stopped after the fade", player.isBusy(true));
        assertTrue(player.play(0, 100));
        Thread.sleep(450);
        player.tick();
        assertTrue("played out: busy until the game's stop, at most a frame", player.isBusy(true));
        player.tick();
        assertFalse("idle a frame after the end", player.isBusy(true));
        AppTHQPiup.soundData[0] = new byte[64];
        assertTrue("a sound it can't play is taken, not left queued", player.play(0, 100));
        player.tick();
        player.tick();
        assertFalse(player.isBusy(true));
    }

    // 8-bit mono PCM at 8000 Hz, ms long
    private static byte[] wav(int ms) {
        int n = ms * 8;
        byte[] w = new byte[44 + n];
        int[] header = {0x46464952, 36 + n, 0x45564157, 0x20746d66, 16, 0x10001, 8000, 8000, 0x80001, 0x61746164, n};
        for (int i = 0; i < header.length; i++) {
            for (int k = 0; k < 4; k++) {
                w[i * 4 + k] = (byte) (header[i] >> 8 * k);
            }
        }
        for (int i = 0; i < n; i++) {
            w[44 + i] = (byte) ((i & 16) == 0 ? 160 : 96);
        }
        return w;
    }
}
