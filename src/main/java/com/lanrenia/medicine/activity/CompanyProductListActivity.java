/*
 * Lists one company's products, with keyword search, a follow button and a share sheet. Paging
 * works through the refresh layout: refresh sets `cur` to 1 and load-more increments it.
 * CompanyProductPresenter builds its request from getJsonString (page, size 10, company username,
 * search text) and replies to showProductListResult, which replaces or appends rows in the list
 * shared with ProductLibraryAdapter. Two anonymous StringView objects serve separate presenters:
 * one asks whether the user already follows the company, and the other sends the follow request.
 * initView must have run before initData's posted runnable, which uses the presenter and intent
 * extras that initView sets up.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanrenia.common.GlobalApplication;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.ProductLibraryAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.MyProductBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.mvp.iface.ProductListView;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.CompanyGuanzhuPresenter;
import com.lanrenia.medicine.mvp.ipresenter.CompanyIsGuanzhuPresenter;
import com.lanrenia.medicine.mvp.ipresenter.CompanyProductPresenter;
import com.lanrenia.medicine.utils.LogUtils;
import com.lanrenia.medicine.utils.ShareUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyProductListActivity extends BaseActivity implements ProductListView {

    /**
     * ButterKnife fills these fields from the layout; send_msg_tv acts as the follow button.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.search_edit)
    EditText mProductEdit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.send_msg_tv)
    TextView mGuanzhuTextView;
    @BindView(com.lanrenia.common.R.id.tv_title)
    TextView tv_title;

    /**
     * Built with this activity as its view, so it pulls the request from getJsonString and pushes
     * replies into showProductListResult.
     */
    private CompanyProductPresenter productLiraryPresenter = new CompanyProductPresenter(this, this);
    /**
     * Changed by the refresh and search actions (reset to 1) and by load-more (increment), and
     * read by getJsonString and showProductListResult.
     */
    private int cur = 1; //当前页数
    private List<MyProductBean.JsonData> mMedicineBeanList;
    private ProductLibraryAdapter mMedicineListAdapter;
    private String userid; //用户id
    private SharedPreferences mSharedPreferences;
    /**
     * Taken from the company_username extra. It is sent in the product, follow-state and follow
     * requests, and it also goes into the share target.
     */
    private String companyUsername; //公司用户名
    /**
     * Share thumbnail taken from the image extra. An empty value, or the literal text "null",
     * falls back to the app logo.
     */
    private String imageUrl;
    private CompanyIsGuanzhuPresenter companyIsGuanzhuPresenter;//是否关注该公司
    private CompanyGuanzhuPresenter companyGuanzhuPresenter;//关注该公司

    //判断是否关注该公司
    private StringView isGuanzhuView = new StringView() {
        @Override
        public void showStringResult(String str) {
            if (str == null) {
                return;
            }
            //已关注
            if (str.equals("已关注")) {
                mGuanzhuTextView.setText("已关注");
            }
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void closeLoading() {

        }

        @Override
        public void showToast(String msg) {

        }

        @Override
        public String getJsonString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", userid); //用户id
                jsonObject.put("pcusername", companyUsername); //公司用户名
                LogUtils.e(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    };

    //关注/取消关注该公司
    private StringView guanzhuView = new StringView() {
        @Override
        public void showStringResult(String msg) {
            if (msg == null) {
                return;
            }

            //关注成功
            if (msg.contains("关注成功")) {
                mGuanzhuTextView.setText("已关注");
            } else { //其他情况显示为未关注
                mGuanzhuTextView.setText("关注");
            }
            ToastUtils.showToast(CompanyProductListActivity.this, msg, true);
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void closeLoading() {

        }

        @Override
        public void showToast(String msg) {

        }

        @Override
        public String getJsonString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", userid); //用户id
                jsonObject.put("pcusername", companyUsername); //公司用户名
                LogUtils.e(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_companyproductlist;
    }

    @Override
    protected void initListener() {
        //返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //输入框搜索键
        mProductEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs only when a KeyEvent comes with the action, which the platform supplies for
                // Enter-key triggers. Returning false lets the editor's default handling continue.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        cur = 1;
                        // Search reuses the refresh path: autoRefresh fires onRefresh, which
                        // reloads page 1 with the current text as the subject filter.
                        refreshLayout.autoRefresh();
                        //隐藏键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });

        //刷新控件
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                cur++;
                productLiraryPresenter.getProductList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Unlike load-more, this does not clear the list. showProductListResult clears it
                // when page 1 arrives, so the old rows stay visible until the reply.
                cur = 1;
                productLiraryPresenter.getProductList();
            }
        });
    }

    @Override
    protected void initData() {
        mMedicineBeanList = new ArrayList<MyProductBean.JsonData>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMedicineListAdapter = new ProductLibraryAdapter(this, mMedicineBeanList);
        recyclerView.setAdapter(mMedicineListAdapter);

        // Once the adapter is attached, this starts the first page load through onRefresh and the
        // follow-state query. The query uses companyIsGuanzhuPresenter, which initView creates.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
                companyIsGuanzhuPresenter.getIsGuanzhu();
            }
        });
    }

    @Override
    protected void initView() {
        //是否关注Presenter
        companyIsGuanzhuPresenter = new CompanyIsGuanzhuPresenter(isGuanzhuView, this);
        //关注/取消关注Presenter
        companyGuanzhuPresenter = new CompanyGuanzhuPresenter(guanzhuView, this);
        // userid and companyUsername are read here so they are set before initData's first
        // requests reach the getJsonString methods.
        mSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        userid = mSharedPreferences.getString("userid", "");
        companyUsername = getIntent().getStringExtra("company_username");
        imageUrl = getIntent().getStringExtra("image");
        // The title extra is shown in the toolbar and reused as the share title.
        tv_title.setText(getIntent().getStringExtra("title"));
        mGuanzhuTextView.setVisibility(View.VISIBLE);
        mProductEdit.setHint("请输入产品名称");
    }

    @OnClick({R.id.search_all_product, R.id.search_btn, R.id.send_msg_tv, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_all_product:
                // "Search all products" hands the trimmed text to ProductLibraryActivity instead
                // of filtering this company's list. Blank input only shows a toast.
                String searchStr = mProductEdit.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showToast(GlobalApplication.getContext(), "请输入搜索内容", true);
                    return;
                }
                jumptoProduct(searchStr);
                break;
            case R.id.search_btn:
                // Same effect as the keyboard search: page 1 is reloaded, filtered by the current
                // edit text.
                cur = 1;
                refreshLayout.autoRefresh();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.send_msg_tv:
                // Each tap sends one follow request, and guanzhuView sets the label from the
                // reply.
                companyGuanzhuPresenter.toGuanzhu();
                break;
            case R.id.tv_right: //打开分享框
                UMImage umImage;
                if (TextUtils.isEmpty(imageUrl) || "null".equals(imageUrl)) {
                    umImage = new UMImage(this, R.mipmap.ic_logo);
                } else {
                    umImage = new UMImage(this, imageUrl);
                }
                // The shared page is built from companyUsername, with the title prefixed by "[推荐]"
                // and a fixed description. The result is handed to ShareUtils together with
                // tv_right.
                UMWeb web = new UMWeb("https://share.example/user/companyinfo?pcusername=" + companyUsername + "&OpenFromApp=1"); //分享链接
                web.setTitle("[推荐]" + getIntent().getStringExtra("title"));//标题
                web.setThumb(umImage);  //缩略图
                web.setDescription("这个公司产品不错，公司有实力，产品有竞争力，推荐给你。");//描述
                new ShareUtils(this, web, tv_right);
                break;
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(this, s, true);
    }

    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends page, fixed size 10, company username and the trimmed search text, which is
            // empty when nothing is typed. The subject key is left out if the edit field has been
            // unbound.
            jsonObject.put("curpage", cur);
            jsonObject.put("pagesize", 10);
            jsonObject.put("pcusername", companyUsername); //公司用户名
            if (mProductEdit != null) {
                jsonObject.put("subject", mProductEdit.getText().toString().trim()); //查询关键字
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.e(jsonObject.toString());
        return jsonObject.toString();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showProductListResult(MyProductBean userData) {
        // Both spinners stop before the null check, so a failed reply still ends the animation.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }

        if (recyclerView != null) {
            //设置空布局
            recyclerView.setEmptyView(emptyView);
        }

        // A null reply, or a reply without a product list, keeps the current rows.
        if (userData == null || userData.getJsonData() == null) {
            return;
        }

        //第一页清空集合
        if (cur == 1) {
            mMedicineBeanList.clear();
        }
        //添加数据
        mMedicineBeanList.addAll(userData.getJsonData());
        mMedicineListAdapter.notifyDataSetChanged();
        // msg carries the total page count. When it is empty the load-more state stays unchanged;
        // with msg "2", load-more is finished once cur reaches 2.
        if (TextUtils.isEmpty(userData.getMsg())) {
            return;
        }
        //已到最后一页时不再加载更多
        refreshLayout.setLoadmoreFinished(!(cur < Integer.parseInt(userData.getMsg())));
    }

    /**
     * Opens the general product library with the keyword in the searchStr extra, and this screen
     * stays underneath it.
     */
    private void jumptoProduct(String search) {
        Intent intent = new Intent(this, ProductLibraryActivity.class);
        intent.putExtra("searchStr", search);
        startActivity(intent);
    }

}
