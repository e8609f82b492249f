package com.zxy.musicass.otherApp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import plugin.loader.PluginActivity;
import plugin.loader.PluginHost;

import app.crypto.StringDecoder;

/**
 * Real activity that hosts a plugin activity loaded through PluginHost and
 * forwards its lifecycle to it.
 */
public class ProxyActivity extends Activity {

    public PluginActivity pluginActivity;

    @Override
    public ClassLoader getClassLoader() {
        return PluginHost.getInstance().getClassLoader();
    }

    @Override
    public Resources getResources() {
        return PluginHost.getInstance().getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Class<?> pluginClass = PluginHost.getInstance().getClassLoader().loadClass(className);
            Object instance = pluginClass.newInstance();
            if (instance instanceof PluginActivity) {
                pluginActivity = (PluginActivity) instance;
                pluginActivity.attach(this);
                pluginActivity.onCreate(new Bundle());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (pluginActivity == null) {
            finish(); // no plugin to host
        }
    }

    @Override
    public void startActivity(Intent intent) {
        Intent proxyIntent = new Intent(this, ProxyActivity.class);
        String pluginIntentClassName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pluginIntentClassName == null) { // no plugin activity: the intent goes out as it is
            super.startActivity(intent);
            return;
        }
        proxyIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pluginIntentClassName);
        super.startActivity(proxyIntent);
    }

    @Override
    public void onDestroy() {
        if (pluginActivity != null) {
            pluginActivity.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (pluginActivity != null) {
            pluginActivity.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (pluginActivity != null) {
            pluginActivity.onResume();
        }
        super.onResume();
    }

    @Override
    public void onRestart() {
        if (pluginActivity != null) {
            pluginActivity.onRestart();
        }
        super.onRestart();
    }

    @Override
    public void onStart() {
        if (pluginActivity != null) {
            pluginActivity.onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (pluginActivity != null) {
            pluginActivity.onStop();
        }
        super.onStop();
    }
}
