/*
 * Shows the box score of one match between two teams. onCreate requires a non-empty "key_pact_id"
 * extra, binds the layout and builds two frozen-column tables, one per team: a left list of player
 * names and a right list of ten stat cells per player. It then requests the match data for that
 * id. When the data arrives, showTeamGame builds the stat header, compares the scores and hands
 * each team's data to showLaunchTeam and showTeam. Those two methods append to the name and row
 * lists that the adapters were created over, then notify the adapters. showMvpUser fills in the
 * MVP avatar and name last.
 */
package com.talvolin.yyd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolin.yyd.R;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.RequestLoader;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.resp.TeamGameBean;
import com.talvolin.yyd.resp.TeamGameResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.talvolin.yyd.widget.CircleImageView;
import com.talvolin.yyd.widget.NestListView;
import com.talvolin.yyd.widget.SyncHorizontalScrollView;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MatchRecordActivity2 extends BaseActivity {

    @BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.wrapEmptyLayout)
    WrapEmptyLayout mWrapEmptyLayout;
    @BindView(R.id.sv_top)
    SyncHorizontalScrollView mSvTop;
    @BindView(R.id.nlv_left)
    NestListView mNlvLeft;
    @BindView(R.id.nlv_right)
    NestListView mNlvRight;
    @BindView(R.id.sv_right)
    SyncHorizontalScrollView mSvRight;
    @BindView(R.id.sv_top1)
    SyncHorizontalScrollView mSvTop1;
    @BindView(R.id.nlv_left1)
    NestListView mNlvLeft1;
    @BindView(R.id.nlv_right1)
    NestListView mNlvRight1;
    @BindView(R.id.sv_right1)
    SyncHorizontalScrollView mSvRight1;

    @BindView(R.id.team1_image)
    CircleImageView team1Image;
    @BindView(R.id.team1_name_tv)
    TextView team1NameTv;
    @BindView(R.id.team2_image)
    CircleImageView team2Image;
    @BindView(R.id.team2_name_tv)
    TextView team2NameTv;
    @BindView(R.id.team1_record_tv)
    TextView team1RecordTv;
    @BindView(R.id.team2_record_tv)
    TextView team2RecordTv;
    @BindView(R.id.mvp_imageview)
    CircleImageView mvpImageview;
    @BindView(R.id.mvp_team_name)
    TextView mvpTeamName;



    /**
     * Width in pixels of every stat cell and header cell. It is set once in onCreate, before any
     * adapter or header inflates a cell.
     */
    private int columnWidth;
    /**
     * Height in pixels of each header cell, 40dp converted in onCreate.
     */
    private int titleHeight;
    private LayoutInflater inflater;
    /**
     * leftAdapter and rightAdapter draw the launch team's table; leftAdapter1 and rightAdapter1
     * draw the other team's table.
     */
    private CommonAdapter<String> leftAdapter;
    private CommonAdapter<List<String>> rightAdapter;
    private CommonAdapter<String> leftAdapter1;

    private CommonAdapter<List<String>> rightAdapter1;
    /**
     * The ten column headings. Cell i of every row is shown under heading i, so their order must
     * match the order in which showLaunchTeam and showTeam add values: points, rebounds, assists,
     * combined shots, three-pointers, free throws, steals, blocks, turnovers, fouls.
     */
    private List<String> statTitles = new ArrayList<String>() {{
        add("得分");
        add("篮板");
        add("助攻");
        add("投篮");
        add("三分");
        add("罚球");
        add("抢断");
        add("盖帽");
        add("失误");
        add("犯规");
    }};

    /**
     * Id sent as the "pactId" request parameter. It comes only from the launching intent.
     */
    private String pactId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView, so a missing or empty extra throws
        // IllegalArgumentException before any view exists.
        pactId = getIntent().getStringExtra("key_pact_id");
        if (TextUtils.isEmpty(pactId)) {
            throw new IllegalArgumentException("the intent must be set value[String] for the key:key_pact_id");
        }
        setContentView(R.layout.activity_match_record2);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Links the header scroll view and the body scroll view of each table to each other in
        // both directions. Each table has its own pair.
        mSvTop.setScrollView(mSvRight);
        mSvRight.setScrollView(mSvTop);
        mSvTop1.setScrollView(mSvRight1);
        mSvRight1.setScrollView(mSvTop1);
        // Fits four stat columns into the screen width minus 15dp, using integer division. For
        // example, if screenWidth is 1080 px and 15dp converts to 45 px, each column is 1035 / 4 =
        // 258 px.
        columnWidth = (screenWidth - DensityUtils.dp2px(this, 15.0F)) / 4;
        titleHeight = DensityUtils.dp2px(this, 40.0F);
        inflater = getLayoutInflater();

        // Each left adapter only puts a player name in the row's TextView. Row i of a name list
        // lines up with row i of the matching stat-row list, because both are appended in the same
        // loop.
        leftAdapter = new CommonAdapter<String>(this, R.layout.item_match_record_left, launchTeamNames) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv, s);
            }
        };
        mNlvLeft.setAdapter(leftAdapter);
        leftAdapter1 = new CommonAdapter<String>(this, R.layout.item_match_record_left, teamNames) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv, s);
            }
        };
        mNlvLeft1.setAdapter(leftAdapter1);

        // Fills one player's row with statCount cells. A recycled row that already holds at least
        // statCount cells keeps them and only gets new text. A row with fewer cells is cleared and
        // refilled with freshly inflated cells, each columnWidth wide.
        rightAdapter = new CommonAdapter<List<String>>(this, R.layout.item_match_record_right, launchTeamRows) {

            @SuppressLint("InflateParams")
            @Override
            protected void convert(ViewHolder holder, List<String> strings, int position) {
                LinearLayout layout = (LinearLayout) holder.getView(R.id.ll);
                TextView tv;
                if (layout.getChildCount() < statCount) {
                    layout.removeAllViews();
                    for (int i = 0; i < statCount; i++) {
                        View view = inflater.inflate(R.layout.item_match_record_right_item, null, false);
                        view.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        layout.addView(view);
                    }
                }
                // Requires each row list to hold at least statCount values, otherwise get throws.
                // The show methods build exactly ten, which matches statCount.
                for (int i = 0; i < statCount; i++) {
                    tv = (TextView) layout.getChildAt(i).findViewById(R.id.tv);
                    tv.setText(strings.get(i));
                }
            }
        };

        // Same cell building and reuse as rightAdapter, but over the other team's rows.
        rightAdapter1 = new CommonAdapter<List<String>>(this, R.layout.item_match_record_right, teamRows) {

            @SuppressLint("InflateParams")
            @Override
            protected void convert(ViewHolder holder, List<String> strings, int position) {
                LinearLayout layout = (LinearLayout) holder.getView(R.id.ll);
                TextView tv;
                if (layout.getChildCount() < statCount) {
                    layout.removeAllViews();
                    for (int i = 0; i < statCount; i++) {
                        View view = inflater.inflate(R.layout.item_match_record_right_item, null, false);
                        view.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        layout.addView(view);
                    }
                }
                for (int i = 0; i < statCount; i++) {
                    tv = (TextView) layout.getChildAt(i).findViewById(R.id.tv);
                    tv.setText(strings.get(i));
                }
            }
        };
        mNlvRight.setAdapter(rightAdapter);
        mNlvRight1.setAdapter(rightAdapter1);


        // Builds the team-game request with pactId and passes the loaded response to showTeamGame.
        // The loader is given mWrapEmptyLayout as well as the activity.
        new RequestLoader<TeamGameResp>(this, mWrapEmptyLayout) {
            @Override
            protected Request<TeamGameResp> createRequest() {
                Request<TeamGameResp> request = RequestFactory.getTeamGame();
                request.add("pactId", pactId);
                return request;
            }

            @Override
            protected void onDataLoaded(TeamGameResp data) {
                showTeamGame(data);
            }
        }.load();


    }


    /**
     * 显示球员成绩
     */
    @SuppressLint("InflateParams")
    private void showTeamGame(TeamGameResp resp) {
        //Title
        mLlTitle.removeAllViews();
        // The header row is cleared first, so a repeated call does not stack a second set of
        // headings.
        for (int i = 0, size = statTitles.size(); i < size; i++) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_match_record_top, null);
            tv.setText(statTitles.get(i));
            tv.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, titleHeight));
            mLlTitle.addView(tv);
        }
        TeamGameResp.DataBean.LaunchTeamBean launchTeamBean = resp.getData().getLaunchTeam();
        TeamGameResp.DataBean.MvpUserBean mvpUserBean = resp.getData().getMvpUser();
        TeamGameResp.DataBean.TeamBean teamBean = resp.getData().getTeam();
        // A team's score turns red only if it is strictly higher than the other team's. For
        // example, at 80 to 80 neither side wins, so both scores stay black.
        boolean isLauchTeamWin = launchTeamBean.getTeamScore() > teamBean.getTeamScore();
        showLaunchTeam(launchTeamBean, (isLauchTeamWin));
        showTeam(teamBean, (!isLauchTeamWin && launchTeamBean.getTeamScore() < teamBean.getTeamScore()));
        showMvpUser(mvpUserBean);

    }


    /**
     * Shared between the adapters and the show methods. They are filled only by appending, never
     * replaced, so the adapters keep seeing the same list instances.
     */
    List<String> launchTeamNames = new ArrayList<String>();
    List<String> teamNames = new ArrayList<String>();
    List<List<String>> launchTeamRows = new ArrayList<>();
    List<List<String>> teamRows = new ArrayList<>();
    /**
     * Field initializers run in source order, and statTitles is declared above this field, so it
     * is already filled here and statCount is 10.
     */
    private int statCount = statTitles.size();

    /**
     * Shows the launch team's logo, name and score, with the score in red when isWin is true. It
     * then appends one name and one ten-value stat row per player and refreshes both of this
     * team's adapters.
     */
    public void showLaunchTeam(TeamGameResp.DataBean.LaunchTeamBean launchTeamBean, boolean isWin) {
        UiUtils.loadImage(this, team1Image, launchTeamBean.getTeamLogo());
        team1NameTv.setText(launchTeamBean.getTeamName());
        team1RecordTv.setText(launchTeamBean.getTeamScore() + "");
        if (isWin) {
            team1RecordTv.setTextColor(getResources().getColor(R.color.circe_red));
        } else {
            team1RecordTv.setTextColor(getResources().getColor(R.color.black));
        }

        List<TeamGameBean> list = launchTeamBean.getTeamGame();
        for (int i = 0; i < list.size(); i++) {
            TeamGameBean teamGameBean = list.get(i);
            launchTeamNames.add(teamGameBean.getUserName());
            List<String> strings = new ArrayList<>();
            strings.add(teamGameBean.getRecordIndividual());
            strings.add(teamGameBean.getRecordRebound());
            strings.add(teamGameBean.getRecordAssist());
            String twoStr = teamGameBean.getRecordDichotomy();
            String itwoStr = teamGameBean.getRecordTrisection();
            // Both records are read as "made/attempted". If either has no "/" or a non-numeric
            // part, split or parseInt throws and the method stops.
            String[] twoStrArr = twoStr.split("/");
            String[] itwoStrArr = itwoStr.split("/");
            // The fourth column adds the two records part by part. For example, RecordDichotomy
            // "5/9" and RecordTrisection "2/6" give "7/15". The fifth column then shows
            // RecordTrisection on its own.
            strings.add((Integer.parseInt(twoStrArr[0]) + Integer.parseInt(itwoStrArr[0]))
                    + "/" + (Integer.parseInt(twoStrArr[1]) + (Integer.parseInt(itwoStrArr[1]))));
            strings.add(teamGameBean.getRecordTrisection());
            strings.add(teamGameBean.getRecordServe());
            strings.add(teamGameBean.getSteals());
            strings.add(teamGameBean.getRecordBlockshot());
            strings.add(teamGameBean.getRecordFault());
            strings.add(teamGameBean.getRecordFoul());
            launchTeamRows.add(strings);
        }

        // Adapters are notified only after every row is appended, so the lists redraw once per
        // team.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }


    /**
     * Same steps as showLaunchTeam for the second team, writing into teamNames, teamRows and the
     * "1" adapters. The logo is loaded through loadImageWithLog instead of loadImage.
     */
    public void showTeam(TeamGameResp.DataBean.TeamBean teamBean, boolean isWin) {
        UiUtils.loadImageWithLog(this, team2Image, teamBean.getTeamLogo());
        team2NameTv.setText(teamBean.getTeamName());
        team2RecordTv.setText(teamBean.getTeamScore() + "");
        if (isWin) {
            team2RecordTv.setTextColor(getResources().getColor(R.color.circe_red));
        } else {
            team2RecordTv.setTextColor(getResources().getColor(R.color.black));
        }

        List<TeamGameBean> list = teamBean.getTeamGame();
        for (int i = 0; i < list.size(); i++) {
            TeamGameBean teamGameBean = list.get(i);
            teamNames.add(teamGameBean.getUserName());
            List<String> strings = new ArrayList<>();
            strings.add(teamGameBean.getRecordIndividual());
            strings.add(teamGameBean.getRecordRebound());
            strings.add(teamGameBean.getRecordAssist());
            String twoStr = teamGameBean.getRecordDichotomy();
            String itwoStr = teamGameBean.getRecordTrisection();
            String[] twoStrArr = twoStr.split("/");
            String[] itwoStrArr = itwoStr.split("/");
            strings.add((Integer.parseInt(twoStrArr[0]) + Integer.parseInt(itwoStrArr[0]))
                    + "/" + (Integer.parseInt(twoStrArr[1]) + (Integer.parseInt(itwoStrArr[1]))));
            strings.add(teamGameBean.getRecordTrisection());
            strings.add(teamGameBean.getRecordServe());
            strings.add(teamGameBean.getSteals());
            strings.add(teamGameBean.getRecordBlockshot());
            strings.add(teamGameBean.getRecordFault());
            strings.add(teamGameBean.getRecordFoul());
            teamRows.add(strings);
        }

        leftAdapter1.notifyDataSetChanged();
        rightAdapter1.notifyDataSetChanged();

    }


    /**
     * Loads the MVP user's DetailsImg into the avatar and shows DetailsName beneath it.
     */
    public void showMvpUser(TeamGameResp.DataBean.MvpUserBean mvpUserBean) {
        UiUtils.loadImageWithLog(this,mvpImageview,mvpUserBean.getDetailsImg());
        mvpTeamName.setText(mvpUserBean.getDetailsName());
    }
}
