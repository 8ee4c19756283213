/*
 * Dialog fragment that shows a grid of ball numbers from GameBallNumResp.Data and lets the user
 * toggle up to five of them. newInstance seeds the selection from a list of numbers and stores the
 * data and listener in instance fields; the arguments Bundle it sets is empty. The grid adapter
 * reads selectedData when drawing each cell, and taps change that list and redraw the grid.
 * Confirming through iv_done or sure_textView hands selectedData to the listener, which is then
 * responsible for dismissing; iv_close and cancel_textView just dismiss.
 */
package com.talvolin.yyd.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.GenericAdapter;
import com.talvolin.yyd.base.ViewHolder;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.resp.GameBallNumResp;

import java.util.ArrayList;
import java.util.List;

public class SelectNumDialogFragment extends DialogFragment {

    @BindView(R.id.gv) GridView mGv;
    @BindView(R.id.et_name)EditText mEtName;
    private List<GameBallNumResp.Data> allData;
    /**
     * Membership checks and removals rely on the equals of GameBallNumResp.Data; this same list
     * object is what the listener receives.
     */
    private List<GameBallNumResp.Data> selectedData = new ArrayList<>();
    private OnSelectNumListener listener;

    public static SelectNumDialogFragment newInstance(List<Integer> selectedId,
                                                      List<GameBallNumResp.Data> data,
                                                      OnSelectNumListener listener){
        Bundle args = new Bundle();
        SelectNumDialogFragment fragment = new SelectNumDialogFragment();
        fragment.listener = listener;
        // Adds each item whose ball number is in selectedId, at most once, in data order; e.g.
        // selectedId [3, 7] with items numbered 1, 3, 7 selects the items for 3 and 7.
        for (GameBallNumResp.Data d: data) {
            if (selectedId.contains(d.getDetails_ballnum()) && !fragment.selectedData.contains(d))
                fragment.selectedData.add(d);
        }
        fragment.allData = data;
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnSelectNumListener{
        void onSelected(DialogFragment dialog,List<GameBallNumResp.Data> selectedData);
    }
    public SelectNumDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Transparent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen width comes from the host activity's default display, so this needs the fragment
        // to be attached.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int hight = getDialog().getWindow().getAttributes().height;
        // Width becomes 4/5 of the screen, e.g. 1080 px gives 864 px, while the window keeps its
        // current height attribute.
        getDialog().getWindow().setLayout(width*4/5, hight);
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflated without a parent through the activity's inflater, then ButterKnife fills mGv
        // and mEtName and wires the click handlers.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_select_num, null);
        ButterKnife.bind(this, v);

        //初始化GridView
        GenericAdapter<GameBallNumResp.Data> adapter = new GenericAdapter<GameBallNumResp.Data>(
                allData, getActivity(),
                R.layout.item_select_num) {
            @Override
            public void convert(ViewHolder holder, GameBallNumResp.Data data, int position) {
                TextView tv = (TextView)holder.findView(R.id.tv);
                tv.setText(data.getDetails_ballnum() + "");

                // Both branches set color and background, so a reused cell never keeps the look of
                // a previously selected number.
                if (selectedData.contains(data)){
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setBackgroundResource(R.drawable.shape_circle_bg);
                }else {
                    tv.setTextColor(getResources().getColor(R.color.red_txt));
                    tv.setBackgroundResource(R.drawable.shape_circle_red);
                }
            }
        };
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes allData directly because the adapter was built on that same list.
                GameBallNumResp.Data data = allData.get(i);
                // Under five selected, a tap toggles the item; at exactly five, a tap on a
                // selected item removes it while a tap on any other shows the limit toast, e.g.
                // five selected plus a tap on a sixth number leaves the selection unchanged.
                if (selectedData.size()<5){
                    if (selectedData.contains(data)) selectedData.remove(data);
                    else selectedData.add(data);
                    ((GenericAdapter)mGv.getAdapter()).notifyDataSetChanged();
                }else if (selectedData.size() == 5){
                    if (selectedData.contains(data)) {
                        selectedData.remove(data);
                        ((GenericAdapter)mGv.getAdapter()).notifyDataSetChanged();
                    }
                    else ToastUtil.show("最多选择5个球员");
                }else ToastUtil.show("最多选择5个球员");



            }
        });
        mGv.setAdapter(adapter);
        // The name field from the shared layout is always hidden in this dialog.
        mEtName.setVisibility(View.GONE);
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //无title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @OnClick({R.id.iv_done, R.id.iv_close,R.id.cancel_textView,R.id.sure_textView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.sure_textView:
                // With a listener set the dialog stays open and the listener receives this
                // fragment so it can dismiss it; without one the dialog simply closes.
                if (listener != null) listener.onSelected(this, selectedData);
                else dismiss();
                break;
            case R.id.iv_done:
                if (listener != null) listener.onSelected(this, selectedData);
                else dismiss();
                break;
            case R.id.cancel_textView:
                dismiss();
                break;
        }
    }
}
