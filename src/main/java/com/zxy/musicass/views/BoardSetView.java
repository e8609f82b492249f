/*
 * A settings panel for the board view. Each control is loaded from App.prefs, and each change is
 * written back to App.prefs, after which App.car2BoardView, if it exists, is told to refresh the
 * affected part. Colour editing combines three values: hue comes from the ColorBarView, while
 * saturation and brightness come from two seek bars. They form one HSV colour, which is saved
 * under the key picked by the colour radio group. Closing is passed to whatever CloseListener was
 * given through setCallback.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;

public class BoardSetView extends FrameLayout {
    @BindView(R.id.boardAlpha)
    public SeekBar boardAlpha;
    @BindView(R.id.boardAlphaTv)
    public TextView boardAlphaTv;
    @BindView(R.id.bootShowBoard)
    public Switch zoomView;
    @BindView(R.id.carZoomSet)
    public Switch carZoomSet;
    @BindView(R.id.bgStyle)
    public RadioGroup bgStyle;
    @BindView(R.id.bgY)
    public RadioButton bgY;
    @BindView(R.id.bgYj)
    public RadioButton bgYj;
    @BindView(R.id.bgZj)
    public RadioButton bgZj;
    @BindView(R.id.colorSelect)
    public ColorBarView colorSelect;
    @BindView(R.id.colorSetRg)
    public RadioGroup colorSetRg;
    @BindView(R.id.whiteBgCRB)
    public RadioButton whiteBgCRB;
    @BindView(R.id.blackBgCRB)
    public RadioButton blackBgCRB;
    @BindView(R.id.textCRB)
    public RadioButton textCRB;
    @BindView(R.id.textBCRB)
    public RadioButton textBCRB;
    @BindView(R.id.raceCRB)
    public RadioButton raceCRB;
    @BindView(R.id.brightSeek)
    public SeekBar brightSeek;
    @BindView(R.id.saturationSeek)
    public SeekBar saturationSeek;
    /**
     * Together with brightness and saturation, this holds the current HSV parts; any change to one
     * rebuilds the colour from all three. With the defaults 0, 1.0 and 1.0, HSVToColor gives
     * opaque pure red.
     */
    public float hue=0;
    public float brightness=1.0f;
    public float saturation=1.0f;
    /**
     * Decides which preference key applyColor() writes to. Until the user picks a radio button,
     * colour edits go to the whiteBgCRB key.
     */
    public int colorTarget= R.id.whiteBgCRB;
    public BoardSetView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.board_set_view,this);
        // Binding has to follow inflation, because the @BindView fields are found in the layout
        // just inflated into this view.
        ButterKnife.bind(this);
        // Stored alpha is a percentage from 0 to 100, with 100 as the default when nothing is
        // saved.
        int alpha= App.prefs.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),100);
        boardAlphaTv.setText(alpha+StringDecoder.decode(new byte[]{}, new byte[]{}));
        boardAlpha.setProgress(alpha);
        boardAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), seekBar.getProgress());
                if(App.car2BoardView!=null){App.car2BoardView.setAlpha(seekBar.getProgress()/100.0f);}
                boardAlphaTv.setText(seekBar.getProgress()+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        });
        // The saved state is set before the listener is attached, so restoring it does not trigger
        // a write-back or a board refresh.
        zoomView.setChecked(App.prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
        zoomView.setOnCheckedChangeListener((CompoundButton button,boolean check)->{
            App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),check);
            if(App.car2BoardView!=null){App.car2BoardView.updateZoomVisibility();}
        });

        // Stored under its own key, but it ends in the same updateZoomVisibility() refresh as the
        // switch above.
        carZoomSet.setChecked(App.prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
        carZoomSet.setOnCheckedChangeListener((CompoundButton button,boolean check)->{
            App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),check);
            if(App.car2BoardView!=null){App.car2BoardView.updateZoomVisibility();}
        });
        // The stored style is 0, 1 or 2 and defaults to 1. Any other value leaves no button
        // checked. This runs before the group listener is attached, so it saves nothing.
        switch (App.prefs.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),1)){
            case 0:bgZj.setChecked(true);break;
            case 1:bgYj.setChecked(true);break;
            case 2:bgY.setChecked(true);break;
        }
        // Maps the checked button id back to the same 0, 1 or 2 code read above, then asks the
        // board to redo its card corners.
        bgStyle.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
            switch (checkedId){
                case R.id.bgZj:App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),0);break;
                case R.id.bgYj:App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),1);break;
                case R.id.bgY:App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),2);break;
            }
            if(App.car2BoardView!=null){App.car2BoardView.updateCardRadius();}
        });
        colorSelect.setOnColorChangerListener(colorListener);
        // Only records the target. The new key is written on the next hue, saturation or
        // brightness change, not on selection.
        colorSetRg.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
            colorTarget =checkedId;
        });
        brightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is read as a fraction, so a progress of 50 gives a brightness of 0.5.
                // It is applied on every step while dragging, unlike the alpha bar.
                brightness =progress/100.0f;
                applyColor();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        saturationSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same scaling as brightness: a progress of 25 gives a saturation of 0.25.
                saturation=progress/100.0f;
                applyColor();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        reset();
    }
    public final void reset(){
    }
    /**
     * Writes -111 under five colour keys, then has the board reapply its theme. The HSV fields and
     * the seek bars are left as they are.
     */
    @OnClick(R.id.resetColor)
    public void resetColor(){
        reset();
        App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),-111);
        App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),-111);
        App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),-111);
        App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),-111);
        App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),-111);
        if(App.car2BoardView!=null){App.car2BoardView.applyTheme();}
    }
    public final void applyColor(){
        // Recomputed from the three fields each time, so the saved colour always reflects the
        // latest hue, saturation and brightness together.
        int color=Color.HSVToColor(new float[]{hue,saturation,brightness});
        // An id that matches none of the five cases saves nothing, but the board still reapplies
        // its theme below.
        switch (colorTarget){
            case R.id.textCRB:
                App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), color);break;
            case R.id.textBCRB:
                App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), color);break;
            case R.id.raceCRB:
                App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), color);break;
            case R.id.blackBgCRB:
                App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), color);break;
            case R.id.whiteBgCRB:
                App.prefs.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), color);break;
        }
        // Called on every change, so the board updates live while a seek bar is dragged.
        if(App.car2BoardView!=null){App.car2BoardView.applyTheme();}
    }
    public ColorBarView.OnColorChangeListener colorListener=new ColorBarView.OnColorChangeListener(){

        @Override
        public void onColorChanged(int color) {
        }

        @Override
        public void onHueChanged(float h) {
            hue =h;
            applyColor();
        }
    };
    public CloseListener closeListener;
    @OnClick(R.id.close)
    public void closeView(){if(null!=closeListener){closeListener.close();}}
    public void setCallback(CloseListener closeListener) {
        this.closeListener =closeListener;
    }

    public interface CloseListener{
        void close();
    }
}
