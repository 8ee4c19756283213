/*
 * Base list adapter over a list of T that renders every row from the single layoutId. getView
 * obtains a recycled or new ViewHolder and hands it, with the item at that position, to the
 * subclass's convert. A null list is replaced by an empty one both at construction and in
 * setItems. setItems keeps the caller's list as given and then redraws through
 * notifyDataSetChanged.
 */
package com.talvolin.yyd.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericAdapter<T> extends BaseAdapter {

    public List<T> items;
    public int layoutId;
    public Context context;
    List<Integer> positions;
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public GenericAdapter(List<T> items, Context context, int layoutId) {
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
        this.layoutId = layoutId;
        positions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is the recycled row; ViewHolder.get reuses the holder stored in its tag
        // instead of inflating again.
        ViewHolder holder = ViewHolder.get(layoutId, parent, context, convertView);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    public abstract void convert(ViewHolder holder, T entity, int position);

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }
}
