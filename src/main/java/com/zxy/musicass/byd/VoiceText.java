/*
 * Chooses a message and has the app speak it 1.5 seconds later: a random line of the
 * ResultCallback content, or, if that is empty, a random phrase for the current time of day.
 * scheduleSpeech returns an estimated speaking time in milliseconds.
 */
package com.zxy.musicass.byd;

import android.text.TextUtils;
import android.util.Log;

import com.zxy.musicass.App;

import settings.ResultCallback;

import java.util.Calendar;
import java.util.HashMap;

import app.crypto.StringDecoder;

public class VoiceText {

    /**
     * Keys 0, 1 and 2 match the values currentPeriod returns.
     */
    public static final HashMap<Integer, String[]> phrasesByPeriod = new HashMap<Integer, String[]>() {{
        put(0, new String[]{});
        put(1, new String[]{});
        put(2, new String[]{});
    }};

    /**
     * Yields min up to max minus one, so an array length gives a valid index.
     */
    public static int randomInt(double min, double max) {
        return (int) min + (int) (Math.random() * (max - min));
    }

    public static void speak(String message) {
        App.requireInstance().speakText(message);
    }

    public int currentPeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour <= 11) return 0;
        if (hour <= 19) return 1;
        return 2;
    }

    public int scheduleSpeech() {
        String content = ResultCallback.getContent();
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
        String message;
        if (!TextUtils.isEmpty(content)) {
            String[] split = content.split("\n");
            // Content made only of newlines splits to an empty array.
            if (split.length == 0) return 0;
            message = split[randomInt(0, split.length)];
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        } else {
            int period = currentPeriod();
            String[] phrases = phrasesByPeriod.get(period);
            // An empty phrase list schedules nothing and returns 0.
            if (phrases == null || phrases.length == 0) return 0;
            message = phrases[randomInt(0, phrases.length)];
        }
        String finalMessage = message;
        App.requireInstance().mainHandler.postDelayed(() -> speak(finalMessage), 1500);

        // For example, 10 characters give 5000; 60 or more hit the 20000 cap.
        return Math.min(2000 + message.length() * 300, 20000);
    }
}
