/*
 * Shows a SimpleBoard as a draggable system overlay window and keeps it positioned from saved
 * settings. Commands arrive on the main thread through EventBus in handleEvent, which hides or
 * shows the window for certain codes and forwards the rest to the board. show builds the window
 * parameters once, creates the board if needed, loads the position through updatePosition and adds
 * the view; later calls while attached only relayout. Dragging writes the static posX/posY and the
 * window parameters directly, and savePosition stores them when the finger lifts, so the next
 * updatePosition restores them.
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

import com.zxy.musicass.App;
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.views.SimpleBoard;

import app.event.CommandEvent;

import app.settings.DimenUtil;

import app.crypto.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingBoard {
    public SimpleBoard board;  // 主显示视图
    /**
     * Set before addView and reset if adding fails or on hide; show and updateLayout branch on it.
     */
    public boolean attached = false;  // 记录是否已添加到 WindowManager
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, the reference for every move offset.
     */
    public int touchStartX, touchStartY;
    /**
     * Window x/y at ACTION_DOWN; each move adds the finger's travel to these.
     */
    public int viewStartX, viewStartY;
    public WindowManager.LayoutParams params;  // 窗口参数
    /**
     * Time of the last relayout by updateLayout, used to drop calls that come within 200 ms of it.
     */
    public long lastMoveTime = 0;
    public Context context;
    public WindowManager windowManager;
    /**
     * Static and shared: written by updatePosition and by dragging, read by show, updateLayout and
     * savePosition.
     */
    public static int posY;
    public static int posX;

    /**
     * Each constructor call overwrites this, so the most recently constructed board is the one
     * returned; getInstance creates one lazily.
     */
    @SuppressLint("StaticFieldLeak")
    public static FloatingBoard instance;

    /**
     * 初始化浮动板
     *
     * @param context       Android 上下文
     * @param windowManager WindowManager 实例（可为空则自动获取）
     */
    public FloatingBoard(Context context, WindowManager windowManager) {
        this.context = context;
        if (windowManager == null) {
            this.windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.windowManager = windowManager;
        }
        FloatingBoard.instance = this;
        // Registering here means every constructed instance receives CommandEvents on the main
        // thread through handleEvent.
        EventBus.getDefault().register(this);
    }

    public static FloatingBoard getInstance() {
        if (instance == null)
            instance = new FloatingBoard(App.requireInstance(), MainActivity.windowManager);
        return instance;
    }

    /**
     * 清除当前浮动板
     */
    public void clearBoard() {
        this.board = null;
    }

    public int getBoardHeight() {
        // Requires board to be non-null; show creates the board before updatePosition runs.
        DimenUtil.measureView(board);
        return board.getHeight();
    }

    /**
     * 根据屏幕尺寸和方向更新浮动板位置
     */
    public void updatePosition() {
        DisplayMetrics dm = App.requireInstance().getResources().getDisplayMetrics();

        // The default puts the board's bottom edge at mid-height, e.g. heightPixels 2000 and a 300
        // px board give defY 700; defX leaves 380 dp between the board's left edge and the
        // screen's right edge.
        int defY = dm.heightPixels / 2 - getBoardHeight();
        int defX = dm.widthPixels - DimenUtil.dpToPx(380);
        // Landscape and portrait each read their own stored position, falling back to the
        // defaults.
        if (!App.isPortraitMode()) {
            posX = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), defX);
            posY = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), defY);
        } else {
            posX = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), defX);
            posY = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), defY);
        }
        // A stored position beyond the current screen, e.g. x 1800 saved in landscape on a screen
        // now 1080 wide, falls back to the default; only the upper bound is checked.
        if (posX > dm.widthPixels) posX = defX;
        if (posY > dm.heightPixels) posY = defY;
    }

    /**
     * 处理事件
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CommandEvent event) {
        // A matched code returns here and never reaches the board.
        switch (event.code) {
            case 17:
            case 18:
            case 21:
            case 101:
            case 26:
                hide();
                return;
            case 22:
                // While PlaybackController.ringing is set, a show request is ignored.
                if (PlaybackController.ringing) return;
                show();
                return;
        }
        // Any other code goes to the board only once it exists, i.e. after a first show.
        if (board == null) return;
        this.board.handleMessage(event);  // 转发消息到 SimpleBoard
    }

    /**
     * 隐藏浮动板
     */
    public void hide() {
        // attached is cleared first so a later show re-adds the view even if removal throws; the
        // board itself is kept for reuse.
        this.attached = false;
        try {
            if (board != null) windowManager.removeView(board);
        } catch (Exception ignored) {
        }
    }

    /**
     * 保存当前位置到设置
     */
    public void savePosition() {
        if (!App.isPortraitMode()) {
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), posX);
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), posY);
        } else {
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), posX);
            App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), posY);
        }
    }

    /**
     * 显示浮动板（支持拖动）
     */
    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        try {
            // Already on screen: only the position is re-read and applied.
            if (this.attached) {
                updateLayout();
                return;
            }
            attached = true;
            // Parameters are built once and reused across hide and show; TYPE_APPLICATION_OVERLAY
            // is required from API 26 on.
            if (params == null) {
                params = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.format = PixelFormat.RGBA_8888;
                // 不获取焦点，窗口外的触摸传给下层
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (board == null) board = new SimpleBoard(context);
            updatePosition();
            // Position must be in params before addView, since addView takes the window's initial
            // placement from them.
            params.x = posX;
            params.y = posY;
            refresh();
            board.setOnTouchListener(new DragListener());
            windowManager.addView(board, params);
        } catch (Exception e) {
            // Undoing attached makes the next show retry addView instead of only relaying out.
            attached = false;
            e.printStackTrace();
        }
    }

    public final void updateLayout() {
        if (board == null) return;
        // Throttle: after a relayout at 1000 ms, a call at 1150 ms is dropped and one at 1250 ms
        // applies.
        if (System.currentTimeMillis() - lastMoveTime < 200) return;
        lastMoveTime = System.currentTimeMillis();
        updatePosition();
        params.x = posX;
        params.y = posY;
        try {
            if (this.attached) windowManager.updateViewLayout(board, params);
        } catch (Exception e) {
        }
    }

    /**
     * 刷新浮动板内容并更新位置
     */
    public void refresh() {
        if (board == null) return;
        // Applies the board's theme, then re-reads the position through updateLayout, subject to
        // its 200 ms throttle.
        board.applyTheme();
        updateLayout();
    }

    /**
     * Moves the window with the finger: the raw position minus touchStart is added to the window
     * position recorded at ACTION_DOWN.
     */
    public class DragListener implements View.OnTouchListener {
        public int deltaX;
        public int deltaY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (board == null) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = (int) event.getRawX();
                    touchStartY = (int) event.getRawY();
                    viewStartX = params.x;
                    viewStartY = params.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    deltaX = (int) event.getRawX() - touchStartX;
                    deltaY = (int) event.getRawY() - touchStartY;
                    // Example: down at raw (500, 800) with the window at (100, 200), move to (560,
                    // 750) gives posX 160, posY 150.
                    posX = (int) event.getRawX() - touchStartX + viewStartX;
                    posY = (int) event.getRawY() - touchStartY + viewStartY;
                    // Only the negative side is clamped here; too-large values remain until
                    // updatePosition compares them with the screen size.
                    if (posX < 0) posX = 0;
                    if (posY < 0) posY = 0;
                    params.x = FloatingBoard.posX;
                    params.y = FloatingBoard.posY;
                    try {
                        if (board != null && windowManager != null)
                            windowManager.updateViewLayout(board, params);
                    } catch (Exception ignored) {
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Settings are written once per drag, when the finger lifts.
                    savePosition();
                    break;
            }
            // Consuming every event, ACTION_DOWN included, keeps the MOVE and UP events coming to
            // this listener.
            return true;
        }
    }
}
