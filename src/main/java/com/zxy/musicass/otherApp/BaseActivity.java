package com.zxy.musicass.otherApp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import plugin.loader.PluginActivity;

import app.crypto.StringDecoder;

/**
 * Activity that can run on its own or inside a host activity; once attached,
 * window, view and navigation calls are forwarded to the host.
 */
public class BaseActivity extends Activity implements PluginActivity {

    public Activity hostActivity;
    public static final String EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void attach(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public View findViewById(int id) {
        return hostActivity == null ? super.findViewById(id) : hostActivity.findViewById(id);
    }

    @Override
    public void finish() {
        if (hostActivity == null) {
            super.finish();
        } else {
            hostActivity.finish();
        }
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return hostActivity == null ? super.getApplicationInfo() : hostActivity.getApplicationInfo();
    }

    @Override
    public ClassLoader getClassLoader() {
        return hostActivity == null ? super.getClassLoader() : hostActivity.getClassLoader();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return hostActivity == null ? super.getLayoutInflater() : hostActivity.getLayoutInflater();
    }

    @Override
    public Window getWindow() {
        return hostActivity == null ? super.getWindow() : hostActivity.getWindow();
    }

    @Override
    public WindowManager getWindowManager() {
        return hostActivity == null ? super.getWindowManager() : hostActivity.getWindowManager();
    }

    @Override
    public void onBackPressed() {
        if (hostActivity == null) {
            super.onBackPressed();
        } else {
            hostActivity.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (hostActivity == null) super.onCreate(savedInstanceState); // hosted, the system never set it up
    }

    @Override
    public void setContentView(int layoutResID) {
        if (hostActivity == null) {
            super.setContentView(layoutResID);
        }else
            hostActivity.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (hostActivity == null) {
            super.setContentView(view, params);
        }else
            hostActivity.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        if (hostActivity == null) {
            super.setContentView(view);
        } else {
            hostActivity.setContentView(view);
        }
    }

    @Override
    public void onDestroy() {
        if (hostActivity == null) super.onDestroy();
    }

    @Override
    public void onPause() {
        if (hostActivity == null) super.onPause();
    }

    @Override
    public void onRestart() {
        if (hostActivity == null) super.onRestart();
    }

    @Override
    public void onResume() {
        if (hostActivity == null) super.onResume();
    }

    @Override
    public void onStart() {
        if (hostActivity == null) super.onStart();
    }

    @Override
    public void onStop() {
        if (hostActivity == null) super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void startActivity(Intent intent) {
        if (hostActivity == null) {
            super.startActivity(intent);
        } else {
            if (intent.getComponent() != null) { // an implicit intent names no plugin class
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), intent.getComponent().getClassName());
            }
            hostActivity.startActivity(intent);
        }
    }
}
