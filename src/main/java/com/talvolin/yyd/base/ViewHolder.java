/*
 * Holds one inflated list row and memoises lookups of its child views. get inflates a new row only
 * when no convertView is given. Otherwise it returns the holder that the constructor stored in the
 * row's tag, so any convertView passed in must have been created here. findView caches each id's
 * result in a SparseArray, and setText builds on it.
 */
package com.talvolin.yyd.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.LinkedHashSet;

public class ViewHolder {
    private LinkedHashSet<Integer> ids;
    SparseArray<View> views;
    View itemView;

    /**
     * 视图管理类的构造函数,由父布局、当前上下文、布局id产生
     */
    private ViewHolder(int layoutId, ViewGroup parent, Context context) {
        // attachToRoot is false so the parent's layout params apply without adding the row; the
        // list adds the returned view itself.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ids = new LinkedHashSet<Integer>();
        views = new SparseArray<View>();
        itemView.setTag(this);
    }

    public static ViewHolder get(int layoutId, ViewGroup parent, Context context, View convertView) {
        if (convertView == null) {
            return new ViewHolder(layoutId, parent, context);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The cast is unchecked, so assigning the result to the wrong view type throws
     * ClassCastException at the caller's assignment. A missing id caches null, and later calls
     * search the row again.
     */
    public <V extends View> V findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * If the id resolves to nothing, both instanceof checks fail and nothing is set; it returns
     * this so calls can be chained.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = findView(viewId);
        if (tv instanceof Button) {
            tv.setText(text);
        }
        if (tv instanceof TextView) {
            tv.setText(text);
        }
        return this;
    }
}
