/*
 * Lets a team captain pick another teammate and hand the captaincy to them. On creation it loads
 * the team roster into a grid, leaving out the signed-in user. Tapping a cell stores its index in
 * selectedPosition, which the adapter reads to draw the highlight. The OK button confirms the
 * choice in a dialog and then sends the transfer request. On success it returns RESULT_OK and
 * closes, so the caller can update its own state.
 */
package com.talvolin.yyd.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.RequestLoader;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.TeamUserResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.talvolin.yyd.widget.NoScrollGridView;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransferActivity extends BaseActivity {

    @BindView(R.id.ttb) TopTitleBar mTtb;
    @BindView(R.id.wrapEmptyLayout) WrapEmptyLayout mWrapEmptyLayout;
    @BindView(R.id.ngv) NoScrollGridView mNgv;
    @BindView(R.id.btn_ok) Button mBtnOk;

    /**
     * Draws each teammate cell from members; it reads selectedPosition to choose which cell is
     * highlighted.
     */
    private CommonAdapter<TeamUserResp.Data> adapter;

    /**
     * Holds the last transfer request so it can be cancelled before a new one is sent.
     */
    private Request<BaseResp> transferRequest;//转让请求
    /**
     * Index into members, or -1 while nothing is chosen; onClick refuses to proceed while it is
     * negative.
     */
    private int selectedPosition = -1;//默认没选中
    /**
     * The list handed to the adapter; onDataLoaded fills it after the roster request returns.
     */
    private List<TeamUserResp.Data> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // Each cell shows the player's ball number and image. The highlight view iv_bg is visible
        // only on the cell whose position equals selectedPosition.
        adapter = new CommonAdapter<TeamUserResp.Data>(this, R.layout.item_transfer, members) {
            @Override protected void convert(ViewHolder holder, final TeamUserResp.Data item, final int position) {
                holder.setText(R.id.tv,item.getDetailsBallNum()+"号");
                UiUtils.loadImageWithLog(TransferActivity.this,(ImageView) holder.getView(R.id.iv),item.getDetailsImg());

                if (selectedPosition==position){
                    holder.getView(R.id.iv_bg).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.iv_bg).setVisibility(View.GONE);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Tapping the selected cell again does nothing. Tapping another cell moves
                        // the selection and redraws every cell, so the old highlight disappears.
                        // For example, tapping cell 2 with 0 selected sets selectedPosition to 2,
                        // and only cell 2 shows iv_bg.
                        if (position != selectedPosition) {
                            selectedPosition = position;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        mNgv.setAdapter(adapter);
        new RequestLoader<TeamUserResp>(this, mWrapEmptyLayout) {

            @Override protected Request<TeamUserResp> createRequest() {
                // Asks for page 1 with a page size of 15 for the session's team.
                Request<TeamUserResp> request = RequestFactory.findTeamUsers();
                request.add("teamId", UserSession.getInstance().getTeamId());
                request.add("pageNo", "1");
                request.add("pageSize", "15");
                request.add("teamStruts", "1");
                return request;
            }

            @Override protected void onDataLoaded(TeamUserResp data) {
                List<TeamUserResp.Data> list = data.getData();
                // Copies every returned member except the signed-in user, so a captain cannot pick
                // themselves. Indexes in members therefore no longer match indexes in the
                // response.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUserId() != UserSession.getInstance().getUserId()) {//排除自己
                        members.add(list.get(i));
                    }
                }
                // If no teammates remain, a toast is shown and the OK button is hidden, so onClick
                // can no longer be reached from it.
                if (members.isEmpty()){
                    ToastUtil.show("您暂无队友,请移步[我的队友]添加队友");
                    mBtnOk.setVisibility(View.GONE);
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        }.load();
    }
    /**
     * Runs when btn_ok is clicked, through the listener set in TransferActivity_ViewBinding.
     */
    @OnClick public void onClick(){
        if (selectedPosition<0){
            ToastUtil.show("请选择球员");
            return;
        }
        // Made final so the dialog callback below can use the chosen member after this method
        // returns.
        final TeamUserResp.Data item = members.get(selectedPosition);
        UiUtils.showConfirmDialog(this, "是否确认将队长权利移交给"+item.getDetailsBallNum()+"号球员",
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancels a previous transfer that may still be pending, so confirming
                        // twice leaves only the newest request active.
                        if (transferRequest != null) {
                            transferRequest.cancel();
                        }
                        transferRequest = RequestFactory.transferTeam();
                        transferRequest.add("userId", "" + UserSession.getInstance().getUserId());//用户id
                        // Sends the current user as userId and the chosen teammate as fuser.
                        transferRequest.add("fuser", "" + item.getUserId());
                        doRequest(1, transferRequest, new DefaultResponseCallback<BaseResp>() {
                            @Override public void onSucceed(int what, BaseResp response) {
                                ToastUtil.show(response.getMessage());
                                // The server message is shown in every case. Only on success does
                                // the caller get RESULT_OK; UserInfoActivity uses it, with request
                                // code 101, to remove the captain controls.
                                if (response.success()) {//更新用户权限
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }, false, true);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
}
