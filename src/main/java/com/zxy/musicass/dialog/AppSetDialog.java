/*
 * Edits the boot type setting, opens a mail chooser, and exports or imports the app's
 * configuration as one JSON file in external app storage. The radio group is bound by ButterKnife
 * and writes each change straight to the settings, so there is no save step. saveConf gathers the
 * DIY packages, commands, timed tasks and all settings into one object, and recoverConf reads the
 * same keys back. Both methods report failures only as a toast.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zxy.musicass.App;
import com.zxy.musicass.R;
import com.zxy.musicass.database.beans.DiCmd;
import com.zxy.musicass.database.beans.DiPkg;
import com.zxy.musicass.database.beans.DiTaskInfo;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

import butterknife.ButterKnife;

/** App settings: what starts at boot, a mail to the author, and saving and restoring the configuration. */
public class AppSetDialog extends Dialog {
    /** The file that saveConf writes and recoverConf reads. */
    public static final String CONF_FILE = "musicass_conf.json";

    /**
     * Filled by ButterKnife.bind in the constructor.
     */
    public RadioGroup app_boot_set;
    public RadioButton boot_type_1;
    public RadioButton boot_type_2;
    public TextView toEmail;

    public AppSetDialog(Context context) {
        super(context);
        setContentView(R.layout.app_set_dialog);
        ButterKnife.bind(this);
        // Any stored value other than 2, including no value, shows type 1.
        app_boot_set.check(App.settings.getInt("bootType", 1) == 2 ? R.id.boot_type_2 : R.id.boot_type_1);
        // The listener is set after the initial check, so opening the dialog does not write the
        // setting.
        app_boot_set.setOnCheckedChangeListener((group, checkedId) ->
                App.settings.putValue("bootType", checkedId == R.id.boot_type_2 ? 2 : 1));
    }

    public static File confFile(Context context) {
        // saveConf and recoverConf both use this path, in the app's external files directory.
        return new File(context.getExternalFilesDir(null), CONF_FILE);
    }

    public void setMail(View view) {
        // The address is whatever toEmail shows, and ACTION_SENDTO with a mailto URI offers mail
        // apps.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + toEmail.getText()));
        // NEW_TASK is needed because a dialog's context need not be an activity.
        getContext().startActivity(Intent.createChooser(mail, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void close() {
        dismiss();
    }

    /** Writes the command packages, their commands, the timed tasks and the settings to the file. */
    public void saveConf() {
        try {
            JSONObject settings = new JSONObject();
            // Every stored setting is copied as it is, so recoverConf gets back the same keys,
            // with the value types that JSON parsing gives them.
            for (Map.Entry<String, ?> e : App.settings.getAll().entrySet()) settings.put(e.getKey(), e.getValue());
            JSONObject conf = new JSONObject()
                    .put("pkg", DiPkg.toJson())
                    .put("cmd", DiCmd.toJson())
                    .put("task", DiTaskInfo.toJson())
                    .put("settings", settings);
            // Files.write replaces any earlier file. The toast shows the path on success, or the
            // exception message on failure.
            Files.write(confFile(getContext()).toPath(), conf.toString().getBytes(StandardCharsets.UTF_8));
            Toast.makeText(getContext(), confFile(getContext()).getPath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /** Reads the file back: what is missing is added, and the settings are restored. */
    public void recoverConf() {
        try {
            byte[] data = Files.readAllBytes(confFile(getContext()).toPath());
            JSONObject conf = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Sections are imported in the order saveConf writes them; a failure in one stops
            // those after it and shows a toast.
            DiPkg.importJson(conf.optString("pkg"));
            DiCmd.importJson(conf.optString("cmd"));
            DiTaskInfo.importJson(conf.optString("task"));
            JSONObject settings = conf.optJSONObject("settings");
            if (settings != null) {
                for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Each value goes back through putValue with the type that JSON parsing gave
                    // it.
                    App.settings.putValue(key, settings.get(key));
                }
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }
}
