package com.lanrenia.medicine.activity;

import android.widget.TextView;

import com.lanrenia.medicine.R;

import java.util.Arrays;
import java.util.List;

/**
 * Ticks departments (R.array.keshi), those in the extra "keshi" ticked at first; the right text
 * returns RESULT_OK with the ticked ones, comma-joined, as "keshi".
 */
public class KeshiSelectActivity extends CityMultActivity {

    TextView mRithtTextView;

    @Override
    protected int getLayout() {
        return R.layout.activity_keshi_select;
    }

    @Override
    String key() {
        return "keshi";
    }

    @Override
    List<String> choices() {
        tv_title.setText("选择科室");
        return Arrays.asList(getResources().getStringArray(R.array.keshi));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRithtTextView.setOnClickListener(this::onViewClicked);
    }
}
