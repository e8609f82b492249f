/*
 * Builds a floating bottom bar that can collapse its navigation buttons and side control, colors
 * itself from stored settings, and turns button taps into accessibility global actions or
 * dispatched commands. The constructor inflates one of two layouts, binds the views, then runs
 * applyColors and applyVisibility. applyColors ends in updateLayout, which calls updateBackground,
 * so every color or expand change passes through the same chain. The expanded flag drives
 * updateLayout, while state and lastFlag let onEvent drop repeated codes. resetTask is one shared
 * Runnable so a posted copy can be cancelled with removeCallbacks.
 */
package com.zxy.musicass.views;

import app.event.CommandEvent;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zxy.musicass.App;
import com.zxy.musicass.MyAccessibilityService;
import com.zxy.musicass.R;
import com.zxy.musicass.views.board.HAcCtrlView;

import app.settings.DimenUtil;

import app.crypto.TextCodec;

import app.overlay.CommandRunner;
import app.overlay.AppsPopupManager;
import app.overlay.PlaybackController;
import app.overlay.BottomBarOverlay;

/**
 * Must be built with a Context whose chosen layout contains every id bound below, because binding
 * throws when one is missing.
 */
public class BottomBar extends FrameLayout {
    @BindView(R.id.bottomNavBar)
    public View bottomNavBar;
    @BindView(R.id.expend)
    public ImageView expend;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.home)
    public ImageView home;
    @BindView(R.id.recent)
    public ImageView recent;
    @BindView(R.id.rotate)
    public ImageView rotate;
    @BindView(R.id.devi)
    public ImageView devi;
    @BindView(R.id.apps)
    public ImageView apps;
    @BindView(R.id.powerOff)
    public ImageView powerOff;
    @BindView(R.id.navBtns)
    public View navBtns;
    @BindView(R.id.hAcCtrl)
    public HAcCtrlView hAcCtrl;

    /**
     * Starts true so the bar first appears with its buttons shown; the expend tap toggles it and
     * resetToExpanded restores it.
     */
    public boolean expanded = true;
    public BottomBar(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // This boolean setting picks between the two layouts; both need the same ids because the
        // same binder runs on either.
        var isAc = App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), false);
        inflater.inflate(isAc ? R.layout.window_bottom_bar_h : R.layout.window_bottom_bar, this);
        // Binding has to follow inflation, since ButterKnife.bind finds BottomBar_ViewBinding and
        // looks up views inside this frame; applyColors and applyVisibility would hit null views
        // if run earlier. applyColors also reaches updateLayout, so BottomBarOverlay.getInstance()
        // must be usable when the bar is built.
        ButterKnife.bind(this);
        applyColors();
        applyVisibility();
        // 🌟 延遲 500 毫秒再更新狀態
        App.requireInstance().mainHandler.postDelayed(this::refreshHAcCtrl, 500);
    }

    /**
     * Runs on the main handler after the delay posted in the constructor; resetHAcCtrl does the
     * same refresh on demand.
     */
    private void refreshHAcCtrl(){
        hAcCtrl.updateAirCleanVisibility();
    }
    /**
     * Held as one final Runnable so removeCallbacks in onEvent matches the exact instance that was
     * posted; a new method reference would not match.
     */
    public final Runnable resetTask = this::resetToExpanded;
    /**
     * Returns state to 0 and expands the bar in one step.
     */
    private void resetToExpanded() {
        state = 0;
        expanded = true;
        updateLayout();
    }
    /**
     * Hides or shows the button row and the side control together, turns the arrow 180 degrees
     * when collapsed, and tells the overlay whether to span the full width.
     */
    public void updateLayout() {
        navBtns.setVisibility(expanded ? VISIBLE : GONE);
        hAcCtrl.setVisibility(expanded ? VISIBLE : GONE);
        hAcCtrl.updateCustomTemp();
        expend.setRotation(expanded ? 0 : 180);
        BottomBarOverlay.getInstance().setFullWidth(expanded);

        updateBackground(); // 🌟 調用這裡更新背景顏色
    }

    /**
     * Last result of the case 80 comparison as 1 or 0; -1 means none yet, so the first such event
     * always passes.
     */
    public int lastFlag = -1;
    /**
     * -1 until an event is handled; the cases set 0, 1, 2 or 3 and each returns early when state
     * already holds its value, so duplicates are dropped.
     */
    public int state = -1;
    /**
     * State-changing codes are ignored while PlaybackController.ringing is set, and unlisted codes
     * have no effect. Only state changes here; nothing is redrawn.
     */
    public void onEvent(CommandEvent event) {
        switch (event.code) {
            case 26:
                if (PlaybackController.ringing) return;
                if (state == 1) return;
                state = 1;
                break;
            case 17:
                if (PlaybackController.ringing) return;

                if (state == 0) return;
                state = 0;
                break;
            case 22:
                if (PlaybackController.ringing) return;
                if (state == 2) return;
                state = 2;
                break;
            case 21:
                if (PlaybackController.ringing) return;
                if (state == 0) return;
                state = 0;
                break;
            case 80:
                // Compares the event value with the decoded string and maps the match to 1 or 0,
                // copied into PlaybackController.acCycle; this case skips the ringing check.
                String innerCycleValue = TextCodec.decode(new byte[]{}, new byte[]{});
                boolean innerCycle = innerCycleValue.equals(event.value);

                // Returns before touching the icon when the result is unchanged, so two matching
                // events in a row update it only once.
                if (lastFlag == (innerCycle ? 1 : 0)) return;

                lastFlag = innerCycle ? 1 : 0;
                PlaybackController.acCycle = innerCycle ? 1 : 0;

                hAcCtrl.updateCycleIcon();
                return;

            case 18:
                if (PlaybackController.ringing) return;

                // Cancels a pending resetTask so it cannot put state back to 0 after this; any
                // exception from the removal is swallowed.
                try { App.requireInstance().mainHandler.removeCallbacks(resetTask); } catch (Exception e) {}
                state = 3;
                break;
        }
    }
    /**
     * Reads alpha as a percentage, default 100, and the two background colors, picks light or dark
     * by night mode, then tints every icon.
     */
    public void applyColors() {
        // 1. 讀取使用者設定的值
        int alpha = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), 100);
        // -111 marks an unset color; a stored color whose int value is exactly -111 is treated as
        // unset as well.
        int lightColor = App.settings.getInt(
                TextCodec.decode(new byte[]{}, new byte[]{}),
                -111
        );
        int darkColor = App.settings.getInt(
                TextCodec.decode(new byte[]{}, new byte[]{}),
                -111
        );

        // 2. 核心防呆
        if (lightColor == -111) lightColor = getContext().getResources().getColor(R.color.alphaWhite);
        if (darkColor == -111) darkColor = getContext().getResources().getColor(R.color.alphaBlack);

        // 3. 計算最終顏色 (Alpha + RGB)
        int finalLightColor = ((int)(alpha / 100f * 255) << 24) | (lightColor & 0x00FFFFFF);
        // Only the RGB bits of the stored color survive and the alpha byte comes from the
        // percentage: 100 gives 255, 50 gives 127 after truncation. Values above 100 exceed 8 bits
        // and the shift drops the high bits, so 101 gives 257 and an alpha byte of 1.
        int finalDarkColor = ((int)(alpha / 100f * 255) << 24) | (darkColor & 0x00FFFFFF);

        // 4. 🌟 判斷當前模式並設定背景
        boolean isNightMode = App.isNightMode();
        bottomNavBar.setBackgroundColor(isNightMode ? finalDarkColor : finalLightColor);

        // 🌟 5. 解決圖標顏色：動態判斷顏色並套用
        int lightIcon = getContext().getResources().getColor(R.color.black);
        int darkIcon  = getContext().getResources().getColor(R.color.white);

        // 讀取 Settings 中的自訂圖標顏色
        int customLightIcon = App.settings.getInt(
                TextCodec.decode(new byte[]{}, new byte[]{}),
                -111
        );
        // Custom icon colors are used exactly as stored, alpha included, unlike the background
        // colors.
        int customDarkIcon = App.settings.getInt(
                TextCodec.decode(new byte[]{}, new byte[]{}),
                -111
        );
