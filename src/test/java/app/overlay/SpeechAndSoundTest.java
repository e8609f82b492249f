package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.R;
import com.zxy.musicass.byd.VoiceText;
import com.zxy.musicass.dialog.SoundMoreSettingDialog;
import com.zxy.musicass.dialog.TaskDialog;
import com.zxy.musicass.services.BluetoothStateBroadcastReceive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SpeechAndSoundTest {

    @Test
    public void aDialogsSpeechPreviewReachesTextToSpeech() {
        SoundMoreSettingDialog dialog = new SoundMoreSettingDialog(AppRun.start());
        dialog.show();
        AppRun.click(dialog.findViewById(R.id.pSoundModeTtsTx));
        TaskDialog input = (TaskDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editInfo)).setText("请挂P挡");
        AppRun.click(input.findViewById(R.id.getIt));
        assertEquals("请挂P挡", AppRun.spoken());
        assertEquals("请挂P挡", ((TextView) dialog.findViewById(R.id.pSoundModeTtsTx)).getText().toString());
    }

    private static MediaPlayer player(int index) throws Exception {
        Field field = PlaybackController2.class.getDeclaredField("players");
        field.setAccessible(true);
        return ((MediaPlayer[]) field.get(PlaybackController2.getInstance()))[index];
    }

    @Test
    public void aGearSoundFileIsPreparedPlayedAtItsVolumeAndCleared() throws Exception {
        AppRun.start();
        File file = RuntimeEnvironment.getTempDirectory().create("gear").resolve("p.mp3").toFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        Uri uri = Uri.fromFile(file);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.requireInstance(), uri),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        PlaybackController2 sounds = PlaybackController2.getInstance();
        sounds.reloadA(uri);
        sounds.playA(0.4f);
        MediaPlayer player = player(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(0.4f, shadowOf(player).getLeftVolume(), 0.001f);

        sounds.reloadA(null); // the dialog's delete
        assertNull(player(0));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void radarShowsForTheOrientationAndColoursTheDistances() {
        AppRun.start();
        RadarOverlay radar = new RadarOverlay(App.requireInstance(), MainActivity.windowManager);
        radar.show4();
        assertTrue(AppRun.windows().contains(radar.radar));
        radar.update(0, 30); // a new distance: spoken and coloured
        assertEquals("30", AppRun.spoken()); // its label (hidden: "") and the distance
        radar.update(8, 100);
        assertEquals(0xFFF44336, radar.radar.lf.getCurrentTextColor()); // near: red
        assertEquals(0xFFB2FF58, radar.radar.behind.getCurrentTextColor()); // far: green
        assertTrue(radar.radar.lf.getText().toString().contains("30"));
    }

    @Test
    public void greetingIsSpokenAfterOneAndAHalfSecondsFromTheLastLineToo() {
        AppRun.start();
        App.settings.putValue("", "早上好\n一路顺风");
        boolean lastLine = false;
        for (int i = 0; i < 60 && !lastLine; i++) {
            int length = new VoiceText().scheduleSpeech();
            assertTrue(length >= 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            lastLine = "一路顺风".equals(AppRun.spoken());
        }
        assertTrue(lastLine);
    }

    @Test
    public void bluetoothReceiverIsRegisteredAndSpeaksOnItsAction() {
        AppRun.start();
        BroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper w : shadowOf(App.requireInstance()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof BluetoothStateBroadcastReceive) receiver = w.broadcastReceiver;
        }
        assertTrue(receiver != null);
        App.settings.putValue("", true); // the switch (every hidden key is "")
        // With the hidden strings empty, its actions are "" and both messages are "".
        shadowOf(SpeechManager.getTts()).clearLastSpokenText();
        receiver.onReceive(App.requireInstance(), new Intent(""));
        assertEquals("", AppRun.spoken());
    }
}
