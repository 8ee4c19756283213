/*
 * Shows the referee's paged list of pending matches by filling BaseListFragment's hooks:
 * createRequest builds each page request, hasMorePages decides whether to continue, handleResponse
 * appends rows and toggles the empty view, and convertItem binds a row. A selectable label at the
 * top mirrors the referee's idle state. It is read from the server once on first visibility, and a
 * tap asks the server to flip it. Cancelled matches get a card with a confirm button. Other rows
 * open a record screen or answer an invitation, and every result path ends in autoRefresh.
 */
package com.talvolin.yyd.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.base.BaseListFragment;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.decoration.DividerItemDecoration;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.net.ResponseCallback;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.JudgeNoEnteringResp;
import com.talvolin.yyd.resp.StatusResp;
import com.talvolin.yyd.ui.activity.RefereeRecordActivity;
import com.talvolin.yyd.ui.activity.RefereeRecordActivity3;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The first type argument is the whole page response, and the second is the row type that fills
 * the list.
 */
public class HomeFragment extends BaseListFragment<JudgeNoEnteringResp, JudgeNoEnteringResp.DataBean> {

    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.float_view)
    View floatView;

    @SuppressLint("InflateParams")
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        setupRecycler(mSwipeToLoadLayout, mRecyclerView);
        autoRefresh();
        // Hidden until the first page of data arrives; handleResponse shows it only when the list is
        // empty.
        floatView.setVisibility(View.GONE);
        // Selected stands for idle state "1". The label starts selected and keeps that state until
        // the status read below answers, and it stays selected if that read fails or is cancelled.
        typeTv.setSelected(true);
        typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled while the update is in flight so repeated taps don't send overlapping
                // requests. The success, failure and cancel callbacks each make it clickable
                // again.
                typeTv.setClickable(false);
                Request<StatusResp> request = RequestFactory.JudgeRequests.updateStatus();
                request.add("userId", "" + UserSession.getInstance().getUserId());
                // Sends the opposite of the current state: a selected label sends "0", an
                // unselected one sends "1". The label then follows the idleState the server
                // returns, not the value sent.
                request.add("idleState", typeTv.isSelected() ? "0" : "1");

                activity.doRequest(1, request, new ResponseCallback<StatusResp>() {
                    @Override
                    public void onSucceed(int what, StatusResp response) {
                        typeTv.setClickable(true);
                        // Only the exact string "1" selects the label; any other value clears the
                        // selection.
                        if (response.getData().getIdleState().equals("1"))
                            typeTv.setSelected(true);
                        else
                            typeTv.setSelected(false);
                    }

                    @Override
                    public void onFailed(int what, String error) {
                        typeTv.setClickable(true);
                        ToastUtil.show(error);
                    }

                    @Override
                    public void onCancel() {
                        typeTv.setClickable(true);
                    }
                }, true, false);
            }
        });

        // One read of the current idle state. The failure and cancel callbacks are empty, so the
        // default selected state remains in those cases.
        Request<StatusResp> request = RequestFactory.JudgeRequests.getVerificationStatus();
        request.add("userId", "" + UserSession.getInstance().getUserId());
        activity.doRequest(1, request, new ResponseCallback<StatusResp>() {
            @Override
            public void onSucceed(int what, StatusResp response) {
                if (response.getData().getIdleState().equals("1"))
                    typeTv.setSelected(true);
                else
                    typeTv.setSelected(false);
            }

            @Override
            public void onFailed(int what, String error) {

            }

            @Override
            public void onCancel() {

            }
        }, true, false);



    }

    @NonNull
    @Override
    protected DividerItemDecoration createItemDecoration() {
        // Puts a 5dp transparent gap between rows.
        return new DividerItemDecoration(activity, 0,
                DensityUtils.dp2px(activity, 5.0F),
                ActivityCompat.getColor(activity, R.color.transparent));
    }

    @Override
    protected Request<JudgeNoEnteringResp> createRequest(int page) {
        // Each page asks for 15 rows. The page number comes from the base list class.
        Request<JudgeNoEnteringResp> request = RequestFactory.JudgeRequests.findJudgeNoEntering();
        request.add("userId", "" + UserSession.getInstance().getUserId());
        request.add("pageSize", "" + 15);
        request.add("pageNo", "" + page);
        return request;
    }

    @Override
    protected boolean hasMorePages(JudgeNoEnteringResp response) {
        // A full page means another may follow: 15 rows gives true, 14 gives false. A last page
        // that holds exactly 15 rows still reports more.
        return response.getData().size() == 15;
    }

    @Override
    protected void handleResponse(JudgeNoEnteringResp response, List<JudgeNoEnteringResp.DataBean> dataList) {
        // Appends to the list shared with the base class. The empty view is shown only when the
        // whole list, not just this page, has no rows.
        dataList.addAll(response.getData());
        if (dataList.size() > 0)
            floatView.setVisibility(View.GONE);
        else
            floatView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.item_referee_home;
    }

    @Override
    protected void convertItem(ViewHolder holder, JudgeNoEnteringResp.DataBean bean, int position) {
        // A pactFinish of 9 selects the cancelled card and hides the normal match card.
        if (bean.getPactFinish() == 9){
            holder.setVisible(R.id.game_is_proceed_cardView, false);
            holder.setVisible(R.id.game_is_cancel_cardView, true);
            // A recycled row may still hold the open listener of the match it showed before.
            holder.getConvertView().setOnClickListener(null);
            // Confirming sends the pact id and user id to confirmPactCancel and reloads the list
            // on success.
            holder.setOnClickListener(R.id.btn_cancel_next, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Request<BaseResp> request = RequestFactory.JudgeRequests.confirmPactCancel();
                    request.add("pactId", bean.getPactId());
                    request.add("userId", UserSession.getInstance().getUserId());

                    activity.doRequest(11, request, new DefaultResponseCallback<BaseResp>() {
                        @Override
                        public void onSucceed(int what, BaseResp response) {
                            autoRefresh();
                        }
                    }, true, true);
                }
            });
            holder.setText(R.id.item_time, bean.getPactTime());
        }else {
            // The normal card shows the time, zone and address, date, the statistics flag, both
            // team names, and both captains' names and phones.
            holder.setVisible(R.id.game_is_proceed_cardView, true);
            holder.setVisible(R.id.game_is_cancel_cardView, false);
        holder.setText(R.id.play_time_tv, bean.getPactTime())
                .setText(R.id.place_tv, "赛区:"+bean.getHomeCourt()+ "   地点:"+bean.getPactAddress())
                .setText(R.id.start_, bean.getDate())
                .setText(R.id.tv_shuju, String.format("数据统计:%s", bean.getPactNeedStatistic().equals("1") ? "需要" : "不需要"))
                .setText(R.id.tv_vs, bean.getTeamName() + " VS " + bean.getInvitedTeamName())
                .setText(R.id.tv_team_tv, "队长 " + bean.getCaptainName() + " " + bean.getCaptainPhone() + "\n" + "队长 " + bean.getInvitedCaptainName()+ " " + bean.getInvitedCaptainPhone());
        // Rows without a teamId show the agree/refuse button area. Taps on the row itself are
        // ignored for those rows below.
        if (TextUtils.isEmpty(bean.getTeamId())) {
            holder.setVisible(R.id.btn_space_view, true);
            holder.setVisible(R.id.btn_parent_view, true);
        } else {
            holder.setVisible(R.id.btn_space_view, false);
            holder.setVisible(R.id.btn_parent_view, false);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(bean.getTeamId())) {
                    return;
                }
                if(bean.getPactFinish()==9){
                  return;
                }

                Intent intent;
                // A pactNeedStatistic of "1" opens RefereeRecordActivity3, and anything else opens
                // RefereeRecordActivity. Both get the same team and pact extras and request code
                // 111.
                if (bean.getPactNeedStatistic().equals("1")) {
                    intent = new Intent(activity, RefereeRecordActivity3.class);
                } else {
                    intent = new Intent(activity, RefereeRecordActivity.class);
                }
                intent.putExtra("key_team_name", bean.getTeamName());
                intent.putExtra("key_team_id", bean.getTeamId());
                intent.putExtra("key_pact_id", bean.getPactId());
                intent.putExtra("key_invited_name", bean.getInvitedTeamName());
                intent.putExtra("invitedTeamId", bean.getInvitedTeamId());
                intent.putExtra("launchTeamId", bean.getLaunchTeamId());
                startActivityForResult(intent, 111);
            }
        });

        // Agree replies with type 1 and refuse with type 2, through replyInvite.
        holder.getView(R.id.agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyInvite(bean, 1);
            }
        });
        holder.getView(R.id.refuse_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyInvite(bean,2);
            }
        });
        }
    }

    /**
     * Posts the referee's answer to an invitation through receivePact, with the pact id, user id
     * and type. On success it shows the server message and reloads the list, so the answered row
     * is replaced by fresh data.
     */
    private void replyInvite(JudgeNoEnteringResp.DataBean bean, int type) {
        Request<BaseResp> request = RequestFactory.JudgeRequests.receivePact();
        request.add("pactId", bean.getPactId());
        request.add("userId", UserSession.getInstance().getUserId());
        request.add("type", type);

        ((BaseActivity) getActivity()).doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
            @Override
            public void onSucceed(int what, BaseResp response) {
                ToastUtil.show(response.getMessage());
                autoRefresh();
            }
        }, true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, so returning from either record screen always
        // refreshes the list.
        autoRefresh();
    }
}
