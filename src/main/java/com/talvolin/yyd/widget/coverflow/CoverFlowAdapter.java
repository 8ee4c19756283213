/*
 * Forwards each getView call to getCoverFlowItem, passing the recycled view as reusableView.
 */
package com.talvolin.yyd.widget.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter for FancyCoverFlow; subclasses build their items in getCoverFlowItem.
 */
public abstract class CoverFlowAdapter extends BaseAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    /**
     * reusableView may be null, in which case a new view must be created.
     */
    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
