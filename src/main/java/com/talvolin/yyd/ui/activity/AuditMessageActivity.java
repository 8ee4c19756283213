/*
 * Hosts a Me3Fragment in the fl_content container of the activity_other_team layout. It passes a
 * "data" argument with the value "data", then adds the fragment with replace and a plain commit.
 */
package com.talvolin.yyd.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.ui.fragment.Me3Fragment;

public class AuditMessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_team);
        Bundle b = new Bundle();//向fragment传入值
        b.putString("data", "data");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Me3Fragment tab03Fragment = new Me3Fragment();
        tab03Fragment.setArguments(b);
        fragmentTransaction.replace(R.id.fl_content, tab03Fragment);
        fragmentTransaction.commit();
    }
}
