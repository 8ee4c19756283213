/*
 * Builds a two-tab screen where a referee enters the result of a match. The match code and both
 * teams' ids and names arrive as intent extras and become two TeamBean entries, launch team first
 * and invited team second. The adapter turns each entry into a RecordFragment that carries that
 * team's id and the shared match code. The tabs take their labels from the adapter's page titles,
 * so tab order follows list order.
 */
package com.talvolin.yyd.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.resp.TeamBean;
import com.talvolin.yyd.ui.fragment.RecordFragment;
import com.talvolin.yyd.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁判录入战绩
 */
public class RefereeRecordActivity3 extends BaseActivity {
    @BindView(R.id.ttb)
    TopTitleBar mTtb;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Set in onCreate before the adapter is attached. getItem reads it from the enclosing activity
     * every time a page fragment is built, so it must hold its value before setAdapter runs.
     */
    private String pactId;//约战code

    /**
     * A non-static inner class, so getItem can read pactId from the enclosing activity.
     */
    public class TeamPagerAdapter extends FragmentPagerAdapter{

        List<TeamBean> teams;

        public TeamPagerAdapter(List<TeamBean> teams, FragmentManager fm) {
            super(fm);
            this.teams = teams;
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            // Each page gets its own team id, and every page gets the same match code under
            // "mPactId". Position 0 yields the launch team's id and position 1 the invited team's
            // id.
            bundle.putString("teamId", teams.get(position).getTeamId());
            bundle.putString("mPactId", pactId);

            return RecordFragment.newInstance(bundle);
        }

        @Override
        public int getCount() {
            // Always 2 here, because onCreate builds a list with exactly two entries.
            return teams.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title becomes the tab label. With the two-entry list, tab 0 shows the launching
            // team's name.
            return teams!=null ? teams.get(position).getTeamName() : null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If an extra is missing, getStringExtra returns null, and that null is passed into the
        // TeamBean or the fragment bundle.
        pactId = getIntent().getStringExtra("key_pact_id");
        String invitedTeamId = getIntent().getStringExtra("invitedTeamId");
        String launchTeamId = getIntent().getStringExtra("launchTeamId");
        String teamName = getIntent().getStringExtra("key_team_name");
        String invitedName = getIntent().getStringExtra("key_invited_name");

        // Launch team first, so it becomes page and tab 0. The invited team becomes page and tab
        // 1.
        TeamBean launchTeamBean = new TeamBean(launchTeamId, teamName);
        TeamBean invitedTeamBean = new TeamBean(invitedTeamId, invitedName);
        List<TeamBean> teamBeans = new ArrayList<>();
        teamBeans.add(launchTeamBean);
        teamBeans.add(invitedTeamBean);

        // The layout must be inflated before ButterKnife.bind, because bind looks up the annotated
        // fields by id in that layout.
        setContentView(R.layout.activity_referee_record3);
        ButterKnife.bind(this);

        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.setAdapter(new TeamPagerAdapter(teamBeans, getSupportFragmentManager()));
        // Called after setAdapter so the tabs are created from the adapter's page count and
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
