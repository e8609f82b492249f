/*
 * Connects a FileSelectDialog to four views found under the given root view, checking each one's
 * type, and unbind clears them again. unbind may be called only once.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class FileSelectDialog_ViewBinding implements Unbinder {
  public FileSelectDialog target;

  @UiThread
  public FileSelectDialog_ViewBinding(FileSelectDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or if the view has a different type.
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, StringDecoder.decode(new byte[]{}, new byte[]{}), ListView.class);
    target.pathLayout = Utils.findRequiredViewAsType(source, R.id.pathLayout, StringDecoder.decode(new byte[]{}, new byte[]{}), LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Nulled before the fields so that a repeated unbind hits the check above and throws.
    this.target = null;

    target.guide = null;
    target.notice = null;
    target.list = null;
    target.pathLayout = null;
  }
}