// 預設 lightIcon 為黑色，darkIcon 為白色
        if (customLightIcon != -111) lightIcon = customLightIcon;
        if (customDarkIcon != -111) darkIcon = customDarkIcon;
        // 3. 套用到 XML 裡面的所有按鈕
        int finalIconColor = isNightMode ? darkIcon : lightIcon;
        // Every button gets the same color, whether or not it is currently visible.
        DimenUtil.tint(expend, finalIconColor);
        DimenUtil.tint(back, finalIconColor);
        DimenUtil.tint(home, finalIconColor);
        DimenUtil.tint(recent, finalIconColor);
        DimenUtil.tint(rotate, finalIconColor);
        DimenUtil.tint(devi, finalIconColor);
        DimenUtil.tint(apps, finalIconColor);
        DimenUtil.tint(powerOff, finalIconColor);
        hAcCtrl.applyTheme(isNightMode);
        // Ends in updateLayout, which paints the background again through updateBackground.
        updateLayout();
    }
@OnClick(R.id.expend)
    public void expendView(){
        expanded = !expanded;
        updateLayout();
    }
@OnLongClick(R.id.expend)
    public boolean expendView(View view){
        if(expanded)return true;
        bottomNavBar.setBackground(null);
        BottomBarOverlay.getInstance().hide();
        return true;
}
    /**
     * Repeats the background part of applyColors without the icons, so each layout change picks up
     * the current alpha, colors and night mode.
     */
    public final void updateBackground() {
        int alpha = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), 100);

        int lightColor = App.settings.getInt(
                TextCodec.decode(new byte[]{}, new byte[]{}),
                -111
        );
        int darkColor = App.settings.getInt(
                TextCodec.decode(new byte[]{}, new byte[]{}),
                -111
        );

        if (lightColor == -111) lightColor = getContext().getResources().getColor(R.color.alphaWhite);
        if (darkColor == -111) darkColor = getContext().getResources().getColor(R.color.alphaBlack);

        int finalLightColor = ((int)(alpha / 100f * 255) << 24) | (lightColor & 0x00FFFFFF);
        int finalDarkColor = ((int)(alpha / 100f * 255) << 24) | (darkColor & 0x00FFFFFF);

        boolean isNightMode = App.isNightMode();
        bottomNavBar.setBackgroundColor(isNightMode ? finalDarkColor : finalLightColor);
    }

    public void resetHAcCtrl() {
        // 執行 HAcCtrlView 內部的邏輯
        hAcCtrl.updateAirCleanVisibility();
    }

    // 🌟 統一管理所有手動按鈕的「顯示/隱藏」
    public void applyVisibility() {
        // 1. 設定防呆 (true 代表預設顯示)
        rotate.setVisibility(App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), false) ? View.VISIBLE : View.GONE);
        // When their settings are absent, rotate and powerOff default to hidden, while devi,
        // recent and apps default to shown.
        devi.setVisibility(App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), true) ? View.VISIBLE : View.GONE);
        recent.setVisibility(App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), true) ? View.VISIBLE : View.GONE);
        apps.setVisibility(App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), true) ? View.VISIBLE : View.GONE);
        powerOff.setVisibility(App.settings.getBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), false) ? View.VISIBLE : View.GONE);

        hAcCtrl.updateFeatureVisibility();
    }

    /**
     * Needs Android P. While the accessibility service runs, back, home, recent and devi become
     * global actions; otherwise each dispatches a command. rotate and powerOff always dispatch.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @OnClick({R.id.back, R.id.home ,R.id.recent,
            R.id.rotate,R.id.devi,R.id.powerOff})
    public void onClick(View v){
        // service is used only in branches where running is true.
        var service = MyAccessibilityService.get();
        var running = MyAccessibilityService.isRunning();
        switch (v.getId()){
            case R.id.back:
                if (running) service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                else CommandRunner.dispatchCommand(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case R.id.home:
                if (running) service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                else CommandRunner.dispatchCommand(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case R.id.recent:
                if (running) service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                else CommandRunner.dispatchCommand(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case R.id.rotate:
                CommandRunner.dispatchCommand(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case R.id.devi:
                if (running) service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
                else CommandRunner.dispatchCommand(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case R.id.powerOff:
                CommandRunner.dispatchCommand(TextCodec.decode(new byte[]{}, new byte[]{}), 0);
                break;
        }
    }
    @OnClick({R.id.apps})
    public void toggleApps(){
        AppsPopupManager manager = AppsPopupManager.getInstance();
        if(manager.isShowing()) manager.hide();
        else  manager.show();
    }
}
