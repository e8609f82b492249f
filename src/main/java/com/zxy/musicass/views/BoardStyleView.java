/*
 * A settings panel that lets the user choose board colours, transparency, corner style and zoom
 * switches, storing every choice in App.settings and pushing it to the live board, bottom bar and
 * apps popup. The constructor inflates the layout, binds the views, loads stored values into the
 * controls and only then attaches listeners, ending with refreshPreviews. The hue bar and the
 * brightness and saturation seek bars all write the shared hue, brightness and saturation fields
 * and call applyColor. applyColor builds one colour and sends it to the target picked in
 * colorSetRg (bgID), using roadId or meterId to choose a gradient end. Closing is passed to a
 * CloseCallback set through setCallback.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.R;

import app.crypto.StringDecoder;
import app.overlay.AppsPopupManager;
import app.overlay.FloatingBoardWindow;
import app.overlay.BottomBarOverlay;

public class BoardStyleView extends FrameLayout {

    /**
     * Stays null until setCallback is called; closeView checks for null, so closing without a
     * callback does nothing.
     */
    public CloseCallback closeListener;
    // HSV components of the color being picked
    public float hue, brightness, saturation;
    {
        // With hue 0, saturation 1 and brightness 1, the first applyColor before any slider moves
        // yields opaque red (0xFFFF0000).
        hue = 0;
        brightness = 1;
        saturation = 1;
    }

    // which target in colorSetRg the picked color is applied to
    public int bgID = R.id.whiteBgCRB;
    /**
     * When raceCRB is the target, roadColor1 edits the road gradient's start colour and any other
     * id edits its end colour; meterId works the same way for the meter gradient.
     */
    public int roadId = R.id.roadColor1;
    public int meterId = R.id.meterColor1;

    /**
     * Bound to layout id bootShowBoard; its checked state mirrors a stored boolean, and each
     * toggle makes the board view call updateZoomVisibility.
     */
    @BindView(R.id.bootShowBoard)
    public Switch zoomView;
    @BindView(R.id.carZoomSet)
    public Switch carZoomSet;
    /**
     * Its three buttons bgZj, bgYj and bgY map to stored ints 0, 1 and 2.
     */
    @BindView(R.id.bgStyle)
    public RadioGroup bgStyle;
    @BindView(R.id.bgZj)
    public RadioButton bgZj;
    @BindView(R.id.bgYj)
    public RadioButton bgYj;
    @BindView(R.id.bgY)
    public RadioButton bgY;
    /**
     * The checked id in this group becomes bgID; applyColor also handles the ids barBg, barText
     * and appBg.
     */
    @BindView(R.id.colorSetRg)
    public RadioGroup colorSetRg;
    @BindView(R.id.whiteBgPreview)
    public View whiteBgPreview;
    @BindView(R.id.darkBgPreView)
    public View darkBgPreView;
    @BindView(R.id.whiteTxPreview)
    public View whiteTxPreview;
    @BindView(R.id.darkTxPreView)
    public View darkTxPreView;
    /**
     * Each GradualView previews a two-colour gradient; applyColor replaces one end and
     * refreshPreviews sets both ends.
     */
    @BindView(R.id.roadColorPreview)
    public GradualView roadColorPreview;
    @BindView(R.id.meterColorPreview)
    public GradualView meterColorPreview;
    @BindView(R.id.colorSelect)
    public ColorBarView colorSelect;
    @BindView(R.id.brightSeek)
    public SeekBar brightSeek;
    @BindView(R.id.saturationSeek)
    public SeekBar saturationSeek;
    @BindView(R.id.brightV)
    public TextView brightV;
    @BindView(R.id.saturationV)
    public TextView saturationV;
    @BindView(R.id.roadColor1)
    public RadioButton roadColor1;
    @BindView(R.id.roadColor2)
    public RadioButton roadColor2;
    @BindView(R.id.meterColor1)
    public RadioButton meterColor1;
    @BindView(R.id.meterColor2)
    public RadioButton meterColor2;
    @BindView(R.id.barBgDay)
    public View barBgDay;
    @BindView(R.id.barBgNight)
    public View barBgNight;
    @BindView(R.id.barTxDay)
    public View barTxDay;
    @BindView(R.id.barTxNight)
    public View barTxNight;
    @BindView(R.id.appBgDay)
    public View appBgDay;
    @BindView(R.id.appBgNight)
    public View appBgNight;

    /**
     * Progress is treated as a percentage: it is stored as is and divided by 100 when used as a
     * view alpha.
     */
    @BindView(R.id.boardAlpha)
    public SeekBar boardAlpha;
    @BindView(R.id.boardAlphaTv)
    public TextView boardAlphaTv;

    @BindView(R.id.roadColorRG)
    public RadioGroup roadColorRG;
    @BindView(R.id.meterColorRG)
    public RadioGroup meterColorRG;

    @BindView(R.id.whiteBgCRB)
    public RadioButton whiteBgCRB;
    @BindView(R.id.textCRB)
    public RadioButton textCRB;
    @BindView(R.id.raceCRB)
    public RadioButton raceCRB;
    @BindView(R.id.meterCRB)
    public RadioButton meterCRB;



    /**
     * The layout must be inflated into this view (attachToRoot true) before ButterKnife.bind,
     * because binding looks up the ids among this view's children.
     */
    public BoardStyleView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.board_style_view,this,true);
        ButterKnife.bind(this);

        // Defaults to 100 when nothing is stored; in portrait mode the value is read a second time
        // and that reading replaces the first.
        int alpha = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),100);
        if (App.isPortraitMode()){
            alpha = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),100);
        }
        // The label shows the number followed by a decoded suffix.
        boardAlphaTv.setText(alpha+StringDecoder.decode(new byte[]{}, new byte[]{}));
        boardAlpha.setProgress(alpha);
        boardAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Nothing is saved while dragging; only releasing the bar stores the value. Only the
            // barBg and whiteBgCRB targets use it, so with any other target the bar moves but
            // nothing is stored and the label stays unchanged.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (bgID == R.id.barBg){
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),seekBar.getProgress());
                    if (BottomBarOverlay.instance != null) BottomBarOverlay.getInstance().hide();

                    boardAlphaTv.setText(seekBar.getProgress()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if (bgID == R.id.whiteBgCRB){
                    // The key depends on orientation; for example, releasing at 80 stores 80 and
                    // sets the board view alpha to 0.8f.
                    App.settings.putValue(App.isPortraitMode() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),seekBar.getProgress());
                    if (App.car2BoardView != null ) App.car2BoardView.setAlpha(seekBar.getProgress()/100f);

                    boardAlphaTv.setText(seekBar.getProgress()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // setChecked runs before the listener is attached, so loading the stored state neither
        // writes it back nor triggers updateZoomVisibility.
        zoomView.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
        zoomView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),isChecked);
            if (App.car2BoardView != null) App.car2BoardView.updateZoomVisibility();
        });
        carZoomSet.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
        carZoomSet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),isChecked);
            if (App.car2BoardView != null) App.car2BoardView.updateZoomVisibility();
        });

        // Default 1 checks bgYj; a stored value outside 0 to 2 leaves no button checked. The
        // listener is attached only afterwards, so this initial check writes nothing back and
        // skips updateCardRadius.
        switch (App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),1)){
            case 0:
                bgZj.setChecked(true);
                break;
            case 1:
                bgYj.setChecked(true);
                break;
            case 2:
                bgY.setChecked(true);
                break;
        }
        bgStyle.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.bgZj:
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                    break;
                case R.id.bgYj:
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
                    break;
                case R.id.bgY:
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
                    break;
            }

            // Runs after every check change, including an id that matches no case and so stores
            // nothing.
            if (App.car2BoardView != null) App.car2BoardView.updateCardRadius();
        });

        // Only the hue from the bar is used; the full colour argument is ignored, and saturation
        // and brightness come from the two seek bars.
        colorSelect.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChanged(int color) {

            }

            @Override
            public void onHueChanged(float hue) {
                BoardStyleView.this.hue = hue;
                applyColor();
            }
        });
        // These three listeners only record the selection; no colour is written until a hue,
        // brightness or saturation control changes next.
        colorSetRg.setOnCheckedChangeListener(this::onBgTargetChecked);
        roadColorRG.setOnCheckedChangeListener(this::onRoadColorChecked);
        meterColorRG.setOnCheckedChangeListener(this::onMeterColorChecked);

        // fromUser is ignored, so a programmatic setProgress also stores a colour; for example,
        // progress 50 gives brightness 0.5f.
        brightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                BoardStyleView.this.brightness = progress/100f;
                brightV.setText(""+progress);
                applyColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Saturation uses the same mapping, progress 100 giving 1.0f, and it also applies the
        // colour at once.
        saturationSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saturation = progress/100f;
                saturationV.setText(""+progress);
                applyColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Called last, after every view is bound, so the previews show the stored colours and not
        // the layout's own colours.
        refreshPreviews();
    }

    /**
     * Stores the checked id, which selects the branch applyColor takes and whether the alpha bar's
     * release saves anything.
     */
    private void onBgTargetChecked(RadioGroup group, int checkedId) {
        bgID = checkedId;
    }

    private void onRoadColorChecked(RadioGroup group, int checkedId) {
        roadId = checkedId;
    }

    private void onMeterColorChecked(RadioGroup group, int checkedId) {
        meterId = checkedId;
    }

    /**
     * Runs when the layout's closeV view is clicked, and also first thing in showBoardCustom.
     */
    @OnClick(R.id.closeV)
    public void closeView(){
        if (closeListener != null) closeListener.close();
    }

    // stores the picked color for the selected target and refreshes the boards
    public final void applyColor() {
        // The float array order is hue, saturation, value, and the result is always fully opaque;
        // for example, hue 120 with saturation 1 and brightness 1 gives 0xFF00FF00. Stored colours
        // therefore lose the partial alpha the reset defaults carry.
        int color = Color.HSVToColor(new float[]{hue, saturation, brightness});
        // A bgID that matches no case stores nothing, but the overlay refresh below still runs.
        switch (bgID){
            case R.id.whiteBgCRB:
                // The key depends on both orientation and day/night mode, and only the preview for
                // the current mode is repainted, so editing in night mode never changes the day
                // swatch.
                if (App.isPortraitMode()){
                    if (App.isNightMode()){
                        darkBgPreView.setBackgroundColor(color);
                        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                    }else {
                        whiteBgPreview.setBackgroundColor(color);
                        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                    }
                }else{
                    if (App.isNightMode()){
                        darkBgPreView.setBackgroundColor(color);
                        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                    }else {
                        whiteBgPreview.setBackgroundColor(color);
                        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                    }
                }
                break;
            // Text colour keys depend only on day/night mode, not on orientation.
            case R.id.textCRB:
                if (App.isNightMode()) {
                    darkTxPreView.setBackgroundColor(color);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), color);
                }else {
                    whiteTxPreview.setBackgroundColor(color);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), color);
                }
                break;
            case R.id.raceCRB:
                // roadColor1 writes the start colour and repaints only the start of the preview;
                // any other roadId writes the end colour.
                if (roadId == R.id.roadColor1){
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                    roadColorPreview.setStartColor(color);
                }else {
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                    roadColorPreview.setEndColor(color);
                }
                break;
            case R.id.meterCRB:
                // Same split for the meter gradient, driven by meterId.
                if (meterId == R.id.meterColor1){
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                    meterColorPreview.setStartColor(color);
                }else {
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                    meterColorPreview.setEndColor(color);
                }
                break;
            // The bar and app targets follow the same day/night pattern, each with its own pair of
            // swatches.
            case R.id.barBg:
                if (App.isNightMode()){
                    barBgNight.setBackgroundColor(color);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                }else {
                    barBgDay.setBackgroundColor(color);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                }
                break;
            case R.id.barText:
                if (App.isNightMode()){
                    barTxNight.setBackgroundColor(color);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                }else {
                    barTxDay.setBackgroundColor(color);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                }
                break;
            case R.id.appBg:
                if (App.isNightMode()){
                    appBgNight.setBackgroundColor(color);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                }else {
                    appBgDay.setBackgroundColor(color);
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),color);
                }
                break;
        }
        // The same three refresh calls run after every case, each skipped when its target does not
        // exist, so new targets need no refresh of their own.
        if (App.car2BoardView != null) App.car2BoardView.applyTheme();
        if (BottomBarOverlay.instance != null) BottomBarOverlay.getInstance().hide();
        if (AppsPopupManager.instance != null) AppsPopupManager.getInstance().updateBackground();
    }

    @OnClick(R.id.reset)
    public void resetColor(){
        // Writes the same defaults that refreshPreviews falls back to, then repaints through
        // refreshPreviews. The hue, brightness and saturation fields and their controls keep their
        // current values.
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CCEFEEF3"));
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CC1E1E30"));

        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CCEFEEF3"));
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CC1E1E30"));


        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.BLACK);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.WHITE);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#30EDF4"));
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#0543CC"));

        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#30EDF4"));
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#0543CC"));
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Color.parseColor("#CCEFEEF3"));
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CC1E1E30"));
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.BLACK);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.WHITE);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),0xffe8e8e8);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}),0xff202f4a);
        // The same refresh order as in applyColor, so the live board and overlays pick up the
        // defaults before the previews are redrawn.
        if (App.car2BoardView != null) App.car2BoardView.applyTheme();
        if (BottomBarOverlay.instance != null) BottomBarOverlay.getInstance().hide();
        if (AppsPopupManager.instance != null) AppsPopupManager.getInstance().updateBackground();
        refreshPreviews();
    }

    public final void refreshPreviews(){
        // Each read falls back to the colour resetColor writes, so a fresh install and a reset
        // look the same. The portrait reads below overwrite the landscape preview colours.
        int whiteBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CCEFEEF3"));
        whiteBgPreview.setBackgroundColor(whiteBg);
        int darkBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CC1E1E30"));
        darkBgPreView.setBackgroundColor(darkBg);
        if (App.isPortraitMode()){

            whiteBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CCEFEEF3"));
            whiteBgPreview.setBackgroundColor(whiteBg);
            darkBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CC1E1E30"));
            darkBgPreView.setBackgroundColor(darkBg);
        }

        // Text swatches fall back to opaque black for day and white for night.
        whiteBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.BLACK);
        whiteTxPreview.setBackgroundColor(whiteBg);
        darkBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.WHITE);
        darkTxPreView.setBackgroundColor(darkBg);


        whiteBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CCEFEEF3"));
        barBgDay.setBackgroundColor(whiteBg);
        darkBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#CC1E1E30"));
        barBgNight.setBackgroundColor(darkBg);
        whiteBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.BLACK);
        barTxDay.setBackgroundColor(whiteBg);
        darkBg = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.WHITE);
        barTxNight.setBackgroundColor(darkBg);

        // App background swatches fall back to opaque light grey for day and opaque dark blue for
        // night.
        appBgDay.setBackgroundColor(App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),0xffe8e8e8));
        appBgNight.setBackgroundColor(App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),0xff202f4a));

        int start = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#30EDF4"));
        int end = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#0543CC"));
        // setColors sets both gradient ends at once, unlike applyColor, which edits one end.
        roadColorPreview.setColors(start,end);
        start = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#30EDF4"));
        end = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),Color.parseColor("#0543CC"));
        meterColorPreview.setColors(start,end);

    }

    /**
     * Replaces any earlier callback; passing null turns closeView into a no-op.
     */
    public void setCallback(CloseCallback closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Closes the panel first, then toggles the floating board: with no board view it creates a
     * window and shows it, otherwise it creates a new window object and calls hide on it.
     */
    @OnClick(R.id.showBoardCustom)
    public void showBoardCustom(){
        closeView();
        if (FloatingBoardWindow.boardView == null){
            FloatingBoardWindow floatView = new FloatingBoardWindow(App.requireInstance(), MainActivity.windowManager);
            floatView.show();
        }else {
            FloatingBoardWindow floatView = new FloatingBoardWindow(App.requireInstance(), MainActivity.windowManager);
            floatView.hide();
        }
    }

    /**
     * Has a single method, close, which closeView calls and which the owner implements to remove
     * this panel.
     */
    public interface CloseCallback{
        void close();
    }
}
