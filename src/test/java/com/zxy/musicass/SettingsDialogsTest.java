/*
 * Each test starts the app through AppRun.start, builds one settings dialog on
 * App.requireInstance(), drives its widgets and checks what was stored, posted, spoken or shown. A
 * second dialog built afterwards proves a value was persisted, since it must read it back on
 * creation rather than from the first dialog's views. Dialogs opened from a dialog, such as text
 * entry, lists and the file picker, are reached through ShadowDialog.getLatestDialog.
 */
package com.zxy.musicass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.zxy.musicass.appUtil.AppSelectDialog;
import com.zxy.musicass.database.beans.DiPkg;
import com.zxy.musicass.dialog.AvcSetDialog;
import com.zxy.musicass.dialog.BoardSetDialog;
import com.zxy.musicass.dialog.BtnCustomDialog;
import com.zxy.musicass.dialog.CarBasicSetDialog;
import com.zxy.musicass.dialog.CarStyleDialog;
import com.zxy.musicass.dialog.ConditionSetDialog;
import com.zxy.musicass.dialog.ConfirmDialog;
import com.zxy.musicass.dialog.DoorAndSeatDialog;
import com.zxy.musicass.dialog.FileSelectDialog;
import com.zxy.musicass.dialog.ListDialog;
import com.zxy.musicass.dialog.MapCarSetDialog;
import com.zxy.musicass.dialog.NavBarSetDialog;
import com.zxy.musicass.dialog.SafeSettingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.overlay.BottomBarOverlay;
import app.overlay.FloatingBoardController;
import app.overlay.SpeechManager;
import app.settings.CarManagerTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes a picked picture file
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingsDialogsTest {

    @Test
    public void avcRulesStoreSwitchesAndNumbersAndTheServiceSwitchPostsItsEvent() {
        AppRun.start();
        // Registered before the switch is touched so every event it posts is recorded.
        CarManagerTest.Recorder events = new CarManagerTest.Recorder();
        EventBus.getDefault().register(events);
        AvcSetDialog dialog = new AvcSetDialog(App.requireInstance());
        dialog.show();
        Switch service = dialog.findViewById(R.id.useAVCService);
        // Unchecking first makes the next setChecked(true) a real change; setChecked only calls
        // the listener when the state changes, whatever was stored before.
        service.setChecked(false);
        service.setChecked(true);
        assertTrue(events.codes.contains(65));
        service.setChecked(false);
        assertTrue(events.codes.contains(66));
        // Unregistered here so the recorder does not outlive the test in the default EventBus.
        EventBus.getDefault().unregister(events);

        AppRun.click(dialog.findViewById(R.id.exitAvcSpeed));
        EditText number = ShadowDialog.getLatestDialog().findViewById(R.id.editInfo);
        // The mask keeps only the class bits, so variation and flag bits in the input type cannot
        // fail the check.
        assertEquals(InputType.TYPE_CLASS_NUMBER, number.getInputType() & InputType.TYPE_MASK_CLASS);
        AppRun.enter("15");
        assertEquals("15", ((TextView) dialog.findViewById(R.id.exitAvcSpeed)).getText().toString());
        // A new dialog must show 15, so the entered value was stored, not just written into the
        // first dialog's view.
        AvcSetDialog again = new AvcSetDialog(App.requireInstance());
        again.show();
        assertEquals("15", ((TextView) again.findViewById(R.id.exitAvcSpeed)).getText().toString());

        Spinner site = again.findViewById(R.id.dAvcSite); // the D-gear position
        assertEquals(4, site.getCount());
        site.setSelection(2);
        // The item-selected callback only arrives once the main looper runs, so the pick is stored
        // before the third dialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AvcSetDialog third = new AvcSetDialog(App.requireInstance());
        third.show();
        assertEquals(2, ((Spinner) third.findViewById(R.id.dAvcSite)).getSelectedItemPosition());
    }

    @Test
    public void keyAndConditionSlotsOpenWhatTheirTypeNames() {
        AppRun.start();
        // A saved DiPkg named Home gives the package list one entry, which performItemClick(0)
        // picks.
        DiPkg home = new DiPkg();
        home.name = "Home";
        home.save();
        BtnCustomDialog keys = new BtnCustomDialog(App.requireInstance());
        keys.show();
        Spinner type = keys.findViewById(R.id.rotaSp);
        assertEquals(3, type.getCount()); // command, app, DIY package
        type.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(keys.findViewById(R.id.rotaContent));
        ListView packages = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // populateItems makes the ListView build its rows so there is a row at position 0 to
        // click.
        shadowOf(packages).populateItems();
        shadowOf(packages).performItemClick(0);
        assertEquals("Home", ((TextView) keys.findViewById(R.id.rotaContent)).getText().toString());
        assertEquals("2Home", App.settings.getString("", "")); // type and package, stored

        // The same content slot now opens an AppSelectDialog, so what it opens follows the
        // selected type.
        type.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(keys.findViewById(R.id.rotaContent));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppSelectDialog);

        ConditionSetDialog conditions = new ConditionSetDialog(App.requireInstance());
        conditions.show();
        ((Spinner) conditions.findViewById(R.id.pTaskType)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(conditions.findViewById(R.id.pTaskContent));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ListDialog);
    }

    @Test
    public void boardOptionsResetTheDashboard() {
        AppRun.start();
        BoardSetDialog dialog = new BoardSetDialog(App.requireInstance());
        dialog.show();
        AppRun.click(dialog.findViewById(R.id.resetBoard));
        assertEquals(null, App.car2BoardView); // taken down, to come back with the defaults
        // show() builds the board again, so FloatingBoardController.layoutParams is made anew and
        // must have width 1200 again.
        App.carController.show();
        assertEquals(1200, FloatingBoardController.layoutParams.width);
    }

    @Test
    public void seatControlStyleReaddsTheBarAndPowerSourceIsStored() {
        AppRun.start();
        App.settings.putValue("", true);
        // Connecting the accessibility service has to leave a built bottomBar, checked next,
        // before the style switch can be tried.
        AppRun.connectAccessibility();
        Object bar = BottomBarOverlay.getInstance().bottomBar;
        assertNotNull(bar);
        CarBasicSetDialog dialog = new CarBasicSetDialog(App.requireInstance());
        dialog.show();
        Switch style = dialog.findViewById(R.id.seatSiteType);
        // Flipping, then setting true, changes the state at least once from either start and
        // leaves it checked, so the listener surely runs.
        style.setChecked(!style.isChecked());
        style.setChecked(true);
        // A different bottomBar object means the bar was rebuilt and added again, not just
        // updated.
        assertNotSame(bar, BottomBarOverlay.getInstance().bottomBar);

        ((RadioButton) dialog.findViewById(R.id.hevMode)).setChecked(true);
        assertEquals(2, App.settings.getInt("", -1));
    }

    @Test
    public void carModelChangesThePictureAndTooLargeImagesAreRefused() throws Exception {
        AppRun.start();
        CarStyleDialog dialog = new CarStyleDialog(App.requireInstance());
        dialog.show();
        ((RadioButton) dialog.findViewById(R.id.haitun)).setChecked(true);
        // The board picture is replaced through posted work, so the looper is idled before its
        // drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.car_4,
                shadowOf(App.car2BoardView.getCar().carImg.getDrawable()).getCreatedFromResId());

        // The test expects a 307200-byte file (300 * 1024) to be refused: carOther must not show
        // its path and a toast must appear.
        File big = RuntimeEnvironment.getTempDirectory().create("car").resolve("car.png").toFile();
        try (FileOutputStream out = new FileOutputStream(big)) {
            out.write(new byte[300 * 1024]);
        }
        AppRun.click(dialog.findViewById(R.id.carAdd));
        FileSelectDialog files = (FileSelectDialog) ShadowDialog.getLatestDialog();
        // The picker's listener reads the chosen path from the clicked view's tag, so a bare View
        // tagged with the path stands for picking that row.
        View entry = new View(App.requireInstance());
        entry.setTag(big.getPath());
        files.clickListener.onClick(entry);
        assertNotEquals(big.getPath(), ((TextView) dialog.findViewById(R.id.carOther)).getText().toString());
        assertNotNull(ShadowToast.getLatestToast());

        File small = big.toPath().resolveSibling("mine.png").toFile();
        // ImageIO writes a real 20x10 PNG, which the native graphics mode decodes to a drawable of
        // that intrinsic size.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", small);
        AppRun.click(dialog.findViewById(R.id.carAdd));
        entry.setTag(small.getPath());
        ((FileSelectDialog) ShadowDialog.getLatestDialog()).clickListener.onClick(entry);
        android.graphics.drawable.Drawable picture = App.car2BoardView.getCar().carImg.getDrawable();
        assertNotNull(picture); // the picked file, decoded
        assertEquals(20, picture.getIntrinsicWidth());
        assertEquals(10, picture.getIntrinsicHeight());
    }

    @Test
    public void navBarSwitchesShowAndHideItsButtons() {
        AppRun.start();
        App.settings.putValue("", true);
        AppRun.connectAccessibility();
        // Fetched before the dialog opens and kept: the same view must change visibility, so the
        // switch updates the live bar instead of replacing it.
        View power = BottomBarOverlay.getInstance().bottomBar.findViewById(R.id.powerOff);
        NavBarSetDialog dialog = new NavBarSetDialog(App.requireInstance());
        dialog.show();
        Switch showPower = dialog.findViewById(R.id.showPower);
        showPower.setChecked(true);
        assertEquals(View.VISIBLE, power.getVisibility());
        showPower.setChecked(false);
        assertEquals(View.GONE, power.getVisibility());
    }

    @Test
    public void doorAlertTextIsStoredSpokenAndShownAgain() {
        AppRun.start();
        DoorAndSeatDialog dialog = new DoorAndSeatDialog(App.requireInstance());
        dialog.show();
        AppRun.click(dialog.findViewById(R.id.doorOpenTx));
        // Confirming the text must both speak it at once and store it, since a new dialog shows it
        // again.
        AppRun.enter("车门未关");
        assertEquals("车门未关", shadowOf(SpeechManager.getTts()).getLastSpokenText());
        DoorAndSeatDialog again = new DoorAndSeatDialog(App.requireInstance());
        again.show();
        assertEquals("车门未关", ((TextView) again.findViewById(R.id.doorOpenTx)).getText().toString());
    }

    @Test
    public void mapCarResetCentresTheBoard() {
        AppRun.start();
        MapCarSetDialog dialog = new MapCarSetDialog(App.requireInstance());
        dialog.show();
        // Writing 5 first means reading 0 afterwards proves the reset button wrote the value.
        App.settings.putValue("", 5);
        AppRun.click(dialog.findViewById(R.id.resetBoardMap));
        assertEquals(0, App.settings.getInt("", -1)); // the last value it writes
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theStopSoundVolumeWithNoSoundToPlayReleasesItsPlayer() {
        AppRun.start();
        SafeSettingDialog dialog = new SafeSettingDialog(App.requireInstance());
        dialog.show();
        List<MediaPlayer> made = new ArrayList<>();
        // Records every MediaPlayer created, and ASSERT makes any call in an invalid state fail
        // the test instead of being ignored.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            made.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        // Calls the seek-bar listener directly, as if the user released the stop-volume bar.
        dialog.volumeListener.onStopTrackingTouch(dialog.stopVolume); // no sound file can be opened here
        // END is the state MediaPlayer reaches after release(), so the last player made was
        // released even though nothing could be played.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(made.get(made.size() - 1)).getState());
    }

    @Test
    public void helperDialogsPickTextListItemsConfirmationsAndFiles() throws Exception {
        AppRun.start();
        String[] picked = new String[1];
        // Arrays hold results because the callbacks are lambdas and can only capture effectively
        // final locals.
        ListDialog list = new ListDialog(App.requireInstance(), Arrays.asList("one", "two"), text -> picked[0] = text);
        list.show();
        ListView items = list.findViewById(R.id.list_view);
        shadowOf(items).populateItems();
        shadowOf(items).performItemClick(1);
        assertEquals("two", picked[0]);

        boolean[] confirmed = new boolean[1];
        ConfirmDialog confirm = new ConfirmDialog(App.requireInstance(), "sure?", () -> confirmed[0] = true);
        confirm.show();
        // Clicking getIt must run the confirm callback given to the constructor.
        AppRun.click(confirm.findViewById(R.id.getIt));
        assertTrue(confirmed[0]);

        File folder = RuntimeEnvironment.getTempDirectory().create("media").toFile();
        File song = new File(folder, "song.mp3");
        assertTrue(song.createNewFile());
        FileSelectDialog files = new FileSelectDialog(App.requireInstance());
        // Set before show so the listing reads this folder, which holds only the empty song.mp3.
        files.path = folder.getPath();
        View[] chosen = new View[1];
        files.setClickListener(v -> chosen[0] = v);
        files.show();
        shadowOf(files.list).populateItems();
        assertEquals(1, files.list.getCount());
        shadowOf(files.list).performItemClick(0);
        // The chosen row's tag holds the file's full path, the value carAdd's handler relies on.
        assertEquals(song.getPath(), chosen[0].getTag());
    }
}
