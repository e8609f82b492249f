/*
 * A dialog that shows and edits stored vehicle settings: three on/off switches, a power-source
 * choice and two text fields. The constructor inflates the layout and binds the views, then
 * setupViews loads each control from App.settings before attaching its listener. The static
 * listeners write each change straight back to App.settings. For some settings they also refresh
 * the shared Car2Board view or the BottomBarOverlay bar. The two text fields are written only when
 * the dialog is dismissed, through saveInputs.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;
import com.zxy.musicass.views.Car2Board;

import java.text.DecimalFormat;

import app.crypto.StringDecoder;

import app.overlay.PlaybackController;
import app.overlay.BottomBarOverlay;

/**
 * 基础车辆设定
 */
public class CarBasicSetDialog extends Dialog {
    @BindView(R.id.seatSiteType)
    public Switch seatSiteType;

    @BindView(R.id.carSystem)
    public Switch carSystem;

    @BindView(R.id.supportHeat)
    public Switch supportHeat;

    @BindView(R.id.carModelType)
    public RadioGroup carModelType;

    @BindView(R.id.evMode)
    public RadioButton evMode;
    @BindView(R.id.fuelMode)
    public RadioButton fuelMode;
    @BindView(R.id.hevMode)
    public RadioButton hevMode;

    @BindView(R.id.powerC)
    public EditText powerC;
    @BindView(R.id.fuelC)
    public EditText fuelC;
    public App app;

    /**
     * Order matters here: setContentView must create the views before ButterKnife.bind fills the
     * fields, and setupViews reads those fields, so it has to run after the bind.
     */
    public CarBasicSetDialog(Context context) {
        super(context);
        setContentView(R.layout.car_basic_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Saves the new switch state under its key, then asks the shared Car2Board, if one exists, to
     * reapply its theme so the change shows at once.
     */
    public static void onCarSystemChanged(CompoundButton button, boolean checked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{},  new byte[]{}), checked);
        // 更改显示系统 更新界面
        Car2Board board = App.car2BoardView;
        if (board != null) {
            board.applyTheme();
        }
    }

    public static void onSupportHeatChanged(CompoundButton button, boolean checked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{},  new byte[]{}), checked);
    }

    /**
     * Saves the state, then reads a boolean setting back. Only when that read gives true and an
     * overlay instance exists is the bottom bar removed and added again to redraw it; otherwise
     * nothing is redrawn.
     */
    public static void onSeatSiteTypeChanged(CompoundButton button, boolean checked) {
        App.settings.putValue(StringDecoder.decode(new byte[]{},  new byte[]{}), checked);
        // 如果是座椅控制样式切换 重新绘制
        if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{},  new byte[]{}), false)) {
            if (BottomBarOverlay.instance != null) {
                BottomBarOverlay.getInstance().removeBar();
                BottomBarOverlay.getInstance().addBar();
            }
        }

    }

    /**
     * Maps the checked button to a stored code: evMode 0, fuelMode 1, hevMode 2. An unknown id
     * stores nothing, but the boards are still reset.
     */
    public static void onCarModelTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.evMode:
                App.settings.putValue(StringDecoder.decode(new byte[]{},  new byte[]{}), 0);
                break;
            case R.id.fuelMode:
                App.settings.putValue(StringDecoder.decode(new byte[]{},  new byte[]{}), 1);
                break;
            case R.id.hevMode:
                App.settings.putValue(StringDecoder.decode(new byte[]{},  new byte[]{}), 2);
                break;
            default:
                break;
        }
        // 更改显示系统 更新界面
        Car2Board board = App.car2BoardView;
        if (board != null) {
            board.resetBoards();
        }
    }

    /**
     * 保存输入的车辆信息
     */
    private void saveInputs(DialogInterface di) {
        String powerString = powerC.getText().toString();
        if (!TextUtils.isEmpty(powerString)) {
            App.settings.putValue(StringDecoder.decode(new byte[]{},  new byte[]{}), powerString);
        }
        String fuelString = fuelC.getText().toString();
        if (!TextUtils.isEmpty(fuelString)) {
            App.settings.putValue(StringDecoder.decode(new byte[]{},  new byte[]{}), fuelString);
        }
    }

    @OnClick(R.id.close)
    public void close() {
        // dismiss fires the dismiss listener set in setupViews, so closing also saves the two text
        // fields.
        dismiss();
    }

    public final void setupViews() {
        app = App.requireInstance();
        // Each control is set from settings before its listener is attached, so this first
        // setChecked does not fire the handler and rewrite the setting.
        carSystem.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{},  new byte[]{}), true));
        carSystem.setOnCheckedChangeListener(CarBasicSetDialog::onCarSystemChanged);
        // 车辆暖风
        supportHeat.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{},  new byte[]{}), true));
        supportHeat.setOnCheckedChangeListener(CarBasicSetDialog::onSupportHeatChanged);
        // 车辆座椅控制样式
        seatSiteType.setChecked(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{},  new byte[]{}), false));
        seatSiteType.setOnCheckedChangeListener(CarBasicSetDialog::onSeatSiteTypeChanged);

        // 车辆动力源类型
        int carModelTypeValue = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{},  new byte[]{}), 0);
        switch (carModelTypeValue) {
            case 0:
                evMode.setChecked(true);
                break;
            case 1:
                fuelMode.setChecked(true);
                break;
            case 2:
                hevMode.setChecked(true);
                break;
            default:
                break;
        }
        carModelType.setOnCheckedChangeListener(CarBasicSetDialog::onCarModelTypeChanged);

        // 平均功率 读取保存的值 若没有手工填写则采用实时值
        String powerD = App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{},  new byte[]{}), StringDecoder.decode(new byte[]{},  new byte[]{}));
        // When the stored value equals the default, nothing has been entered yet. If both
        // PlaybackController values are set (not -1), a value is derived from them, formatted,
        // shown and stored at once; otherwise the field stays as laid out.
        if (StringDecoder.decode(new byte[]{},  new byte[]{}).equals(powerD)) {
            if (PlaybackController.rateNumerator != -1 && PlaybackController.rateDenominator != -1) {
                // For example, 2000 and 50 give 2000 * 50 / 1000.0 = 100.0.
                float power = PlaybackController.rateNumerator * PlaybackController.rateDenominator / 1000.0f;
                DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{},  new byte[]{}));
                String powerText = decimalFormat.format(power);//format 返回的是字符串
                powerC.setText(powerText);
                App.settings.putValue(StringDecoder.decode(new byte[]{},  new byte[]{}), powerText);
            }
        } else {
            powerC.setText(powerD);
        }

        //平均油耗
        String fuelD = App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{},  new byte[]{}), StringDecoder.decode(new byte[]{},  new byte[]{}));
        fuelC.setText(fuelD);

        // The text fields are saved only here, on dismiss, and not on each edit.
        setOnDismissListener(this::saveInputs);
    }
}
