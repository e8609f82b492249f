/*
 * Drives MainActivity's settings screen: every Button in settingsList except addTask must open a
 * new dialog that is showing, and the speech-engine Spinner must list the services registered for
 * the TextToSpeech intent and store a new pick. Engines are registered with the PackageManager
 * before start, since the activity lists them while it starts up.
 */
package com.zxy.musicass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void everyButtonOpensItsDialog() {
        Activity activity = AppRun.start();
        ViewGroup list = activity.findViewById(R.id.settingsList);
        int buttons = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (!(child instanceof Button) || child.getId() == R.id.addTask) continue;
            buttons++;
            // Comparing the latest dialog before and after makes a button that opens nothing fail,
            // instead of passing on the previous button's dialog; the button text names which one
            // failed.
            Dialog before = ShadowDialog.getLatestDialog();
            child.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog opened = ShadowDialog.getLatestDialog();
            assertNotNull(((Button) child).getText().toString(), opened);
            assertNotSame(((Button) child).getText().toString(), before, opened);
            assertTrue(opened.isShowing());
            // Dismissed so every button is checked against a screen with no dialog left open.
            opened.dismiss();
        }
        // Guards against the loop silently checking too few buttons, such as when the list's
        // children are not Buttons.
        assertTrue(buttons >= 16);
    }

    @Test
    public void installedSpeechEnginesAreListedAndAPickIsStored() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Each engine is a service with a TTS_SERVICE filter in the DEFAULT category, which is how
        // installed engines are found by intent query.
        for (String engine : new String[]{"com.example.tts", "com.example.voice"}) {
            ComponentName service = new ComponentName(engine, engine + ".Engine");
            shadowOf(pm).addServiceIfNotPresent(service);
            IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(pm).addIntentFilterForService(service, filter);
        }
        Activity activity = AppRun.start();
        // Two more seconds of looper time let the engine list fill the Spinner before its count is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Spinner engines = activity.findViewById(R.id.ttsEngine);
        assertEquals(2, engines.getCount());
        List<String> installed = List.of("com.example.tts", "com.example.voice");
        String first = App.settings.getString("", ""); // the shown engine (the first) is the one in use
        assertTrue(first, installed.contains(first));
        engines.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        String picked = App.settings.getString("", "");
        assertTrue(picked, installed.contains(picked));
        // Picking position 1 must store a different installed engine than the first one.
        assertNotEquals(first, picked);
    }
}
