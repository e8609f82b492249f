/*
 * Robolectric tests for the DIY tables and the screens that edit them. Packages and their commands
 * are saved through savePackage and read back by name and by the package picker of
 * BtnCustomDialog. Task rows added on the main screen write their time, delay and switch into
 * DiTaskInfo and delete themselves. AppSetDialog writes the settings and tables to a configuration
 * file and restores them. Each test calls AppRun.start() before it touches the database, dialogs
 * or App.
 */
package com.zxy.musicass.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;
import com.zxy.musicass.R;
import com.zxy.musicass.database.beans.DiCmd;
import com.zxy.musicass.database.beans.DiPkg;
import com.zxy.musicass.database.beans.DiTaskInfo;
import com.zxy.musicass.dialog.AppSetDialog;
import com.zxy.musicass.dialog.BtnCustomDialog;
import com.zxy.musicass.dialog.ListDialog;
import com.zxy.musicass.views.DiTaskItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiyTasksTest {

    /**
     * Writes one DiPkg row, then one DiCmd row per command whose name is the package name, so
     * commands belong to a package by name alone; with no commands only the package row is
     * written.
     */
    private static void savePackage(String name, String... commands) {
        DiPkg pkg = new DiPkg();
        pkg.name = name;
        pkg.save();
        for (String command : commands) {
            DiCmd cmd = new DiCmd();
            cmd.name = name;
            cmd.cmd = command;
            cmd.save();
        }
    }

    @Test
    public void packagesAndCommandsAreStoredAndListedInTheKeyDialog() {
        AppRun.start();
        savePackage("Home", "input keyevent 3");
        savePackage("Music", "am start music", "input keyevent 85");
        List<DiPkg> pkgs = DiPkg.queryAll();
        assertEquals(2, pkgs.size());
        assertEquals("Music", DiPkg.queryByName("Music").name);
        // One command from Home plus two from Music gives 3.
        assertEquals(3, DiCmd.queryAll().size());

        // Index 0 is taken as the first command saved ("input keyevent 3"), so the check at 63
        // depends on queryAll keeping that order after the update.
        DiCmd first = DiCmd.queryAll().get(0);
        first.cmd = "input keyevent 4";
        first.save(); // has an id: updates
        // The count stays at 3, which shows that save changed the existing row rather than
        // inserting a fourth one.
        assertEquals(3, DiCmd.queryAll().size());
        assertEquals("input keyevent 4", DiCmd.queryAll().get(0).cmd);

        BtnCustomDialog dialog = new BtnCustomDialog(App.requireInstance());
        // The picker opens as a ListDialog, which is taken as the latest dialog shown.
        dialog.pickPackage(new TextView(App.requireInstance()), 1);
        ListDialog list = (ListDialog) ShadowDialog.getLatestDialog();
        ListView items = list.findViewById(R.id.list_view);
        // Robolectric builds the list's item views only on request, so the rows are filled from
        // the adapter before they are counted and read.
        shadowOf(items).populateItems();
        assertEquals(2, items.getCount());
        // Position 1 holds Music, the second package saved, so the picker lists packages in
        // storage order.
        assertEquals("Music", items.getItemAtPosition(1));
    }

    @Test
    public void aWhereClauseFromHiddenStringsIsRefusedAsNothingFound() {
        AppRun.start();
        savePackage("Radio", "am start radio");
        // The clause is built from hidden strings: here it is just the name, which is not valid SQL.
        assertTrue(DiCmd.queryByName("Radio").isEmpty());
        // When nothing is found, this query gives null rather than an empty result.
        assertNull(DiCmd.queryByNameAndCmd("Radio", "am start radio"));
        DiCmd.deleteByName("Radio");
        // The only command row is the one for Radio, so a count of 1 means the delete matched
        // nothing.
        assertEquals(1, DiCmd.queryAll().size()); // nothing deleted
    }

    @Test
    public void aTaskRowSavesItsEditsAndDeleteRemovesIt() {
        Activity activity = AppRun.start();
        // Adding a task appends a new row view, so the last child of taskList is the row just
        // created.
        AppRun.click(activity.findViewById(R.id.addTask));
        ViewGroup rows = activity.findViewById(R.id.taskList);
        DiTaskItemView row = (DiTaskItemView) rows.getChildAt(rows.getChildCount() - 1);

        AppRun.click(row.beginTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is set on the open picker and confirmed with its positive button; only the
        // confirm stores it.
        picker.updateTime(7, 30);
        AppRun.click(picker.getButton(TimePickerDialog.BUTTON_POSITIVE));
        AppRun.click(row.delayTime);
        // Types 12 into the input that the delayTime click opened.
        AppRun.enter("12");
        row.taskSwitch.setChecked(true);

        // Reads the last stored task, which this test expects to be the row just added.
        DiTaskInfo stored = DiTaskInfo.queryAll().get(DiTaskInfo.queryAll().size() - 1);
        // The time is stored as hour × 100 + minute: 7 × 100 + 30 = 730.
        assertEquals(730, stored.startTime);
        assertEquals(12, stored.delay);
        assertEquals(1, stored.status);

        int count = DiTaskInfo.queryAll().size();
        AppRun.click(row.findViewById(R.id.delTask));
        // One click on delTask removes exactly one stored task and also takes the row out of the
        // list view.
        assertEquals(count - 1, DiTaskInfo.queryAll().size());
        assertFalse(rows.indexOfChild(row) >= 0);
    }

    @Test
    public void configurationIsSavedAndRestoredIntoAFreshDatabase() {
        AppRun.start();
        savePackage("Park", "input keyevent 26");
        AppSetDialog dialog = new AppSetDialog(App.requireInstance());
        dialog.show();
        AppRun.click(dialog.findViewById(R.id.boot_type_2));
        // The default of 1 passed to getInt means an unset key also reads 1, so only the stored
        // value can give 2.
        assertEquals(2, App.settings.getInt("bootType", 1));
        AppRun.click(dialog.findViewById(R.id.saveConf));
        assertTrue(AppSetDialog.confFile(App.requireInstance()).exists());

        // Packages are wiped and bootType is reset, so the restore below can only pass by reading
        // the file back; command rows are left in place.
        for (DiPkg pkg : DiPkg.queryAll()) pkg.delete();
        App.settings.putValue("bootType", 1);
        assertEquals(0, DiPkg.queryAll().size());
        AppRun.click(dialog.findViewById(R.id.recoverConf));
        assertEquals("Park", DiPkg.queryAll().get(0).name);
        assertEquals(2, App.settings.getInt("bootType", 1));
    }
}
