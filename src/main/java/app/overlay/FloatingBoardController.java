package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zxy.musicass.App;
import com.zxy.musicass.MyAccessibilityService;
import com.zxy.musicass.helpers.TopScreen;
import com.zxy.musicass.views.Car2Board;

import app.crypto.StringDecoder;
import app.settings.EventDispatcher;
import app.event.CommandEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import music.MusicInfo;

public class FloatingBoardController {

    public WindowManager windowManager;
    public static TopScreen screenState = TopScreen.IDLE;
    public static boolean paused = false;
    public static boolean locked = false;
    public static boolean visible = false;
    public static WindowManager.LayoutParams layoutParams;
    public static int posX;
    public static int posY;
    public static int width;
    public static int height;
    public int downX;
    public int downY;
    public int startX;
    public int startY;
    public final Context context;
    public final App app;

    public static boolean attached;
    public boolean pending;
    public int savedWidth;
    public int savedHeight;

    public FloatingBoardController(Context ctx, WindowManager wm) {
        savedWidth = 0;
        savedHeight = 0;
        pending = false;
        context = ctx;
        app = App.requireInstance();
        windowManager = wm == null
                ? (WindowManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : wm;
    }

    public Car2Board.BoardCallback changeCallback = new Car2Board.BoardCallback() {
        @Override
        public void onCollapsed() {
            savedWidth = layoutParams.width;
            savedHeight = layoutParams.height;
            layoutParams.width = 93;
            layoutParams.height = 93;
            try {
                windowManager.updateViewLayout(App.car2BoardView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onExpanded() {
            layoutParams.width = savedWidth;
            layoutParams.height = savedHeight;
            try {
                windowManager.updateViewLayout(App.car2BoardView, layoutParams);
            } catch (Exception ignored) {
            }
        }
    };

    public final View.OnTouchListener resizeListener = new View.OnTouchListener() {
        public float downRawX;
        public float downRawY;
        public int newWidth;
        public int newHeight;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    computeSize();
                    newWidth = width;
                    newHeight = height;
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    width = newWidth;
                    height = newHeight;
                    saveSize();
                    refreshLayout();
                    App.car2BoardView.updateLayout();
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    newWidth = Math.abs((int) (event.getRawX() - downRawX + width));
                    newHeight = Math.abs((int) (event.getRawY() - downRawY + height));
                    if (newWidth < 150) {
                        newWidth = 150;
                    }
                    if (newHeight < 150) {
                        newHeight = 150;
                    }
                    layoutParams.width = newWidth;
                    layoutParams.height = newHeight;
                    try {
                        if (App.car2BoardView != null && windowManager != null) {
                            windowManager.updateViewLayout(App.car2BoardView, layoutParams);
                        }
                        return true;
                    } catch (Exception ignored) {
                        return true;
                    }
                }
                default: {
                    return true;
                }
            }
        }
    };

    private void showAfterDelay() {
        if (screenState != TopScreen.IDLE) {
            return;
        }
        show();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        int delay = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (delay != 0) {
            long elapsed = System.currentTimeMillis() - App.startTime;
            if (elapsed < delay * 1000L) {
                return;
            }
        }
        boolean needAdd = false;
        if (App.car2BoardView == null) {
            needAdd = true;
            App.car2BoardView = new Car2Board(context);
        }
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            loadPosition();
            computeSize();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.x = posX;
            layoutParams.y = posY;
        }
        try {
            if (needAdd) {
                App.car2BoardView.initBoard();
                windowManager.addView(App.car2BoardView, layoutParams);
            }
            App.car2BoardView.resetBoards();
            App.car2BoardView.setOnTouchListener(new DragListener());
            App.car2BoardView.setChangedCallback(changeCallback);
            App.car2BoardView.setZoomTouchListener(resizeListener);
            App.car2BoardView.setVisibility(View.VISIBLE);
            boolean canTouch = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            if (canTouch) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            } else {
                // The overlay lets all touches pass through
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            if (windowManager != null) {
                windowManager.updateViewLayout(App.car2BoardView, layoutParams);
            }
            visible = true;
        } catch (Exception ignored) {
            App.car2BoardView = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void refreshLayout() {
        if (layoutParams == null || windowManager == null || App.car2BoardView == null) {
            return;
        }
        App.car2BoardView.setOnTouchListener(new DragListener());
        loadPosition();
        computeSize();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.x = posX;
        layoutParams.y = posY;
        try {
            windowManager.updateViewLayout(App.car2BoardView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remove() {
        if (App.car2BoardView != null) {
            try {
                windowManager.removeView(App.car2BoardView);
            } catch (Exception ignored) {
            }
            App.car2BoardView = null;
        }
        System.gc();
    }

    public void loadPosition() {
        if (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            posX = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            posY = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } else {
            posX = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            posY = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCommand(CommandEvent cmd) {
        String[] parts;
        String artist;
        String title;
        MusicInfo info;
        if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true) || App.car2BoardView != null) {
            int delay = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (delay != 0) {
                long elapsed = System.currentTimeMillis() - App.startTime;
                if (elapsed < delay * 1000L) {
                    return;
                }
            }
            if (App.car2BoardView == null) {
                if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    if (System.currentTimeMillis() - App.startTime < 9000L) {
                        return;
                    }
                }
                if (screenState == TopScreen.BUSY) {
                    return;
                }
                if (screenState != TopScreen.IDLE) {
                    return;
                }
                if (MyAccessibilityService.isRunning() && MyAccessibilityService.get().isTargetVisible()) {
                    return;
                }
                show();
                if (App.car2BoardView == null) {
                    return;
                }
                refreshLayout();
                App.car2BoardView.initBoard();
            }
            switch (cmd.code) {
                case 1: {
                    parts = cmd.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info = new MusicInfo();
                    info.title = parts[0].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    info.artist = parts[1].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info.artist)) {
                        info.artist = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    break;
                }
                case 2: {
                    parts = cmd.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parts[1])) {
                        return;
                    }
                    info = MusicInfo.parse(parts[1]);
                    if (info == null) {
                        info = new MusicInfo();
                        info.title = parts[0];
                        info.artist = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    break;
                }
                case 19: {
                    info = new MusicInfo();
                    info.title = cmd.value;
                    info.artist = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }
                case 71: {
                    App.car2BoardView.getCar().showLeftTurn(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cmd.value));
                    return;
                }
                case 72: {
                    App.car2BoardView.getCar().showRightTurn(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cmd.value));
                    return;
                }
                case 7: {
                    App.car2BoardView.setAcceleratorLevel(cmd.value);
                    return;
                }
                case 8: {
                    App.car2BoardView.setPower(cmd.value);
                    return;
                }
                case 11: {
                    App.car2BoardView.getCar().showLeftTurn(true);
                    return;
                }
                case 12: {
                    App.car2BoardView.getCar().showRightTurn(true);
                    return;
                }
                case 13: {
                    App.car2BoardView.getCar().showBothTurnLights(true);
                    return;
                }
                case 10:
                case 42: {
                    App.car2BoardView.getCar().clearTurnLights();
                    return;
                }
                // Show the board and check it again shortly afterwards
                case 17:
                case 21: {
                    if (PlaybackController.ringing) {
                        return;
                    }
                    if (pending) {
                        return;
                    }
                    if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                        SwipeOverlay.getInstance().clear();
                    }
                    pending = true;
                    show();
                    App.requireInstance().mainHandler.postDelayed(this::showAfterDelay, 200L);
                    return;
                }
                // Hide the board if it was shown by a command above
                case 18:
                case 22:
                case 26:
                case 101: {
                    if (!pending) {
                        return;
                    }
                    pending = false;
                    hide();
                    return;
                }
                case 103: {
                    App.car2BoardView.updateCompassRotation();
                    return;
                }
                case 55: {
                    App.car2BoardView.updateTravelTime();
                    return;
                }
                case 99: {
                    App.car2BoardView.updateEnergy();
                    return;
                }
                case 100: {
                    App.car2BoardView.updateFuel();
                    return;
                }
                case 94: {
                    try {
                        String[] data = cmd.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String album = data[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                        artist = data[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                        title = data[2].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                        MusicInfo mi = new MusicInfo();
                        mi.artist = artist;
                        mi.title = title;
                        mi.album = album;
                        App.car2BoardView.setNoticeInfo(mi);
                    } catch (Exception ignored) {
                    }
                    return;
                }
                case 25: {
                    try {
                        String[] data = cmd.value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String album = data[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                        artist = data[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                        title = data[2].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                        MusicInfo mi = new MusicInfo();
                        mi.artist = artist;
                        mi.title = title;
                        mi.album = album;
                        App.car2BoardView.setMusicInfo(mi);
                    } catch (Exception ignored) {
                    }
                    return;
                }
                case 16: {
                    App.car2BoardView.setEngineSpeed(cmd.value);
                    return;
                }
                case 87: {
                    App.car2BoardView.setMotoSpeed(cmd.value);
                    return;
                }
                case 6: {
                    float speed = Float.parseFloat(cmd.value);
                    if (speed > 18.0f) {
                        speed += 3.8f;
                    }
                    App.car2BoardView.setSpeed((int) speed);
                    return;
                }
                case 4: {
                    App.car2BoardView.setGearbox(cmd.value);
                    return;
                }
                case 86: {
                    App.car2BoardView.setNavInfo(cmd.value);
                    return;
                }
                case 91: {
                    App.car2BoardView.setInnerTemperature(cmd.value);
                    return;
                }
                case 92: {
                    App.car2BoardView.setMemory(cmd.value);
                    return;
                }
                case 97: {
                    App.car2BoardView.updateWheel();
                    return;
                }
                case 68: {
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cmd.value)) {
                        return;
                    }
                    App.car2BoardView.setWaterTemp(cmd.value);
                    return;
                }
                case 102: {
                    App.car2BoardView.updateCarInnerText();
                    return;
                }
                case 5: {
                    App.car2BoardView.setBrakeLevel(cmd.value);
                    return;
                }
                case 67: {
                    App.car2BoardView.setMile(cmd.value);
                    return;
                }
                case 69: {
                    App.car2BoardView.setBatteryTemperature(cmd.value);
                    return;
                }
                case 23: {
                    App.car2BoardView.getCar().setLowBeamAndPosition(true);
                    return;
                }
                case 24: {
                    App.car2BoardView.getCar().setLowBeamAndPosition(false);
                    return;
                }
                case 78:
                case 79: {
                    App.car2BoardView.initBoard();
                    return;
                }
                case 80: {
                    App.car2BoardView.setNightMode(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cmd.value));
                    return;
                }
                case 81: {
                    App.car2BoardView.setAccessibilityVisible(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cmd.value));
                    return;
                }
                case 104: {
                    App.car2BoardView.updateCompassBearing();
                    return;
                }
                default: {
                    return;
                }
            }
            App.car2BoardView.setMusicInfo(info);
        }
    }

    public void hide() {
        if (App.car2BoardView == null) {
            return;
        }
        try {
            App.car2BoardView.setVisibility(View.INVISIBLE);
            visible = false;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (windowManager != null) {
                windowManager.updateViewLayout(App.car2BoardView, layoutParams);
            }
        } catch (Exception ignored) {
        }
    }

    public void resetSettings() {
        boolean is4k = false;
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        if (dm.widthPixels == 1280 || dm.heightPixels == 1280 || dm.widthPixels == 720 || dm.heightPixels == 720) {
            is4k = true;
        }
        int defaultW = is4k ? 1200 : 1400;
        int defaultH = is4k ? 420 : 470;
        int defaultOnlyW = is4k ? 600 : 900;
        int defaultOnlyH = 410;
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultW);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultH);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultOnlyW);
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultOnlyH);
        App.requireInstance().showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (App.car2BoardView == null) {
            return;
        }
        try {
            if (windowManager != null) {
                windowManager.removeView(App.car2BoardView);
            }
        } catch (Exception ignored) {
        }
        App.car2BoardView = null;
        attached = false;
    }

    public void savePosition() {
        if (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), posX);
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), posY);
        } else {
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), posX);
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), posY);
        }
    }

    public void saveSize() {
        if (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        } else {
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }
    }

    public void computeSize() {
        boolean is4k = false;
        int orientation = app.getResources().getConfiguration().orientation;
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        if (dm.widthPixels == 1280 || dm.heightPixels == 1280 || dm.widthPixels == 720 || dm.heightPixels == 720) {
            is4k = true;
        }
        int newW;
        int newH;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newW = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), is4k ? 1200 : 1400);
            newH = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), is4k ? 420 : 470);
        } else {
            newW = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), is4k ? 600 : 900);
            newH = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
        }
        width = newW;
        height = newH;
        if (width < 150) {
            width = (int) (320.0f * dm.density + 0.5f);
        }
        if (height < 150) {
            height = (int) (260.0f * dm.density + 0.5f);
        }
    }

    public void onReady() {
    }

    public class DragListener implements View.OnTouchListener {
        public int deltaX;
        public int deltaY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (App.car2BoardView != null && !App.car2BoardView.ready) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    deltaX = (int) event.getRawX() - downX;
                    deltaY = (int) event.getRawY() - downY;
                    if (App.car2BoardView != null && !App.car2BoardView.canMove) {
                        return false;
                    }
                    DisplayMetrics dm = FloatingBoardController.this.app.getResources().getDisplayMetrics();
                    posX = (int) event.getRawX() - downX + startX;
                    posY = (int) event.getRawY() - downY + startY;
                    if (posX < 0) {
                        posX = 0;
                    }
                    if (posX > dm.widthPixels) {
                        posX = dm.widthPixels;
                    }
                    if (posY < 0) {
                        posY = 0;
                    }
                    if (posY > dm.heightPixels) {
                        posY = dm.heightPixels;
                    }
                    layoutParams.x = posX;
                    layoutParams.y = posY;
                    try {
                        if (App.car2BoardView != null) {
                            if (windowManager != null) {
                                windowManager.updateViewLayout(App.car2BoardView, layoutParams);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    deltaX = 0;
                    deltaY = 0;
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    // When the board cannot be moved, a long drag is sent on as a swipe gesture
                    if (App.car2BoardView != null && !App.car2BoardView.canMove) {
                        if (!MyAccessibilityService.isRunning()) {
                            FloatingBoardController.this.app.showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return false;
                        }
                        int absDx = Math.abs(deltaX);
                        int absDy = Math.abs(deltaY);
                        if (absDx < 200 && absDy < 200) {
                            return false;
                        }
                        String direction;
                        if (absDx >= absDy) {
                            direction = deltaX > 0
                                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                    : StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            direction = deltaY > 0
                                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                    : StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        EventDispatcher.dispatch(83, direction);
                        return false;
                    }
                    savePosition();
                    break;
                }
                default: {
                    return true;
                }
            }
            return true;
        }
    }
}
