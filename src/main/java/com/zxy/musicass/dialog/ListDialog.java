/*
 * Shows a list of strings in a dialog with a transparent window. Each row is a centred TextView
 * filled by ListAdapter. When a row is tapped, the text displayed in it goes to the caller's
 * ItemCallback and the dialog closes. The adapter and the click listener are both set in the
 * constructor, so the list is fixed when the dialog is built.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.R;

import java.util.List;

public class ListDialog extends Dialog {

    @BindView(R.id.list_view)
    public ListView list_view;

    public interface ItemCallback {
        void onTextSelected(String text);
    }

    public ListDialog(Context context, List<String> data, ItemCallback itemCallback) {
        super(context);
        setContentView(R.layout.list2_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        // The lambda captures itemCallback, which lets onItemPicked reach it without keeping it in
        // a field.
        list_view.setOnItemClickListener((parent, item, pos, id) -> {
            onItemPicked(itemCallback, parent, item, pos, id);
        });
        DataListAdapter<String, TextView> listAdapter = new ListAdapter(getContext());
        listAdapter.setItems(data);
        list_view.setAdapter(listAdapter);
    }

    public static class ListAdapter extends DataListAdapter<String, TextView> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public View newView(int position, View convertView) {
            // Inflating with a null parent drops the layout parameters of the XML root, which is
            // why they are set by hand below: full width and a height of 90 pixels.
            TextView tv = (TextView) getInflater().inflate(R.layout.list_item, null);
            tv.setGravity(Gravity.CENTER);
            // The minimum width of 200 pixels keeps short entries from collapsing when the list is
            // narrow.
            tv.setMinWidth(200);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 90));
            tv.setTag(tv);
            return tv;
        }

        @Override
        public void bindView(int position, View view, String text, TextView itemView) {
            itemView.setText(text);
        }
    }

    /**
     * The text is read from the tapped view rather than from the data list, so the callback
     * receives exactly what the row shows. With a null callback the tap only dismisses the dialog.
     */
    private void onItemPicked(ListDialog.ItemCallback itemCallback, AdapterView parent, View item, int pos, long id) {
        if (itemCallback != null) {
            String text = ((TextView) item).getText().toString();
            itemCallback.onTextSelected(text);
        }
        dismiss();
    }
}
