/*
 * Checks speech and sound features under Robolectric. These cover text typed in a dialog reaching
 * text-to-speech, a chosen gear sound played through MediaPlayer at the slider's volume, and the
 * radar overlay's spoken distances and colours. They also cover greeting lines and the Bluetooth
 * receiver. AppRun.spoken() gives the latest text handed to text-to-speech, so each check sees
 * only the most recent utterance. MediaPlayer runs under Robolectric's shadow, which needs a
 * file's media info registered before a player can start it.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.R;
import com.zxy.musicass.byd.VoiceText;
import com.zxy.musicass.dialog.FileSelectDialog;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SpeechAndSoundTest {

    @Test
    public void aDialogsSpeechPreviewReachesTextToSpeech() {
        SoundMoreSettingDialog dialog = new SoundMoreSettingDialog(AppRun.start());
        dialog.show();
        // Tapping the text opens a TaskDialog for input; ok must both speak the entry and write it
        // back into the tapped field.
        AppRun.click(dialog.findViewById(R.id.pSoundModeTtsTx));
        TaskDialog input = (TaskDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editInfo)).setText("请挂P挡");
        AppRun.click(input.findViewById(R.id.ok));
        assertEquals("请挂P挡", AppRun.spoken());
        assertEquals("请挂P挡", ((TextView) dialog.findViewById(R.id.pSoundModeTtsTx)).getText().toString());
    }

    @Test
    public void aGearSoundPickedInTheDialogPlaysAtItsVolumeAndDeleteReleasesIt() throws Exception {
        SoundMoreSettingDialog dialog = new SoundMoreSettingDialog(AppRun.start());
        dialog.show();
        // Three bytes are enough, because the shadow player works from the registered media info,
        // not from the file's content.
        File file = RuntimeEnvironment.getTempDirectory().create("gear").resolve("p.mp3").toFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Registers a 1000 ms duration and no preparation delay for that path; without it the
        // shadow player cannot prepare the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.requireInstance(), Uri.parse(file.getPath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> made = new ArrayList<>();
        // Records every player the code creates, so the last one in the list is the one opened for
        // the chosen file.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        ((SeekBar) dialog.findViewById(R.id.pVoiceVolume)).setProgress(40);

        AppRun.click(dialog.findViewById(R.id.pSoundModeMAdd)); // the P-gear sound: a file
        View entry = new View(App.requireInstance());
        entry.setTag(file.getPath());
        ((FileSelectDialog) ShadowDialog.getLatestDialog()).clickListener.onClick(entry);
        MediaPlayer player = made.get(made.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(0.4f, shadowOf(player).getLeftVolume(), 0.001f);

        // Deleting the sound releases the player, which the shadow reports as END.
        AppRun.click(dialog.findViewById(R.id.pSoundModeMdel));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void radarShowsForTheOrientationAndColoursTheDistances() {
        AppRun.start();
        RadarOverlay radar = new RadarOverlay(App.requireInstance(), MainActivity.windowManager);
        radar.showRadar();
        assertTrue(AppRun.windows().contains(radar.radar));
        // The first argument picks the sensor: index 0 is read back from lf and index 8 from
        // behind.
        radar.update(0, 30); // a new distance: spoken and coloured
        assertEquals("30", AppRun.spoken()); // its label (hidden: "") and the distance
        // With 30 at index 0 and 100 at index 8, lf turns red and behind turns green, and lf still
        // shows its 30.
        radar.update(8, 100);
        assertEquals(0xFFF44336, radar.radar.lf.getCurrentTextColor()); // near: red
        assertEquals(0xFFB2FF58, radar.radar.behind.getCurrentTextColor()); // far: green
        assertTrue(radar.radar.lf.getText().toString().contains("30"));
    }

    @Test
    public void greetingIsSpokenAfterOneAndAHalfSecondsFromTheLastLineToo() {
        AppRun.start();
        App.settings.putValue("", "早上好\n一路顺风");
        Set<String> said = new HashSet<>();
        // Loops up to 60 times and stops once both lines have been heard, since a single call need
        // not speak any given line.
        for (int i = 0; i < 60 && said.size() < 2; i++) {
            int length = new VoiceText().scheduleSpeech();
            assertTrue(length >= 2000);
            // Speech comes 1500 ms after scheduling, so idling that long leaves the chosen line as
            // the latest spoken text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            said.add(AppRun.spoken());
        }
        assertEquals(Set.of("早上好", "一路顺风"), said); // the lines entered, the last one too, and nothing else
    }

    @Test
    public void bluetoothReceiverIsRegisteredAndSpeaksOnItsAction() {
        AppRun.start();
        BroadcastReceiver receiver = null;
        // Finds, by type, the receiver the app registered at start among Robolectric's registered
        // receivers.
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
