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
final class MediaSoundPlayer extends SoundPlayer implements PlayerListener {
    private Player player;
    private VolumeControl volumeControl;
    // 0 idle, 1 playing, 2 held
    private int status;
    // length and start of the sound in ms; the time it was held at
    private int length;
    private long startedAt;
    private long heldAt;
    // the volume played at, the volume now, and the fade: from, to, start, length, stop at its end
    private int playVolume;
    private int currentVolume;
    private int fadeFrom;
    private int fadeTo;
    private long fadeStart;
    private int fadeLength;
    private boolean stopAfterFade;
    // the end was handed to the game a frame ago
    private boolean ended;

    boolean isBusy(boolean held) {
        return status == 1 || status == 2 && held;
    }

    void bind(Sound entry) {
        release();
        boundEntry = entry;
    }

    boolean play(int time, int volume) {
        byte[] data = (byte[]) AppTHQPiup.soundData[boundEntry.soundId()];
        if (data == null) {
            return false;
        }
        release();
        try {
            length = (int) ((data.length - 44) * 1000L / (data[28] & 0xff | (data[29] & 0xff) << 8 | (data[30] & 0xff) << 16));
            currentVolume = 0;
            playVolume = volume;
            openPlayer(data, 0L);
            startFade(time, volume, false);
            player.start();
            status = 1;
            startedAt = System.currentTimeMillis();
        } catch (Exception ex) {
            // no sound device or data it can't play: a sound of no length, which ends at once
            release();
            length = 0;
            status = 1;
            startedAt = System.currentTimeMillis();
        }
        return true;
    }

    void fade(int time, int volume) {
        playVolume = volume;
        startFade(time, volume, false);
    }

    void stop(int time) {
        if (time <= 0) {
            release();
        } else {
            startFade(time, 0, true);
        }
    }

    int priority() {
        return boundEntry.priority();
    }

    int volume() {
        return playVolume;
    }

    void pause(boolean hold) {
        if (status != 1) {
            return;
        }
        if (hold) {
            heldAt = System.currentTimeMillis();
            closePlayer();
            status = 2;
        } else {
            // a looping entry is queued again, to play once its channel is on
            AppTHQPiup.onSoundEnded(boundEntry.channel());
            release();
        }
    }

    void resume() {
        if (status != 2) {
            return;
        }
        long now = System.currentTimeMillis();
        try {
            openPlayer((byte[]) AppTHQPiup.soundData[boundEntry.soundId()], (heldAt - startedAt) * 1000L);
            player.start();
            startedAt += now - heldAt;
            fadeStart += now - heldAt;
            status = 1;
        } catch (Exception ex) {
            release();
        }
    }

    void release() {
        closePlayer();
        status = 0;
        ended = false;
    }

    void tick() {
        if (status != 1) {
            return;
        }
        if (ended) {
            release();
            return;
        }
        long now = System.currentTimeMillis();
        if (now - startedAt >= length) {
            // The end: onSoundEnded queues the channel's stop and requeues a looping entry. The player stays
            // busy until that stop or the next frame, as the game's channelSound names it until the stop.
            ended = true;
            AppTHQPiup.onSoundEnded(boundEntry.channel());
            return;
        }
        int t = (int) (now - fadeStart);
        setVolume(t >= fadeLength ? fadeTo : fadeFrom + (fadeTo - fadeFrom) * t / fadeLength);
        if (stopAfterFade && t >= fadeLength) {
            release();
        }
    }

    // a new Player on the data, at media time us, at the volume now
    private void openPlayer(byte[] data, long us) throws Exception {
        player = Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav");
        player.addPlayerListener(this);
        player.realize();
        player.prefetch();
        if (us > 0) {
            player.setMediaTime(us);
        }
        volumeControl = (VolumeControl) player.getControl("VolumeControl");
        setVolume(currentVolume);
    }

    // Stops by moving to the end: a stop() or close() while the clip plays holds MicroEmulator's
    // sound system for 2 s (its own close on stop waits for the clip's thread). The player is
    // closed when it reports its end.
    private void closePlayer() {
        if (player != null) {
            try {
                player.setMediaTime(length * 1000L);
            } catch (Exception ex) {
            }
            player = null;
            volumeControl = null;
        }
    }

    public void playerUpdate(Player player, String event, Object data) {
        if (PlayerListener.END_OF_MEDIA.equals(event)) {
            player.close();
        }
    }

    private void startFade(int time, int volume, boolean stop) {
        fadeFrom = currentVolume;
        fadeTo = volume;
        fadeStart = System.currentTimeMillis();
        fadeLength = time;
        stopAfterFade = stop;
        if (time <= 0) {
            setVolume(volume);
        }
    }

    private void setVolume(int volume) {
        currentVolume = volume;
        if (volumeControl != null) {
            volumeControl.setLevel(volume);
        }
    }
}
