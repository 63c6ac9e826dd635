/*
 * Builds one JSON request from the form and posts it through api.publishProxy. The drug category
 * and channel grids fill the types and channels lists as cells are tapped. The area pop-up fills
 * province and city through onSettingArea. The code link sends only the phone number. publish
 * joins the lists with commas, checks the fields in a fixed order and hands either outcome to
 * showPublishResult.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.GridviewFliterAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.PublishProxyBean;
import com.lanrenia.medicine.customview.AreaPopWindow;
import com.lanrenia.medicine.customview.MyGridView;
import com.lanrenia.medicine.eventbus.AnyEventMyProxyList;
import com.lanrenia.medicine.mvp.iface.PublishProxyView;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes an agent request (代理信息): what is sought, the product, the contact's name and phone
 * (proved by the SMS code sent to it), the place, drug categories and channels. On success the
 * request lists reload (AnyEventMyProxyList) and the screen closes.
 */
public class PublishProxyActivity extends BaseActivity implements PublishProxyView, AreaPopWindow.SettingAreaListener {

    Toolbar toolbar;
    TextView mRightTv;
    EditText mContentEdit;
    TextView mTextnumTv;
    TextView mPlaceTv;
    RelativeLayout mPlaceRl;
    EditText mPro_Edit;
    MyGridView mChannelGridview;
    EditText mName_Edit;
    EditText mPhone_Edit;
    MyGridView mProxyTypeGridview;

    /**
     * One service instance serves both the SMS code request and the publish request.
     */
    private final HQYYApi api = HQYYRest.getInstance().create(HQYYApi.class);
    /**
     * Holds chosen names in tap order, with no duplicates because a second tap removes the name;
     * publish joins them, so choosing "A" then "B" sends "A,B".
     */
    private final List<String> channels = new ArrayList<>();
    private final List<String> types = new ArrayList<>();
    /**
     * Both start empty and change only in onSettingArea; an empty province stops publish with the
     * 地区 toast, while city is sent without a check.
     */
    private String province = "", city = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_proxy;
    }

    @Override
    protected void initView() {
        // Each grid reads its own DATA_SET key and writes into its own list, so the two selections
        // never mix.
        grid(mChannelGridview, "channel", channels);
        grid(mProxyTypeGridview, "yptype", types);
    }

    /**
     * The DATA_SET entries of key as cells; a tap adds the entry to chosen or takes it out.
     */
    private void grid(MyGridView grid, String key, List<String> chosen) {
        // A missing key reads as "", and the isEmpty test keeps "".split(",") from turning that
        // into one blank cell.
        String names = getSharedPreferences("DATA_SET", MODE_PRIVATE).getString(key, "");
        // Arrays.asList gives a fixed-size list, which is fine because cells is only read by
        // position here.
        List<String> cells = names.isEmpty() ? Collections.emptyList() : Arrays.asList(names.split(","));
        GridviewFliterAdapter adapter = new GridviewFliterAdapter(this, cells, true);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's selection and the chosen list change on the same tap, so they stay in
            // step as long as no other code touches either one.
            adapter.changeState(position);
            // List.remove returns false when the name was not chosen, so a single call both drops
            // a chosen name and detects a new one; if two cells carry the same name, both toggle
            // the same entry.
            if (!chosen.remove(cells.get(position))) {
                chosen.add(cells.get(position));
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after every edit, so 12 typed characters show "12/200"; the
                // 200 is only displayed and is not enforced here.
                mTextnumTv.setText(s.length() + "/200");
            }
        });
        TextView codeText = findViewById(R.id.getcode_text);
        codeText.setOnClickListener(v -> {
            // text() trims, so a phone field holding only spaces counts as empty and no request is
            // sent.
            if (TextUtils.isEmpty(text(mPhone_Edit))) {
                ToastUtils.showToast(this, "电话不能为空", true);
                return;
            }
            // The body is the single-key map {"mobile": phone}, turned into JSON by Gson and
            // passed through AesUtils.AesString before sending.
            api.getCode(AesUtils.AesString(new Gson().toJson(Collections.singletonMap("mobile", text(mPhone_Edit)))))
                    .compose(RxSchedulers.compose())
                    .subscribe(new SmsCodeSuccessConsumer(codeText), SmsCodeErrorConsumer.INSTANCE);
        });
    }

    private static String text(TextView view) {
        // Every form value passes through here, so leading and trailing spaces never reach a
        // request or an emptiness check.
        return view.getText().toString().trim();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.place_rl:
                // A new pop-up is built on each tap and reports back through onSettingArea because
                // this activity is registered as its listener.
                AreaPopWindow areaWindow = new AreaPopWindow(this);
                areaWindow.setOnSettingAreaListener(this);
                areaWindow.showAsDropDown(mPlaceRl);
                break;
            case R.id.mRightTv:
                publish();
                break;
        }
    }

    @Override
    public void onSettingArea(String province, String city) {
        this.province = province;
        this.city = city;
        // The label shows province and city separated by a space, for example "广东 广州".
        mPlaceTv.setText(province + " " + city);
    }

    /**
     * Sends the request once every field is filled; the first empty one is named in a toast.
     */
    private void publish() {
        // Each row holds the request key, the value and the label used in the toast; the row order
        // decides which empty field is named when several are empty.
        String[][] fields = {{"content", text(mContentEdit), "内容"}, {"proname", text(mPro_Edit), "产品"},
                {"realname", text(mName_Edit), "姓名"}, {"mobile", text(mPhone_Edit), "电话"},
                {"yzm", text(findViewById(R.id.code_edit)), "验证码"}, {"province", province, "地区"},
                {"yptype", TextUtils.join(",", types), "药品类别"}, {"channels", TextUtils.join(",", channels), "渠道"}};
        Map<String, String> request = new HashMap<>();
        // city is put before the loop and skips the check, so an empty city is still sent.
        request.put("city", city);
        for (String[] field : fields) {
            // The first empty value stops the whole send; an empty product field, for example,
            // shows "产品不能为空" and nothing is posted.
            if (field[1].isEmpty()) {
                ToastUtils.showToast(this, field[2] + "不能为空", true);
                return;
            }
            request.put(field[0], field[1]);
        }
        // Success reaches showPublishResult with what 1 and the reply's data; any error arrives as
        // what 0 with the throwable's message.
        api.publishProxy(AesUtils.AesString(new Gson().toJson(request))).compose(RxSchedulers.compose())
                .subscribe(reply -> showPublishResult(1, reply.getData(), reply.getMessage()),
                        e -> showPublishResult(0, null, e.getMessage()));
    }

    @Override
    public void showPublishResult(int what, PublishProxyBean bean, String message) {
        // The message is shown for both outcomes.
        showToast(message);
        // Only success posts AnyEventMyProxyList and closes the screen; after a failure the form
        // keeps its values and can be sent again.
        if (what == 1) {
            EventBus.getDefault().post(new AnyEventMyProxyList());
            finish();
        }
    }

    @Override
    public String getJsonString() {
        return null;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg, false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }
}
