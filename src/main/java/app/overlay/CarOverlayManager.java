/*
 * Places a draggable MapCarView on the screen as a system overlay window and drives its lights,
 * mode and position from CommandEvent codes. Code 22 marks it ready and attaches it at the
 * position for the current selection, codes 28, 29 and 30 change that selection and reposition
 * while ready, and codes 17, 18, 21, 26 and 101 remove it. Positions are kept in settings per
 * orientation and per selection: updatePosition reads them, a drag moves the window, and a handle
 * tap stores the current coordinates. The static layoutParams is shared by all these paths, and
 * addCarView creates it.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.zxy.musicass.App;
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.R;
import com.zxy.musicass.views.MapCarView;

import app.crypto.StringDecoder;
import app.event.CommandEvent;
import app.settings.DimenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarOverlayManager {

    @SuppressLint("StaticFieldLeak")
    public static CarOverlayManager instance;

    public Context context;

    public final App app;

    public WindowManager windowManager;

    public MapCarView carView;
    /**
     * Holds the last action whose position was saved by a handle tap. It starts at 22 and is the
     * fallback when a tapped view has no tag.
     */
    public int lastSelection = 22;

    /**
     * Uses the passed WindowManager or, when it is null, fetches one from the context. The new
     * object becomes the static instance and subscribes to EventBus, so each construction adds one
     * more subscriber.
     */
    public CarOverlayManager(Context activity, WindowManager windowManager) {
        this.context = activity;
        this.app = App.getInstance();
        this.windowManager = windowManager == null ? (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})) : windowManager;
        instance = this;
        EventBus.getDefault().register(this);
    }

    public static CarOverlayManager getInstance() {
        if (instance == null) {
            instance = new CarOverlayManager(App.getInstance(), MainActivity.windowManager);
        }

        return instance;
    }

    /**
     * Hold the raw touch point and the window origin captured on ACTION_DOWN. Each move offsets
     * that origin by how far the finger has travelled since.
     */
    public int touchDownX;
    public int touchDownY;
    public int baseX;
    public int baseY;
    public static WindowManager.LayoutParams layoutParams;

    public static int windowX;
    public static int windowY;
    public final View.OnClickListener clickListener = this::onHandleClick;

    /**
     * Uses the view's Integer tag as the action, or lastSelection if there is no tag. An untagged
     * tap whose lastSelection is not 22, 28 or 30 returns before the toast. The current x and y
     * are written to that action's keys for the current orientation: a tag of 28 in landscape
     * stores the landscape pair for 28, the same keys updatePosition reads back.
     */
    private void onHandleClick(View view) {
        Object holder = view.getTag();
        int action;
        if (holder == null) {
            if (lastSelection != 22 && lastSelection != 28 && lastSelection != 30) return;
            action = lastSelection;
        } else
            action = (int) holder;

        boolean isPortrait = App.isPortraitMode();

        if (action == 22) {
            App.settings.putValue(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), layoutParams.x);
            App.settings.putValue(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), layoutParams.y);
        } else if (action == 28) {
            App.settings.putValue(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), layoutParams.x);
            App.settings.putValue(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), layoutParams.y);
        } else if (action == 30) {
            App.settings.putValue(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), layoutParams.x);
            App.settings.putValue(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), layoutParams.y);
        }
        Toast.makeText(App.getInstance(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        lastSelection = action;
    }


    /**
     * Holds 0, 1 or 2, which the code 22 handler maps to positions 22, 28 and 30. Codes 29, 28 and
     * 30 set it even while the overlay is not ready.
     */
    public int selection = 0;
    /**
     * True from a code 22 event until a remove event; selection events only reposition while it is
     * true.
     */
    public boolean ready = false;

    @SuppressWarnings("deprecation")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommandEvent event) {
        switch (event.code) {
            case 5:
                if (carView != null) {
                    try {
                        // event.value must parse as an int; a non-number or null value throws and
                        // is ignored.
                        carView.getCar().setMode(Integer.parseInt(event.value));
                    } catch (Exception ignored) {
                    }
                }
                break;
            case 17:
            case 18:
            case 21:
            case 26:
            case 101:
                // Clearing ready stops later selection events from re-adding the view until the
                // next code 22.
                ready = false;
                removeCarView();
                break;
            case 97:
                if (carView == null) return;
                carView.updateCarRotation();
                break;
            case 11:
                if (carView == null) return;
                carView.getCar().showLeftTurn(true);
                break;
            case 13:
                if (carView == null) return;
                carView.getCar().showBothTurnLights(true);
                break;
            case 12:
                if (carView == null) return;
                carView.getCar().showRightTurn(true);
                break;
            case 72:
                if (carView == null) return;
                // The signal is lit only when event.value equals a fixed string from
                // StringDecoder, so any other value turns it off.
                carView.getCar().showRightTurn(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.value));
                break;
            case 71:
                if (carView == null) return;
                carView.getCar().showLeftTurn(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.value));
                break;
            case 23:
                if (carView == null) return;
                carView.getCar().setLowBeamAndPosition(true);
                break;
            case 24:
                if (carView == null) return;
                carView.getCar().setLowBeamAndPosition(false);
                break;
            case 10:
            case 42:
                if (carView == null) return;
                carView.getCar().clearTurnLights();
                break;
            case 22:
                // While PlaybackController.ringing is set, the event is dropped and ready keeps
                // its previous value.
                if (PlaybackController.ringing) return;
                ready = true;
                addCarView();
                // addCarView runs before updatePosition so that layoutParams exists when the
                // position is written.
                switch (selection) {
                    case 1:
                        updatePosition(28);
                        carView.updateNavPosition(28, StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.btn_green);
                        break;
                    case 0:
                        updatePosition(22);
                        carView.updateNavPosition(event.code, StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.btn_blue_bg);
                        break;
                    case 2:
                        updatePosition(30);
                        carView.updateNavPosition(30, StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.btn_pink);
                        break;
                }
                break;
            case 29:
                selection = 0;
                if (!ready) return;
                addCarView();
                updatePosition(22);
                carView.updateNavPosition(22, StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.btn_blue_bg);
                break;
            case 28:
                selection = 1;
                if (!ready) return;
                addCarView();
                updatePosition(event.code);
                carView.updateNavPosition(event.code, StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.btn_green);
                break;
            case 30:
                selection = 2;
                if (!ready) return;
                addCarView();
                updatePosition(event.code);
                carView.updateNavPosition(event.code, StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.btn_pink);
                break;
        }
    }

    /**
     * If removeView throws, carView keeps its reference, and addCarView later rebuilds it only
     * when it has no parent.
     */
    public void removeCarView() {
        try {
            if (carView != null) {
                carView.setVisibility(View.GONE);
                windowManager.removeView(carView);
            }
            carView = null;
        } catch (Exception ignored) {
        }
        System.gc();
    }

    @SuppressLint({"RtlHardcoded", "ClickableViewAccessibility"})
    public void addCarView() {
        try {
            if (carView != null && carView.getParent() != null) return; // a view whose add failed is made again
            carView = new MapCarView(context);
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }

                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            }

            // Touch is allowed only when one of two settings is on. Otherwise FLAG_NOT_TOUCHABLE
            // passes touches through to what lies below, so neither dragging nor the handle
            // callback can react.
            if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false) ||
                    App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false))
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            else
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            boolean isPortrait = App.isPortraitMode();

            // The start position is read directly for the current orientation; each call site in
            // onEvent follows this with updatePosition, which replaces it.
            layoutParams.y = App.settings.getInt(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            layoutParams.x = App.settings.getInt(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));


            // The view is attached before its zoom views, handle callback and drag listener are
            // set up.
            windowManager.addView(carView, layoutParams);
            carView.refreshZoomViews();
            carView.setHandleCallback(clickListener);

            carView.setOnTouchListener(new DragTouchListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class DragTouchListener implements View.OnTouchListener {

        public int offsetX;
        public int offsetY;

        @SuppressLint({"ClickableViewAccessibility", "LongLogTag"})
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Events that arrive after removeCarView are not consumed.
            if (carView == null) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) event.getRawX();
                    touchDownY = (int) event.getRawY();
                    baseX = layoutParams.x;
                    baseY = layoutParams.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    offsetX = (int) event.getRawX() - touchDownX;
                    offsetY = (int) event.getRawY() - touchDownY;
                    if (carView == null) return false;
                    // The new origin is the touch-down origin plus the finger's offset, clamped at
                    // 0. With the window at (100, 50) and the finger down at (500, 300), a move to
                    // (450, 320) gives (50, 70). A move to (350, 320) gives x = -50, which becomes
                    // 0. Right and bottom are not clamped.
                    windowX = (int) event.getRawX() - touchDownX + baseX;
                    windowY = (int) event.getRawY() - touchDownY + baseY;

                    if (windowX < 0) windowX = 0;
                    if (windowY < 0) windowY = 0;

                    layoutParams.x = windowX;
                    layoutParams.y = windowY;
                    // Update the layout with new X & Y coordinates
                    try {
                        if (carView != null && windowManager != null)
                            windowManager.updateViewLayout(carView, layoutParams);
                    } catch (Exception ignored) {

                    }
                    break;
                default:
                    break;
            }
            // Every event is consumed while the view exists.
            return true;
        }
    }

    /**
     * Sets x and y from the saved pair for the action and orientation, falling back to centering
     * offsets, then pushes them to the attached view. Suppose dpToPx(280) is 280 and dpToPx(420)
     * is 420 on a 1920 x 1080 display. The landscape default is (750, 400) and the portrait
     * default is (400, 750), because y takes the other offset. Any other action leaves
     * layoutParams unchanged but still pushes it.
     */
    public final void updatePosition(int action) {
        DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        // Using the smaller and larger sides makes both offsets independent of the current
        // rotation.
        int smallerDimen = Math.min(metrics.heightPixels, metrics.widthPixels);
        int largerDimen = Math.max(metrics.heightPixels, metrics.widthPixels);
        int dp280 = DimenUtil.dpToPx(280);
        int rightAdjustLandscape = (largerDimen - DimenUtil.dpToPx(420)) / 2;
        int rightAdjustPortrait = (smallerDimen - dp280) / 2;
        boolean isPortrait = App.isPortraitMode();
        switch (action) {
            case 22:
            case 29:
                layoutParams.x = App.settings.getIntOrDefault(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), isPortrait ? rightAdjustPortrait : rightAdjustLandscape);
                layoutParams.y = App.settings.getIntOrDefault(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), isPortrait ? rightAdjustLandscape : rightAdjustPortrait);
                break;
            case 28:
                layoutParams.x = App.settings.getIntOrDefault(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), isPortrait ? rightAdjustPortrait : rightAdjustLandscape);
                layoutParams.y = App.settings.getIntOrDefault(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), isPortrait ? rightAdjustLandscape : rightAdjustPortrait);
                break;
            case 30:
                layoutParams.x = App.settings.getIntOrDefault(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), isPortrait ? rightAdjustPortrait : rightAdjustLandscape);
                layoutParams.y = App.settings.getIntOrDefault(isPortrait ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), isPortrait ? rightAdjustLandscape : rightAdjustPortrait);
                break;
        }

        try {
            // updateViewLayout throws if the view is not attached to the window manager; the
            // exception is caught and printed.
            if (carView != null && windowManager != null)
                windowManager.updateViewLayout(carView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
