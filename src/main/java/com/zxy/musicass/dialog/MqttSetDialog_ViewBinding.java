/*
 * Binds MqttSetDialog's two switches and five text fields to the views found in source, and routes
 * clicks on the close view to close, in ButterKnife's binding pattern. The switch listeners are
 * not set here; the dialog installs them itself in loadFields after binding. unbind detaches the
 * close listener, nulls every bound field, and can run only once.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class MqttSetDialog_ViewBinding implements Unbinder {
	public MqttSetDialog target;

	public View closeView;

	@UiThread
	public MqttSetDialog_ViewBinding(final MqttSetDialog target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if its id is missing or has the wrong view type, so binding fails as
		// a whole when the layout lacks any of these views.
		target.useMqttServer = Utils.findRequiredViewAsType(source, R.id.useMqttServer, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
		target.popMqtt = Utils.findRequiredViewAsType(source, R.id.popMqtt, StringDecoder.decode(new byte[]{}, new byte[]{}), Switch.class);
		target.mqttIp = Utils.findRequiredViewAsType(source, R.id.mqttIp, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
		target.mqttPort = Utils.findRequiredViewAsType(source, R.id.mqttPort, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
		target.user = Utils.findRequiredViewAsType(source, R.id.user, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
		target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
		target.topic = Utils.findRequiredViewAsType(source, R.id.topic, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
		view = Utils.findRequiredView(source, R.id.close, StringDecoder.decode(new byte[]{}, new byte[]{}));
		closeView = view;
		// The debounced listener ignores repeat taps until the main thread has handled the first,
		// so close runs once per burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clickedView) {
					target.close();
				}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MqttSetDialog target = this.target;
		// A second call finds target already null and throws here.
		if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
		this.target = null;

		target.useMqttServer = null;
		target.popMqtt = null;
		target.mqttIp = null;
		target.mqttPort = null;
		target.user = null;
		target.pwd = null;
		target.topic = null;

		// closeView is kept only so its listener can be removed here, which drops the anonymous
		// listener's reference to the dialog.
		closeView.setOnClickListener(null);
		closeView = null;
	}
}
