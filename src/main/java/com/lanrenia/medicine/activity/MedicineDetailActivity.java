/*
 * initView builds one encrypted params string from "proid" and "muser", which every API call here
 * reuses, and loads the product page with the proid and App.TOKEN. initData then starts two
 * independent requests. The collect state selects the star, and the agent info fills kefuList and
 * nimid for the phone dialog and the chat button. Collecting flips the star after each successful
 * reply, and applying as agent only toasts the server's message.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.KefuItemAdapter;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ezy.ui.layout.LoadingLayout;

/**
 * The older product page, opened with "proid", "name" and "muser" (the publisher): the product as
 * a web page, with calling the publisher, collecting, writing to the publisher and applying to be
 * the product's agent.
 */
public class MedicineDetailActivity extends BaseActivity {

    Toolbar toolbar;
    TextView mRightTextView;
    WebView mWebView;
    LinearLayout mLinearLayout;
    RelativeLayout mRlPhone;
    ImageView mPhoneImage;
    ImageView mCollectImage;
    TextView mSendMsgTextView;
    TextView mSendDailiTextView;
    LoadingLayout loadingLayout;
    TextView tv_title;

    private final HQYYApi api = HQYYRest.getInstance().create(HQYYApi.class);
    /**
     * Empty until getDaiLiinfo returns, so an early phone tap opens the dialog with no numbers.
     */
    private final ArrayList<String> kefuList = new ArrayList<>();
    /**
     * Set in initView and read by initData and by every click handler, so it must be built before
     * any of them run.
     */
    private String params;
    /**
     * Null until the agent info arrives; a chat tap before then passes null to startP2PSession.
     */
    private String nimid;

    @Override
    protected int getLayout() {
        return R.layout.activity_medicine_detail;
    }

    @Override
    protected void initView() {
        // A missing "proid" extra gives 0, which is then used both in params and in the page URL.
        int proid = getIntent().getIntExtra("proid", 0);
        tv_title.setText(getIntent().getStringExtra("name"));
        Map<String, Object> map = new HashMap<>();
        map.put("proid", proid);
        map.put("pcusername", getIntent().getStringExtra("muser"));
        params = AesUtils.AesString(new Gson().toJson(map));
        mWebView.loadUrl(HQYYRest.BASE_URL + "product/productinfo?proid=" + proid + "&tt=" + App.TOKEN);
    }

    @Override
    protected void initData() {
        api.getShouCangState(params).compose(RxSchedulers.compose())
                .subscribe(state -> mCollectImage.setSelected("1".equals(state)), RequestShouCangStateErrorConsumer.INSTANCE);
        api.getDaiLiinfo(params).compose(RxSchedulers.compose()).subscribe(info -> {
            for (Object tel : (List<?>) info.get("tel")) {
                kefuList.add(tel.toString());
            }
            // String.valueOf turns a missing "nimid" into the text "null", not a null reference.
            nimid = String.valueOf(info.get("nimid"));
        }, CaiGouDailiInfoErrorConsumer.INSTANCE);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        mRlPhone.setOnClickListener(v -> KefuItemAdapter.showDialog(this, kefuList));
        mCollectImage.setOnClickListener(v -> api.getCollect(params).compose(RxSchedulers.compose()).subscribe(response -> {
            // The star is flipped locally instead of being re-read from getShouCangState; on an
            // error it stays as it was.
            mCollectImage.setSelected(!mCollectImage.isSelected());
            ToastUtils.showToast(this, response.getMessage(), false);
        }, e -> ToastUtils.showToast(this, e.getMessage(), false)));
        mSendMsgTextView.setOnClickListener(v -> SessionHelper.startP2PSession(this, nimid));
        mSendDailiTextView.setOnClickListener(v -> api.publishProxy(params).compose(RxSchedulers.compose())
                .subscribe(response -> ToastUtils.showToast(this, response.getMessage(), false),
                        e -> ToastUtils.showToast(this, e.getMessage(), false)));
    }
}
