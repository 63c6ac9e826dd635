package com.lanrenia.medicine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import com.lanrenia.medicine.fragment.MessageFragment;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/**
 * The tab host: home, exhibitions, messages and me. The first tab is shown at start.
 */
public class MainActivity extends RxFragmentActivity {

    private final SparseArray<Fragment> tabs = new SparseArray<>();
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SessionHelper.login();
        RadioGroup tabGroup = findViewById(R.id.main_tab_group);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        addTab(R.id.rb_message, new MessageFragment());
        if (tabs.size() > 0) {
            tabGroup.check(tabs.keyAt(0));
        }
    }

    private void addTab(int buttonId, Fragment fragment) {
        findViewById(buttonId).setVisibility(View.VISIBLE);
        tabs.put(buttonId, fragment);
    }

    private void showTab(int buttonId) {
        Fragment fragment = tabs.get(buttonId);
        // RadioGroup.check reports the new button twice
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment);
        }
        transaction.commit();
        current = fragment;
    }
}
