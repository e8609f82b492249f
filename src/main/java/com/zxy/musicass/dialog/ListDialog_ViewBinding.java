/*
 * Fills ListDialog's list_view from the dialog's view tree and clears it on unbind. The lookup
 * throws with the decoded message if the id is absent or the view is not a ListView.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class ListDialog_ViewBinding implements Unbinder {
  public ListDialog target;

  @UiThread
  public ListDialog_ViewBinding(ListDialog target, View source) {
    this.target = target;

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, StringDecoder.decode(new byte[]{}, new byte[]{}), ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDialog target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.list_view = null;
  }
}
