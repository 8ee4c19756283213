/*
 * Shows the signed-in user's match statistics as text, read once from the login response cached in
 * UserSession when listeners are bound. Null or empty values show as "0". Nothing here refreshes
 * the fields later, so they keep their values from bind time.
 */
package com.talvolin.yyd.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseFragment;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.resp.LoginResp;

public class MeMatchFragment extends BaseFragment {
    @BindView(R.id.tv_df)
    TextView mTvDf;
    @BindView(R.id.tv_zg)
    TextView mTvZg;
    @BindView(R.id.tv_lb)
    TextView mTvLb;
    @BindView(R.id.tv_qd)
    TextView mTvQd;
    @BindView(R.id.tv_gm)
    TextView mTvGm;
    @BindView(R.id.tv_fg)
    TextView mTvFg;
    @BindView(R.id.tv_kl)
    TextView mTvKl;
    @BindView(R.id.tv_sw)
    TextView mTvSw;
    @BindView(R.id.tv_match_type)
    TextView mTvMatchType;

    @SuppressLint("InflateParams")
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me_match, null);
        return rootView;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Requires a cached login response with non-null data.
        LoginResp.Data data = UserSession.getInstance().getLoginResp().getData();
        mTvDf.setText(valueOrZero(data.getRecordIndividual()));
        mTvZg.setText(valueOrZero(data.getRecordAssist()));
        mTvLb.setText(valueOrZero(data.getRecordRebound()));
        mTvQd.setText(valueOrZero(data.getSteals()));
        mTvGm.setText(valueOrZero(data.getRecordBlockshot()));
        mTvFg.setText(valueOrZero(data.getRecordFoul()));
        mTvKl.setText("0");
        mTvSw.setText(valueOrZero(data.getRecordFault()));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give "0", while "12" is returned
     * unchanged.
     */
    private String valueOrZero(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }
}
