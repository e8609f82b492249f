/*
 * Shows a help layout in a dialog with a transparent window and attaches four click handlers
 * through ButterKnife. One handler closes the dialog. Each of the other three builds a plain-text
 * clip from its own decoded label and text, places it on the clipboard and confirms with a short
 * toast. No handler reads any view state, so the copied text is fixed for each button.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class HelpDialog extends Dialog {
    public HelpDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.help_dialog);
        // Clearing the window background leaves only the layout's own background to draw, so its
        // shape and corners show without the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must follow setContentView, because the views are looked up by id in the content
        // that was just set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.getIt)
    public void getIt(){
        this.dismiss();
    }
    @OnClick(R.id.logs_text)
    public void logsText() {
        // The service returned by getSystemService is cast to ClipboardManager; if it comes back
        // null, setPrimaryClip throws a NullPointerException. The label, the copied text and the
        // toast message are each decoded fresh on every tap.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        cm.setPrimaryClip(clipData);
        Toast.makeText(getContext(),StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.write_source)
    public void writeSource(){
        // Same steps as logsText, with this button's own decoded label, text and message.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        cm.setPrimaryClip(clipData);
        Toast.makeText(getContext(),StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }
    @OnClick(R.id.dump_text)
    public void dumpText(){
        // Same steps as logsText, with this button's own decoded label, text and message.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        cm.setPrimaryClip(clipData);
        Toast.makeText(getContext(),StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }
}
