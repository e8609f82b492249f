/*
 * Accessibility service that turns hardware key presses and bus events into actions on other apps:
 * configured commands, air-conditioning changes, taps and swipes located by view id. onKeyEvent
 * first rebroadcasts every key. It then routes the key to handleVolumeKey, to the single and
 * double press lookup in handleDoubleKey and handleSingleKey, or to direct media-key injection,
 * and the configured commands end in executeCommand. CommandEvents received in onMsgCallback
 * become delayed clicks on fixed view ids. Window-state changes are filtered and passed to
 * onWindowChanged, which records the foreground package with CommandHandler. The static instance
 * is set on create or connect and cleared on destroy or interrupt.
 */
package com.zxy.musicass;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import com.zxy.musicass.helpers.TopScreen;

import app.settings.CarManager;
import app.settings.PrefStore;
import app.settings.EventDispatcher;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.crypto.CommandHandler;
import app.crypto.TextCodec;

import app.overlay.AcModeOverlay;
import app.overlay.AppsPopupManager;
import app.overlay.BottomBarOverlay;
import app.overlay.CommandRunner;
import app.overlay.PlaybackController;
import app.overlay.SensorPoller;
import app.overlay.FloatingBoardController;

import app.event.CommandEvent;

public class MyAccessibilityService extends AccessibilityService {

    /**
     * Tag used by this class's Log calls; it is decoded once, when the class is loaded.
     */
    public static final String logTag = TextCodec.decode(new byte[]{}, new byte[]{});
    /**
     * Count of consecutive down presses of key 291 while in car mode. Zero selects the first-press
     * event code and any higher value selects the repeat code. It is reset by key 292, by next or
     * previous, or by leaving car mode.
     */
    public int upStep = 0;
    /**
     * Mirror of upStep for key 292. It is reset by key 291, by next or previous, or by leaving car
     * mode.
     */
    public int downStep = 0;
    /**
     * Chooses the media key code that key 293 injects: true sends PLAY_PAUSE and false sends PLAY.
     * It flips after each injected ACTION_UP, so a down and its matching up always carry the same
     * code.
     */
    public boolean playPauseToggle = true;
    // 切换型命令的当前状态：1 表示已执行第一条，2 表示已执行第二条
    public HashMap<String, Integer> clickCounts = new HashMap<>();
    /**
     * Holds at most one delayed single-press Runnable per preference key while a second press is
     * awaited. The presence of an entry is what handleDoubleKey reads as the second press of a
     * double press.
     */
    public HashMap<String, Runnable> pendingTasks = new HashMap<>();
    /**
     * Kept as one final instance so that removeCallbacks cancels exactly the Runnable posted
     * earlier, which lets the 10-second hide timer be restarted.
     */
    public final Runnable idleTask = () -> runAutoTask();

    /**
     * Set in onCreate and onServiceConnected, cleared in onDestroy and onInterrupt. It is null
     * whenever the service is not alive, and get and isRunning report from it.
     */
    public static MyAccessibilityService instance;

    /**
     * Wall-clock milliseconds of the last swipe that swipeGesture dispatched. Only swipes update
     * it; tapAt does not.
     */
    public long lastGestureTime = 0L;

    public static MyAccessibilityService get() {
        return instance;
    }

    public static boolean isRunning() {
        return instance != null;
    }

    /**
     * Blocks the calling thread for 300 ms between the two CarManager calls. setAcTemperature
     * therefore runs it on backgroundExecutor instead of the thread handling the key.
     */
    public static void setAcTempDeputy(int temperature) {
        CarManager.getInstance().setAcTempDeputy(temperature);
        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CarManager.getInstance().setAcTempctrlSeparate(0);
    }

    /**
     * An exact match on the first string sends a broadcast and stops. Otherwise, commands
     * containing either of two fragments are replaced by one of two fixed commands, chosen by
     * whether PlaybackController.acCycle equals 1. Commands containing a third fragment are
     * replaced the same way using acPower. Any other command passes to
     * CommandRunner.dispatchCommand unchanged.
     */
    public static void handleCommand(String cmds) {
        if (cmds.equals(TextCodec.decode(new byte[]{}, new byte[]{}))) {
            Intent intent = new Intent();
            intent.setAction(TextCodec.decode(new byte[]{}, new byte[]{}));
            App.getInstance().sendBroadcast(intent);
            return;
        }
        // The acCycle test comes first, so a command matching both families is decided by acCycle.
        if (cmds.contains(TextCodec.decode(new byte[]{}, new byte[]{}))
                || cmds.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
            if (PlaybackController.acCycle == 1) {
                cmds = TextCodec.decode(new byte[]{}, new byte[]{});
            } else {
                cmds = TextCodec.decode(new byte[]{}, new byte[]{});
            }
        } else if (cmds.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
            if (PlaybackController.acPower == 1) {
                cmds = TextCodec.decode(new byte[]{}, new byte[]{});
            } else {
                cmds = TextCodec.decode(new byte[]{}, new byte[]{});
            }
        }
        CommandRunner.dispatchCommand(cmds, 0);
    }

