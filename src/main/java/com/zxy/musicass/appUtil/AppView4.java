/*
 * An icon-only app view whose layout depends on a stored boolean setting, read from App.settings
 * when the view is inflated. True inflates app_view5; false or absent inflates app_view4. Both
 * layouts need an ImageView with id app_icon, since the binding requires it. The icon is loaded
 * from the package manager, either through the constructor or through setAppInfo.
 */
package com.zxy.musicass.appUtil;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.TextCodec;

public class AppView4 extends FrameLayout {
    public AppRegistry.AppInfo appInfo;

    @BindView(R.id.app_icon) public ImageView appIcon;

    public AppView4(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AppView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppView4(@NonNull Context context, AppRegistry.AppInfo appInfo){
        super(context);
        this.appInfo = appInfo;
        this.setTag(appInfo);

        initView(context);
    }

    /**
     * Failures, such as a package that is not installed, are printed and leave the current icon in
     * place.
     */
    public final void updateIcon(){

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

        // a stored setting picks between the two icon layouts
        boolean compact = App.settings.getBoolean(
                TextCodec.decode(
                        new byte[]{},
                        new byte[]{}
                )
                , false);

        // The setting is read once per view, so changing it affects only views created afterwards;
        // an existing view keeps its layout.
        LayoutInflater.from(context).inflate(compact ? R.layout.app_view5 : R.layout.app_view4, this);
        ButterKnife.bind(this);
        if(appInfo != null) updateIcon();
    }

    public AppRegistry.AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppRegistry.AppInfo appInfo) {
        this.appInfo = appInfo;
        // Skipped while appIcon is unbound; the tag is updated either way.
        if(appIcon != null){
            updateIcon();
        }
        setTag(appInfo);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }
}
