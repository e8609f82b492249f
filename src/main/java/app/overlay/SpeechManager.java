/*
 * Manages one shared TextToSpeech engine held in a static field. createTts builds it from the
 * saved engine name. onInit then sets the language and audio attributes, and may install a
 * listener that takes and releases audio focus around each utterance. bindSpinner fills a Spinner
 * with the installed engines one second later. Picking a different entry replaces the engine and
 * saves its name. speak keeps an estimated busy window so that non-interrupting text is queued
 * behind earlier speech.
 */
package app.overlay;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zxy.musicass.App;

import app.crypto.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpeechManager implements TextToSpeech.OnInitListener {
    public static final String tag = SpeechManager.class.getName();
    public static SpeechManager instance;
    public AudioAttributes audioAttributes;
    public AudioFocusRequest focusRequest;
    public final AudioManager audioManager;
    public List<TextToSpeech.EngineInfo> engines;
    public Spinner engineSpinner;
    /**
     * Shared by all instances. createTts, restart and EngineSelectListener each replace it.
     */
    public static TextToSpeech tts;
    /**
     * Start of the estimated window for queued speech. speak counts its length as 300 ms per
     * character.
     */
    public static long scheduledSpeechStartMillis=0;
    public static long scheduledSpeechDurationMillis=0;
    /**
     * Counts onInit callbacks and is used only in the log.
     */
    public static int loadCount = 0;

    /**
     * Written only by onInit: true after a successful init, false after a failed one.
     */
    public static boolean ready = false;

    /**
     * Installed only when a boolean setting is on; see setAudioStream. From Android O on, onStart
     * requests transient focus that lets other audio duck. Done, error and stop all release it.
     */
    public final UtteranceProgressListener progressListener =
        new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 焦点请求只创建一次
                    if (focusRequest == null) {
                        // The request is built once with the attributes current at that moment.
                        // Attributes set later by setAudioStream do not change the cached request.
                        focusRequest =
                            new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                                .setAudioAttributes(audioAttributes)
                                .setAcceptsDelayedFocusGain(false)
                                .build();
                    }
                    if (audioManager != null) {
                        audioManager.requestAudioFocus(focusRequest);
                    }
                }
            }

            @Override
            public void onDone(String utteranceId) {
                abandonAudioFocus();
            }

            @Override
            public void onError(String utteranceId) {
                abandonAudioFocus();
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                abandonAudioFocus();
            }
        };


    public SpeechManager() {
        audioManager = (AudioManager) App.requireInstance().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Has an effect only on Android O and later, and only after onStart has built a request.
     */
    public final void abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioManager != null && focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        }
    }

    public static SpeechManager getInstance() {
        synchronized (SpeechManager.class) {
            if (instance == null) {
                instance = new SpeechManager();
            }
        }
        return instance;
    }

    public static TextToSpeech getTts() {
        return tts;
    }

    /**
     * An empty saved name selects the default engine; otherwise the named engine is used.
     * Initialisation is asynchronous and reports to onInit on this instance. restart shuts down
     * the old engine before calling this.
     */
    public void createTts(Context context) {
        String engine = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        if (TextUtils.isEmpty(engine)) {
            tts = new TextToSpeech(context, this);
        }
        else{
            tts = new TextToSpeech(context, this,engine);
        }
    }

    /**
     * Looks through the fields declared on the engine object's runtime class, making each one
     * accessible and logging it. It reads the field with a fixed name as a String and compares it
     * with the saved engine name. A null value, or no field with that name, gives false.
     */
    public static boolean isCurrentEngine(TextToSpeech ttsEngine) {
        if (ttsEngine == null) {
            return false;
        }
        Field[] fields = ttsEngine.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true); // 设置可访问
            Log.e(tag,StringDecoder.decode(new byte[]{}, new byte[]{})+field.getName()+"   "+field.getType().getName());
            if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equals(field.getName())) {
                try {
                    String engineName = (String) field.get(ttsEngine);
                    Log.e(tag, StringDecoder.decode(new byte[]{}, new byte[]{})+engineName);
                    if (engineName==null){return false;}
                    if (engineName.equals(App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                        return true;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void onInit(int status) {

        // Runs for every engine created with this manager as its listener, including the one made
        // on a spinner change.
        loadCount++;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+loadCount);
        try {
            if (status == TextToSpeech.SUCCESS) {
                // On success it sets the language and reapplies the saved stream, which defaults
                // to 14. Any failure or exception leaves ready false.
                tts.setLanguage(Locale.CHINA);
                setAudioStream(App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}),14));

                ready = true;
            } else {
                ready = false;
            }
        } catch (Exception e) {
            ready = false;
        }
    }

    /**
     * Shuts down the old engine and builds a new one. One second later it applies the saved stream
     * again; setAudioStream returns at once while tts is null.
     */
    public void restart(Context context) {
        if (tts != null) {
            try {
                tts.shutdown();
                tts = null;
            } catch (Exception e) {
            }
        }
        createTts(context);
        App.requireInstance().mainHandler.postDelayed(()->{
            applyStreamSettings();
        }, 1000);
    }

    /**
     * 应用流设置
     */
    private void applyStreamSettings() {
        try {
            int audioStream = App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 14);
            setAudioStream(audioStream);
        } catch (Exception e) {

        }
    }

    /**
     * If building or applying the attributes throws, it uses STREAM_VOICE_CALL instead. Passing
     * null as the listener removes it, so audio focus is handled only while the setting is true.
     */
    public void setAudioStream(int stream) {
        if (tts == null) {
            return;
        }
        try {
            audioAttributes = new AudioAttributes.Builder().setLegacyStreamType(stream).build();
            tts.setAudioAttributes(audioAttributes);
        }catch (Exception e){
            audioAttributes = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_VOICE_CALL).build();
            tts.setAudioAttributes(audioAttributes);
        }

        boolean monitorVolume = App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        tts.setOnUtteranceProgressListener(monitorVolume ? progressListener : null);
    }

    /**
     * The rate goes only to the current engine; a new engine starts with its own rate.
     */
    public void setSpeechRate(float speed) {
        if(tts==null){return;}
        tts.setSpeechRate(speed);

    }

    /**
     * If populateSpinner throws, for example because engines is still null, the list is replaced
     * by one fallback entry and filled again.
     */
    private void loadEngines() {

        try {
            populateSpinner();
        } catch (Exception e) {

            engines = new ArrayList<>();
            TextToSpeech.EngineInfo fallbackEngine = new TextToSpeech.EngineInfo();
            fallbackEngine.label = StringDecoder.decode(new byte[]{}, new byte[]{});
            fallbackEngine.name = StringDecoder.decode(new byte[]{}, new byte[]{});
            engines.add(fallbackEngine);
            populateSpinner();
        }
    }



    public class EngineSelectListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // The selection that populateSpinner makes also lands here. Because that entry is the
            // saved engine, the method returns early.
            String engine = engines.get(position).name;

            String currentEngine = App.settings.getString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ""
            );

            if (engine.equals(currentEngine)) {
                return;
            }
            if (tts != null) {
                tts.shutdown();
            }
            // The new engine reports to this manager's onInit, which sets the language and stream
            // for it.
            tts = new TextToSpeech(App.requireInstance(), SpeechManager.this, engine);
            App.settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), engine);

            Log.e(tag, engines.get(position).name);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Requires engines to be non-null, otherwise it throws; loadEngines relies on that. If no
     * engine name matches the saved one, index 0 is selected. If several names match, the last one
     * wins. Nothing is attached when no spinner is bound.
     */
    public final void populateSpinner() {
        String[] names = new String[engines.size()];
        int currentEngineIdx = 0;

        String currentEngine = App.settings.getString(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        for (int i = 0; i < engines.size(); i++) {
            names[i] = engines.get(i).label;
            if (engines.get(i).name.equals(currentEngine)) {
                currentEngineIdx = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
            App.requireInstance(),
            android.R.layout.simple_spinner_dropdown_item,
            names
        );
        if(engineSpinner==null){
            return;
        }try{
            engineSpinner.setPrompt(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
            );
            engineSpinner.setAdapter(adapter);
            engineSpinner.setOnItemSelectedListener(new EngineSelectListener());
            engineSpinner.setSelection(currentEngineIdx);

        }catch(Exception e){

        }

    }

    /**
     * Creates the engine if there is none and reads its engine list. If that throws, engines keeps
     * its previous value. The list is loaded one second later on the spinner's queue.
     */
    public void bindSpinner(Spinner spinner) {
        this.engineSpinner = spinner;

        try {
            if (tts == null) {
                createTts(App.requireInstance());
            }
            this.engines = tts.getEngines();
        }catch (Exception e){

        }
        // 延迟 1 秒后加载引擎列表
        spinner.postDelayed(() -> loadEngines(),1000);
    }

    /**
     * Inside the busy window, non-interrupting text is queued without the volume parameter and
     * extends the window, and interrupting text is dropped. For example, "hello" at t=0 sets the
     * window to 0–1500 ms. Four more characters at t=1000 are queued and stretch it to 2700 ms.
     * Outside the window, an interrupt stops current speech and flushes the queue without changing
     * the window.
     */
    public void speak(boolean interrupt, String text) {

        if(tts==null){return;}

        if (System.currentTimeMillis() < scheduledSpeechStartMillis+scheduledSpeechDurationMillis) {

            if (!interrupt) {
                tts.speak(text, TextToSpeech.QUEUE_ADD,null,""+new Date().getTime());
                scheduledSpeechDurationMillis+=text.length()*300L;
            }
            return;
        } else {

            if (!interrupt) {
                scheduledSpeechStartMillis = System.currentTimeMillis();
                scheduledSpeechDurationMillis =text.length() * 300L;
            }
        }
        if (interrupt) {

            tts.stop();
        }
        Bundle params = new Bundle();

        // The level is a percentage that defaults to 100 and is passed as a fraction. For example,
        // 80 becomes 0.8.
        int level = App.settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);

        params.putFloat(StringDecoder.decode(new byte[]{}, new byte[]{}), level/100f);

        tts.speak(text, interrupt?TextToSpeech.QUEUE_FLUSH:TextToSpeech.QUEUE_ADD, params, ""+new Date().getTime());
    }

}
