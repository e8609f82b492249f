package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

public class TaskDialog_ViewBinding implements Unbinder {
  public TaskDialog target;

  public View getItView;

  @UiThread
  public TaskDialog_ViewBinding(final TaskDialog target, View source) {
    this.target = target;

    View view;
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.editInfo, app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}));
    getItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDialog target = this.target;
    if (target == null) throw new IllegalStateException(app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.editInfo = null;
    target.title = null;
    target.desc = null;

    getItView.setOnClickListener(null);
    getItView = null;
  }
}
