/*
 * Bottom strip of the board overlay: it inflates a layout holding two progress bars and three
 * icons, then binds them and their click handlers through ButterKnife. Icon colors start from
 * black and white resources and are replaced by values stored in App.settings when present, and
 * lightMode picks between the two. The locker icon fixes the shared App.car2BoardView on click and
 * frees it on long click, persisting that choice. The wheel icon brings the app's launcher
 * activity forward, and the settings icon shows or hides a StyleBoardWindow.
 */
package com.zxy.musicass.views.board;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zxy.musicass.App;
import com.zxy.musicass.MainActivity;
import com.zxy.musicass.R;
import com.zxy.musicass.views.Car2Board;
import com.zxy.musicass.views.ProBar;

import app.settings.DimenUtil;

import app.crypto.TextCodec;

import app.overlay.PlaybackController;
import app.overlay.StyleBoardWindow;

public class BoardBottomView extends FrameLayout {

    @BindView(R.id.scBar)
    public ProBar scBar;
    @BindView(R.id.ymBar)
    public ProBar ymBar;

    public BoardBottomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BoardBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BoardBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.board_center_bottom, this);
        ButterKnife.bind(this);
    }

    /**
     * Read by setLightMode and setCanMove: true selects the white-based color and false the
     * black-based one.
     */
    public boolean lightMode = false;

    // Tints the icons with the stored colors; -111 means no color was saved.
    public void setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
        int color1 = getContext().getResources().getColor(R.color.black);
        int color2 = getContext().getResources().getColor(R.color.white);
        // A stored value that equals the sentinel is treated the same as a missing key, so the
        // resource color is kept.
        int savedBlack = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -111);
        if (savedBlack != -111)
            color1 = savedBlack;
        int savedWhite = App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -111);
        if (savedWhite != -111)
            color2 = savedWhite;


        // All three icons get one color. For example, with lightMode true and no stored white,
        // each is tinted with R.color.white.
        DimenUtil.tint(locker, lightMode ? color2 : color1);
        DimenUtil.tint(setBoard, lightMode ? color2 : color1);
        DimenUtil.tint(wheelImg, lightMode ? color2 : color1);

    }

    @BindView(R.id.locker)
    public ImageView locker;
    @BindView(R.id.wheelImg)
    public ImageView wheelImg;
    @BindView(R.id.setBoard)
    public ImageView setBoard;

    @OnClick(R.id.setBoard)
    public void boardSetting() {
        // The static StyleBoardWindow.boardView picks the branch: null leads to show() and
        // anything else to hide(). Either way a fresh StyleBoardWindow is built from the app
        // instance and MainActivity's window manager.
        if (StyleBoardWindow.boardView == null)
            new StyleBoardWindow(App.requireInstance(), MainActivity.windowManager).show();
        else
            new StyleBoardWindow(App.requireInstance(), MainActivity.windowManager).hide();
    }

    public void showWheel() {
        wheelImg.setVisibility(VISIBLE);
        // The angle is negated, so the icon turns against the stored steering angle; an angle of
        // 30 becomes a rotation of -30 degrees.
        wheelImg.setRotation(PlaybackController.steeringAngle * -1.0F);
    }

    @OnClick(R.id.wheelImg)
    public void goMain() {
        // Asks for the app's own launcher intent. A null result means there is no launchable
        // activity, and the method returns before starting anything or showing the toast.
        Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(App.requireInstance().getPackageName());
        if (launchIntent == null) {
            return;
        }
        // NEW_TASK lets startActivity run from a context that is not an Activity.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        getContext().startActivity(launchIntent);
        Toast.makeText(getContext(), TextCodec.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.locker)
    public void lockOrUnlock() {
        // A plain click always locks; unlocking happens only through the long click in
        // unlockBoard.
        setCanMove(false);
    }

    // Saves the lock state and re-tints the locker icon.
    public void setCanMove(boolean can) {
        // App.car2BoardView must be set before this runs, or the field write throws a
        // NullPointerException. Both the public field and the board's own setter get the new
        // state.
        Car2Board board = App.car2BoardView;
        board.canMove = can;
        board.setCanMove(can);
        App.settings.putBoolean(TextCodec.decode(new byte[]{}, new byte[]{}), can);
        // While the board is movable the icon shows unlock, and while it is fixed it shows locker.
        locker.setImageResource(can ? R.drawable.unlock : R.drawable.locker);
        int color1 = getContext().getResources().getColor(R.color.black);
        int color2 = getContext().getResources().getColor(R.color.white);
        int savedBlack =
                App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -111);
        if (savedBlack != -111)
            color1 = savedBlack;
        int savedWhite =
                App.settings.getInt(TextCodec.decode(new byte[]{}, new byte[]{}), -111);
        if (savedWhite != -111)
            color2 = savedWhite;
        // Uses the same color choice as setLightMode, applied to the locker alone.
        DimenUtil.tint(locker, lightMode ? color2 : color1);
    }


    @OnLongClick(R.id.locker)
    public boolean unlockBoard() {
        setCanMove(true);
        // Returning true consumes the long press, so Android delivers no click afterwards and
        // lockOrUnlock does not immediately undo the unlock.
        return true;
    }

}
