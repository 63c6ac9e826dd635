/*
 * A map from each bottom tab button id to its fragment is filled, then home is checked so the
 * listener shows it. Switching hides the current fragment and shows the chosen one, adding it on
 * first use, so each visited tab keeps its views and state. Start-up also calls
 * SessionHelper.login and fetches the type lists into preferences.
 */
package com.lanrenia.medicine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;

import com.lanrenia.medicine.fragment.HQ_ExhibitionFragment;
import com.lanrenia.medicine.fragment.HomeNewFragment;
import com.lanrenia.medicine.fragment.MeFragment;
import com.lanrenia.medicine.fragment.MessageFragment;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.LogUtils;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import org.json.JSONObject;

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
        // The listener is set before the check below, so the first tab is shown through the same
        // showTab path.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // Each tab's fragment is created once here and reused for the whole life of the activity.
        tabs.put(R.id.rb_home, new HomeNewFragment());
        tabs.put(R.id.rb_exhibition, new HQ_ExhibitionFragment());
        tabs.put(R.id.rb_message, new MessageFragment());
        tabs.put(R.id.rb_me, new MeFragment());
        tabGroup.check(R.id.rb_home);
        loadTypes();
    }

    /**
     * The drug categories and channels that the agent screens offer, kept comma-joined in
     * DATA_SET as "yptype" and "channel".
     */
    private void loadTypes() {
        // The request body is "{}" passed through AesUtils.AesString.
        HttpRxObservable.getObservable(ApiUtils.getTypeApi().getType(AesUtils.AesString("{}")), this).subscribe(reply -> {
            // The reply is turned into text and parsed again to reach jsonData.
            JSONObject types = new JSONObject(reply.toString()).getJSONObject("jsonData");
            getSharedPreferences("DATA_SET", MODE_PRIVATE).edit().putString("yptype", types.getString("yptype"))
                    .putString("channel", types.getString("channel")).apply();
        }, e -> LogUtils.e(e.toString()));
    }

    private void showTab(int buttonId) {
        Fragment fragment = tabs.get(buttonId);
        // RadioGroup.check reports the new button twice
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // current is null only when the first tab is shown.
        if (current != null) {
            transaction.hide(current);
        }
        // Adding a fragment once and then only hiding and showing it keeps its view alive between
        // switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment);
        }
        transaction.commit();
        // Kept so the next switch knows which fragment to hide and can skip a repeated report of
        // the same button.
        current = fragment;
    }
}