    /**
     * Runs when 300 ms pass without a second press. Only ACTION_DOWN events schedule this task, so
     * handleSingleKey executes the mapping rather than returning early. Removing the entry
     * afterwards lets the next press start a fresh wait.
     */
    private void handleDelayedKey(KeyEvent e, String prefKey, boolean onDown) {
        // 如果 Runnable 还在执行（没被取消），说明用户没点第二下
        handleSingleKey(e, prefKey, onDown);
        // 无论哪种情况，执行完后清除标记
        pendingTasks.remove(prefKey);
    }

    /**
     * The single mapping is read from singleKey and the double mapping from singleKey plus a
     * suffix; each is valid only if it splits into exactly two parts. Example: a down at t=0 posts
     * the task. A second down at t=200 cancels it and runs the double mapping. With no second down
     * by t=300, the task runs the single mapping instead. Without a valid double mapping, the
     * single mapping runs at once with no delay.
     */
    public final boolean handleDoubleKey(KeyEvent event, String singleKey, boolean consume) {
        String singleValue = App.settings.getStringOrDefault(singleKey, "");
        String doubleValue = App.settings.getStringOrDefault(singleKey + TextCodec.decode(new byte[]{}, new byte[]{}), "");

        // 检查组合键是否有效
        boolean isDoubleValid = !TextUtils.isEmpty(doubleValue) && doubleValue.split(TextCodec.decode(new byte[]{}, new byte[]{})).length == 2;
        // 检查单击键配置是否存在
        boolean isSingleConfigured = !TextUtils.isEmpty(singleValue) && singleValue.split(TextCodec.decode(new byte[]{}, new byte[]{})).length == 2;
        // A key with no single mapping is passed on, even if a double mapping is stored.
        if (!isSingleConfigured) {
            return false; // 没配置单击键，双击也不应生效
        }
        // Up events neither start nor cancel the wait; only down events count as presses.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return consume;
        }

        // 如果没有有效的组合键配置，直接回退到单击逻辑
        if (!isDoubleValid) {
            return handleSingleKey(event, singleKey, consume);
        }

