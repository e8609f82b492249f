package com.zxy.musicass.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zxy.musicass.App;

import app.crypto.StringDecoder;

public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        App application = App.requireInstance();

        if (!App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            return;
        }
        String message;
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return;
        }
        application.speakText(message);
    }
}
