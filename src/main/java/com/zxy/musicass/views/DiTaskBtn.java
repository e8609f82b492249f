/*
 * A button labelled with a package name; taps do nothing until bindClick is called.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.widget.Button;

import com.zxy.musicass.database.beans.DiCmd;

import app.overlay.CommandRunner;

/** A button for a DIY command package: a tap runs the package's commands, each after its delay. */
public class DiTaskBtn extends Button {
    public final String name;

    public DiTaskBtn(Context context, String name) {
        super(context);
        this.name = name;
        setText(name);
        setAllCaps(false);
    }

    public void bindClick() {
        setOnClickListener(v -> {
            // Delays add up, so each command is timed from the tap: delays 0, 500 and 200 give
            // start times 0, 500 and 700. Commands whose status is not 1 are skipped and add no
            // delay.
            int delay = 0;
            for (DiCmd cmd : DiCmd.queryByName(name)) {
                if (cmd.status != 1) continue;
                delay += cmd.delay;
                CommandRunner.dispatchCommand(cmd.cmd, delay);
            }
        });
    }
}
