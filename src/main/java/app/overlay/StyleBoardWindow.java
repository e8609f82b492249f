/*
 * Shows a draggable BoardStyleView in an overlay window anchored to the top-left corner and moves
 * it with the finger. show detaches any current board, rebuilds the layout params at 10, 10 px and
 * attaches the view. It then installs the drag listener and a callback through which the view can
 * close itself with hide. The board reference is static and shared by all instances. The params
 * and touch-start fields are per instance, written on ACTION_DOWN and read on ACTION_MOVE.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.zxy.musicass.App;
import com.zxy.musicass.utis.ErrorReporter;
import com.zxy.musicass.views.BoardStyleView;

import java.io.FileNotFoundException;

import app.crypto.StringDecoder;

public class StyleBoardWindow {
    @SuppressLint("StaticFieldLeak")
    public static BoardStyleView boardView;

    public Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Finger position in raw screen coordinates at ACTION_DOWN. startX and startY keep the window
     * position from that same moment.
     */
    public int touchDownX;
    public int touchDownY;
    public int startX;
    public int startY;

    public StyleBoardWindow(Context context, WindowManager windowManager) {
        this.context = context;
        if(windowManager == null) {
            // Looks up a system service by a decoded name only when no window manager was passed
            // in.
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.windowManager = windowManager;
    }

    public void hide() {
        try {
            if(boardView != null) {
                windowManager.removeView(boardView);
            }
            // Skipped if removeView throws, leaving the reference set.
            boardView = null;
        } catch (Exception ignored) {}
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        if(boardView != null) {
            hide();
        }

        try {
            boardView = new BoardStyleView(App.requireInstance());

            // New params on every show, so a dragged position goes back to 10, 10.
            layoutParams = new WindowManager.LayoutParams();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            layoutParams.x = 10;
            layoutParams.y = 10;

            windowManager.addView(boardView, layoutParams);

            boardView.setOnTouchListener(new StyleBoardTouchListener());
            // Lets the board view close its own window through hide.
            boardView.setCallback(this::hide);
        } catch (Exception e) {
            // On failure, shows a short toast and saves the stack trace through ErrorReporter. A
            // failed save is only printed.
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            try {
                ErrorReporter.saveStackTrace(e);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public class StyleBoardTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Touches are not consumed before show has created the params.
            if (layoutParams == null) return false;
            int eventAction = motionEvent.getAction();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) motionEvent.getRawX();
                    touchDownY = (int) motionEvent.getRawY();
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Start position plus finger movement. For example, startY 10, down at raw y
                    // 400, moved to 450, gives 450 - 400 + 10 = 60.
                    int newX = (int) motionEvent.getRawX() - touchDownX + startX;
                    int newY = (int) motionEvent.getRawY() - touchDownY + startY;

                    // Only the left and top edges are clamped to zero; there is no upper bound.
                    if (newX < 0) {
                        newX = 0;
                    }

                    if (newY < 0) {
                        newY = 0;
                    }

                    layoutParams.x = newX;
                    layoutParams.y = newY;

                    windowManager.updateViewLayout(boardView, layoutParams);
                    break;

                default:
                    break;
            }
            // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
            // listener.
            return true;
        }
    }
}
