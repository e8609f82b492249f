/*
 * Keeps one MediaPlayer per sound slot. Slots 0 to 2 are the gear sounds P, D and R, each played
 * at a volume passed in with the call. Slots 3 to 5 are the hazard, left-signal and right-signal
 * sounds; they share signalVolume and the loop setting. reload stores the file Uri and prepares a
 * new player synchronously, and resetPlayers rebuilds every slot from the stored Uris. getInstance
 * hands out a single instance.
 */
package app.overlay;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.zxy.musicass.App;

import app.crypto.StringDecoder;

/**
 * The sounds of gears and turn signals, one MediaPlayer each: gears P, D and R, hazard lights,
 * left and right signals. A sound without a file has no player.
 */
public class PlaybackController2 {
    private static final String TAG = "PlaybackController2";
    private static PlaybackController2 instance;

    /**
     * players and files are parallel arrays indexed by slot; files keeps the Uri even when loading
     * failed, so resetPlayers retries it.
     */
    private final MediaPlayer[] players = new MediaPlayer[6];
    private final Uri[] files = new Uri[6];
    /**
     * Applies only to slots 3 to 5; it is stored so that a signal player loaded later starts at
     * the current volume.
     */
    private float signalVolume = 1f;

    public static synchronized PlaybackController2 getInstance() {
        if (instance == null) instance = new PlaybackController2();
        return instance;
    }

    private void reload(int index, Uri file) {
        // The old player is released first, so a failed load leaves the slot empty instead of
        // still holding the previous sound.
        release(index);
        files[index] = file;
        if (file == null) return;
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(App.requireInstance(), file);
            // prepare is synchronous and blocks the calling thread while the file is read.
            player.prepare();
            if (index >= 3) player.setVolume(signalVolume, signalVolume);
            players[index] = player;
        } catch (Exception e) {
            Log.e(TAG, "cannot load " + file, e);
        }
        // This runs after the try, so it also runs when loading failed; applyLooping skips empty
        // slots.
        if (index >= 3) applyLooping();
    }

    private void release(int index) {
        if (players[index] != null) {
            players[index].release();
            players[index] = null;
        }
    }

    private void play(int index, float volume) {
        MediaPlayer player = players[index];
        // A slot with no file, or whose load failed, plays nothing.
        if (player == null) return;
        player.setVolume(volume, volume);
        // Seeking to 0 restarts a sound that is still playing or has already ended, so every call
        // plays from the beginning.
        player.seekTo(0);
        player.start();
    }

    public void reloadGearP(Uri file) {
        reload(0, file);
    }

    public void reloadGearD(Uri file) {
        reload(1, file);
    }

    public void reloadGearR(Uri file) {
        reload(2, file);
    }

    public void reloadHazard(Uri file) {
        reload(3, file);
    }

    public void reloadLeftSignal(Uri file) {
        reload(4, file);
    }

    public void reloadRightSignal(Uri file) {
        reload(5, file);
    }

    public void playGearP(float volume) {
        play(0, volume);
    }

    public void playGearD(float volume) {
        play(1, volume);
    }

    public void playGearR(float volume) {
        play(2, volume);
    }

    /** The volume of the turn-signal sounds. */
    public void setVolume(float volume) {
        signalVolume = volume;
        for (int i = 3; i < players.length; i++) {
            if (players[i] != null) players[i].setVolume(volume, volume);
        }
    }

    public void pausePlayers() {
        for (MediaPlayer player : players) {
            // Only pauses; the next play call still seeks back to the start.
            if (player != null && player.isPlaying()) player.pause();
        }
    }

    /** Makes every player anew from its file, e.g. after the sound channel changed. */
    public void resetPlayers() {
        // reload with a null Uri only clears the slot, so slots that never had a file stay empty.
        for (int i = 0; i < players.length; i++) reload(i, files[i]);
    }

    public void releaseAll() {
        for (int i = 0; i < players.length; i++) release(i);
    }

    /** The turn-signal sounds repeat while the signal blinks when the repeat switch is on. */
    public void applyLooping() {
        // The switch is read fresh on each call, so this must be called again after it changes;
        // gear slots 0 to 2 never get setLooping and keep the player's default.
        boolean loop = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        for (int i = 3; i < players.length; i++) {
            if (players[i] != null) players[i].setLooping(loop);
        }
    }
}
