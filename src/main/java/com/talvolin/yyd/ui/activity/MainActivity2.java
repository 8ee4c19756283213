/*
 * Hosts the referee's two tab fragments in one container. It adds them once or reuses restored
 * ones by tag, and switches by hide and show so each keeps its state. The checked radio child's
 * index selects the fragment, and the back key goes to BackPressHandler first. A new intent
 * replaces the stored one, so later getIntent() calls see the latest extras.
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
import com.talvolin.yyd.ui.fragment.HomeFragment;
import com.talvolin.yyd.ui.fragment.Me3Fragment;

/**
 * The referee's home: pending matches and the referee profile as bottom tabs. Results the
 * fragments start reach them through super.onActivityResult.
 */
public class MainActivity2 extends BaseActivity {
    /**
     * The order must follow the radio buttons in rg_tab, because the checked child's index picks
     * the fragment.
     */
    private final Fragment[] tabs = {new HomeFragment(), new Me3Fragment()};
    private final BackPressHandler backPressHandler = new BackPressHandler();
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // After a recreation the restored fragments are reused instead of added again.
            Fragment restored = fm.findFragmentByTag("tab" + i);
            if (restored != null) tabs[i] = restored;
            else ft.add(R.id.fl_content, tabs[i], "tab" + i);
            // Hiding all tabs before showing tab 0 leaves HomeFragment as the only visible tab
            // after the single commit.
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
    protected void onNewIntent(Intent intent) {
        // Opened again (from a push notification) while running.
        super.onNewIntent(intent);
        // Without this, getIntent() would keep returning the intent the activity was first created
        // with.
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BackPressHandler takes the key when it returns true; otherwise the default key handling
        // runs.
        return backPressHandler.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
