/*
 * Shows the user agreement by placing a ContactUSFragment in fl_activity_user_agent. The
 * fragment's arguments are the intent's "type" and "status" extras, plus a "tag" argument.
 */
package com.norronia.yueyue.electric.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.ContactUSFragment;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;

/**
 * 用户协议页面
 */
public class UserAgentActivity extends BaseSwipeNoFragmentActivity {
    /**
     * Taken from the "type" extra; it is null when the intent has no such extra.
     */
    String type ;
    /**
     * Taken from the "status" extra; it defaults to 0 when that extra is absent.
     */
    int status;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_user_agent);
        // Must run before addContactFragment, because the argument bundle is built from these
        // fields.
        readIntentExtras();

        if (savedInstanceState == null) {
            addContactFragment();
        }

    }

    private void addContactFragment() {
        Fragment f = new ContactUSFragment();
        Bundle b = new Bundle();
        b.putInt("status", status);
        b.putString("type", type);
        b.putString("tag", "");
        f.setArguments(b);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_activity_user_agent, f);
        transaction.commit();
    }

    private void readIntentExtras() {
        type=getIntent().getStringExtra("type");
        status=getIntent().getIntExtra("status", 0);
    }
}
