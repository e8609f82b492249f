/*
 * Keeps a user-chosen list of apps, stored as JSON in App.settings under storageKey, and shows
 * each one as an AppView in a grid. The constructor loads and decodes the saved list; an empty or
 * unreadable value gives an empty list. addApp opens an AppSelectDialog, and a long press on a
 * grid entry removes that app. After each add or remove, the whole list is encoded again and
 * saved, published as App.carAppInfos, and App.car2BoardView is asked to rebuildQuickApps when it
 * exists. appEntries and App.carAppInfos refer to the same list object, so any change here is at
 * once visible to readers of App.carAppInfos.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;
import com.zxy.musicass.appUtil.AppSelectDialog;
import com.zxy.musicass.appUtil.AppView;
import com.zxy.musicass.appUtil.AppRegistry;
import com.zxy.musicass.views.Car2Board;

import java.util.ArrayList;

import app.crypto.StringDecoder;

public class ListenerNoticeDialog extends Dialog {
    /**
     * This is the default key, and it is replaced only when the constructor receives a non-empty
     * key.
     */
    public String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    @BindView(R.id.app_list_layout)
    public GridLayout app_list_layout;
    public App app;
    public ArrayList<AppRegistry.AppInfo> appEntries;

    public ListenerNoticeDialog(@NonNull Context context, String storageKey) {
        super(context);
        setContentView(R.layout.dialog_notice_app_list);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        app = App.requireInstance();
        if (!TextUtils.isEmpty(storageKey)) {
            this.storageKey = storageKey;
        }
        // A missing setting reads as "", which takes the else branch and starts an empty list.
        String json = App.settings.getString(this.storageKey, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                appEntries = AppRegistry.decodeAppInfos(json);
                for (AppRegistry.AppInfo appInfo : appEntries) {
                    View appView = new AppView(getContext(), appInfo);
                    appView.setOnLongClickListener(longClickListener);
                    app_list_layout.addView(appView);
                }
            } catch (Exception e) {
                e.printStackTrace();
                appEntries = new ArrayList<>(); // an unreadable list starts empty
            }
        } else {
            appEntries = new ArrayList<>();
        }
        // The list is shared by reference rather than copied, so later adds and removes also
        // change App.carAppInfos.
        App.carAppInfos = appEntries;
    }

    @OnClick(R.id.add_app)
    public void addApp() {
        AppSelectDialog appSelectDialog = new AppSelectDialog(getContext());
        appSelectDialog.show();
        appSelectDialog.setOnAppSelectedListener((appInfo) -> {
            addAppEntry(appInfo);
        });
    }

    /**
     * Entries are unique by package name: choosing an app whose package is already listed returns
     * early, with no new view and no save.
     */
    private void addAppEntry(AppRegistry.AppInfo appInfo) {
        for (AppRegistry.AppInfo kept : appEntries) {
            if (kept.getPackageName().equals(appInfo.getPackageName())) {
                return;
            }
        }
        View appView = new AppView(getContext(), appInfo);
        appView.setOnLongClickListener(longClickListener);
        app_list_layout.addView(appView);
        appEntries.add(appInfo);
        // If encoding or saving fails, the error is only logged; the new view and the list entry
        // stay in memory.
        try {
            String json = AppRegistry.encodeAppInfos(appEntries);
            App.settings.putString(storageKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        App.carAppInfos = appEntries;
        Car2Board car2BoardView = App.car2BoardView;
        if (car2BoardView != null) {
            car2BoardView.rebuildQuickApps();
        }
    }

    /**
     * Returning true consumes the long press, so no click is delivered after the entry is removed.
     */
    public final View.OnLongClickListener longClickListener = (view) -> {
        removeAppView(view);
        return true;
    };

    /**
     * The cast requires each grid view's tag to be an AppInfo. The loop swaps the tag for the
     * stored entry with the same package name, so remove drops that stored instance; for example,
     * a tag for package "a.b" removes the kept "a.b" entry even when the two are different
     * objects.
     */
    private boolean removeAppView(View view) {
        app_list_layout.removeView(view);
        AppRegistry.AppInfo appInfo = (AppRegistry.AppInfo) view.getTag();
        for (AppRegistry.AppInfo info : appEntries) {
            if (info.getPackageName().equals(appInfo.getPackageName())) {
                appInfo = info;
                break;
            }
        }
        appEntries.remove(appInfo);
        App.carAppInfos = appEntries;
        try {
            String json = AppRegistry.encodeAppInfos(appEntries);
            App.settings.putString(storageKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        app.showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Car2Board car2BoardView = App.car2BoardView;
        if (car2BoardView != null) {
            car2BoardView.rebuildQuickApps();
        }
        return true;
    }
}
