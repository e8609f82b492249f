/*
 * Shows a dialog that browses the file system, starting from a folder under external storage. It
 * lists one folder's entries at a time in a ListView, above a row of breadcrumb buttons for the
 * folders opened so far. Tapping a folder row appends a breadcrumb and reloads the list, and
 * tapping a breadcrumb trims the row back to it and reloads that folder. Tapping a file row passes
 * the row view to the caller's listener and closes the dialog. loadFiles is the one place where
 * the listed contents change.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.R;

import java.io.File;

import app.crypto.StringDecoder;

public class FileSelectDialog extends Dialog {

    public View.OnClickListener clickListener;

    /**
     * Created by a field initializer, which runs before the constructor body, so loadFiles can
     * always use it.
     */
    public FileAdapter adapter = new FileAdapter();

    public class FileAdapter extends BaseAdapter {
        public File[] files;

        public void setFiles(File[] files) {
            this.files = files;
        }

        @Override
        public int getCount() {
            // A null array, which listFiles returns for an unreadable or non-directory path, shows
            // as an empty list.
            return files == null ? 0 : files.length;
        }

        @Override
        public Object getItem(int i) {
            return files == null ? null : files[i];
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if (view == null) {
                // The inflated row is cast straight to TextView below, so the root of file_item
                // must be a TextView.
                view = LayoutInflater.from(getContext()).inflate(R.layout.file_item, null);
            }
            File file = files[i];
            ((TextView) view).setText((file.isDirectory() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + file.getName());
            // Three tags let the click listener work from the row alone: R.id.taskType holds
            // whether the entry is a folder, the plain tag holds the absolute path, and
            // R.id.taskName holds the bare name.
            view.setTag(R.id.taskType, file.isDirectory());
            view.setTag(file.getAbsolutePath());
            view.setTag(R.id.taskName, file.getName());
            return view;
        }
    }

    public FileSelectDialog(@NonNull Context context) {
        super(context);

        setContentView(R.layout.sound_select_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // dialog's content. pathLayout is used right after this.
        ButterKnife.bind(this);

        path = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});

        // Breadcrumb entries: plain tag is the position, R.id.pathLayout tag is the directory path.
        TextView textView = new TextView(context);
        textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        textView.setTag(R.id.pathLayout, path);
        textView.setTag(0);
        textView.setBackgroundResource(R.drawable.btn_blue_bg);
        // pathClickListener is already set here even though it is declared further down, because
        // field initializers run before the constructor body.
        textView.setOnClickListener(pathClickListener);
        pathLayout.addView(textView);
    }

    /**
     * Root folder for the browser. The first breadcrumb always points back to it.
     */
    public String path;

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public final void loadFiles(String path) {
        File f = new File(path);
        if (!f.exists()) {
            // A missing folder is created before listing. If creation fails, listFiles returns
            // null and the empty notice shows.
            f.mkdir();
        }
        File[] files = f.listFiles();
        notice.setVisibility((files == null || files.length == 0) ? View.VISIBLE : View.GONE);
        adapter.setFiles(files);
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first created for showing, so the root is listed then, not in
        // the constructor.
        loadFiles(path);
    }

    @BindView(R.id.guide)
    public TextView guide;
    @BindView(R.id.notice)
    public TextView notice;
    @BindView(R.id.list)
    public ListView list;
    @BindView(R.id.pathLayout)
    public LinearLayout pathLayout;

    public final View.OnClickListener pathClickListener = view -> {
        // A breadcrumb's plain tag is its position in pathLayout. The item listener sets it to the
        // child count at the moment it adds the entry.
        int index = (int) view.getTag();
        String folder = (String) view.getTag(R.id.pathLayout);
        String text = ((TextView) view).getText().toString();
        TextView textView = new TextView(getContext());
        // Index 0 is the root entry, so the whole row is rebuilt with only the root label and
        // path.
        if (index == 0) {
            pathLayout.removeAllViews();
            textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            textView.setTag(R.id.pathLayout, path);
        } else {
            // Removes the clicked entry and everything after it, working from the end so earlier
            // indices stay valid. For example, with entries root, A, B, C, clicking B (index 2)
            // removes C and then B, and a fresh B is then added back at index 2.
            for (int i = pathLayout.getChildCount() - 1; i >= index; i--) {
                pathLayout.removeViewAt(i);
            }
            textView.setText(text);
            textView.setTag(R.id.pathLayout, folder);
        }
        textView.setTag(index);
        textView.setOnClickListener(this.pathClickListener);
        textView.setBackgroundResource(R.drawable.btn_blue_bg);

        pathLayout.addView(textView);
        loadFiles(folder);
    };

    public final AdapterView.OnItemClickListener itemClickListener = (adapterView, view, i, l) -> {
        if ((boolean) view.getTag(R.id.taskType)) {
            String name = (String) view.getTag(R.id.taskName);
            // The plain tag is the absolute path set in getView.
            String folder = view.getTag() + "";
            TextView textView = new TextView(getContext());
            textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            textView.setTag(R.id.pathLayout, folder);
            // The new entry's index equals its position, because it is appended at the current
            // child count.
            textView.setTag(pathLayout.getChildCount());
            textView.setOnClickListener(pathClickListener);
            textView.setBackgroundResource(R.drawable.btn_blue_bg);
            pathLayout.addView(textView);
            loadFiles(folder);
        } else {
            if (clickListener != null) {
                // The row view is passed on, so the caller can read the chosen file's path and
                // name from its tags.
                clickListener.onClick(view);
            }
            dismiss();
        }
    };
}
