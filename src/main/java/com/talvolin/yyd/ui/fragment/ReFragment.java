/*
 * Shows the dialog_appoint layout as a fragment page; it only inflates that layout and adds no
 * behaviour of its own to BaseFragment.
 */
package com.talvolin.yyd.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseFragment;

public class ReFragment extends BaseFragment {

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_appoint, null);
    }
}
