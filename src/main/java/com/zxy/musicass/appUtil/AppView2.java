/*
 * A list row showing an app's icon, label and per-app delay; tapping the delay number opens a
 * TaskDialog to type a new value. bindAppInfo fills all three fields from appInfo after the layout
 * is inflated and bound. The dialog's input goes to applyDelay, which parses it, stores it on the
 * AppInfo through setDelay, rewrites the tapped text and notifies the OnDelayChangedListener.
 * editDelayTime is reached through the click listener that AppView2_ViewBinding attaches to
 * delayTime.
 */
package com.zxy.musicass.appUtil;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.R;
import com.zxy.musicass.dialog.TaskDialog;

import app.crypto.TextCodec;

public class AppView2 extends FrameLayout {
    public AppRegistry.AppInfo appInfo;

    @BindView(R.id.app_icon) public ImageView appIcon;
    @BindView(R.id.app_lebal) public TextView appLabel;
    @BindView(R.id.delayTime) public TextView delayTime;

    public OnDelayChangedListener callback;

    public AppView2(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AppView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppView2(@NonNull Context context, AppRegistry.AppInfo appInfo){
        super(context);
        this.appInfo = appInfo;
        this.setTag(appInfo);

        initView(context);
    }

    public final void bindAppInfo(){
        appLabel.setText(appInfo.label);
        // Converting the delay to a String keeps setText from taking a number as a resource id.
        delayTime.setText("" + appInfo.delay);
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageItemInfo info = pm.getApplicationInfo(appInfo.packageName, 0);

            appIcon.setImageDrawable(
                    info.loadIcon(pm)
            );
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.app_view2, this);
        ButterKnife.bind(this);
        if(appInfo != null)
            bindAppInfo();
    }

    /**
     * Blank or null input counts as 0, so clearing the field resets the delay. Surrounding spaces
     * are trimmed, so " 15 " gives 15, and "-3" is stored as is. Input that does not parse, such
     * as "abc", "2.5" or a number too big for an int, returns early and leaves appInfo, the text
     * and the callback untouched.
     */
    private void applyDelay(View delayTimeView, String inputText){
        int delay = 0;
        try {
            if(!TextUtils.isEmpty(inputText))
                delay = Integer.parseInt(inputText.trim());
        } catch (NumberFormatException e) {
            return;
        }

        // The shown text is rebuilt from the parsed number, so an input of "007" is displayed as
        // 7.
        appInfo.setDelay(delay);
        ((TextView)delayTimeView).setText("" + delay);

        // Called only after the new delay is stored, so the listener reads the updated appInfo.
        if(callback != null)
            callback.onDelayChanged(appInfo);
    }

    @OnClick({R.id.delayTime})
    public void editDelayTime(View view) {

        // The lambda keeps the tapped delay view, so applyDelay writes the result back into that
        // same view.
        TaskDialog delayDialog = new TaskDialog(getContext(), (input)->{
            applyDelay(view, input);
        }, 2);

        delayDialog.setTitleAndDesc(TextCodec.decode(
                new byte[]{},
                new byte[]{}
        ), TextCodec.decode(
                new byte[]{},
                new byte[]{}
        ));
        delayDialog.show();
    }

    public AppRegistry.AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppRegistry.AppInfo appInfo) {
        this.appInfo = appInfo;
        if(appIcon != null){
            bindAppInfo();
        }
        setTag(appInfo);
    }

    public void setCallback(OnDelayChangedListener callback) {
        this.callback = callback;
    }

    //mode 1: white label, any other mode: dark grey label
    public void setMode(int mode){
        int id_color = mode == 1 ? R.color.white : R.color.darkGrey;
        appLabel.setTextColor(getResources().getColor(id_color));
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Receives the same AppInfo object whose delay was just changed.
     */
    public interface OnDelayChangedListener{
        public void onDelayChanged(AppRegistry.AppInfo appInfo);
    }

}
