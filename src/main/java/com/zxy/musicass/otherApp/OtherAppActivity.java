package com.zxy.musicass.otherApp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import plugin.loader.PluginHost;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class OtherAppActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        String apkPkgName = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(apkPkgName)) {
            finish();
            return;
        }
        try {
            PackageManager pm = getPackageManager();
            // Resolve the installed package's APK path and load it as a plugin
            String apkPath = pm.getPackageArchiveInfo(pm.getApplicationInfo(apkPkgName, 0).sourceDir, 0).applicationInfo.publicSourceDir;
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), apkPath);
            PluginHost.getInstance().init(this);
            PluginHost.getInstance().load(apkPath);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            App.requireInstance().showMessage(e.getMessage());
            finish();
            return;
        }
        launchProxy();
    }

    public void launchProxy() {
        Intent mainIntent = new Intent(this, ProxyActivity.class);
        String name = PluginHost.getInstance().getMainActivityName();
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        startActivity(mainIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PluginHost.getInstance().init(this);
        PluginHost.getInstance().load(Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void start(View view) {
        startActivity(new Intent(this, OtherAppActivity.class));
    }
}
