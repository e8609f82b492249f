/*
 * Checks that App.settings and App.prefs share one store that tolerates type mismatch: a string
 * read as an int gives the caller's default, and a boolean written later replaces it, so a string
 * read falls back to its default.
 */
package com.zxy.musicass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void storeReadsAnotherTypeAsDefault() {
        App.settings.putValue("k", "text");
        assertEquals(7, App.prefs.getInt("k", 7));
        assertEquals("text", App.prefs.getString("k", ""));
        App.prefs.putValue("k", true);
        assertEquals("d", App.settings.getStringOrDefault("k", "d"));
        assertTrue(App.settings.getBoolean("k"));
    }
}
