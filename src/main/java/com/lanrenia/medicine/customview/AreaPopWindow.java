/*
 * Builds the picker entirely in code from the area string array. The left list shows each entry's
 * first part; a tap there either reports at once or fills the right list from the same entry, and
 * a tap on the right list reports that city. The province field carries the left choice over to
 * report, which closes the window before calling the listener.
 */
package com.lanrenia.medicine.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanrenia.medicine.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A drop-down area picker: provinces on the left, the chosen province's cities on the right.
 * "全国" is reported as it is with an empty city; a province's first entry "全省" stands for the
 * whole province.
 */
public class AreaPopWindow extends PopupWindow {

    public interface SettingAreaListener {
        void onSettingArea(String province, String city);
    }

    private SettingAreaListener listener;
    private String province;

    public AreaPopWindow(Activity activity) {
        // Full width and half the screen's height in pixels.
        super(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels / 2);
        // each entry of the area list is "province,city,city,..."
        final String[] areas = activity.getResources().getStringArray(R.array.area);
        List<String> provinces = new ArrayList<>();
        for (String area : areas) {
            provinces.add(area.split(",")[0]);
        }
        final List<String> cities = new ArrayList<>();
        final ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, cities);
        ListView provinceList = new ListView(activity);
        provinceList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, provinces));
        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            // Positions in the left list match areas one to one, because provinces was built in
            // the same order.
            String[] parts = areas[position].split(",");
            province = parts[0];
            // An entry with no cities, such as "全国", skips the right list and reports an empty
            // city.
            if (parts.length == 1) {
                report("");
                return;
            }
            // cities is the list cityAdapter shows, so it is refilled in place and the adapter is
            // then told; an entry "P,X,Y" gives 全省, X, Y.
            cities.clear();
            cities.add("全省");
            cities.addAll(Arrays.asList(parts).subList(1, parts.length));
            cityAdapter.notifyDataSetChanged();
        });
        ListView cityList = new ListView(activity);
        cityList.setAdapter(cityAdapter);
        // The tapped text is reported as shown, so the first row passes "全省" itself as the city.
        cityList.setOnItemClickListener((parent, view, position, id) -> report(cities.get(position)));

        LinearLayout content = new LinearLayout(activity);
        content.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        content.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable lets the lists take taps and lets the back key close the window.
        setFocusable(true);
    }

    private void report(String city) {
        dismiss();
        if (listener != null) {
            // With no listener set, a choice only closes the window.
            listener.onSettingArea(province, city);
        }
    }

    public void setOnSettingAreaListener(SettingAreaListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
