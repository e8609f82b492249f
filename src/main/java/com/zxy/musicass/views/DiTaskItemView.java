/*
 * Shows one scheduled task record as an editable row and writes each edit straight back to its
 * DiTaskInfo. The constructor inflates the layout, binds the views through ButterKnife and fills
 * them from the record, or from a new empty record when none is given. It registers the switch
 * listeners only after that. Click handlers open a time picker, a list dialog or a text dialog.
 * Each callback updates the shown text, sets the matching field and calls save(), and delTask
 * deletes the record and hands it to the TaskDeleteListener.
 */
package com.zxy.musicass.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.R;
import com.zxy.musicass.database.beans.DiPkg;
import com.zxy.musicass.database.beans.DiTaskInfo;
import com.zxy.musicass.dialog.ListDialog;
import com.zxy.musicass.dialog.TaskDialog;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecoder;

public class DiTaskItemView extends FrameLayout {
    @BindView(R.id.beginTime)
    public TextView beginTime;
    @BindView(R.id.endTime)
    public TextView endTime;
    @BindView(R.id.diAction)
    public TextView diAction;
    @BindView(R.id.delayTime)
    public TextView delayTime;
    @BindView(R.id.taskSwitch)
    public Switch taskSwitch;
    @BindView(R.id.taskType)
    public ToggleButton taskType;
    public final TaskDeleteListener deleteListener;
    public DiTaskInfo taskInfo;

