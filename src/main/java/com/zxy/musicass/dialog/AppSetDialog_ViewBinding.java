/*
 * Connects an AppSetDialog to the views in its layout, following the ButterKnife binding pattern.
 * The constructor finds each required view in source and stores it in the dialog's fields. It also
 * attaches debounced click listeners that forward to the dialog's setMail, close, saveConf and
 * recoverConf methods. The binding keeps its own references to the four clickable views so unbind
 * can detach their listeners. unbind can succeed only once per binding: it clears the target
 * first, then nulls the dialog's fields and removes the listeners.
 */
package com.zxy.musicass.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.crypto.TextCodec;

import com.zxy.musicass.R;

public class AppSetDialog_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public AppSetDialog target;

    /**
     * This and the three fields below are kept so unbind can remove the listeners set on these
     * views.
     */
    public View toEmailView;

    public View closeView;

    public View saveConfView;

    public View recoverConfView;


    @UiThread
    public AppSetDialog_ViewBinding(final AppSetDialog dialog, View source) {
        target = dialog;
        // findRequiredViewAsType fails at once when the id is missing from source or the view has
        // another type, so a layout mismatch shows up at bind time rather than later as a null
        // field.
        dialog.app_boot_set = Utils.findRequiredViewAsType(source, R.id.app_boot_set, TextCodec.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
        dialog.boot_type_1 = Utils.findRequiredViewAsType(source, R.id.boot_type_1, TextCodec.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        dialog.boot_type_2 = Utils.findRequiredViewAsType(source, R.id.boot_type_2, TextCodec.decode(new byte[]{}, new byte[]{}), RadioButton.class);
        // The email view is fetched once and then cast, because the same View object both fills
        // dialog.toEmail and receives the click listener.
        View emailView = Utils.findRequiredView(source, R.id.toEmail, TextCodec.decode(new byte[]{}, new byte[]{}));
        dialog.toEmail = Utils.castView(emailView, R.id.toEmail, TextCodec.decode(new byte[]{}, new byte[]{}), TextView.class);
        toEmailView = emailView;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // setMail once.
        emailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.setMail(clicked);
            }
        });
        // Close has no dialog field; only its listener and the saved view reference tie it to the
        // dialog.
        View closeButton = Utils.findRequiredView(source, R.id.close, TextCodec.decode(new byte[]{}, new byte[]{}));
        closeView = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.close();
            }
        });
        // Save and recover call the dialog without passing the clicked view, unlike setMail.
        View saveButton = Utils.findRequiredView(source, R.id.saveConf, TextCodec.decode(new byte[]{}, new byte[]{}));
        saveConfView = saveButton;
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.saveConf();
            }
        });
        View recoverButton = Utils.findRequiredView(source, R.id.recoverConf, TextCodec.decode(new byte[]{}, new byte[]{}));
        recoverConfView = recoverButton;
        recoverButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.recoverConf();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before clearing it lets the rest of unbind reach the dialog
        // after target is null.
        AppSetDialog dialog = target;
        if (dialog == null) {
            // A second call finds target already null and throws instead of touching views that
            // were already released.
            throw new IllegalStateException(TextCodec.decode(new byte[]{}, new byte[]{}));
        }
        target = null;

        dialog.app_boot_set = null;
        dialog.boot_type_1 = null;
        dialog.boot_type_2 = null;
        dialog.toEmail = null;
        // Removing each listener drops the anonymous class that captured the dialog, so these
        // views no longer keep the dialog reachable.
        toEmailView.setOnClickListener(null);
        toEmailView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        saveConfView.setOnClickListener(null);
        saveConfView = null;
        recoverConfView.setOnClickListener(null);
        recoverConfView = null;
    }
}
