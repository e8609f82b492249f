/*
 * Assigns AppView3's appIcon from the view with id app_icon when ButterKnife binds the view, and
 * clears it on unbind.
 */
package com.zxy.musicass.appUtil;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.TextCodec;

public class AppView3_ViewBinding implements Unbinder {
  public AppView3 target;

  @UiThread
  public AppView3_ViewBinding(AppView3 target, View source) {
    this.target = target;

    // Throws at bind time if app_icon is missing from the layout or is not an ImageView.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ), ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppView3 target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException(TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ));
    this.target = null;

    target.appIcon = null;
  }
}
