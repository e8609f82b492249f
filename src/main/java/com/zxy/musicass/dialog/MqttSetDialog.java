/*
 * Shows a dialog for MQTT settings with two switches that are saved on every change and five text
 * fields. The text fields are loaded from App.settings when the dialog opens and saved back when
 * it is dismissed. Turning the server switch on copies the current field texts into
 * MqttManager.fields and asks App.singleExecutor to obtain the MqttManager instance off the UI
 * thread. Turning it off disconnects MqttManager.instance and clears it. ButterKnife.bind must run
 * before loadFields, which reads and fills the bound views.
 */
package com.zxy.musicass.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;

import app.mqtt.MqttManager;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public class MqttSetDialog extends Dialog {

	@BindView(R.id.useMqttServer)
	public Switch useMqttServer;

	@BindView(R.id.popMqtt)
	public Switch popMqtt;

	@BindView(R.id.mqttIp)
	public EditText mqttIp;

	@BindView(R.id.mqttPort)
	public EditText mqttPort;

	@BindView(R.id.user)
	public EditText user;

	@BindView(R.id.pwd)
	public EditText pwd;

	@BindView(R.id.topic)
	public EditText topic;

    public App app;

    public MqttSetDialog(Context context) {
        super(context);
        setContentView(R.layout.notice_mqtt_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        loadFields();
    }

    @OnClick(R.id.close)
    public void close() {
        dismiss();
    }

    /**
     * This runs as a task on App.singleExecutor; any exception from MqttManager.getInstance is
     * printed and dropped, so the task always ends normally.
     */
    public static void startMqttClient() {
		try {
			MqttManager.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public static void onUseMqttServerChanged(CompoundButton compoundButton, boolean checked) {
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
		if (checked) {
			// Calling submit on a shut down executor would throw RejectedExecutionException, so in
			// that case the switch state is still saved but getInstance is not called.
			if (App.singleExecutor.isShutdown()) {
				return;
			}
			App.singleExecutor.submit(() -> {  //连接mqtt
						startMqttClient();
			});
		}
		else{
			// If disconnect throws, the null assignment is skipped and MqttManager.instance keeps
			// the old object.
			if (MqttManager.instance!=null) {
				try {
					MqttManager.instance.disconnect();
					MqttManager.instance = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    }

    public static void onPopMqttChanged(CompoundButton compoundButton, boolean checked) {
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), checked);
    }


    /**
     * This is called only from the dismiss listener, so the texts are stored exactly as typed,
     * port included, without validation, whenever the dialog is dismissed.
     */
    private void saveFields(DialogInterface dialogInterface) {
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mqttIp.getText().toString());
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mqttPort.getText().toString());
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), user.getText().toString());
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), pwd.getText().toString());
		App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), topic.getText().toString());
    }

    public final void loadFields() {
        app = App.requireInstance();
        useMqttServer.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        // The field texts are copied before the handler runs because saveFields has not yet stored
        // them while the dialog is still open.
        useMqttServer.setOnCheckedChangeListener((compoundButton, checked) -> {
            MqttManager.fields = new String[]{mqttIp.getText().toString(), mqttPort.getText().toString(),
                    user.getText().toString(), pwd.getText().toString(), topic.getText().toString()};
            onUseMqttServerChanged(compoundButton, checked);
        });
        
        popMqtt.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        popMqtt.setOnCheckedChangeListener((compoundButton, checked) -> onPopMqttChanged(compoundButton, checked));

        mqttIp.setText(App.settings.getString( StringDecoder.decode(new byte[]{}, new byte[]{})));
        mqttPort.setText(App.settings.getString( StringDecoder.decode(new byte[]{}, new byte[]{})));
        user.setText(App.settings.getString( StringDecoder.decode(new byte[]{}, new byte[]{})));
        pwd.setText(App.settings.getString( StringDecoder.decode(new byte[]{}, new byte[]{})));
        topic.setText(App.settings.getString( StringDecoder.decode(new byte[]{}, new byte[]{})));

        // The listener is registered after the fields are filled, so a dismissal with no edits
        // writes the loaded values back unchanged.
        setOnDismissListener(dialog -> saveFields(dialog));
    }
}
