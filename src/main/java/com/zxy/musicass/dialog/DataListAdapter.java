package com.zxy.musicass.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @param <T> Type of item data
 * @param <D> Type of data you wish to store in view's tag (for quick initialization)
 */
public abstract class DataListAdapter<T, D> extends BaseAdapter {
    public List<T> items;

    public LayoutInflater inflater;
    public Context context;

    /**
     * Set this to true if you want all view be re-created instead of being recycled
     */
    public boolean needsRebind = false;

    public DataListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Prepare your view's structure and return it
     *
     * @param position adapter position
     * @param view     view to be recycled (can be null)
     */
    public abstract View newView(int position, View view);

    /**
     * Bind data to the view
     *
     * @param position adapter position
     * @param view     view to bind
     * @param item     item to be bound
     */
    public abstract void bindView(int position, View view, T item, D data);

    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View recycledView, ViewGroup parent) {
        if (items == null || items.size() == 0) {
            return null;
        }
        View view = recycledView;
        if (view == null || needsRebind) {
            view = newView(position, recycledView);
        }
        D data = null;
        if (view != null && view.getTag() != null) {
            try {
                data = (D) view.getTag();
            } catch (Exception e) {
            }
        }
        if (view != null) {
            bindView(position, view, getItem(position), data);
        }
        return view;
    }
}
