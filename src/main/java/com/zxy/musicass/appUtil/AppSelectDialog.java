/*
 * Shows a dialog with a transparent background holding a grid of installed apps, and reports the
 * one the user taps. The constructor binds the grid, attaches an adapter over the shared apps list
 * and starts a LoadAppsThread. That thread fills apps through AppRegistry.loadApps and posts a
 * notifyDataSetChanged back through handler. Until the load finishes, apps is null and the adapter
 * reports zero items. A tap hands the AppInfo stored as the cell's tag to the listener, then
 * closes the dialog.
 */
package com.zxy.musicass.appUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.R;

import java.util.ArrayList;

import app.crypto.TextCodec;

public class AppSelectDialog extends Dialog {

    /**
     * Bound to the Looper of the thread that constructs the dialog, so the refresh posted by
     * LoadAppsThread runs on that thread.
     */
    public Handler handler = new Handler();

    public AppSelectDialog(@NonNull Context context) {
        super(context);

        setContentView(R.layout.list_dialog);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Must come after setContentView, so that listView can be found in the inflated layout;
        // the adapter setup below needs it non-null.
        ButterKnife.bind(this);
        adapter = new AppListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::handleItemClick);

        Toast.makeText(getContext(), TextCodec.decode(
                new byte[]{},
                new byte[]{}
        ), Toast.LENGTH_SHORT).show();

        // Loading runs off the constructing thread, and the grid stays empty until the posted
        // refresh arrives.
        new LoadAppsThread().start();

    }

    /**
     * The AppInfo comes from the tapped view's tag, which AppView.setAppInfo sets for each cell,
     * not from apps by position. Any exception from dismiss is ignored, since the listener has
     * already been called by then.
     */
    private void handleItemClick(AdapterView parent, View view, int position, long id){
        if(listener != null){
            listener.onAppSelected((AppRegistry.AppInfo)view.getTag());
        }
        try {
            dismiss();
        }catch (Exception exx){}

    }

    /**
     * Null until LoadAppsThread assigns it; the adapter treats null as an empty list.
     */
    public ArrayList<AppRegistry.AppInfo> apps;

    @BindView(R.id.listView) public GridView listView;
    /**
     * Optional; when it is null, a tap only closes the dialog.
     */
    public OnAppSelectedListener listener;
    public AppListAdapter adapter;

    public interface OnAppSelectedListener{
         void onAppSelected(AppRegistry.AppInfo appInfo);
    }
    public void setOnAppSelectedListener(OnAppSelectedListener listener){
        this.listener = listener;
    }

    public class LoadAppsThread extends Thread{

        @Override
        public void run() {
            apps = AppRegistry.loadApps(getContext(), false);
            // The adapter notification is posted to the handler's thread so that the grid, which
            // that thread owns, is told of the change there.
            handler.post(()->{
                this.refreshAdapter();
            });

        }

        private void refreshAdapter() {
            adapter.notifyDataSetChanged();
        }
    }

    public class AppListAdapter extends BaseAdapter {

        @Override
        public AppRegistry.AppInfo getItem(int position) {
            return apps == null ? null : apps.get(position);
        }

        @Override
        public int getCount() {
            return apps == null ? 0 : apps.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if(view == null){
                view = new AppView(getContext());
            }

            AppView appView = (AppView) view;

            appView.setAppInfo(getItem(position));

            return view;
        }
    }
}