    public DiTaskItemView(Context context, DiTaskInfo taskInfo, TaskDeleteListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.di_task_item, this);
        // Binding must follow inflation and come before every field access below, because the view
        // fields stay null until ButterKnife.bind fills them from the inflated layout.
        ButterKnife.bind(this);
        deleteListener = listener;
        this.taskInfo = taskInfo;
        // A null record is replaced by a new DiTaskInfo, so every handler can assume taskInfo is
        // non-null; the new record is first saved when one of its fields is edited.
        if (taskInfo == null) this.taskInfo = new DiTaskInfo();
        showTime(this.taskInfo.startTime, beginTime);
        showTime(this.taskInfo.endTime, endTime);
        if (!TextUtils.isEmpty(this.taskInfo.task))
            diAction.setText(this.taskInfo.task);
        delayTime.setText("" + this.taskInfo.delay);
        // setChecked runs before the listener is attached, so loading the stored state does not
        // trigger onEnabledChanged and an extra save(); status 1 shows as on, any other value as
        // off.
        taskSwitch.setChecked(this.taskInfo.status == 1);
        taskSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onEnabledChanged(compoundButton, checked));
        // Same order as the switch: type 1 checks the toggle and the listener is added only
        // afterwards.
        taskType.setChecked(this.taskInfo.type == 1);
        taskType.setOnCheckedChangeListener((compoundButton, checked) -> onTypeChanged(compoundButton, checked));
    }

    private void onPkgSelected(String name) {
        // The shown and stored text is a decoded string followed by the package name; the record
        // is saved only for a non-empty name, while the text is updated either way.
        diAction.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        taskInfo.task = StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
        if (!TextUtils.isEmpty(name))
            taskInfo.save();
    }

    private void onEnabledChanged(CompoundButton compoundButton, boolean checked) {
        taskInfo.status = checked ? 1 : 0;
        taskInfo.save();
    }

    private void onTypeChanged(CompoundButton compoundButton, boolean checked) {
        taskInfo.type = checked ? 1 : 0;
        taskInfo.save();
    }

    private void onTaskSelected(String edit) {
        diAction.setText(edit);
        taskInfo.task = edit;
        if (!TextUtils.isEmpty(edit))
            taskInfo.save();
    }

    private void onBeginTimeSet(TimePicker timePicker, int h, int m) {
        String time = "" + (h > 9 ? "" + h : StringDecoder.decode(new byte[]{}, new byte[]{}) + h)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (m > 9 ? "" + m : StringDecoder.decode(new byte[]{}, new byte[]{}) + m);
        beginTime.setText(time);
        // A pick of 7:05 stores 705; in the shown text, hours and minutes of 9 or less get a
        // decoded prefix.
        taskInfo.startTime = h * 100 + m;
        taskInfo.save();
    }

    private void onEndTimeSet(TimePicker timePicker, int h, int m) {
        String time = "" + (h > 9 ? "" + h : StringDecoder.decode(new byte[]{}, new byte[]{}) + h)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (m > 9 ? "" + m : StringDecoder.decode(new byte[]{}, new byte[]{}) + m);
        endTime.setText(time);
        // Same encoding as onBeginTimeSet, so 23:30 stores 2330.
        taskInfo.endTime = h * 100 + m;
        taskInfo.save();
    }

    private void onDelayChanged(String edit) {
        // Empty text leaves the previous delay in place.
        if (TextUtils.isEmpty(edit))
            return;
        delayTime.setText(edit);
        // Any non-empty text must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException otherwise.
        taskInfo.delay = Integer.parseInt(edit);
        if (!TextUtils.isEmpty(edit))
            taskInfo.save();
    }

    @OnClick(R.id.addDiPkg)
    public void addDiPkg() {
        List<DiPkg> diPkgs = DiPkg.queryAll();
        // With no stored DiPkg rows a toast is shown and no dialog opens.
        if (diPkgs.size() == 0) {
            Toast.makeText(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> pkgs = new ArrayList<>();
        for (DiPkg diPkg : diPkgs) {
            pkgs.add(diPkg.name);
        }
        // The dialog lists the names in queryAll order and passes the chosen one to onPkgSelected.
        new ListDialog(getContext(), pkgs, s -> onPkgSelected(s)).show();
    }

    @OnClick(R.id.delTask)
    public void delTask() {
        try {
            // A failure to delete is swallowed, so the listener below is still notified with the
            // record.
            taskInfo.delete();
        } catch (Exception e) {
        }
        if (deleteListener != null) deleteListener.onDelete(taskInfo);
    }

    // time is stored as hours * 100 + minutes
    public final void showTime(int time, TextView text) {
        // Example: 1545 gives h = 15 and m = 45; 705 gives h = 7 and m = 5, and each part of 9 or
        // less is shown behind a decoded prefix.
        int h = time / 100;
        int m = time % 100;

        text.setText("" + (h > 9 ? h + "" : StringDecoder.decode(new byte[]{}, new byte[]{}) + h)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (m > 9 ? m + "" : StringDecoder.decode(new byte[]{}, new byte[]{}) + m));
    }

    @OnClick(R.id.diAction)
    public void onTaskClicked() {
        TaskDialog taskDialog = new TaskDialog(getContext(), s -> onTaskSelected(s));
        // The current text is copied into the dialog as its starting value unless it contains a
        // certain decoded string.
        if (!diAction.getText().toString().contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            taskDialog.setEditText(diAction.getText().toString());
        taskDialog.show();
    }

    @OnClick(R.id.beginTime)
    public void selectBeginTime() {
        // The picker always opens at 00:00 in 24-hour mode rather than at the stored time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                (timePicker, h, m) -> onBeginTimeSet(timePicker, h, m), 0, 0, true);
        timePickerDialog.show();
    }

    @OnClick(R.id.endTime)
    public void selectEndTime() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                (timePicker, h, m) -> onEndTimeSet(timePicker, h, m), 0, 0, true);
        timePickerDialog.show();
    }

    /**
     * delTask calls this with the record after trying to delete it; the constructor accepts a null
     * listener, in which case no one is told.
     */
    public interface TaskDeleteListener {
        void onDelete(DiTaskInfo task);
    }

    @OnClick(R.id.delayTime)
    public void setDelayTime(){
        // The extra argument 2 is passed to TaskDialog, and the entered text goes to
        // onDelayChanged.
        TaskDialog taskDialog = new TaskDialog(getContext(), s -> onDelayChanged(s),2);
        taskDialog.setTitleAndDesc(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        taskDialog.show();
    }
}
