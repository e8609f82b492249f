/*
 * Connects an AcModeView to its inflated layout, and is created when AcModeView calls
 * ButterKnife.bind. The constructor finds two label TextViews and four buttons by id, puts the
 * labels into the view's public fields, and gives each button a debouncing listener that calls
 * acTempChange or windChange. unbind undoes every one of these steps and may succeed only once per
 * instance.
 */
package com.zxy.musicass.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class AcModeView_ViewBinding implements Unbinder {

	public AcModeView target;

	public View acReduceView;

	public View acAddView;

	public View windReduceView;

	public View windAddView;

	@UiThread
	public AcModeView_ViewBinding(AcModeView target, View view) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, so a
		// layout without these ids fails here, during construction.
		target.acCurrentTemp = Utils.findRequiredViewAsType(view, R.id.acCurrentTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
		target.windCurrentLevel = Utils.findRequiredViewAsType(view, R.id.windCurrentLevel, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
		acReduceView = Utils.findRequiredView(view, R.id.acReduce, StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The debouncing listener ignores a click that arrives before it re-enables, so a burst of
		// taps does not become several steps at once.
		acReduceView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.acTempChange(v);
			}
		});

		acAddView = Utils.findRequiredView(view, R.id.acAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
		acAddView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.acTempChange(v);
			}
		});

		windReduceView = Utils.findRequiredView(view, R.id.windReduce, StringDecoder.decode(new byte[]{}, new byte[]{}));
		windReduceView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.windChange(v);
			}
		});

		windAddView = Utils.findRequiredView(view, R.id.windAdd, StringDecoder.decode(new byte[]{}, new byte[]{}));
		windAddView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.windChange(v);
			}
		});

	}

	@CallSuper
	@Override
	public void unbind() {
		AcModeView target = this.target;
		if (target == null) {
			// The first call sets target to null, so a second unbind throws here instead of
			// clearing the listeners again.
			throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		this.target = null;

		target.acCurrentTemp = null;
		target.windCurrentLevel = null;

		// Removing the listeners stops the buttons from holding the view or calling its handlers
		// after unbind.
		acReduceView.setOnClickListener(null);
		acReduceView = null;
		acAddView.setOnClickListener(null);
		acAddView = null;
		windReduceView.setOnClickListener(null);
		windReduceView = null;
		windAddView.setOnClickListener(null);
		windAddView = null;

	}
}
