/*
 * Shows the box score of one game between two teams, identified by the pact id passed in the
 * intent. onCreate checks that id, binds the views and creates four adapters, a name list and a
 * stats table for each team, then sends one request. Its success callback fills the team headers,
 * colours the scores and loads both teams' rows. Each team's row list gets a shared header item
 * inserted at index 0. Both row binders treat position 0 as that header, so row data and row
 * positions must stay in step.
 */
package com.talvolin.yyd.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.base.GenericAdapter;
import com.talvolin.yyd.base.ViewHolder;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.TeamGameBean;
import com.talvolin.yyd.resp.TeamGameResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class MatchRecordNewActivity extends BaseActivity {

    @BindView(R.id.ttb)
    TopTitleBar mTtb;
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

    @BindView(R.id.name_tv_team1)
    TextView nameTvTeam1;
    @BindView(R.id.listView_team1)
    ListView listViewTeam1;
    @BindView(R.id.recycler_view_team1)
    RecyclerView recyclerViewTeam1;
    @BindView(R.id.name_tv_team2)
    TextView nameTvTeam2;
    @BindView(R.id.listView_team2)
    ListView listViewTeam2;
    @BindView(R.id.recycler_view_team2)
    RecyclerView recyclerViewTeam2;
    @BindView(R.id.nestScrollView)
    NestedScrollView nestScrollView;

    GenericAdapter listAdapterTeam1;
    GenericAdapter listAdapterTeam2;
    BaseQuickAdapter<TeamGameBean, BaseViewHolder> recyclerAdapterTeam1;
    BaseQuickAdapter<TeamGameBean, BaseViewHolder> recyclerAdapterTeam2;
    /**
     * Game id read from the intent. onCreate rejects a null or empty value before any layout or
     * request is made, and loadTeamGame sends it as the pactId parameter.
     */
    private String pactId;
    /**
     * Column labels in display order. Index 1, the position column, has no slot in headerBean,
     * which takes index 0 and indices 2 to 11.
     */
    private List<String> statHeaders = new ArrayList<String>() {
        {
            add("球员");
            add("位置");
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
        }
    };
    // Header row inserted as the first item of each team's list
    TeamGameBean headerBean = new TeamGameBean(statHeaders.get(0), -1,
            statHeaders.get(2), statHeaders.get(3),
            statHeaders.get(4), statHeaders.get(5), statHeaders.get(6), statHeaders.get(7), statHeaders.get(8), statHeaders.get(9), statHeaders.get(10), statHeaders.get(11)
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pactId = getIntent().getStringExtra("key_pact_id");
        // The id is checked before setContentView, so a missing extra fails at once with a message
        // naming the key instead of opening a screen that can never load data.
        if (TextUtils.isEmpty(pactId)) {
            throw new IllegalArgumentException("the intent must be set value[String] for the key:key_pact_id");
        }
        setContentView(R.layout.activity_match_record_new);
        ButterKnife.bind(this);
        mTtb.setOnBackClickListener(v -> finish());
        // Adapters must exist before they are attached below, and all of them must be attached
        // before loadTeamGame, whose callback writes into these adapters and views.
        initAdapters();
        recyclerViewTeam1.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTeam2.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewTeam1.setAdapter(recyclerAdapterTeam1);
        recyclerViewTeam2.setAdapter(recyclerAdapterTeam2);
        listViewTeam1.setAdapter(listAdapterTeam1);
        listViewTeam2.setAdapter(listAdapterTeam2);
        loadTeamGame();
    }

    /**
     * Each team gets its own pair of adapters, so the two tables hold separate lists.
     */
    public void initAdapters() {
        recyclerAdapterTeam1 = createRecyclerAdapter();
        recyclerAdapterTeam2 = createRecyclerAdapter();
        listAdapterTeam1 = createListAdapter();
        listAdapterTeam2 = createListAdapter();
    }

    /**
     * Builds a name-column adapter that starts empty. bindTeam1 or bindTeam2 gives it the same
     * list the matching stats adapter receives, so name rows line up with stat rows.
     */
    public GenericAdapter createListAdapter() {
        return new GenericAdapter<TeamGameBean>(new ArrayList<>(), this, R.layout.item_palyer_name) {
            @Override
            public void convert(ViewHolder holder, TeamGameBean item, int position) {
                // Row 0 is the header and gets the same colour as the stats header, so both
                // columns read as one header row. The else branch resets the colour on reused
                // rows.
                if (position == 0) {
                    holder.getItemView().setBackgroundResource(R.color.color_left);
                } else {
                    holder.getItemView().setBackgroundResource(R.color.white);
                }
                holder.setText(R.id.item_tv1, item.getUserName());
            }
        };
    }

    /**
     * Builds a stats-table adapter that starts empty. All row drawing goes through bindRecordRow,
     * so both teams follow one layout rule.
     */
    public BaseQuickAdapter createRecyclerAdapter() {
        return new BaseQuickAdapter<TeamGameBean, BaseViewHolder>(R.layout.item_record_title) {
            @Override
            protected void convert(BaseViewHolder helper, TeamGameBean item) {
                bindRecordRow(helper, item);
            }
        };
    }

    private void bindRecordRow(BaseViewHolder helper, TeamGameBean item) {
        // Layout position 0 holds headerBean, whose fields carry label text. They are shown as
        // they are, with no splitting or summing.
        if (helper.getLayoutPosition() == 0) {

            helper.itemView.setBackgroundResource(R.color.color_left);
            helper.setText(R.id.item_tv1, item.getUserName())
                    .setText(R.id.item_tv3, "" + item.getRecordIndividual())
                    .setText(R.id.item_tv4, "" + item.getRecordRebound())
                    .setText(R.id.item_tv5, "" + item.getRecordAssist())
                    .setText(R.id.item_tv6, item.getToulan())
                    .setText(R.id.item_tv7, item.getRecordTrisection().replace("/", "-"))
                    .setText(R.id.item_tv8, item.getRecordServe().replace("/", "-"))
                    .setText(R.id.item_tv9, "" + item.getSteals())
                    .setText(R.id.item_tv10, "" + item.getRecordBlockshot())
                    .setText(R.id.item_tv11, "" + item.getRecordFault())
                    .setText(R.id.item_tv12, "" + item.getRecordFoul());
        } else {
            helper.itemView.setBackgroundResource(R.color.white);
            // Field goals are the sum of the two-point and three-point made/attempt strings. For
            // example, dichotomy "5/10" and trisection "2/6" give 7 made and 16 attempted, shown
            // as "7-16". Both strings need a slash with an integer on each side for the parse to
            // succeed.
            String[] dichotomy = item.getRecordDichotomy().split("/");
            String[] trisection = item.getRecordTrisection().split("/");
            int madeSum = Integer.parseInt(dichotomy[0]) + Integer.parseInt(trisection[0]);
            int attemptSum = Integer.parseInt(dichotomy[1]) + Integer.parseInt(trisection[1]);
            helper.setText(R.id.item_tv1, item.getUserName())
                    .setText(R.id.item_tv3, "" + item.getRecordIndividual())
                    .setText(R.id.item_tv4, "" + item.getRecordRebound())
                    .setText(R.id.item_tv5, "" + item.getRecordAssist())
                    .setText(R.id.item_tv6, madeSum + "-" + attemptSum)
                    .setText(R.id.item_tv7, item.getRecordTrisection().replace("/", "-"))
                    .setText(R.id.item_tv8, item.getRecordServe().replace("/", "-"))
                    .setText(R.id.item_tv9, "" + item.getSteals())
                    .setText(R.id.item_tv10, "" + item.getRecordBlockshot())
                    .setText(R.id.item_tv11, "" + item.getRecordFault())
                    .setText(R.id.item_tv12, "" + item.getRecordFoul());
            // A zero resource means the position code has no icon, so a text label is shown
            // instead. Both branches set the visibility of both views because a recycled row may
            // still carry the other state.
            if (getPositionIcon(item.getPosition()) == 0) {
                helper.setText(R.id.item_tv2, "球员");
                helper.getView(R.id.item_tv2).setVisibility(View.VISIBLE);
                helper.getView(R.id.image_tv2).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.item_tv2).setVisibility(View.GONE);
                helper.getView(R.id.image_tv2).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.image_tv2, getPositionIcon(item.getPosition()));
            }

        }
    }

    // Returns 0 for an unknown position
    public int getPositionIcon(int position) {
        // Codes 0 and 9 map to the same icon. Any code outside 0 to 9, including the header's -1,
        // leaves 0, which callers treat as no icon.
        int resource = 0;
        switch (position) {
            case 0:
                resource = R.drawable.icon_team_place_substitution;
                break;
            case 1:
                resource = R.drawable.icon_team_place_leader;
                break;
            case 2:
                resource = R.drawable.icon_team_place_leader1;
                break;
            case 3:
                resource = R.drawable.icon_team_place_pg;
                break;
            case 4:
                resource = R.drawable.icon_team_place_sg;
                break;
            case 5:
                resource = R.drawable.icon_team_place_pf;
                break;
            case 6:
                resource = R.drawable.icon_team_place_sf;
                break;
            case 7:
                resource = R.drawable.icon_team_place_c;
                break;
            case 8:
                resource = R.drawable.icon_team_place_6th;
                break;
            case 9:
                resource = R.drawable.icon_team_place_substitution;
                break;
        }
        return resource;
    }

    /**
     * Sends one request for the game named by pactId. On success, the launching team fills the
     * left side and the other team fills the right.
     */
    public void loadTeamGame() {
        Request request = RequestFactory.getTeamGame();
        request.add("pactId", pactId);
        doRequest(1, request, new DefaultResponseCallback<TeamGameResp>() {
            @Override
            public void onSucceed(int what, TeamGameResp response) {
                TeamGameResp.DataBean.LaunchTeamBean launchTeam = response.getData().getLaunchTeam();
                TeamGameResp.DataBean.MvpUserBean mvpUser = response.getData().getMvpUser();
                TeamGameResp.DataBean.TeamBean team = response.getData().getTeam();
                // The higher score is drawn in red. With 80 to 75 only team 1 is red, and a tie
                // leaves both black because both comparisons are strict.
                bindTeam1(launchTeam, launchTeam.getTeamScore() > team.getTeamScore());
                bindTeam2(team, launchTeam.getTeamScore() < team.getTeamScore());
                bindMvp(mvpUser);
            }
        }, true, false);
    }

    /**
     * Fills the left header and the left tables. headerBean is inserted at index 0 of the
     * response's own player list, and that one list goes to both the name adapter and the stats
     * adapter.
     */
    public void bindTeam1(TeamGameResp.DataBean.LaunchTeamBean bean, boolean red) {
        UiUtils.loadImage(this, team1Image, bean.getTeamLogo());
        team1NameTv.setText(bean.getTeamName());
        team1RecordTv.setText("" + bean.getTeamScore());
        if (red) {
            team1RecordTv.setTextColor(getResources().getColor(R.color.circe_red));
        } else {
            team1RecordTv.setTextColor(getResources().getColor(R.color.black));
        }
        nameTvTeam1.setText(bean.getTeamName());
        List<TeamGameBean> list = bean.getTeamGame();
        // Inserting at 0 moves every player down one row, which matches the position-0 header
        // checks in both adapters.
        list.add(0, headerBean);
        listAdapterTeam1.setItems(list);
        recyclerAdapterTeam1.setNewData(list);
    }

    /**
     * Mirrors bindTeam1 for the right side, using the other team bean and a different image
     * loader.
     */
    public void bindTeam2(TeamGameResp.DataBean.TeamBean bean, boolean red) {
        UiUtils.loadImageWithLog(this, team2Image, bean.getTeamLogo());
        nameTvTeam2.setText(bean.getTeamName());
        team2NameTv.setText(bean.getTeamName());
        team2RecordTv.setText("" + bean.getTeamScore());
        if (red) {
            team2RecordTv.setTextColor(getResources().getColor(R.color.circe_red));
        } else {
            team2RecordTv.setTextColor(getResources().getColor(R.color.black));
        }
        List<TeamGameBean> list = bean.getTeamGame();
        list.add(0, headerBean);
        listAdapterTeam2.setItems(list);
        recyclerAdapterTeam2.setNewData(list);
    }

    public void bindMvp(TeamGameResp.DataBean.MvpUserBean bean) {

    }
}
