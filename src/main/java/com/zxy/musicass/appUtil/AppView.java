/*
 * A grid cell that shows an app's label and icon for an AppRegistry.AppInfo and carries that
 * AppInfo as its view tag. Every constructor inflates app_view and binds appIcon and appLabel.
 * updateViews fills them only once appInfo is set. setAppInfo can be called again on a recycled
 * view, as AppSelectDialog's adapter does, and it refreshes both the contents and the tag each
 * time.
 */
package com.zxy.musicass.appUtil;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.R;

public class AppView extends FrameLayout {
    public AppRegistry.AppInfo appInfo;

    @BindView(R.id.app_icon) public ImageView appIcon;
    @BindView(R.id.app_lebal) public TextView appLabel;

    public AppView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppView(@NonNull Context context, AppRegistry.AppInfo appInfo){
        super(context);
        // appInfo is assigned before initView, so that the updateViews call inside it fills the
        // cell at once.
        this.appInfo = appInfo;
        this.setTag(appInfo);

        initView(context);
    }

    /**
     * The label is set first, so it still shows when the icon lookup fails, for example when
     * getApplicationInfo throws because the package is not installed; the previous icon then stays
     * in place.
     */
    public final void updateViews(){
        appLabel.setText(appInfo.label);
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
        LayoutInflater.from(context).inflate(R.layout.app_view, this);
        ButterKnife.bind(this);
        if(appInfo != null) updateViews();
    }

    public AppRegistry.AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * The fill is skipped while appIcon is unbound, but the tag is updated either way.
     */
    public void setAppInfo(AppRegistry.AppInfo appInfo) {
        this.appInfo = appInfo;
        if(appIcon != null){
            updateViews();
        }
        setTag(appInfo);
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
}
