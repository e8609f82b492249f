/*
 * Binds AppView's icon and label fields from the inflated app_view layout, and nulls them on
 * unbind; ButterKnife.bind in AppView reaches this class by its name.
 */
package com.zxy.musicass.appUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.TextCodec;

public class AppView_ViewBinding implements Unbinder {
  public AppView target;

  @UiThread
  public AppView_ViewBinding(AppView target, View source) {
    this.target = target;

    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ), ImageView.class);
    // The id must match the one in AppView's annotation and in the layout; if the view is absent
    // or is not a TextView, this lookup throws.
    target.appLabel = Utils.findRequiredViewAsType(source, R.id.app_lebal, TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppView target = this.target;
    // Throws on a repeated unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException(TextCodec.decode(
        new byte[]{},
        new byte[]{}
    ));
    this.target = null;

    // Clearing both fields drops the view's references to its child views.
    target.appIcon = null;
    target.appLabel = null;
  }
}
