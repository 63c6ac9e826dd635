package com.lanrenia.medicine.activity;

import android.content.Intent;

/**
 * The place picker of the register ("proxy" 5: one city, kept as ResPlace "province,city") and
 * agent settings ("proxy" 1: the province's cities ticked in CityMultActivity, kept as dailiArea
 * "province,city,city,...") screens, which read user_info back in onResume.
 */
public class ProvinceSelectActivity extends ProvinceActivity {

    private static final int REQUEST_CITIES = 1;

    @Override
    void onProvince(String name, String area) {
        super.onProvince(name, area);
        if ("1".equals(getIntent().getStringExtra("proxy"))) {
            Intent intent = new Intent(this, CityMultActivity.class);
            intent.putExtra("province", name);
            intent.putExtra("city", getIntent().getStringExtra("city"));
            startActivityForResult(intent, REQUEST_CITIES);
        }
    }

    @Override
    void onCity(String city) {
        save("1".equals(getIntent().getStringExtra("proxy")) ? "dailiArea" : "ResPlace", province + "," + city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITIES && resultCode == RESULT_OK) {
            save("dailiArea", province + "," + data.getStringExtra("city"));
        }
    }

    private void save(String key, String place) {
        getSharedPreferences("user_info", MODE_PRIVATE).edit().putString(key, place).commit();
        finish();
    }
}
