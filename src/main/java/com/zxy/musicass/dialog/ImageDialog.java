/*
 * Shows one image in a dialog with a transparent window. The caller sets a drawable resource id
 * before the dialog is first created, and onCreate applies it to the bound ImageView.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.R;

public class ImageDialog extends Dialog {
    @BindView(R.id.img)
    public ImageView img;
    /**
     * The value -1 means no resource was chosen, so the image from the layout stays.
     */
    public int imageResId = -1;

    public ImageDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_img);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
    }

    /**
     * Only a call made before onCreate has any visible effect; later calls store the id but never
     * refresh img.
     */
    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (imageResId != -1) {
            img.setImageResource(imageResId);
        }
    }
}
