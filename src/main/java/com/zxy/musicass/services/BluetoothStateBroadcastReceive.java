package com.zxy.musicass.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zxy.musicass.App;

public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        App application = App.requireInstance();

        if (!App.settings.getBoolean(app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            return;
        }
        String message;
        if (action.equals(app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message = app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (action.equals(app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message = app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return;
        }
        application.speakText(message);
    }
}
