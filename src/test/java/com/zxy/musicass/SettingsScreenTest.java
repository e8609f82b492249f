package com.zxy.musicass;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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
            Dialog before = ShadowDialog.getLatestDialog();
            child.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog opened = ShadowDialog.getLatestDialog();
            assertNotNull(((Button) child).getText().toString(), opened);
            assertNotSame(((Button) child).getText().toString(), before, opened);
            assertTrue(opened.isShowing());
            opened.dismiss();
        }
        assertTrue(buttons >= 16);
    }

    @Test
    public void speechEngineChoiceIsBound() {
        Activity activity = AppRun.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Spinner engines = activity.findViewById(R.id.ttsEngine);
        assertNotNull(engines.getAdapter());
    }
}
