/*
 * Hosts a TeamFragment in the fl_content container and passes it the launching intent's extras
 * unchanged as its arguments, so the fragment receives whatever team details the caller supplied.
 */
package com.talvolin.yyd.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.ui.fragment.TeamFragment;

/**
 * 其他球队
 */
public class OtherTeamActivity extends BaseActivity {
    /**
     * A new fragment replaces any in the container on every onCreate; when the intent has no
     * extras, the fragment gets null arguments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_team);

        Bundle bundle = getIntent().getExtras();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TeamFragment teamFragment = new TeamFragment();
        teamFragment.setArguments(bundle);
        ft.replace(R.id.fl_content, teamFragment);
        ft.commit();
    }
}
