/*
 * Provides a screen for entering per-player statistics for one team, keyed by the teamId and
 * pactId arguments and stored through RecordCache. On first visibility it loads the cached records
 * in the background, adds a numbered button for each record whose substitute flag is 0, and shows
 * the selected player's counters. The records list mirrors the buttons in mLlNums by index, while
 * allRecords also keeps hidden players so the team total still counts them. The + button fetches
 * ball numbers and opens a dialog whose choice replaces the shown players, and a long press hides
 * one player. Each counter tap edits the selected Record, saves it at once and redraws it, and
 * Save uploads every cached record as JSON.
 */
package com.talvolin.yyd.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.base.BaseFragment;
import com.talvolin.yyd.bean.Record;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.data.RecordCache;
import com.talvolin.yyd.task.BackgroundTask;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.GameBallNumResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.ui.dialog.SelectNumDialogFragment;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.EmptyLayout;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 比赛记录录入
 */

public class RecordFragment extends BaseFragment {
    /**
     * Statistics area; it is made visible whenever a shown player is displayed and gone whenever
     * the button strip is empty.
     */
    @BindView(R.id.child_s_view)
    View childView;
    /**
     * computeSpacing lowers this one at a time until that many buttons fit in containerWidth; from
     * this many buttons on, the scroll view is pinned to containerWidth.
     */
    private int maxVisibleCount = 8; // 按钮最大可见个数
    private int buttonSize; // 按钮大小，px
    private int itemSpacing; // 按钮间隔
    private int containerWidth; // 容器宽度
    private LayoutInflater layoutInflater;
    /**
     * Reused by removeNum for the scroll view once the strip drops below maxVisibleCount: its
     * width is reset to wrap content, with a 15dp right margin.
     */
    private LinearLayout.LayoutParams scrollLayoutParams;
    /**
     * Shown players in button order: records.get(i) belongs to child i of mLlNums, so every add
     * and remove must touch both.
     */
    private List<Record> records = new ArrayList<>();
    /**
     * Every loaded record plus every player created in the dialog, including those hidden with
     * substitute 1; updateTotal sums this list.
     */
    private List<Record> allRecords = new ArrayList<>();
    private String teamId;
    private String pactId;
    @BindView(R.id.hsv)
    HorizontalScrollView mHsv;
    @BindView(R.id.ll_nums)
    LinearLayout mLlNums;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_personal_total)
    TextView mTvPersonalTotal;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_add_hint)
    TextView mTvAddHint;
    /**
     * Filled on the first + tap and reused afterwards; a null or empty list makes the next tap
     * request it again.
     */
    private List<GameBallNumResp.Data> ballNumbers;
    /**
     * Index shared by mLlNums and records; addNumView moves it to the new button and removeNum
     * sets it to -1 when the strip empties.
     */
    private int selectedIndex;
    /**
     * Built once with pactId and teamId, then resent on each fetch attempt.
     */
    private Request<GameBallNumResp> ballNumRequest;

    /**
     * The arguments must hold the strings teamId and mPactId, which onFirstVisible reads.
     */
    public static RecordFragment newInstance(Bundle arguments) {
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout attributes are not applied
        // here.
        return inflater.inflate(R.layout.activity_referee_record_fragment, null);
    }

    @Override
    protected void onFirstVisible() {
        // teamId and pactId are assigned only here, so they stay null until the fragment first
        // becomes visible.
        teamId = getArguments().getString("teamId");
        pactId = getArguments().getString("mPactId");
        mLlNums.removeAllViews();
        mEmptyLayout.setNoDataContent("点击 + 添加球员");
        // initViews must run first, since computeSpacing reads the sizes and container width it
        // sets.
        initViews();
        computeSpacing();

        BackgroundTask.execute(new BackgroundTask.Task() {

            @Override
            public Object doInBackground() {
                return loadRecords();
            }

            @Override
            public void onResult(Object data) {
                onRecordsLoaded((List<Record>) data);
            }

            List<Record> loadRecords() {
                return RecordCache.getInstance().listRecords(teamId, pactId);
            }

            // The parameter shadows the field, so the shown list is reached as
            // RecordFragment.this.records; the loaded list itself becomes allRecords, and players
            // created later are appended to it.
            void onRecordsLoaded(List<Record> records) {
                allRecords = records;
                int showCount = 0;
                // Only substitute 0 records get a button; each addNumView selects its new button,
                // so after the loop selectedIndex is the last one, e.g. 2 for three shown players.
                for (int i = 0; i < allRecords.size(); i++) {
                    Record record = records.get(i);
                    if (record.getSubstitute() == 0) {
                        addNumView(record);
                        showCount++;
                    }
                }

                // With nothing shown, the statistics area hides and the empty layout shows no
                // data; the total is still computed because hidden records count toward it.
                if (showCount > 0) {
                    showRecord(RecordFragment.this.records.get(selectedIndex));
                    mEmptyLayout.dismiss();
                    childView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setErrorType(EmptyLayout.TYPE_NO_DATA);
                    childView.setVisibility(View.GONE);
                }
                updateTotal();
                mLlTop.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sums getPersonalTotal over allRecords, shown or hidden; an empty list gives 0.
     */
    private void updateTotal() {
        int total = 0;
        for (int i = 0; i < allRecords.size(); i++) {
            total += allRecords.get(i).getPersonalTotal();
        }
        mTvTotal.setText(Html.fromHtml("球队总得分:<font color='#F05951'>" + total + "</font>"));
    }

    private void showRecord(@NonNull Record record) {
        // Entry i of showList goes to the view whose id name is tv_top followed by i, looked up by
        // name in the package com.talvolin.yyd, so the layout needs one such view per entry.
        List<String> strings = record.showList();
        for (int i = 0; i < strings.size(); i++) {
            TextView textView = findView(getResources()
                    .getIdentifier("tv_top" + i, "id", "com.talvolin.yyd"));
            textView.setText(strings.get(i));
        }
        mTvPersonalTotal.setText(Html.fromHtml(" 个人总得分:<font color='#F05951'>" + record.getPersonalTotal() + "</font>"));
    }

    @Override
    public void initViews() {
        // Sizes are converted from dp to pixels: 35dp square buttons, a 5dp minimum gap, and a
        // container 86dp narrower than BaseActivity.screenWidth.
        scrollLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollLayoutParams.setMargins(0, 0, DensityUtils.dp2px(activity, 15), 0);

        layoutInflater = activity.getLayoutInflater();
        containerWidth = BaseActivity.screenWidth - DensityUtils.dp2px(activity, 86);
        buttonSize = DensityUtils.dp2px(activity, 35);
        itemSpacing = DensityUtils.dp2px(activity, 5);
    }

    private void computeSpacing() {
        // Each recursion drops maxVisibleCount by one while the buttons plus minimum gaps
        // overflow; the check keeps using the original itemSpacing because the assignment below
        // runs only after the call returns.
        if (containerWidth < buttonSize * maxVisibleCount + itemSpacing * (maxVisibleCount - 1)) {
            maxVisibleCount -= 1;
            computeSpacing();
        }
        // Leftover width is shared among the n - 1 gaps: with containerWidth 1000px, buttonSize
        // 105px and spacing 15px, eight buttons need 945px and fit, giving (1000 - 840) / 7 =
        // 22.86, truncated to 22; with 900px, seven buttons fit and the gap becomes (900 - 735) /
        // 6 = 27. Every recursion level repeats this with the same final count.
        itemSpacing = (int) ((containerWidth - buttonSize * maxVisibleCount) / (maxVisibleCount - 1f));
    }

    /**
     * 显示选人对话框
     */
    private void showSelectDialog() {
        // Any dialog still under the tag select_num is removed in the same transaction that adds
        // the new one, so only one stays attached.
        FragmentManager fm = activity.getSupportFragmentManager();
        SelectNumDialogFragment dialogFragment = (SelectNumDialogFragment) fm.findFragmentByTag("select_num");
        FragmentTransaction ft = fm.beginTransaction();
        if (dialogFragment != null) {
            ft.remove(dialogFragment);
        }

        // 选人对话框
        final List<Integer> teamNums = new ArrayList<>();
        for (Record record : records) {
            teamNums.add(record.getNum());
        }
        dialogFragment = SelectNumDialogFragment.newInstance(teamNums, ballNumbers, new SelectNumDialogFragment.OnSelectNumListener() {
            @Override
            public void onSelected(DialogFragment fragment, List<GameBallNumResp.Data> nums) {
                // Picked players who already have a record, shown or hidden, reuse it by user id,
                // so their counters are kept.
                List<Record> recordList = new ArrayList<Record>();
                for (int i = 0; i < allRecords.size(); i++) {
                    int userId = allRecords.get(i).getUserId();
                    for (int j = 0; j < nums.size(); j++) {
                        if (nums.get(j).getUser_id() == userId) {
                            recordList.add(allRecords.get(i));
                        }
                    }

                }
                // Matched picks are removed from nums, which edits the list the dialog passed in;
                // what remains has no record yet.
                for (int i = 0; i < recordList.size(); i++) {
                    int recordUserId = recordList.get(i).getUserId();
                    for (Iterator<GameBallNumResp.Data> iterator = nums.iterator(); iterator.hasNext(); ) {
                        GameBallNumResp.Data num = iterator.next();
                        if (num.getUser_id() == recordUserId) {
                            iterator.remove();
                        }
                    }
                }
                // Each remaining pick becomes a new Record from pactId, teamId, its ball number
                // and user id, added to both recordList and allRecords.
                for (int i = 0; i < nums.size(); i++) {
                    GameBallNumResp.Data num = nums.get(i);
                    Record record = new Record(pactId, teamId, num.getDetails_ballnum(), num.getUser_id());

                    recordList.add(record);
                    allRecords.add(record);
                }
                fragment.dismiss();

                // 清数据
                // 隐藏所有显示球员
                for (Record record : records) {
                    // Shown players are marked substitute 1 and saved, so they remain in the cache
                    // and in allRecords; picked ones among them are set back to 0 below.
                    record.setSubstitute(1);
                    RecordCache.getInstance().saveRecord(record);
                }
                // The size is read first because removeNum shrinks records; the last removal sets
                // selectedIndex to -1 and shows the empty state.
                int max = records.size();
                for (int i = 0; i < max; i++) {
                    removeNum(0);
                }

                // 显示新增球员
                for (Record record : recordList) {
                    // Reused records come first in allRecords order, then new ones; the first
                    // addNumView here clears the add hint and selects index 0.
                    record.setSubstitute(0);
                    addNumView(record);
                    RecordCache.getInstance().saveRecord(record);
                    // 重刷每条显示
                    int index = records.size() - 1;
                    // A button was just added, so index is at least 0 and the last added player is
                    // shown, matching addNumView's selection.
                    if (index >= 0) {
                        showRecord(records.get(index));
                        mEmptyLayout.dismiss();
                        childView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setErrorType(EmptyLayout.TYPE_NO_DATA);
                        childView.setVisibility(View.GONE);
                    }
                    updateTotal();
                }

            }
        });
        // commitAllowingStateLoss lets the dialog be added after the activity has saved its state,
        // though the transaction may then be lost on restore.
        ft.add(dialogFragment, "select_num").show(dialogFragment).commitAllowingStateLoss();
    }

    /**
     * 删除确认框
     */
    private void confirmDelete(String num, final int position) {
        UiUtils.showConfirmDialog(activity, "是否删除" + num + "号球员", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Deleting only hides the player: the record stays in the cache and allRecords
                // with substitute 1, so it still counts toward the team total and is reused if
                // picked again.
                Record record = records.get(position);
                record.setSubstitute(1);
                RecordCache.getInstance().saveRecord(record);
                removeNum(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void addNumView(Record record) {
        // The current last button gets itemSpacing as its right margin; only the last button keeps
        // a zero margin, so the row has no trailing gap.
        final int childSize = mLlNums.getChildCount();

        if (childSize > 0) {
            View child = mLlNums.getChildAt(childSize - 1);
            // The cast holds because every child of mLlNums is added in this method with
            // RadioGroup.LayoutParams.
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) child.getLayoutParams();
            layoutParams.setMargins(0, 0, itemSpacing, 0);
            child.setLayoutParams(layoutParams);
        }
        final TextView numView = (TextView) layoutInflater.inflate(R.layout.item_num2, null);
        numView.setText(String.valueOf(record.getNum()));
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(buttonSize, buttonSize);
        layoutParams.setMargins(0, 0, 0, 0);
        numView.setLayoutParams(layoutParams);
        mLlNums.addView(numView);
        numView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up on every tap instead of being captured, because removals
                // shift later buttons left.
                int index = indexOfView(numView);
                if (index != selectedIndex) {
                    mLlNums.getChildAt(selectedIndex).setSelected(false);
                    selectedIndex = index;
                    mLlNums.getChildAt(selectedIndex).setSelected(true);
                    showRecord(RecordFragment.this.records.get(selectedIndex));
                }
            }
        });

        numView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                int index = indexOfView(numView);
                confirmDelete(numView.getText().toString(), index);
                return true;
            }
        });

        // 超出最大数量
        if (mLlNums.getChildCount() >= maxVisibleCount) {
            // From maxVisibleCount buttons on, the width is fixed so the rest scroll, and the
            // scroll to the right end is delayed 200ms so it runs after the new button is added.
            mHsv.getLayoutParams().width = containerWidth;
            mHsv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 滑动到最新添加控件
                    mHsv.fullScroll(View.FOCUS_RIGHT);
                }
            }, 200);

        }
        mHsv.setVisibility(View.VISIBLE);

        // The first button clears the add hint; otherwise the old selection is cleared. The new
        // button takes index childSize, e.g. the fourth gets 3.
        if (childSize == 0) {
            mTvAddHint.setText("");
        } else if (childSize > 0) {
            mLlNums.getChildAt(selectedIndex).setSelected(false);
        }
        selectedIndex = childSize;
        mLlNums.getChildAt(selectedIndex).setSelected(true);

        // Appended after the view so records stays aligned with mLlNums.
        records.add(record);
    }

    private int indexOfView(View v) {
        final int childSize = mLlNums.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View view = mLlNums.getChildAt(i);
            if (view == v) {
                return i;
            }
        }
        // An unknown view yields 0, the first button.
        return 0;
    }

    /**
     * 删除控件
     *
     * @param position 位置
     */
    private void removeNum(int position) {
        // The old selection is cleared before removal, while selectedIndex still names the right
        // view.
        records.remove(position);
        int childSize = mLlNums.getChildCount();

        // 取消当前选中
        mLlNums.getChildAt(selectedIndex).setSelected(false);
        mLlNums.removeViewAt(position);
        childSize--;

        // The new last button loses its right margin so no trailing gap remains.
        if (childSize > 0) {
            View child = mLlNums.getChildAt(childSize - 1);
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) child.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            child.setLayoutParams(layoutParams);
        }

        // 超出最大数量
        if (childSize >= maxVisibleCount) {
            // At or above maxVisibleCount the width stays pinned; below it the scroll view wraps
            // its content again.
            mHsv.getLayoutParams().width = containerWidth;
        } else {
            scrollLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mHsv.setLayoutParams(scrollLayoutParams);
        }

        // 隐藏
        if (childSize == 0) {
            // With no buttons left, selectedIndex becomes -1, so no counter may be used until a
            // player is added.
            mHsv.setVisibility(View.GONE);
            mTvAddHint.setText("点击 + 添加球员");
            mTvAddHint.setVisibility(View.VISIBLE);
            selectedIndex = -1;
            mEmptyLayout.setErrorType(EmptyLayout.TYPE_NO_DATA);
            childView.setVisibility(View.GONE);
            updateTotal();
        } else {
            // Removing the selected button moves selection one left, or keeps 0 at the front;
            // removing an earlier one shifts it down. E.g. with three buttons and 2 selected,
            // removing 2 or 0 both give 1; removing 1 while 0 is selected leaves 0.
            if (position == selectedIndex) {
                if (position > 0) {
                    selectedIndex = position - 1;
                } else {
                    selectedIndex = 0;
                }
            } else if (position < selectedIndex) {
                selectedIndex -= 1;
            }
            mLlNums.getChildAt(selectedIndex).setSelected(true);
            // 显示该球员
            showRecord(records.get(selectedIndex));
            updateTotal();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Ball numbers are fetched only while none have been loaded. The request object is
                // reused, and pactId and teamId are added once, when it is created.
                if (ballNumbers == null || ballNumbers.isEmpty()) {
                    if (ballNumRequest == null) {
                        ballNumRequest = RequestFactory.getGameBallNum();
                        ballNumRequest.add("pactId", pactId);
                        ballNumRequest.add("teamId", teamId);
                    }
                    // The dialog opens only on a successful, non-empty response; otherwise a
                    // message is shown and the next tap requests again.
                    activity.doRequest(1, ballNumRequest, new DefaultResponseCallback<GameBallNumResp>() {
                        @Override
                        public void onSucceed(int what, GameBallNumResp response) {
                            if (!response.success()) {
                                ToastUtil.show(response.getMessage());
                            } else {
                                ballNumbers = response.getData();
                                if (ballNumbers == null || ballNumbers.isEmpty()) {
                                    ToastUtil.show("查询比赛球号失败");
                                } else {
                                    showSelectDialog();
                                }
                            }
                        }
                    }, false, true);
                } else {
                    showSelectDialog();
                }

                break;
            case R.id.btn_save:
                // Both listeners upload the cached records as JSON with the current user id; the
                // first sends pactFinish 1 and finishes the activity on success, the second sends
                // 0 and stays here.
                UiUtils.showConfirmDialog(activity, "确认双方球队比分已经录入？", "确认", "保存",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                Request<BaseResp> updateJudgeInfoRequest = RequestFactory.JudgeRequests
                                        .updateJudgeInfo();
                                // Read fresh from RecordCache, so hidden players and every counter
                                // saved so far are included.
                                String json = UiUtils.buildRecordJson(
                                        RecordCache.getInstance().listRecords(teamId, pactId));
                                updateJudgeInfoRequest.add("json", json);
                                updateJudgeInfoRequest.add("userId", UserSession.getInstance().getUserId());
                                updateJudgeInfoRequest.add("pactFinish", 1);
								activity.doRequest(1, updateJudgeInfoRequest, new DefaultResponseCallback<BaseResp>() {
                                    @Override
                                    public void onSucceed(int what, BaseResp response) {
                                        ToastUtil.show(response.getMessage());
                                        if (response.success())
                                            activity.finish();
                                    }
                                }, false, true);
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Request<BaseResp> updateJudgeInfoRequest = RequestFactory.JudgeRequests
                                        .updateJudgeInfo();
                                String json = UiUtils.buildRecordJson(
                                        RecordCache.getInstance().listRecords(teamId, pactId));
                                updateJudgeInfoRequest.add("json", json);
                                updateJudgeInfoRequest.add("userId", UserSession.getInstance().getUserId());
                                updateJudgeInfoRequest.add("pactFinish", 0);
								activity.doRequest(1, updateJudgeInfoRequest, new DefaultResponseCallback<BaseResp>() {
                                    @Override
                                    public void onSucceed(int what, BaseResp response) {
                                        ToastUtil.show(response.getMessage());
                                    }
                                }, false, true);
                            }
                        });
                break;
            case R.id.tv_3f_left: {// 3分检左
                // Each counter case edits records.get(selectedIndex), saves it to RecordCache and
                // redraws it, so a shown player must be selected; braces scope each case's record.
                Record record = records.get(selectedIndex);
                int all = record.getScore3All();
                // Attempts cannot drop below 0 or below made shots: 5 attempts with 5 made blocks
                // the tap. The return leaves onClick without saving.
                if (all == 0 || all <= record.getScore3In()) {
                    return;
                }
                record.setScore3All(--all);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_3f_right: {// 3分检右
                Record record = records.get(selectedIndex);
                int all = record.getScore3All();

                // Attempts have no upper limit.
                record.setScore3All(++all);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_3fmz_left: {// 3分命中左
                Record record = records.get(selectedIndex);
                int in = record.getScore3In();
                // Made counts stop at 0; only made-count changes here call updateTotal.
                if (in == 0) {
                    return;
                }

                record.setScore3In(--in);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
                updateTotal();
            }
            break;
            case R.id.tv_3fmz_right: {// 3分命中右
                Record record = records.get(selectedIndex);
                int in = record.getScore3In();
                // Made can never exceed attempts: with 4 of 4, the tap does nothing until an
                // attempt is added.
                if (in == record.getScore3All()) {// 不能大于全中
                    return;
                }
                record.setScore3In(++in);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
                updateTotal();
            }
            break;
            case R.id.tv_2f_left: {// 2分检左
                Record record = records.get(selectedIndex);
                // Equality suffices because these buttons never let made exceed attempts.
                int all = record.getScore2All();
                if (all == 0 || all == record.getScore2In()) {// 全中时不能为0
                    // 不能小于命中
                    return;
                }
                record.setScore2All(--all);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_2f_right: {// 2分检右
                Record record = records.get(selectedIndex);
                int all = record.getScore2All();

                record.setScore2All(++all);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_2fmz_left: {// 2分命中左
                Record record = records.get(selectedIndex);
                int in = record.getScore2In();
                if (in == 0) {
                    return;
                }

                record.setScore2In(--in);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
                updateTotal();
            }
            break;
            case R.id.tv_2fmz_right: {// 2分命中右
                Record record = records.get(selectedIndex);
                int in = record.getScore2In();
                if (in == record.getScore2All()) {// 不能大于全中
                    return;
                }
                record.setScore2In(++in);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
                updateTotal();
            }
            break;
            case R.id.tv_fq_left: {// 罚球检左
                Record record = records.get(selectedIndex);
                int all = record.getScore1All();
                if (all == 0 || all == record.getScore1In()) {// 全中时不能为0
                    // 不能小于命中
                    return;
                }
                record.setScore1All(--all);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_fq_right: {// 罚球检右
                Record record = records.get(selectedIndex);
                int all = record.getScore1All();

                record.setScore1All(++all);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_fqmz_left: {// 罚球命中左
                Record record = records.get(selectedIndex);
                int in = record.getScore1In();
                if (in == 0) {
                    return;
                }

                record.setScore1In(--in);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
                updateTotal();
            }
            break;
            // Free throws keep the same made-below-attempts rule and also refresh the team total.
            case R.id.tv_fqmz_right: {// 罚球命中右
                Record record = records.get(selectedIndex);
                int in = record.getScore1In();
                if (in == record.getScore1All()) {// 不能大于全中
                    return;
                }

                record.setScore1In(++in);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
                updateTotal();
            }
            break;
            // Rebounds, assists, fouls, steals, turnovers and blocks share one pattern: left
            // decrements down to 0, right increments without limit, and none refreshes the team
            // total.
            case R.id.tv_lb_left: {// 篮板左
                Record record = records.get(selectedIndex);
                int lb = record.getLb();
                if (lb == 0) {
                    return;
                }
                record.setLb(--lb);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_lb_right: {// 篮板右
                Record record = records.get(selectedIndex);
                int lb = record.getLb();

                record.setLb(++lb);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_zg_left: {// 助攻左
                Record record = records.get(selectedIndex);
                int zg = record.getZg();
                if (zg == 0) {
                    return;
                }
                record.setZg(--zg);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_zg_right: {// 助攻右
                Record record = records.get(selectedIndex);
                int zg = record.getZg();

                record.setZg(++zg);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_fg_left: {// 犯规左
                Record record = records.get(selectedIndex);
                int fg = record.getFg();
                if (fg == 0) {
                    return;
                }
                record.setFg(--fg);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_fg_right: {// 犯规右
                Record record = records.get(selectedIndex);
                int fg = record.getFg();

                record.setFg(++fg);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_qd_left: {// 抢断左
                Record record = records.get(selectedIndex);
                int qd = record.getQd();
                if (qd == 0) {
                    return;
                }
                record.setQd(--qd);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_qd_right: {// 抢断右
                Record record = records.get(selectedIndex);
                int qd = record.getQd();

                record.setQd(++qd);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_sw_left: {// 失误左
                Record record = records.get(selectedIndex);
                int sw = record.getSw();
                if (sw == 0) {
                    return;
                }
                record.setSw(--sw);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_sw_right: {// 失误右
                Record record = records.get(selectedIndex);
                int sw = record.getSw();

                record.setSw(++sw);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            // Last counter pair; any other id matches no case and does nothing.
            case R.id.tv_gm_left: {// 盖帽左
                Record record = records.get(selectedIndex);
                int gm = record.getGm();
                if (gm == 0) {
                    return;
                }
                record.setGm(--gm);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;
            case R.id.tv_gm_right: {// 盖帽右
                Record record = records.get(selectedIndex);
                int gm = record.getGm();

                record.setGm(++gm);

                RecordCache.getInstance().saveRecord(record);

                // 刷新显示
                showRecord(record);
            }
            break;

        }
    }
}
