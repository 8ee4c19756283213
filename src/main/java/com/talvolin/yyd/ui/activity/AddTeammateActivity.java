/*
 * Search screen for inviting a user to the current team by phone number. Each text change starts a
 * phone search and cancels the previous request. A reply is applied only if it matches the current
 * text, and the results leave out the signed-in user. The adapter highlights the last applied
 * query inside each phone number. Tapping a row sends an invitation with that user and the
 * session's team id, and the screen finishes with RESULT_OK when the server reports success.
 */
package com.talvolin.yyd.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.util.SimpleTextWatcher;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.UserPhoneResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.view.EmptyLayout;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddTeammateActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so
     * notifyDataSetChanged must follow each change.
     */
    private List<UserPhoneResp.Data> teammates = new ArrayList<>();
    private CommonAdapter<UserPhoneResp.Data> adapter;
    /**
     * The latest search request, kept so the next search can cancel it.
     */
    private Request<UserPhoneResp> searchRequest;
    /**
     * Query of the last applied result, used only for highlighting; failed searches do not change
     * it.
     */
    private String lastQuery;
    /**
     * Read once when the activity is constructed, so a user change while this screen is open is
     * not seen.
     */
    private int myUserId = UserSession.getInstance().getUserId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_teammate);
        ButterKnife.bind(this);
        mEmptyLayout.dismiss();
        adapter = new CommonAdapter<UserPhoneResp.Data>(this, R.layout.item_add_teammate, teammates) {
            @Override
            protected void convert(ViewHolder holder, final UserPhoneResp.Data item, int position) {
                UiUtils.loadImageWithLog(AddTeammateActivity.this, (ImageView) holder.getView(R.id.iv), item.getImg());
                TextView tvPhone = holder.getView(R.id.tv1);
                tvPhone.setText(highlightPhone(item.getPhone()));
                holder.setText(R.id.tv2, item.getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends one invite per tap; the team id is read from the session at tap
                        // time.
                        Request<BaseResp> request = RequestFactory.inviteJoinTeam();
                        request.add("userId", "" + item.getId());
                        request.add("teamId", UserSession.getInstance().getTeamId());
                        doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                            @Override
                            public void onSucceed(int what, BaseResp response) {
                                ToastUtil.show(response.getMessage());
                                // The server message is shown either way; only success reports
                                // RESULT_OK and closes the screen.
                                if (response.success()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }, false, true);
                    }
                });
            }

            private Spanned highlightPhone(String phone) {
                // Returns null for an empty phone. Otherwise every occurrence of lastQuery is
                // wrapped in a red font tag, so query "138" in "13800138000" marks both runs of
                // 138.
                if (TextUtils.isEmpty(phone))
                    return null;
                else {
                    if (!TextUtils.isEmpty(lastQuery) && phone.contains(lastQuery))
                        return Html.fromHtml(phone.replace(lastQuery, "<font color='#f25a59'>" + lastQuery + "</font>"));
                    else
                        return Html.fromHtml(phone);
                }
            }
        };
        mLv.setAdapter(adapter);
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box clears the results at once and hides the delete icon; no
                // request is sent.
                if (s.length() == 0) {
                    teammates.clear();
                    adapter.notifyDataSetChanged();
                    mEmptyLayout.dismiss();
                    mIvDel.setVisibility(View.INVISIBLE);
                } else {
                    // Searches on the trimmed text, while the empty check above tests the
                    // untrimmed length.
                    searchPhone(s.toString().trim());
                    mIvDel.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(mEtSearch);
            }
        }, 200);
    }

    private void searchPhone(final String phone) {
        // Shows the loading state before any reply arrives.
        mEmptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        // Cancelling the older request keeps only one search in flight.
        if (searchRequest != null)
            searchRequest.cancel();
        searchRequest = RequestFactory.UserRequests.getUserPhone();
        searchRequest.add("phone", phone);
        doRequest(1, searchRequest, new DefaultResponseCallback<UserPhoneResp>() {
            @Override
            public void onSucceed(int what, UserPhoneResp response) {
                // Drops replies for text no longer in the box, so a late reply cannot overwrite
                // newer results.
                if (!phone.equals(mEtSearch.getText().toString().trim()))
                    return;
                // A reply the server marks as unsuccessful goes through onFailed, so it gets the
                // same error view and retry.
                if (!response.success())
                    onFailed(what, response.getMessage());
                else {
                    teammates.clear();
                    List<UserPhoneResp.Data> datas = response.getData();
                    for (int i = 0; i < datas.size(); i++) {
                        UserPhoneResp.Data data = datas.get(i);
                        // Skips the signed-in user so they cannot invite themselves.
                        if (data.getId() == myUserId)
                            continue;
                        teammates.add(data);
                    }
                    // lastQuery is set before notifying, so the redrawn rows highlight the query
                    // that produced them.
                    lastQuery = phone;
                    adapter.notifyDataSetChanged();
                    if (teammates.isEmpty())
                        mEmptyLayout.setErrorType(EmptyLayout.TYPE_NO_DATA);
                    else
                        mEmptyLayout.dismiss();
                }
            }

            @Override
            public void onFailed(int what, String msg) {
                // Same check as in onSucceed: an error for text no longer in the box is ignored.
                if (!phone.equals(mEtSearch.getText().toString().trim()))
                    return;
                mEmptyLayout.setErrorType(EmptyLayout.TYPE_ERROR);
                mEmptyLayout.setErrorMessage(msg + ",点击重试");
                // Retry repeats the search for the phone that failed. That phone matched the box
                // text when this listener was set.
                mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchPhone(phone);
                    }
                });
            }
        }, false, false);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del: {
                // Clearing the text runs the watcher's empty branch, which clears the results and
                // hides this icon.
                mEtSearch.setText(null);
                break;
            }
            case R.id.tv_cancel: {
                finish();
                break;
            }
        }
    }
}
