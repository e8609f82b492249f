/*
 * The lifecycle calls that a host activity forwards to a plugin activity: attach comes first to
 * hand over the host, then the usual Activity callbacks.
 */
package plugin.loader;

import android.app.Activity;
import android.os.Bundle;

/** An activity of a plugin APK that a real (proxy) activity hosts and drives through its lifecycle. */
public interface PluginActivity {

    void attach(Activity hostActivity);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();
}
