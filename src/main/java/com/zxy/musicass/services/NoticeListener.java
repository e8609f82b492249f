/*
 * Receives every posted notification and, for apps in the kept list, passes the title and text to
 * the notice overlay on the main handler. The kept list is loaded once into App.carAppInfos and
 * then reused, so a later change is seen only when that field is set again.
 */
package com.zxy.musicass.services;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.zxy.musicass.App;
import com.zxy.musicass.appUtil.AppRegistry;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecoder;
import app.overlay.NoticeOverlay;

/** Pops up the notifications of the apps kept in ListenerNoticeDialog's list. */
public class NoticeListener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NoticeOverlay overlay = NoticeOverlay.getInstance();
        // Nothing is shown until the notice overlay exists.
        if (overlay == null) return;
        for (AppRegistry.AppInfo app : keptApps()) {
            if (!app.getPackageName().equals(sbn.getPackageName())) continue;
            Bundle extras = sbn.getNotification().extras;
            // A missing title or text reads as the given default instead of the word "null".
            String title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
            String text = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
            // The overlay is updated through the main handler, and only the first matching entry
            // is shown.
            App.requireInstance().mainHandler.post(() -> overlay.showNotice(app.getLabel(), title, text, app));
            return;
        }
    }

    /** The kept list: as the dialog last set it, else as it stored it (under its storage key). */
    private static List<AppRegistry.AppInfo> keptApps() {
        // The list is read only while the field is null. A parse error returns an empty list
        // without storing it, so the next notification tries to read it again.
        if (App.carAppInfos == null) {
            String json = App.settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            try {
                App.carAppInfos = TextUtils.isEmpty(json) ? new ArrayList<>() : AppRegistry.decodeAppInfos(json);
            } catch (JSONException e) {
                return new ArrayList<>();
            }
        }
        return App.carAppInfos;
    }
}
