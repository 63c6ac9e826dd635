/*
 * Lets the user edit proxy settings and save them: two checkboxes, two toggle grids (drug
 * categories and channels), a resident place and a department. initView builds the grid labels
 * from comma-separated strings in the "DATA_SET" preferences. It then starts a thread that asks
 * myProxyInfoPresenter for the saved settings. These arrive in showProxyResult, which ticks the
 * checkboxes and marks matching grid positions in typeChooseMap and channelChooseMap. On save,
 * onViewClicked checks four values in turn, then updateProxySetPresenter sends the JSON from
 * updateView.getJsonString. A non-empty reply writes the values to "user_info" and closes the
 * screen.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.GridviewFliterAdapter;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.ProxySetInfoBean;
import com.lanrenia.medicine.customview.MyGridView;
import com.lanrenia.medicine.mvp.iface.ProxySetInfoView;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.MyProxyInfoPresenter;
import com.lanrenia.medicine.mvp.ipresenter.UpdateProxySetPresenter;
import com.lanrenia.medicine.utils.LogUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxySettingActivity extends BaseActivity implements ProxySetInfoView {

    /**
     * Set by ProxySettingActivity_ViewBinding, which is why these fields are package-private
     * rather than private.
     */
    Button mKeepTv;
    MyGridView mProxyTypeGridview;
    MyGridView mChannelGridview;
    TextView mMyPlaceTv;
    RelativeLayout mMyPlaceRl;
    TextView mDepartTv;
    RelativeLayout mDepartRl;
    CheckBox mDailiCheckbox;
    CheckBox mChangjiaCheckbox;
    Toolbar toolbar;

    /**
     * mGridview2Adapter is always created; mGridview1Adapter is created only when the stored type
     * string is non-empty, and is null otherwise.
     */
    private GridviewFliterAdapter mGridview1Adapter;
    private GridviewFliterAdapter mGridview2Adapter;
    /**
     * Grid labels in display order; a grid position indexes straight into these lists, and the
     * choose maps use the same positions as keys.
     */
    private List<String> stringList1;
    private List<String> stringList2;
    private String channelString;
    private String typeString;
    private String[] channelstrs;
    private String[] yaopinstrs;
    private MyProxyInfoPresenter myProxyInfoPresenter = new MyProxyInfoPresenter(this, this);
    private SharedPreferences mSharedPreferences, mSharedPreferences2;
    private SharedPreferences.Editor mEditor;
    /**
     * Server value that setCbCheck searches by substring to tick the two checkboxes; empty until
     * showProxyResult runs.
     */
    private String daili_sort = "";
    private String keshiString = "";
    private String daili_type;
    private String qudao;
    /**
     * The resident place; "" means unset, and saving refuses an empty value.
     */
    private String resplace;
    private UpdateProxySetPresenter updateProxySetPresenter;
    private int type = 0;
    /**
     * Position to selected flag. A position never tapped has no key and counts as unselected.
     * Deselecting stores false instead of removing the key.
     */
    private Map<Integer, Boolean> typeChooseMap = new HashMap<>();
    private Map<Integer, Boolean> channelChooseMap = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_proxy_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so the shown place always follows the
        // stored "dailiArea".
        initData();
    }

    //判断是否有子串
    private boolean setCbCheck(String str) {
        // A plain substring test, so a null or empty daili_sort gives false, and a match inside a
        // longer word also counts.
        if (TextUtils.isEmpty(daili_sort)) {
            return false;
        } else if (daili_sort.indexOf(str) != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProxyTypeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap flips the adapter's state and mirrors the flip in the map. For example,
                // the first tap on position 2 finds no key and stores {2=true}; the next tap on it
                // stores {2=false}.
                mGridview1Adapter.changeState(position);
                if (isSelect1(position)) {
                    view.setActivated(false);
                    typeChooseMap.put(position, false);
                } else {
                    view.setActivated(true);
                    typeChooseMap.put(position, true);
                }
                Log.e("代理类型", "结果" + typeChooseMap.toString() + "字符串" + getMapValue());
            }
        });
        mChannelGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGridview2Adapter.changeState(position);
                if (isSelect2(position)) {
                    view.setActivated(false);
                    channelChooseMap.put(position, false);
                } else {
                    view.setActivated(true);
                    channelChooseMap.put(position, true);
                }
            }
        });
    }

    /**
     * Joins the labels of positions mapped to true, in the HashMap's iteration order rather than
     * tap order. With labels [A,B,C,D] and {0=true, 1=false, 3=true} the result is "A,D"; with no
     * true entry it is "".
     */
    private String getMapValue() {
        Set<Integer> keySet = typeChooseMap.keySet();    //获取所用的项Key值
        Boolean flag = false;    //记录结果
        String result = "";    //定义结果
        for (Integer key : keySet) {
            flag = typeChooseMap.get(key);
            if (flag) {
                result = result + stringList1.get(key) + ",";
            }
        }
        if (result.length() > 0) {
            //去除集合  result中最后一个逗号“,”
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Same as getMapValue, but over channelChooseMap and stringList2.
     */
    private String getChannelMapValue() {
        Set<Integer> keySet = channelChooseMap.keySet();    //获取所用的项Key值
        Boolean flag = false;    //记录结果
        String result = "";    //定义结果
        for (Integer key : keySet) {
            flag = channelChooseMap.get(key);
            if (flag) {
                result = result + stringList2.get(key) + ",";
            }
        }
        if (result.length() > 0) {
            //去除集合  result中最后一个逗号“,”
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    @Override
    public void initView() {
        // The label lists are rebuilt here. split(",") does no trimming and drops trailing empty
        // parts, so "a,b," gives [a, b].
        stringList1 = new ArrayList<>();
        stringList2 = new ArrayList<>();
        mSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        mSharedPreferences2 = getSharedPreferences("DATA_SET", MODE_PRIVATE);
        channelString = mSharedPreferences2.getString("channel", "");
        typeString = mSharedPreferences2.getString("yptype", "");
        mEditor = mSharedPreferences.edit();
        if (!TextUtils.isEmpty(channelString)) {
            channelstrs = channelString.split(",");
            for (int i = 0; i < channelstrs.length; i++) {
                stringList2.add(channelstrs[i]);
            }

        }
        // The channel adapter is set even when its list is empty; the type adapter is set only
        // inside the check below.
        mGridview2Adapter = new GridviewFliterAdapter(this, stringList2, true);
        mChannelGridview.setAdapter(mGridview2Adapter);
        if (!TextUtils.isEmpty(typeString)) {
            yaopinstrs = typeString.split(",");
            for (int i = 0; i < yaopinstrs.length; i++) {
                stringList1.add(yaopinstrs[i]);
            }
            mGridview1Adapter = new GridviewFliterAdapter(this, stringList1, true);
            mProxyTypeGridview.setAdapter(mGridview1Adapter);
        }
        // updateView is the update presenter's view, so it supplies the request body and receives
        // the reply, separately from this activity's own view methods.
        updateProxySetPresenter = new UpdateProxySetPresenter(updateView, this);
        // The fetch of saved settings starts on a new thread rather than on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                myProxyInfoPresenter.getMyProxySet();
            }
        }).start();
    }

    @Override
    public void initData() {
        // A missing or empty "dailiArea" leaves resplace as "", and the label shows "未设置".
        if (TextUtils.isEmpty(mSharedPreferences.getString("dailiArea", ""))) {
            resplace = "";
        } else {
            resplace = mSharedPreferences.getString("dailiArea", "");
        }
        mMyPlaceTv.setText(TextUtils.isEmpty(resplace) ? "未设置" : resplace);
    }

    /**
     * The binding also sends daili_checkbox clicks here, but no case handles that id, so only the
     * checkbox's own toggle takes effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.depart_rl:
                Intent intent = new Intent(ProxySettingActivity.this, KeshiSelectActivity.class);
                // The current department goes to KeshiSelectActivity, and the chosen one comes
                // back in onActivityResult under REQUEST_KESHI_CODE.
                intent.putExtra("keshi", keshiString);
                startActivityForResult(intent, REQUEST_KESHI_CODE);
                break;
            case R.id.my_place_rl:
                Intent intent1 = new Intent(this, ProvinceSelectActivity.class);
                // Parses the shown place back into province and city. "未设置" sends both empty; "A"
                // sends province "A" and city ""; "A,B,C" sends province "A" and city "B,C"
                // (everything after the first comma).
                String myPlace = mMyPlaceTv.getText().toString();
                intent1.putExtra("proxy", "1");
                intent1.putExtra("proxyset", "set");
                if (myPlace.equals("未设置")) {
                    intent1.putExtra("province", "");
                    intent1.putExtra("city", "");
                } else {
                    String[] s = myPlace.split(",");
                    if (s.length == 1) {
                        intent1.putExtra("province", s[0]);
                        intent1.putExtra("city", "");
                    } else {
                        intent1.putExtra("province", s[0]);
                        intent1.putExtra("city", myPlace.substring(s[0].length() + 1, myPlace.length()));
                    }
                }
                // Started without a result. A new place reaches this screen only through
                // "dailiArea" being read again in initData on resume.
                startActivity(intent1);
                break;
            case R.id.keep_tv:
                // Checks run in a fixed order (checkbox type, drug categories, channels, place),
                // and the first empty one shows its toast. The department is never checked.
                if (!TextUtils.isEmpty(getdailisort())) {
                    if (!TextUtils.isEmpty(getMapValue())) {
                        if (!TextUtils.isEmpty(getChannelMapValue())) {
                            if (!TextUtils.isEmpty(resplace)) {
                                updateProxySetPresenter.updateProxySet();
                            } else {
                                ToastUtils.showToast(this, "常驻地不能为空", true);
                            }
                        } else {
                            ToastUtils.showToast(this, "渠道不能为空", true);
                        }
                    } else {
                        ToastUtils.showToast(this, "药品类别不能为空", true);
                    }
                } else {
                    ToastUtils.showToast(this, "身份类型不能为空", true);
                }
                break;
        }
    }

    private static final int REQUEST_KESHI_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or null data leaves the department as it was; an empty returned value
        // shows "未设置".
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_KESHI_CODE) {
                keshiString = data.getStringExtra("keshi");
                mDepartTv.setText(TextUtils.isEmpty(keshiString) ? "未设置" : keshiString);
            }
        }
    }

    /**
     * Both boxes ticked gives the daili checkbox's label plus ",厂商"; only that box gives its
     * label; only the changjia box gives "厂商"; neither gives "". setCbCheck looks for "代理商", so
     * ticking the box again after a reload depends on that label matching.
     */
    public String getdailisort() {
        String type1 = "";
        if (mDailiCheckbox.isChecked() && mChangjiaCheckbox.isChecked()) {
            type1 = mDailiCheckbox.getText().toString() + ",厂商";
        } else if (mDailiCheckbox.isChecked() && !mChangjiaCheckbox.isChecked()) {
            type1 = mDailiCheckbox.getText().toString();
        } else if (mChangjiaCheckbox.isChecked() && !mDailiCheckbox.isChecked()) {
            type1 = "厂商";
        } else {
            type1 = "";
        }
        return type1;
    }

    /**
     * A linear scan that amounts to a get with default false. key == index unboxes the Integer, so
     * the comparison holds for any position value.
     */
    private boolean isSelect1(int index) {
        Set<Integer> keySet = typeChooseMap.keySet();  //获取项的Key值
        Boolean flag = false;    //记录结果
        for (Integer key : keySet) {
            if (key == index) {
                flag = typeChooseMap.get(key);
            }
        }
        return flag;
    }

    private boolean isSelect2(int index) {
        Set<Integer> keySet = channelChooseMap.keySet();  //获取项的Key值
        Boolean flag = false;    //记录结果
        for (Integer key : keySet) {
            if (key == index) {
                flag = channelChooseMap.get(key);
            }
        }
        return flag;
    }

    @Override
    public void showProxyResult(ProxySetInfoBean bean) {
        // A null bean or null JSON data changes nothing, and the fields keep their current values.
        if (bean != null) {
            if (bean.getJsonData() != null) {
                resplace = bean.getJsonData().getCzd();
                daili_sort = bean.getJsonData().getDaili_sort();
                daili_type = bean.getJsonData().getDaili_type();
                qudao = bean.getJsonData().getQudao();
                keshiString = bean.getJsonData().getKeshi();
                mDepartTv.setText(TextUtils.isEmpty(keshiString) ? "未设置" : keshiString);
                //同一赋值
                mDailiCheckbox.setChecked(setCbCheck("代理商"));
                mChangjiaCheckbox.setChecked(setCbCheck("厂商"));

                // Each label position is marked selected for every exactly equal server entry.
                // Server entries that match no label are ignored.
                if (!TextUtils.isEmpty(daili_type)) {
                    String[] s = daili_type.split(",");
                    for (int i = 0; i < stringList1.size(); i++) {
                        String str = stringList1.get(i);
                        for (int j = 0; j < s.length; j++) {
                            if (s[j].equals(stringList1.get(i))) {
                                mGridview1Adapter.changeState(i);
                                typeChooseMap.put(i, true);
                            }
                        }
                    }
                }
                // The three values are written to preferences only when qudao is non-empty, and
                // they are committed together.
                if (!TextUtils.isEmpty(qudao)) {
                    String[] s = qudao.split(",");
                    for (int i = 0; i < stringList2.size(); i++) {
                        String str = stringList2.get(i);
                        for (int j = 0; j < s.length; j++) {
                            if (s[j].equals(stringList2.get(i))) {
                                mGridview2Adapter.changeState(i);
                                channelChooseMap.put(i, true);
                            }
                        }
                    }
                    mEditor.putString("qudao", qudao);
                    mEditor.putString("daili_type", daili_type);
                    mEditor.putString("daili_sort", daili_sort);
                    mEditor.commit();
                }
                // The literal string "null" is handled the same as empty, so saving asks for a
                // place. Only a real place is stored as "dailiArea".
                if (!TextUtils.isEmpty(resplace) && !resplace.equals("null")) {
                    mMyPlaceTv.setText(resplace);
                    mEditor.putString("dailiArea", resplace);
                    mEditor.commit();
                } else {
                    resplace = "";
                    mMyPlaceTv.setText("未设置");
                }
            }
        }
    }

    /**
     * Any non-empty reply counts as success. It stores the submitted values plus isdaili=1, closes
     * the screen, and opens MainActivity when the screen was started with extra "type" equal to 1.
     * An empty reply does nothing and leaves the screen open.
     */
    private StringView updateView = new StringView() {
        @Override
        public void showStringResult(String data) {
            if (!TextUtils.isEmpty(data)) {
                // The stored values are recomputed from the current checkboxes and grids at reply
                // time, not captured when the request was sent.
                mEditor.putString("qudao", getChannelMapValue());
                mEditor.putString("daili_type", getMapValue());
                mEditor.putString("daili_sort", getdailisort());
                mEditor.putInt("isdaili", 1);
                mEditor.commit();
                ProxySettingActivity.this.finish();
                ToastUtils.showToast(ProxySettingActivity.this, data, true);
                if (getIntent().getIntExtra("type", 0) == 1) {
                    Intent intent1 = new Intent(ProxySettingActivity.this, MainActivity.class);
                    startActivity(intent1);
                }
            }
        }

        @Override
        public String getJsonString() {
            // The request body carries the same values that onViewClicked has just checked, plus
            // the department, which may be empty.
            JSONObject jsonRequest = new JSONObject();
            try {
                jsonRequest.put("userid", App.userId);
                jsonRequest.put("daili_sort", getdailisort());
                jsonRequest.put("daili_type", getMapValue());
                jsonRequest.put("qudao", getChannelMapValue());
                jsonRequest.put("czd", resplace);
                jsonRequest.put("keshi", keshiString);
                LogUtils.e(jsonRequest.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonRequest.toString();
        }

        // Left empty, so messages from the update presenter are not shown.
        @Override
        public void showToast(String info) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void closeLoading() {

        }
    };

    /**
     * Used by myProxyInfoPresenter, which was built with this activity as its view; the fetch body
     * holds only the user id.
     */
    @Override
    public String getJsonString() {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("userid", App.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonRequest.toString();
    }

    /**
     * Messages from myProxyInfoPresenter are shown as toasts, unlike those of the update
     * presenter.
     */
    @Override
    public void showToast(String info) {
        ToastUtils.showToast(this, info, true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }
}
