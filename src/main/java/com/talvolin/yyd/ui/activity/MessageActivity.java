/*
 * Shows the current user's messages page by page and lets them act on each one from its row. The
 * base list class drives loading: createRequest asks for a 15-item page, hasMore decides whether
 * another page follows, and handleResponse appends each page to the shared list that convert binds
 * row by row. Each row's buttons depend on the message type. Accept, decline and cancel taps go
 * through respondToMessage as a read-message request, while a pay tap fetches payment parameters
 * and hands them to the WeChat SDK. The list reloads after a delete, after a successful response,
 * and on resuming after a payment hand-off.
 */
package com.talvolin.yyd.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseListActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.decoration.DividerItemDecoration;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.MsgListResp;
import com.talvolin.yyd.resp.WxPayResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//消息中心
public class MessageActivity extends BaseListActivity<MsgListResp, MsgListResp.DataBean> {
@BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    /**
     * Holds the latest read or respond request so that a new tap can cancel one that is still
     * held. Only the respType 1 path of respondToMessage uses it.
     */
    private Request<BaseResp> pendingRequest;
    /**
     * Created and registered again on every pay tap. It is kept in a field so the success callback
     * can send the payment request through it.
     */
    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The list views are handed to the base class first, and then the first page is requested
        // as soon as the screen opens.
        setupRecyclerView(mSwipeToLoadLayout, mRecyclerView);
        startRefreshing();
    }

    @NonNull
    @Override
    protected DividerItemDecoration createDivider() {
        return new DividerItemDecoration(this, 0,
                DensityUtils.dp2px(this, 0.0f), ActivityCompat.getColor(this, R.color.line));
    }

    @Override
    protected Request<MsgListResp> createRequest(int page) {
        // The page size of 15 must match the count that hasMore compares against. pageNo is
        // whatever page number the base class passes in.
        Request<MsgListResp> request = RequestFactory.getMessages();
        request.add("id", UserSession.getInstance().getUserId() + "");
        request.add("pageSize", "15");
        request.add("pageNo", page + "");
        return request;
    }

    @Override
    protected boolean hasMore(MsgListResp result) {
        // Only a page holding exactly 15 items counts as possibly followed by another. For
        // example, 15 items gives true and the next page is requested, while 9 items gives false
        // and paging stops.
        return result.getData().size() == 15;
    }

    /**
     * Set just before payment parameters go to WeChat and cleared when any list page arrives, so
     * onResume reloads once after a payment hand-off and not on later resumes.
     */
    boolean payPending = false;

    @Override
    protected void handleResponse(MsgListResp result, List<MsgListResp.DataBean> allData) {
        // Any arriving page, whether from a refresh or a load-more, clears the flag, because the
        // list now reflects the server state.
        payPending = false;

        // allData is the list the base class keeps. The page is appended to it rather than
        // replacing it.
        allData.addAll(result.getData());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_msg_apply_addteam;
    }

    @Override
    protected void convert(ViewHolder helper, final MsgListResp.DataBean item, final int pos) {
        helper.setText(R.id.item_apply_title, item.getTeamName());
        helper.setText(R.id.tv2, item.getDate());
        // Trims the message and turns literal backslash-n sequences into real line breaks, so the
        // raw text "A\nB" shows as A and B on two lines.
        helper.setText(R.id.item_apply_content_tv, item.getMsg().trim().replace("\\n", "\n"));
        // Swaps each backslash-n sequence for a marker and splits on that marker, so vsMsg is the
        // first line: "Team A vs B\nSat 3pm" gives "Team A vs B". A message without the sequence
        // is kept whole.
        String[] strings = item.getMsg().replace("\\n", "&android&leo").split("&android&leo");
        String vsMsg = "";
        if (strings != null && strings.length > 0) {
            vsMsg = strings[0];
        }

        // Rows are recycled, so each bind first resets the layout to the action group shown and
        // the result group hidden; the cases below may flip this.
        helper.setVisible(R.id.btn_parent, true);
        helper.setVisible(R.id.btn_parent1, false);
        // tv4 and tv5 are the act and decline buttons. tv6 only carries a status label in rows
        // that show the result group.
        TextView respondButton = (TextView) helper.getView(R.id.tv4);
        TextView rejectButton = (TextView) helper.getView(R.id.tv5);
        TextView reportButton = (TextView) helper.getView(R.id.tv6);
        // Type 1 gets a pay button. Types 2, 3, 7, 15, 16 and 29 get accept and decline buttons,
        // and types 18, 36 and 38 get one action button. Types 12 and 32 get no buttons. Every
        // other type shows the result group, with a label for the types listed here.
        switch (item.getMsgType()) {
            case 1:
                respondButton.setText("去付款");
                rejectButton.setVisibility(View.GONE);
                // actType 0 leaves the button tappable in white. Any other value disables it and
                // draws it in the warn colour, though the click listener below is still attached.
                if (item.getActType() == 0) {
                    respondButton.setEnabled(true);
                    respondButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    respondButton.setEnabled(false);
                    respondButton.setTextColor(getResources().getColor(R.color.warn_text_color));
                }
                respondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // respType 100 sends this tap to the payment branch of respondToMessage,
                        // with "1" as the request's type.
                        respondToMessage(item, "1", 100);
                    }
                });
                break;
            case 2:
            case 3:
            case 7:
            case 29:
            case 15:
            case 16:
                if (item.getActType() == 0) {
                    respondButton.setEnabled(true);
                    rejectButton.setEnabled(true);
                    respondButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    respondButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    respondButton.setTextColor(getResources().getColor(R.color.warn_text_color));
                }
                respondButton.setText("接受");
                rejectButton.setText("不考虑");
                rejectButton.setVisibility(View.VISIBLE);
                respondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Accept and decline use the same read-message request and differ only in
                        // the type sent: "1" to accept, "2" to decline.
                        respondToMessage(item, "1", 1);
                    }
                });
                rejectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        respondToMessage(item, "2", 1);
                    }
                });
                break;
            case 4:
                showResultButtons(helper);
                reportButton.setText("约赛成功");
                break;
            case 5:
                showResultButtons(helper);
                reportButton.setText("支付成功");
                break;
            case 6:
                showResultButtons(helper);
                reportButton.setText("支付失败");
                break;
            case 8:
                showResultButtons(helper);
                reportButton.setText("接受成功");
                break;
            case 9:
                showResultButtons(helper);
                reportButton.setText("对方已经完成付款");
                break;
            case 10:
                showResultButtons(helper);
                reportButton.setText("支付成功");
                break;
            case 11:
                showResultButtons(helper);
                reportButton.setText("已加入球队");
                break;
            case 12:
            case 32:
                // Hides the action group while the result group stays hidden from the reset above,
                // so the row shows no buttons at all.
                helper.setVisible(R.id.btn_parent, false);
                break;
            case 13:
                showResultButtons(helper);
                reportButton.setText("给球员分配球号");
                break;
            case 14:
                showResultButtons(helper);
                reportButton.setText("球赛位置分配");
                break;
            case 17:
                showResultButtons(helper);
                reportButton.setText("已拒绝");
                break;
            case 18:
                respondButton.setText("布置首发阵容");
                rejectButton.setVisibility(View.GONE);
                if (item.getActType() == 0) {
                    respondButton.setEnabled(true);
                    respondButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    respondButton.setEnabled(false);
                    respondButton.setTextColor(getResources().getColor(R.color.warn_text_color));
                }
                // Copied into a final local so the click listener below can capture the first
                // message line.
                final String msg = vsMsg;
                respondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MessageActivity.this, AppointActivity.class);
                        // AppointActivity receives the message id and its first line. Request code
                        // 1001 identifies this launch if a result comes back.
                        intent.putExtra("key_msg_id", item.getId());
                        intent.putExtra("vsMsg", msg);
                        startActivityForResult(intent, 1001);
                    }
                });
                break;
            case 19:
                showResultButtons(helper);
                reportButton.setText("球队角色变更");
                break;
            case 20:
                showResultButtons(helper);
                reportButton.setText("队长变更");
                break;
            case 21:
                showResultButtons(helper);
                reportButton.setText("已进入球队");
                break;
            case 22:
                showResultButtons(helper);
                reportButton.setText("已拒绝");
                break;
            case 23:
                showResultButtons(helper);
                reportButton.setText("加入比赛");
                break;
            case 24:
                showResultButtons(helper);
                reportButton.setText("已被拒绝");
                break;
            case 25:
                showResultButtons(helper);
                reportButton.setText("已分配裁判");
                break;
            case 26:
                showResultButtons(helper);
                reportButton.setText("申请成功");
                break;
            case 27:
                showResultButtons(helper);
                reportButton.setText("球员加入比赛");
                break;
            case 28:
                showResultButtons(helper);
                reportButton.setText("等待球员加入");
                break;
            case 30:
                showResultButtons(helper);
                reportButton.setText("约赛失败");
                break;
            case 31:
                showResultButtons(helper);
                reportButton.setText("已付款");
                break;
            case 33:
                showResultButtons(helper);
                reportButton.setText("已拒绝球员加入");
                break;
            case 34:
                showResultButtons(helper);
                reportButton.setText("球员进入球队成功");
                break;
            case 35:
                showResultButtons(helper);
                reportButton.setText("开除球员");
                break;
            case 36:
                // Types 36 and 38 both send type "1" on the read-message path, just as accepting
                // does.
                respondButton.setText("取消约球");
                rejectButton.setVisibility(View.GONE);
                if (item.getActType() == 0) {
                    respondButton.setEnabled(true);
                    respondButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    respondButton.setEnabled(false);
                    respondButton.setTextColor(getResources().getColor(R.color.warn_text_color));
                }
                respondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        respondToMessage(item, "1", 1);
                    }
                });
                break;
            case 37:
                showResultButtons(helper);
                reportButton.setText("球赛取消");
                break;
            case 38:
                respondButton.setText("取消约球");
                rejectButton.setVisibility(View.GONE);
                if (item.getActType() == 0) {
                    respondButton.setEnabled(true);
                    respondButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    respondButton.setEnabled(false);
                    respondButton.setTextColor(getResources().getColor(R.color.warn_text_color));
                }

                respondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        respondToMessage(item, "1", 1);
                    }
                });
                break;
            case 39:
                showResultButtons(helper);
                reportButton.setText("球赛取消成功");
                break;
            case 40:
                showResultButtons(helper);
                reportButton.setText("比赛取消，退款成功");
                break;
            case 41:
                showResultButtons(helper);
                reportButton.setText("球员加入比赛");
                break;
            case 42:
                showResultButtons(helper);
                reportButton.setText("队内约赛成功");
                break;

            default:
                // Types not listed show the result group, but no label is set for them here.
                showResultButtons(helper);
                break;
        }

        // Deleting asks for confirmation first. Confirming sends deleteMsg with the user and
        // message ids as request code 2.
        helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showConfirmDialog(MessageActivity.this, "确定删除消息？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Request<BaseResp> request = RequestFactory.deleteMsg();
                        request.add("userId",UserSession.getInstance().getUserId());
                        request.add("msgId",item.getId());
                        doRequest(2, request, new DefaultResponseCallback<BaseResp>() {
                            @Override
                            public void onSucceed(int what, BaseResp result) {
                                // Shows the server's message on failure, and the list reloads
                                // whether or not the delete succeeded.
                                ToastUtil.show(result.success() ? "删除成功" : result.getMessage());
                                startRefreshing();
                            }
                        },true,true);
                        // The dialog closes as soon as the request is queued, without waiting for
                        // the reply.
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
            }
        });
    }

    /**
     * Swaps the action group for the result group, so the row shows only a status instead of act
     * buttons.
     */
    private void showResultButtons(ViewHolder helper) {
        helper.setVisible(R.id.btn_parent, false);
        helper.setVisible(R.id.btn_parent1, true);
    }

    /**
     * respType selects the branch and is also passed to doRequest as the request code. A value of
     * 1 sends readMessage with action as its type; any other value (100 from the pay button) asks
     * the server for payment parameters.
     */
    private void respondToMessage(MsgListResp.DataBean item, String action, int respType) {
        if (respType == 1) {
            if (pendingRequest != null) {
                // Cancels any earlier respond request still held, so a quick second tap leaves
                // only the latest one.
                pendingRequest.cancel();
            }
            pendingRequest = RequestFactory.readMessage();
            pendingRequest.add("msgId", item.getId());
            pendingRequest.add("type", action);
            doRequest(respType, pendingRequest, new DefaultResponseCallback<BaseResp>() {
                @Override
                public void onSucceed(int what, BaseResp result) {
                    // The server's message is always shown, but the list reloads only on success.
                    ToastUtil.show(result.getMessage());
                    if (result.success()) {
                        startRefreshing();
                    }
                }
            }, false, true);
        } else {
            Request<WxPayResp> payRequest = RequestFactory.toWxPay();
            payRequest.add("msgId", item.getId());
            payRequest.add("type", action);
            // A new SDK instance is created and registered on every pay tap, before the server
            // call is made.
            wxApi = WXAPIFactory.createWXAPI(MessageActivity.this, "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
            doRequest(respType, payRequest, new DefaultResponseCallback<WxPayResp>() {
                @Override
                public void onSucceed(int what, WxPayResp result) {
                    // On failure the method returns before payPending is set, so resuming later
                    // does not reload the list.
                    if (!result.success()) { ToastUtil.show(result.getMessage()); return; }
                    // Copies the seven signed payment fields from the server reply into the SDK's
                    // request unchanged.
                    PayReq request = new PayReq();
                    request.appId = result.getData().getAppid();
                    request.partnerId = result.getData().getPartnerid();
                    request.prepayId = result.getData().getPrepayid();
                    request.nonceStr = result.getData().getNoncestr();
                    request.timeStamp = result.getData().getTimestamp();
                    request.packageValue = result.getData().getPackageX();
                    request.sign = result.getData().getSign();
                    // Set before sendReq, which switches the user to WeChat. When this activity
                    // resumes afterwards, onResume sees the flag and reloads the list.
                    payPending = true;
                    wxApi.sendReq(request);
                }
            }, false, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If payPending is still true, no page has loaded since the payment hand-off, so the list
        // reloads to pick up the new payment state.
        if (payPending) {
            //微信支付返回，刷新消息列表
            startRefreshing();
        }
    }
}