        Runnable pending = pendingTasks.get(singleKey);
        if (pending == null) {
            // 第一次按下：设置延迟任务
            final KeyEvent held = new KeyEvent(event); // the framework recycles the event after onKeyEvent
            final Runnable myTask = () -> handleDelayedKey(held, singleKey, consume);
            pendingTasks.put(singleKey, myTask);

            // 发送到消息队列，等待 300ms
            App.getInstance().mainHandler.postDelayed(myTask, 300);
        } else {
            // 第二次按下：执行组合键
            App.getInstance().mainHandler.removeCallbacks(pending);
            // Clearing the entry makes a third press begin a new wait instead of counting as
            // another second press.
            pendingTasks.remove(singleKey);

            String[] cmds = doubleValue.split(TextCodec.decode(new byte[]{}, new byte[]{}));
            executeCommand(cmds);
        }
        // Both presses are consumed, before it is known which mapping will run.
        return true;
    }

    /**
     * Passes the key on (returns false) unless the preference splits into exactly two parts and
     * the second part is non-empty. A down runs the command and consumes the key. An up only
     * returns consume, so the caller decides whether the release also reaches the system.
     */
    public final boolean handleSingleKey(KeyEvent event, String pref, boolean consume) {
        String value = App.settings.getStringOrDefault(pref, "");
        if (TextUtils.isEmpty(value))
            return false;

        String[] cmds = value.split(TextCodec.decode(new byte[]{}, new byte[]{}));
        if (cmds.length != 2 || TextUtils.isEmpty(cmds[1])) {
            return false;
        }

        // 抬起动作不执行命令
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return consume;
        }

        executeCommand(cmds);
        return true;
    }

    /**
     * Sends the key code, action and event time of every key that reaches onKeyEvent as a
     * broadcast. This happens before any settings check.
     */
    private void broadcastKeyEvent(KeyEvent e) {
        Intent i = new Intent(TextCodec.decode(new byte[]{}, new byte[]{}));
        i.putExtra(TextCodec.decode(new byte[]{}, new byte[]{}), e.getKeyCode());
        i.putExtra(TextCodec.decode(new byte[]{}, new byte[]{}), e.getAction());
        i.putExtra(TextCodec.decode(new byte[]{}, new byte[]{}), e.getEventTime());
        sendBroadcast(i);
    }

    /**
     * Body of idleTask; it hides the AC overlay.
     */
    public static void runAutoTask() {
        AcModeOverlay.getInstance().hide();
    }

    /**
     * Works in three stages. First, when the leading setting is on (default true) and either the
     * front package matches or the AC overlay is showing, the four keys adjust AC fan and
     * temperature and both down and up are consumed. Second, with the car-mode setting off or the
     * screen not in car mode, App.savedVolume is adjusted and false lets the system handle the
     * key. Third, in car mode the keys dispatch event codes.
     */
    public final boolean handleVolumeKey(KeyEvent e) {
        if (App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true)) {
            boolean isAcVolumeKey = CommandHandler.frontPackage.equals(TextCodec.decode(new byte[]{}, new byte[]{}));
            // instance is tested first, so getInstance is not called while no overlay exists.
            boolean isAcVolumeWindowShowing = !isAcVolumeKey && AcModeOverlay.instance != null && AcModeOverlay.getInstance().isShowing();
            isAcVolumeKey = isAcVolumeKey || isAcVolumeWindowShowing;
            if (isAcVolumeKey) {
                if (e.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                switch (e.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        // Edges are left to the range checks. At fan level 7, next asks for 8,
                        // which setAcFanLevel ignores. Likewise temperature 33 plus 1 gives 34,
                        // which setAcTemperature ignores.
                        setAcFanLevel(PlaybackController.acWindLevel + 1);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        setAcFanLevel(PlaybackController.acWindLevel - 1);
                        break;
                    case 291:
                        setAcTemperature(PlaybackController.acTemperature + 1);
                        break;
                    case 292:
                        setAcTemperature(PlaybackController.acTemperature - 1);
                        break;
                }
                return true;
            }
        }

        // Tracking savedVolume keeps it in step while the system applies the key itself.
        if (!App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true)) {
            adjustIndexKey(e);
            return false;
        }

        // Resetting here makes the first press after returning to car mode send the first-press
        // code again.
        if (FloatingBoardController.screenState != TopScreen.STATE_CAR_MODE) {
            adjustIndexKey(e);
            upStep = 0;
            downStep = 0;
            return false;
        }

        // The up is consumed too, so the system sees neither half of the press.
        if (e.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }

        switch (e.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            upStep = 0;
            downStep = 0;
            EventDispatcher.dispatch(46, TextCodec.decode(new byte[]{}, new byte[]{}));
            break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            upStep = 0;
            downStep = 0;
            EventDispatcher.dispatch(45, TextCodec.decode(new byte[]{}, new byte[]{}));
            break;
            case 291:
            downStep = 0;
            // Example: three presses of 291 in a row dispatch 73, 96, 96, which onMsgCallback
            // turns into clickUpButton and then clickUpRepeatButton twice. A 292 press in between
            // resets upStep, so the next 291 dispatches 73 again.
            if (upStep == 0) {
                EventDispatcher.dispatch(73, TextCodec.decode(new byte[]{}, new byte[]{}));
            } else {
                EventDispatcher.dispatch(96, TextCodec.decode(new byte[]{}, new byte[]{}));
            }
            upStep++;
            break;
            case 292:
            upStep = 0;
            if (downStep == 0) {
                EventDispatcher.dispatch(57, TextCodec.decode(new byte[]{}, new byte[]{}));
            } else {
                EventDispatcher.dispatch(47, TextCodec.decode(new byte[]{}, new byte[]{}));
            }
            downStep++;
            break;
        }
        return true;
    }

    /**
     * Defers handleCommand to the main handler, so executeCommand returns before the command is
     * dispatched.
     */
    public final void postCommand(String key) {
        App.getInstance().mainHandler.post(() -> handleCommand(key));
    }

    /**
     * Last step of the prepareAndNavigate chain. Like every step, it acts only while the anchor
     * view is still found.
     */
    private void goBackIfReady() {
        if (!isTargetVisible()) {
            return;
        }
        goBack();
    }

    /**
     * Goes back once, then waits 1000 ms before the final, again guarded, back.
     */
    private void retryAfterBack(App app) {
        if (!isTargetVisible()) {
            return;
        }
        goBack();
        app.mainHandler.postDelayed(() -> goBackIfReady(), 1000);
    }

    /**
     * Clicks a fixed view id, then allows 500 ms before the back steps.
     */
    private void clickThenRetry(App app) {
        if (!isTargetVisible()) {
            return;
        }
        clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
        app.mainHandler.postDelayed(() -> retryAfterBack(app), 500);
    }

    private void swipeAndContinue(DisplayMetrics dm, App app) {
        if (!isTargetVisible()) {
            return;
        }
        int sw = dm.widthPixels;
        int sh = dm.heightPixels;
        // Swipes right to left at one third of the height. Example: on 1920x720 the swipe runs
        // from (1880,240) to (690,240) over 3000 ms. The next step waits 4500 ms, longer than the
        // swipe itself.
        swipeGesture(sw - 40, sh / 3, sw / 3 + 50, sh / 3, 3000);
        app.mainHandler.postDelayed(() -> clickThenRetry(app), 4500);
    }

    private void startSwipeSequence(App app) {
        if (!isTargetVisible()) {
            return;
        }
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        int sw = dm.widthPixels;
        int sh = dm.heightPixels;
        swipeGesture(sw - 40, sh / 3, sw / 3 + 50, sh / 3, 3000);
        // The second swipe is posted 3000 ms later, well past swipeGesture's 300 ms throttle, so
        // it is not dropped.
        app.mainHandler.postDelayed(() -> swipeAndContinue(dm, app), 3000);
    }

    private void clickIfFoundThenSequence(App app) {
        try {
            // Any lookup failure is ignored, so the chain always goes on to the swipe step.
            AccessibilityNodeInfo node = findNodeInActiveWindow(TextCodec.decode(new byte[]{}, new byte[]{}));
            if (node != null) {
                clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }
        app.mainHandler.postDelayed(() -> startSwipeSequence(app), 300);
    }

    /**
     * Goes back first and runs the commands 500 ms later, after the previous screen has had time
     * to appear.
     */
    private void goBackThenExecute(App app, String[] cmds) {
        goBack();
        app.mainHandler.postDelayed(() -> executeCommand(cmds), 500);
    }

    /**
     * This and the other click helpers below each click one fixed view id in the active window;
     * onMsgCallback uses them.
     */
    private void clickNextButton() {
        clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    private void clickDownRepeatButton() {
        clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    private void clickDownButton() {
        clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    private void clickPlayButton() {
        clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Expects five integer strings in the order start x, start y, end x, end y, duration in ms. A
     * non-numeric part drops the whole swipe silently.
     */
    private void swipeFromCommand(String[] params) {
        try {
            swipeGesture(Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]), Integer.parseInt(params[3]), Integer.parseInt(params[4]));
        } catch (NumberFormatException ignored) {
        }
    }

    private void clickUpButton() {
        clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    private void clickUpRepeatButton() {
        clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    private void clickPrevButton() {
        clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    public void goBack() {
        this.performGlobalAction(GLOBAL_ACTION_BACK);
    }

    public void goHome() {
        this.performGlobalAction(GLOBAL_ACTION_HOME);
    }

    /**
     * A stroke whose start and end are the same point and that lasts 1 ms acts as a tap at screen
     * coordinates. The callbacks only call super, so the outcome is not observed.
     */
    public void tapAt(int x, int y) {
        GestureDescription.Builder builder = new GestureDescription.Builder();
        Path tap = new Path();
        tap.moveTo(x, y);
        tap.lineTo(x, y);
        builder.addStroke(new GestureDescription.StrokeDescription(tap, 0L, 1L));
        dispatchGesture(builder.build(), new GestureResultCallback() {

            @Override
            public void onCancelled(GestureDescription gestureDescription) {
                super.onCancelled(gestureDescription);
            }

            @Override
            public void onCompleted(GestureDescription gestureDescription) {
                super.onCompleted(gestureDescription);
            }
        }, null);
    }

    /**
     * Restarts the 10-second hide timer only while the overlay is visible. Example: changes at t=0
     * s and t=8 s hide the overlay at t=18 s.
     */
    public void scheduleAutoTask() {
        if (!AcModeOverlay.getInstance().isShowing()) {
            return;
        }
        try {
            App.getInstance().mainHandler.removeCallbacks(idleTask);
        } catch (Exception ignored) {
        }
        App.getInstance().mainHandler.postDelayed(idleTask, 10_000);
    }

    /**
     * Only the children of parent are searched, never parent itself. For a child whose subtree
     * holds matches, each match's nearest clickable ancestor is tapped at its centre, so several
     * matches give several taps. A child with no matches is searched recursively.
     */
    public final void clickAllChildrenById(AccessibilityNodeInfo parent, String viewId) {
        if (parent.getChildCount() > 0) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                AccessibilityNodeInfo nodeInfo = parent.getChild(i);
                try {
                    if (nodeInfo.findAccessibilityNodeInfosByViewId(viewId).size() > 0) {
                        for (AccessibilityNodeInfo node : nodeInfo.findAccessibilityNodeInfosByViewId(viewId)) {
                            tapNodeCenter(findClickableAncestor(node));
                        }
                        continue; // the search covered this child's whole subtree
                    }
                } catch (NullPointerException ignored) {
                }
                clickAllChildrenById(nodeInfo, viewId);
            }
        }
    }

    /**
     * Returns quietly when there is no active root, the root has no children, or its class name is
     * empty. Other failures are logged with logTag.
     */
    public void clickByViewId(String viewId) {
        try {
            AccessibilityNodeInfo root = this.getRootInActiveWindow();
            if (root == null) {
                return;
            }
            if (root.getChildCount() != 0) {
                if (TextUtils.isEmpty(root.getClassName())) {
                    return;
                }
                clickAllChildrenById(root, viewId);
            }
        } catch (Exception en) {
            Log.e(logTag, en.getMessage());
        }
    }

    /**
     * Searches each non-null child's subtree and returns the first match from the first child that
     * has any. It returns null when nothing matches or when an exception is raised.
     */
    public final AccessibilityNodeInfo findNodeById(AccessibilityNodeInfo parent, String viewId) {
        try {
            if (parent.getChildCount() > 0) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    AccessibilityNodeInfo nodeInfo = parent.getChild(i);
                    if (nodeInfo == null) {
                        continue;
                    }
                    try {
                        if (nodeInfo.findAccessibilityNodeInfosByViewId(viewId).size() > 0) {
                            for (AccessibilityNodeInfo node : nodeInfo.findAccessibilityNodeInfosByViewId(viewId)) {
                                return node;
                            }
                        }
                    } catch (NullPointerException ignored) {
                    }
                    findNodeById(nodeInfo, viewId);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns node itself if it is clickable, otherwise walks up through parents. Each visited
     * node's class name and clickable flag are logged.
     */
    public final AccessibilityNodeInfo findClickableAncestor(AccessibilityNodeInfo node) {
        Log.i(logTag, node.getClassName() + TextCodec.decode(new byte[]{}, new byte[]{}) + node.isClickable());
        if (node.isClickable()) {
            return node;
        }
        return findClickableAncestor(node.getParent()); // 递归向上查找
    }

    /**
     * Gate for every step of the prepareAndNavigate chain. An exception counts as not visible.
     */
    public boolean isTargetVisible() {
        try {
            AccessibilityNodeInfo anchor = findNodeInActiveWindow(TextCodec.decode(new byte[]{}, new byte[]{}));
            return anchor != null;
        } catch (Exception e) {
        }
        return false;
    }

    public final void tapNodeCenter(AccessibilityNodeInfo node) {
        Rect bounds = new Rect();
        node.getBoundsInScreen(bounds);
        // Integer division floors the centre. Example: left 100 and right 301 give 100 + 201/2 =
        // 200.
        int cx = bounds.left + (bounds.right - bounds.left) / 2;
        int cy = bounds.top + (bounds.bottom - bounds.top) / 2;
        tapAt(cx, cy);
    }

    /**
     * cmds[0] 为命令类型，cmds[1] 为命令内容
     */
    @SuppressLint("WrongConstant")
    public final void executeCommand(String[] cmds) {
        // cmds must hold at least two elements; callers pass only splits that produced exactly
        // two. cmds[0] first selects a package launch or an async command run. Otherwise cmds[1]
        // is matched against the branches below in order, and the first match wins.
        if (TextCodec.decode(new byte[]{30}, new byte[]{}).equals(cmds[0])) {
            App.getInstance().launchPackage(cmds[1].trim());
        } else if (TextCodec.decode(new byte[]{}, new byte[]{}).equals(cmds[0])) {
            new CommandRunner()
                    .runCommandsAsync(cmds[1].trim().replace(TextCodec.decode(new byte[]{}, new byte[]{}), ""));
        } else {
            String cmd = cmds[1].trim();
            if (cmd.startsWith(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                App.getInstance().speakText(cmd.replace(TextCodec.decode(new byte[]{}, new byte[]{}), ""));
            } else if (cmd.startsWith(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                // Alternates between two prefixed commands for the same kind. Example: with no
                // entry, the first prefix plus kind is posted and 1 is stored. The next trigger
                // posts the second prefix and stores 2. A third trigger sees 2 and starts over.
                String kind = cmd.replace(TextCodec.decode(new byte[]{}, new byte[]{}), "");
                Integer count = clickCounts.get(kind);
                if (count == null || count == 2) {
                    postCommand(TextCodec.decode(new byte[]{}, new byte[]{}) + kind);
                    clickCounts.put(kind, 1);
                } else {
                    postCommand(TextCodec.decode(new byte[]{}, new byte[]{}) + kind);
                    clickCounts.put(kind, 2);
                }
            } else if (cmd.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                // Handles a paired command A and B, whose state is keyed by the full cmd. Each
                // half runs through CommandRunner when it starts with the marker, and is posted to
                // handleCommand otherwise. A cmd that does not split into exactly two parts is
                // posted whole, with the marker removed.
                String[] parts = cmd.split(TextCodec.decode(new byte[]{}, new byte[]{}));
                if (parts.length == 2) {
                    Integer count = clickCounts.get(cmd);

                    if (count == null || count == 2) {

                        if (parts[0].startsWith(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                            new CommandRunner().runCommandsAsync(
                                    parts[0].trim().replace(TextCodec.decode(new byte[]{}, new byte[]{}), ""));
                        } else {
                            postCommand(parts[0]);
                        }
                        clickCounts.put(cmd, 1);
                    } else {
                        // 第二次触发
                        if (parts[1].startsWith(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                            new CommandRunner().runCommandsAsync(
                                    parts[1].trim().replace(TextCodec.decode(new byte[]{}, new byte[]{}), ""));
                        } else {
                            postCommand(parts[1]);
                        }
                        clickCounts.put(cmd, 2);
                    }
                } else {
                    postCommand(cmds[1].trim().replace(TextCodec.decode(new byte[]{}, new byte[]{}), ""));
                }
            } else if (cmd.equals(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                // GLOBAL_ACTION_BACK
                goBack();
            } else if (cmd.equals(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                prepareAndNavigate();
            } else if (cmd.equals(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                // GLOBAL_ACTION_HOME
                this.performGlobalAction(GLOBAL_ACTION_HOME);
            } else if (cmd.equals(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                this.performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
            } else if (cmd.equals(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                // getInstance is called to create the overlay when none exists yet. Any pending
                // hide is cancelled before deciding. A hidden overlay is shown with a new
                // 10-second hide, and a visible one is hidden at once.
                if (AcModeOverlay.instance == null) {
                    AcModeOverlay.getInstance();
                }
                try {
                    App.getInstance().mainHandler.removeCallbacks(idleTask);
                } catch (Exception ignored) {
                }
                if (!AcModeOverlay.getInstance().isShowing()) {
                    AcModeOverlay.getInstance().show();
                    App.getInstance().mainHandler.postDelayed(idleTask, 10_000);
                } else {
                    AcModeOverlay.getInstance().hide();
                }
            } else {
                // Fallback: any other content is posted to handleCommand with the marker removed.
                postCommand(cmds[1].trim().replace(TextCodec.decode(new byte[]{}, new byte[]{}), ""));
            }
        }
    }

    /**
     * Counts down presses of 291 and 292 into App.savedVolume when the key is left to the system.
     * No bounds are applied here.
     */
    public final void adjustIndexKey(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return;
        }
        switch (event.getKeyCode()) {
            case 291:
            App.savedVolume++;
            break;
            case 292:
            App.savedVolume--;
            break;
        }
    }

    /**
     * Clicks a fixed view id when the anchor is absent; lookup failures are ignored.
     */
    public void ensureTargetVisible() {
        try {
            AccessibilityNodeInfo anchor = findNodeInActiveWindow(TextCodec.decode(new byte[]{}, new byte[]{}));

            if (anchor == null) {
                this.clickByViewId(TextCodec.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Throttles swipes by wall clock. Example: after a swipe at t=1000, a swipe at t=1200 is
     * dropped, while one at t=1300 runs because 300 is not less than 300. A dropped swipe does not
     * move lastGestureTime.
     */
    public void swipeGesture(int downX, int downY, int upX, int upY, int duration) {
        long currentTime = System.currentTimeMillis();

        // 如果距离上次滑动还不到 300ms，直接拦截
        if (currentTime - lastGestureTime < 300) {
            return;
        }
        lastGestureTime = currentTime;

        GestureDescription.Builder builder = new GestureDescription.Builder();
        Path path = new Path();
        path.moveTo(downX, downY);
        path.lineTo(upX, upY);
        builder.addStroke(new GestureDescription.StrokeDescription(path, 0, duration));

        dispatchGesture(builder.build(), new GestureResultCallback() {

            @Override
            public void onCancelled(GestureDescription gestureDescription) {
                super.onCancelled(gestureDescription);
            }

            @Override
            public void onCompleted(GestureDescription gestureDescription) {
                super.onCompleted(gestureDescription);
            }
        }, null);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Concatenating with "" turns a null package name into the text "null", so the contains
        // checks cannot throw.
        String packageName = "" + event.getPackageName();

        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            Log.e(logTag, event.toString());

            if (packageName.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            if (packageName.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            if (packageName.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            if (packageName.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                return;
            }

            // Window changes from four package fragments are ignored. The rest run onWindowChanged
            // on mainExecutor instead of inside the accessibility callback.
            App.mainExecutor.submit(() -> onWindowChanged());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before connection, so get works early. EventBus registration waits for
        // onServiceConnected.
        instance = this;
        Log.i(logTag, TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDestroy() {
        // instance is cleared before event 81 is dispatched, and the EventBus registration made in
        // onServiceConnected is undone last.
        App.getInstance().disableAccessibilityService();
        Log.i(logTag, TextCodec.decode(new byte[]{}, new byte[]{}));
        super.onDestroy();
        instance = null;
        EventDispatcher.dispatch(81, TextCodec.decode(new byte[]{}, new byte[]{}));
        EventBus.getDefault().unregister(this);
    }

    /** 表示系统想要中断 AccessibilityService 返回的反馈 */
    @Override
    public void onInterrupt() {
        // Clears instance and dispatches 81 like onDestroy, but leaves the EventBus registration
        // in place.
        Log.i(logTag, TextCodec.decode(new byte[]{}, new byte[]{}));
        instance = null;
        EventDispatcher.dispatch(81, TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 如果返回 true，该事件将被消耗，不再传给系统或其他应用程序；如果返回 false，事件会继续被其他应用程序或系统处理
     *
     * @param event 按键事件
     *
     * @return Boolean 是否消耗事件
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        final KeyEvent held = new KeyEvent(event); // the framework recycles the event after this returns
        // A copy is posted because the framework recycles the event. The broadcast is sent even
        // when settings are missing or key handling is disabled.
        App.getInstance().mainHandler.post(() -> broadcastKeyEvent(held));

        PrefStore settings = App.settings;
        if (settings == null) {
            return false;
        }

        // Master switch for key handling, off by default. When it is off, every key reaches the
        // system untouched.
        if (!settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false)) {
            return false;
        }
        Log.e(logTag, TextCodec.decode(new byte[]{}, new byte[]{}) + event.getKeyCode() + TextCodec.decode(new byte[]{}, new byte[]{}) + (event.getAction() == KeyEvent.ACTION_UP ? TextCodec.decode(new byte[]{}, new byte[]{}) : TextCodec.decode(new byte[]{}, new byte[]{})));

        // true consumes the key and false lets the system and other apps handle it.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case 291:
            case 292:
            return handleVolumeKey(event);
            case 289:
            return handleDoubleKey(event, TextCodec.decode(new byte[]{}, new byte[]{}), true);
            case 293: {
                // In car mode with the setting on, a down dispatches 98, which onMsgCallback turns
                // into clickPlayButton. The up is consumed without action.
                if (App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true) && FloatingBoardController.screenState == TopScreen.STATE_CAR_MODE) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    EventDispatcher.dispatch(98, "");
                    return true;
                }
                if (!App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false)) {
                    return false;
                }
                // Otherwise a media key pair is injected through AudioManager. Example: one full
                // press sends PLAY_PAUSE down and up, and the next press sends PLAY down and up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyEvent ke = new KeyEvent(KeyEvent.ACTION_DOWN,
                            !playPauseToggle ? KeyEvent.KEYCODE_MEDIA_PLAY : KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    ((AudioManager) getSystemService(TextCodec.decode(new byte[]{}, new byte[]{}))).dispatchMediaKeyEvent(ke);
                } else {
                    KeyEvent ke = new KeyEvent(KeyEvent.ACTION_UP,
                            !playPauseToggle ? KeyEvent.KEYCODE_MEDIA_PLAY : KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    ((AudioManager) getSystemService(TextCodec.decode(new byte[]{}, new byte[]{}))).dispatchMediaKeyEvent(ke);
                    playPauseToggle = !playPauseToggle;
                }
                return true;
            }
            case 294:
            // Key 294 passes consume=false, so its releases reach the system while its handled
            // down presses are consumed.
            return handleDoubleKey(event, TextCodec.decode(new byte[]{}, new byte[]{}), false);
            case 302:
            return handleSingleKey(event, TextCodec.decode(new byte[]{}, new byte[]{}), true);
            case 303:
            return handleSingleKey(event, TextCodec.decode(new byte[]{}, new byte[]{}), true);
            case 304:
            return handleDoubleKey(event, TextCodec.decode(new byte[]{}, new byte[]{}), true);
            case 305:
            return handleDoubleKey(event, TextCodec.decode(new byte[]{}, new byte[]{}), true);
            case 306:
            return handleSingleKey(event, TextCodec.decode(new byte[]{}, new byte[]{}), true);
            case 311:
            // Keys 311 and 313 share one preference. The down is consumed without action. The
            // release schedules a back 800 ms later and the commands 500 ms after that, 1300 ms in
            // all.
            case 313: {
                String value = App.settings.getStringOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), "");
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                String[] cmds = value.split(TextCodec.decode(new byte[]{}, new byte[]{}));
                if (cmds.length != 2) {
                    return false;
                }
                if (TextUtils.isEmpty(cmds[1])) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                App app = App.getInstance();
                app.mainHandler.postDelayed(() -> goBackThenExecute(app, cmds), 800);
                return true;
            }
            case 312:
            return handleSingleKey(event, TextCodec.decode(new byte[]{}, new byte[]{}), true);
            default:
            return false;
        }
    }

    /**
     * Delivered on the main thread and ignored unless the setting (default false) is on. These are
     * the same codes that handleVolumeKey and key 293 dispatch through EventDispatcher. Clicks
     * wait 250 ms unless the event value equals a fixed string, in which case they run at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallback(final CommandEvent e) {
        App app = App.getInstance();
        PrefStore settings = App.settings;
        if (settings == null) {
            return;
        }
        if (!settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), false)) {
            return;
        }

        switch (e.code) {
            case 52:
            performGlobalAction(GLOBAL_ACTION_HOME);
            break;
            case 57:
            app.mainHandler.postDelayed(() -> clickDownButton(), TextCodec.decode(new byte[]{}, new byte[]{}).equals(e.value) ? 0 : 250);
            break;
            case 73:
            app.mainHandler.postDelayed(() -> clickUpButton(), TextCodec.decode(new byte[]{}, new byte[]{}).equals(e.value) ? 0 : 250);
            break;
            case 83:
            try {
                Log.e(TextCodec.decode(new byte[]{}, new byte[]{}), e.value);
                String[] parts = e.value.split(TextCodec.decode(new byte[]{}, new byte[]{}));
                // return leaves the method, not just the switch; nothing follows the switch, so
                // the effect equals a break.
                if (parts.length != 5) {
                    return;
                }
                app.mainHandler.post(() -> swipeFromCommand(parts));
            } catch (Exception ignored) {
            }
            break;
            case 88:
            // Code 88 runs the window check directly on the main thread, bypassing mainExecutor
            // and the package filters in onAccessibilityEvent.
            onWindowChanged();
            break;
            case 96:
            app.mainHandler.postDelayed(() -> clickUpRepeatButton(), TextCodec.decode(new byte[]{}, new byte[]{}).equals(e.value) ? 0 : 250);
            break;
            case 98:
            app.mainHandler.postDelayed(() -> clickPlayButton(), TextCodec.decode(new byte[]{}, new byte[]{}).equals(e.value) ? 0 : 250);
            break;
            case 44:
            goBack();
            break;
            case 45:
            app.mainHandler.postDelayed(() -> clickPrevButton(), TextCodec.decode(new byte[]{}, new byte[]{}).equals(e.value) ? 0 : 250);
            break;
            case 46:
            app.mainHandler.postDelayed(() -> clickNextButton(), TextCodec.decode(new byte[]{}, new byte[]{}).equals(e.value) ? 0 : 250);
            break;
            case 47:
            app.mainHandler.postDelayed(() -> clickDownRepeatButton(), TextCodec.decode(new byte[]{}, new byte[]{}).equals(e.value) ? 0 : 250);
            break;
        }
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
        // This is the registration that onDestroy undoes. The window manager for BottomBarOverlay
        // and the SensorPoller loop on backgroundExecutor are also started only here.
        EventBus.getDefault().register(this);
        App.accessibilityActive = true;
        BottomBarOverlay.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        App.backgroundExecutor.submit(() -> new SensorPoller().pollLoop());
        Log.i(logTag, TextCodec.decode(new byte[]{}, new byte[]{}));
        EventDispatcher.dispatch(81, TextCodec.decode(new byte[]{}, new byte[]{}));
    }

    public final void setAcFanLevel(int level) {
        // Levels outside 0..7 are ignored entirely: no state change, no hide-timer restart, no
        // event 89.
        if (level >= 0 && level <= 7) {
            PlaybackController.acWindLevel = level;
            try {
                if (App.carActive) {
                    // Level 0 turns the AC off through setAcPowerState(0) instead of setting a
                    // wind level. Without car access, a command string is dispatched instead.
                    if (level > 0) {
                        CarManager.getInstance().setAcWindLevel(level);
                        if (App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true)) {
                            App.getInstance().speakTextWithVolume(level + TextCodec.decode(new byte[]{}, new byte[]{}), 0.0F, true);
                        }
                    } else {
                        CarManager.getInstance().setAcPowerState(0);
                        if (App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true)) {
                            App.getInstance().speakTextWithVolume(TextCodec.decode(new byte[]{}, new byte[]{}), 0.0F, true);
                        }
                    }
                } else {
                    CommandRunner.dispatchCommand(level == 0
                            ? TextCodec.decode(new byte[]{}, new byte[]{})
                            : TextCodec.decode(new byte[]{}, new byte[]{}) + level, 0);
                }
            } catch (Exception ignored) {
            }
            // The stored level and these two calls still take effect if a CarManager or speech
            // call throws, because those exceptions are swallowed above.
            scheduleAutoTask();
            EventDispatcher.dispatch(89, "");
        }
    }

    public final void setAcTemperature(int temperature) {
        // Only 17..33 are accepted. The stored value changes before the car call.
        if (temperature >= 17 && temperature <= 33) {
            PlaybackController.acTemperature = temperature;
            try {
                if (App.carActive) {
                    // With a shut-down executor this returns before scheduleAutoTask and event 89,
                    // although acTemperature is already updated.
                    if (App.backgroundExecutor.isShutdown()) {
                        return;
                    }
                    // Runs on the background executor because setAcTempDeputy sleeps 300 ms. The
                    // spoken feedback starts at once.
                    App.backgroundExecutor.submit(() -> setAcTempDeputy(temperature));
                    if (App.settings.getBooleanOrDefault(TextCodec.decode(new byte[]{}, new byte[]{}), true)) {
                        App.getInstance().speakTextWithVolume("" + temperature, 0.0F, true);
                    }
                } else {
                    CommandRunner.dispatchCommand(TextCodec.decode(new byte[]{}, new byte[]{})
                            + temperature + TextCodec.decode(new byte[]{}, new byte[]{}), 0);
                }
            } catch (Exception ignored) {
            }
            scheduleAutoTask();
            EventDispatcher.dispatch(89, "");
        }
    }

    public void prepareAndNavigate() {
        // Does nothing in portrait mode. Otherwise it goes home and hides the popups before
        // starting the chain. If the anchor stays visible, the last back comes
        // 1000+300+3000+4500+500+1000 = 10300 ms after this call.
        if (App.isPortraitMode()) return;
        App app = App.getInstance();
        goHome();
        if (AppsPopupManager.instance != null) { //需要提前隐藏
            AppsPopupManager.getInstance().hide();
        }
        if (FloatingBoardController.visible) {
            App.carController.hide();
        }
        app.mainHandler.postDelayed(() -> clickIfFoundThenSequence(app), 1000);
    }

    /**
     * Search for an accessibility node with given viewId.
     *
     * @return accessibility node info
     */
    public final AccessibilityNodeInfo findNodeInActiveWindow(String viewId) {
        // Returns null when no window is active. The search itself follows findNodeById.
        AccessibilityNodeInfo root = this.getRootInActiveWindow();
        if (root == null) {
            return null;
        }
        return findNodeById(root, viewId);
    }

    public final void onWindowChanged() {
        long currentTime = System.currentTimeMillis();

        // Skips the check when less than 400 ms have passed since CommandHandler.lastCheckTime.
        if (currentTime - CommandHandler.lastCheckTime < 400) {
            return;
        }

        List<AccessibilityWindowInfo> list = getWindows();
        if (list == null || list.size() == 0) {
            return;
        }
        // 可能返回多层
        AccessibilityNodeInfo root = list.get(list.size() - 1).getRoot();
        if (root == null) {
            return;
        }
        // The package is taken from the last window in the getWindows list.
        String packageName = root.getPackageName().toString();
        Log.e(TextCodec.decode(new byte[]{}, new byte[]{}), TextCodec.decode(new byte[]{}, new byte[]{}) + root.getPackageName().toString());

        if (packageName.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        if (packageName.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        // Packages containing this fragment always go on to recordFrontPackage and
        // checkTopActivity, even when unchanged.
        if (!packageName.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
            if (packageName.contains(TextCodec.decode(new byte[]{}, new byte[]{})) || packageName.contains(TextCodec.decode(new byte[]{}, new byte[]{}))) {
                // The two alert packages are recorded, and STATE_ALERT plus event 21 are applied,
                // only while CommandHandler.active. In either case the method returns here.
                if (CommandHandler.active) {
                    CommandHandler.recordFrontPackage(packageName);
                    CommandHandler.frontPackage = packageName;
                    FloatingBoardController.screenState = TopScreen.STATE_ALERT;

                    EventDispatcher.dispatch(21, TextCodec.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Any other package is skipped when its root has no children or it equals the last
            // recorded package, which keeps repeated events for one app from repeating the check.
            if (root.getChildCount() <= 0 || CommandHandler.getLastRecorded().equals(packageName)) {
                return;
            }
        }
        CommandHandler.recordFrontPackage(packageName);
        CommandHandler.checkTopActivity();
    }
}
