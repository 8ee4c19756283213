/*
 * Hosts the player's four tab fragments in one container and switches between them by hiding and
 * showing, so each tab keeps its state. onCreate adds the fragments or reuses them by tag, and
 * onStart wires the team tab's add button. onActivityResult forwards the add-teammate and
 * team-info results to the team and profile fragments by their fixed array positions.
 */
package com.talvolin.yyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.talvolin.yyd.BackPressHandler;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.resp.TeamResp;
import com.talvolin.yyd.ui.fragment.ConventionMatchFragment;
import com.talvolin.yyd.ui.fragment.MeFragment;
import com.talvolin.yyd.ui.fragment.MeMatchFragment;
import com.talvolin.yyd.ui.fragment.TeamFragment;

/**
 * The player's home: own team, match booking, own stats and profile as bottom tabs.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order must follow the order of the radio buttons in rg_tab, because the checked child's
     * index picks the fragment. Indexes 0 and 3 are cast to TeamFragment and MeFragment below.
     */
    private final Fragment[] tabs = {new TeamFragment(), new ConventionMatchFragment(), new MeMatchFragment(), new MeFragment()};
    private final BackPressHandler backPressHandler = new BackPressHandler();
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // After a recreation the restored fragments are reused instead of added again.
            Fragment restored = fm.findFragmentByTag("tab" + i);
            if (restored != null) tabs[i] = restored;
            else ft.add(R.id.fl_content, tabs[i], "tab" + i);
            // Every tab is hidden first, restored ones included, so that only tab 0 ends up
            // visible after the single commit.
            ft.hide(tabs[i]);
        }
        current = tabs[0];
        ft.show(current).commit();
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener((group, checkedId) -> {
            Fragment next = tabs[group.indexOfChild(group.findViewById(checkedId))];
            getSupportFragmentManager().beginTransaction().hide(current).show(next).commit();
            current = next;
        });
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the listener is set again each time the activity becomes
        // visible.
        super.onStart();
        // The team tab's views exist from here on: its title bar "add" invites a user by phone.
        ((TeamFragment) tabs[0]).mTtb.setAddClickListener(v -> startActivityForResult(new Intent(this, AddTeammateActivity.class), 101));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the add-teammate screen started in onStart; the member list reloads only when
        // that screen reports RESULT_OK.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ((TeamFragment) tabs[0]).refreshMembers();
        }
        // TeamFragment starts the team info screen through this activity.
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            ((TeamFragment) tabs[0]).updateTeamInfo((TeamResp.Data) data.getSerializableExtra("key_team_data"));
            ((MeFragment) tabs[3]).refreshTeamName();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BackPressHandler takes the key when it returns true; otherwise the default key handling
        // runs.
        return backPressHandler.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
