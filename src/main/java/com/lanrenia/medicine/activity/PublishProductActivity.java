/*
 * Drives a form for publishing a new product or editing an existing one, chosen by the "set_type"
 * intent extra ("add" or "update"). initView reads the user from the "user_info" preferences and,
 * in update mode, fills every field from intent extras. onViewClicked either opens the category
 * picker or validates the form with adjust and hands off to one of two presenters. Both request
 * bodies are built by reading the widgets into JSON: the add path through the anonymous addView,
 * the update path through the activity's own StringView methods. Add success opens the product
 * settings screen, update success returns the edited values with RESULT_OK, and both post an
 * AnyEventMyPdtList on the default EventBus.
 */
package com.lanrenia.medicine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrenia.common.GlobalApplication;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.ClassifyBean;
import com.lanrenia.medicine.bean.ProductDetialBean;
import com.lanrenia.medicine.customview.WaitDialog;
import com.lanrenia.medicine.eventbus.AnyEventMyPdtList;
import com.lanrenia.medicine.mvp.iface.ProductDetialView;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.ProductAddPresenter;
import com.lanrenia.medicine.mvp.ipresenter.ProductUpdatePresenter;
import com.lanrenia.medicine.utils.LogUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishProductActivity extends BaseActivity implements StringView {


    /**
     * Widget fields are assigned by PublishProductActivity_ViewBinding and set back to null by its
     * unbind, so they can only be used between those two calls.
     */
    Toolbar toolbar;
    TextView mProductTypeTv;
    RelativeLayout mProductTypeRl;
    EditText mNameEdit;
    EditText mSpecEdit;
    EditText mVenderEdit;
    EditText mAgentEdit;
    EditText mAdvantageEdit;
    EditText mApproveEdit;
    EditText mYongfaEdit;
    EditText mYongtuEdit;
    EditText mSaleEdit;
    EditText mShuomingEdit;
    EditText mPPnameEdit;
    CheckBox mCbbid;
    CheckBox mCbjiben;
    Button mNextBtn;
    TextView tv_title;
    /**
     * Constructed at field initialisation with this activity passed in; the activity's StringView
     * methods below hold the update side: getJsonString builds the body and showStringResult
     * handles a non-empty reply.
     */
    private ProductUpdatePresenter productUpdatePresenter= new ProductUpdatePresenter(this,this);

    /**
     * Created in initData with addView as its view, so it is null until initData has run.
     */
    private ProductAddPresenter productAddPresenter;
    /**
     * Product id for update mode; stays 0 in add mode and is sent as "id" only by the activity's
     * getJsonString.
     */
    private int proid = 0;
    private String mode = "";
    private String mode2 = "";
    private String subject;
    private String content;
    private String yongtu;
    private String jiage;
    private String ppname;
    /**
     * A value of 1 checks mCbjiben and any other value unchecks it; the same 1/0 encoding is sent
     * as "isjbyw" and returned as "isjb".
     */
    private int isjb;
    private boolean isbid;
    /**
     * Shared by addView and the activity's own loading callbacks; it is created in initView, which
     * must therefore run before either showLoading.
     */
    private WaitDialog waitDialog;
    private String set_type;
    private String x_gg;
    private String danwei_sc;
    private String app_jixing;
    private String maidian;
    private String yfyl;
    private String x_pzwh;
    private SharedPreferences mSharedPreferences;
    private String username;
    private String userid;
    private String typeString;
    /**
     * Request code that identifies the category picker's answer in onActivityResult.
     */
    private int REQUSET_CLASSIFY = 11;
    /**
     * Selected category ids joined with "|"; seeded from the "classid" extra, rebuilt by
     * onActivityResult, sent in both request bodies and handed back to the picker.
     */
    private StringBuilder classid = new StringBuilder();

    /**
     * 分类id
     */
    private String parentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_product;
    }

    @Override
    public void initListener() {
        // The navigation icon finishes without calling setResult, so a caller waiting for a result
        // receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishProductActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        waitDialog = new WaitDialog(this);
        // Both values default to empty strings when nothing is stored; they are only sent in the
        // add request body.
        mSharedPreferences = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        username = mSharedPreferences.getString("username", "");
        userid = mSharedPreferences.getString("userid", "");

        Intent intent = getIntent();
        set_type = intent.getStringExtra("set_type");
        parentId = intent.getStringExtra("parentId");
        String class_id = intent.getStringExtra("classid");
        // The builder is still empty at this point, so this only seeds it with the ids the caller
        // passed in.
        if (class_id != null) {
            classid.delete(0, class_id.length());
            classid.append(class_id);
        }
        // Update mode also relabels the button, and onViewClicked later tests that label to choose
        // the update presenter.
        if (set_type.equals("update")) {
            tv_title.setText("产品设置");
            mNextBtn.setText("确认修改");
            proid = intent.getIntExtra("proid", 0);
            subject = intent.getStringExtra("subject");
            if (!TextUtils.isEmpty(subject)) {
                mNameEdit.setText(subject);
                mNameEdit.setSelection(subject.length());
            }

            // The category display text arrives under "mode"; once non-empty it replaces the
            // prompt text that adjust rejects.
            typeString = intent.getStringExtra("mode");
            if (!TextUtils.isEmpty(typeString)) {
                mProductTypeTv.setText(typeString);

            }
            content = intent.getStringExtra("content");

            yongtu = intent.getStringExtra("yongtu");
            jiage = intent.getStringExtra("jiage");
            ppname = intent.getStringExtra("ppname");
            isjb = intent.getIntExtra("isjb", 0);
            isbid = intent.getBooleanExtra("isbid", false);
            x_gg = intent.getStringExtra("x_gg");
            danwei_sc = intent.getStringExtra("danwei_sc");
            app_jixing = intent.getStringExtra("app_jixing");
            maidian = intent.getStringExtra("maidian");
            // The usage field arrives under "x_yxyl", the same key showStringResult writes it back
            // under.
            yfyl = intent.getStringExtra("x_yxyl");
            x_pzwh = intent.getStringExtra("x_pzwh");

            // Each field falls back to an empty string when its extra is missing or empty.
            mAgentEdit.setText(TextUtils.isEmpty(app_jixing) ? "" : app_jixing);
            mVenderEdit.setText(TextUtils.isEmpty(danwei_sc) ? "" : danwei_sc);
            mSpecEdit.setText(TextUtils.isEmpty(x_gg) ? "" : x_gg);
            mAdvantageEdit.setText(TextUtils.isEmpty(maidian) ? "" : maidian);
            mYongfaEdit.setText(TextUtils.isEmpty(yfyl) ? "" : yfyl);
            mApproveEdit.setText(TextUtils.isEmpty(x_pzwh) ? "" : x_pzwh);
            mShuomingEdit.setText(TextUtils.isEmpty(content) ? "" : content);
            mYongtuEdit.setText(TextUtils.isEmpty(yongtu) ? "" : yongtu);
            mSaleEdit.setText(TextUtils.isEmpty(jiage) ? "" : jiage);
            mPPnameEdit.setText(TextUtils.isEmpty(ppname) ? "" : ppname);// 品牌
            mCbbid.setChecked(isbid);
            mCbjiben.setChecked(isjb == 1 ? true : false);
        }
        // Add mode only sets the title; every field keeps the layout's initial content.
        if (set_type.equals("add")) {
            tv_title.setText("产品发布");
        }
    }



    @Override
    public void initData() {
        productAddPresenter=new ProductAddPresenter(addView,this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_type_rl:
                // Passes the current ids and parentId to the picker; its answer returns to
                // onActivityResult under REQUSET_CLASSIFY.
                Intent intent = new Intent(this, ProductSelectClassifyActivity.class);
                intent.putExtra("classid", classid.toString());
                intent.putExtra("parentId", parentId);
                startActivityForResult(intent, REQUSET_CLASSIFY);
                break;

            case R.id.next_btn:
                if (!adjust()) {
                    return;//验证控件参数
                }
                // The mode is taken from the button label set in initView, not from set_type, so
                // changing that label text also changes which request is sent.
                if ( mNextBtn.getText().toString().equals("确认修改")) {
                    productUpdatePresenter.Updateproduct();
                } else {
                    productAddPresenter.Addproduct();
                }
                break;
        }
    }


    /**
     * 验证控件参数
     */
    private boolean adjust() {
        // Checks run in a fixed order and stop at the first failure, so one tap shows at most one
        // toast; a type text still equal to the prompt means no category was picked.
        // mAdvantageEdit, mYongfaEdit, mShuomingEdit and mPPnameEdit are not checked.
        if (mProductTypeTv.getText().toString().equals("选择产品类型")) {
            ToastUtils.showToast(this, "请选择产品类型", true);
            return false;
        }
        // trim makes whitespace-only input count as empty.
        if (mNameEdit.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "产品名称不能为空", true);
            return false;
        }
        if (mSpecEdit.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "产品规格不能为空", true);
            return false;
        }
        if (mVenderEdit.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "生产厂家不能为空", true);
            return false;
        }
        if (mAgentEdit.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "包装不能为空", true);
            return false;
        }
        if (mApproveEdit.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "批准文号不能为空", true);
            return false;
        }
        if (mYongtuEdit.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "用途不能为空", true);
            return false;
        }
        if (mSaleEdit.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "零售价不能为空", true);
            return false;
        }
        return true;

    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves classid, parentId and the displayed type unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUSET_CLASSIFY) {
                ArrayList<ClassifyBean> select_classify_beans = (ArrayList<ClassifyBean>) data.getSerializableExtra("selectClassify");
                parentId = data.getStringExtra("parentId");
                StringBuilder class_name = new StringBuilder();
                // Old ids are cleared before rebuilding; a null list leaves both classid and the
                // displayed type empty.
                classid.delete(0, classid.length());
                if (select_classify_beans != null) {
                    // Names are joined with "," and ids with "|", with no separator after the last
                    // item: picking A (id 3) then B (id 7) gives "A,B" and "3|7".
                    for (int i = 0; i < select_classify_beans.size(); i++) {
                        if (i == select_classify_beans.size() - 1) {
                            class_name.append(select_classify_beans.get(i).getClassName());
                            classid.append(select_classify_beans.get(i).getId());
                        } else {
                            class_name.append(select_classify_beans.get(i).getClassName()).append(",");
                            classid.append(select_classify_beans.get(i).getId()).append("|");
                        }

                    }
                }
                mProductTypeTv.setText(class_name.toString());
            }
        }
    }


    /**
     * 新增产品
     */
    private ProductDetialView addView=new ProductDetialView() {
        @Override
        public void showProductResult(ProductDetialBean productDetialBean) {
            // A null bean is ignored with no toast and the screen stays open.
            if (productDetialBean == null) {
                return;
            }
            // Only result 1 counts as success: the new product's id goes to
            // ProductSettingActivity, this screen finishes and the list event is posted; any other
            // result only shows the server message.
            if (productDetialBean.getResult() == 1) {
                ToastUtils.showToast(GlobalApplication.getContext(), productDetialBean.getMsg(), true);
                Intent sIntent = new Intent(PublishProductActivity.this, ProductSettingActivity.class);
                sIntent.putExtra("proid", productDetialBean.getJsonData().getId());
                sIntent.putExtra("type", "add");
                sIntent.putExtra("isShare", true);
                PublishProductActivity.this.startActivity(sIntent);
                PublishProductActivity.this.finish();
                EventBus.getDefault().post(new AnyEventMyPdtList());
            } else {
                ToastUtils.showToast(GlobalApplication.getContext(), productDetialBean.getMsg(), true);
            }
        }

        @Override
        public void showLoading() {
            waitDialog.show();
        }

        @Override
        public void closeLoading() {
            waitDialog.dismiss();
        }

        @Override
        public String getJsonString() {
            // Add request body: carries userid and pcusername from preferences but no product id,
            // unlike the activity's getJsonString.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", userid);
                jsonObject.put("pcusername", username);
                jsonObject.put("subject", mNameEdit.getText().toString());// 标题
                jsonObject.put("classid", classid.toString());
                jsonObject.put("x_gg", mSpecEdit.getText().toString());//产品规格
                jsonObject.put("danwei_sc", mVenderEdit.getText().toString());//生产厂家
                // mAgentEdit is sent as "x_bz", while update mode fills it from the "app_jixing"
                // extra.
                jsonObject.put("x_bz", mAgentEdit.getText().toString());// 包装
                jsonObject.put("maidian", mAdvantageEdit.getText().toString().trim());//优势
                jsonObject.put("x_pzwh", mApproveEdit.getText().toString());//批准文号
                jsonObject.put("x_yfyl", mYongfaEdit.getText().toString().trim());//标准用法用量
                jsonObject.put("yongtu", mYongtuEdit.getText().toString());// 用途
                jsonObject.put("jiage_ls", mSaleEdit.getText().toString());//零售价
                jsonObject.put("content", mShuomingEdit.getText().toString().trim());//产品说明
                jsonObject.put("ppai_name", mPPnameEdit.getText().toString().trim());//品牌
                // is_zhongbiao is written as a JSON boolean, while isjbyw is the integer 1 or 0.
                jsonObject.put("is_zhongbiao", mCbbid.isChecked());//是否中标
                jsonObject.put("isjbyw", mCbjiben.isChecked() ? 1 : 0);//商品性质
                LogUtils.e(jsonObject.toString());
            } catch (JSONException e) {
                // On a JSONException the keys put so far are still returned as the body.
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.showToast(GlobalApplication.getContext(),msg,true);
        }
    };

    @Override
    public void showLoading() {
        waitDialog.show();
    }

    @Override
    public void closeLoading() {
        waitDialog.dismiss();
    }

    @Override
    public String getJsonString() {
        // Update request body: the product is identified by proid under "id", and the preference
        // user fields are left out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", proid);
            jsonObject.put("classid", classid.toString());
            jsonObject.put("subject", mNameEdit.getText().toString());// 标题
            jsonObject.put("x_gg", mSpecEdit.getText().toString());//产品规格
            jsonObject.put("danwei_sc", mVenderEdit.getText().toString());//生产厂家
            jsonObject.put("x_bz", mAgentEdit.getText().toString());// 包装
            jsonObject.put("maidian", mAdvantageEdit.getText().toString().trim());//优势
            jsonObject.put("x_pzwh", mApproveEdit.getText().toString());//批准文号
            jsonObject.put("x_yfyl", mYongfaEdit.getText().toString().trim());//标准用法用量
            jsonObject.put("yongtu", mYongtuEdit.getText().toString());// 用途
            jsonObject.put("jiage_ls", mSaleEdit.getText().toString());//零售价
            jsonObject.put("content", mShuomingEdit.getText().toString().trim());//产品说明
            jsonObject.put("ppai_name", mPPnameEdit.getText().toString().trim());//品牌
            jsonObject.put("is_zhongbiao", mCbbid.isChecked());//是否中标
            jsonObject.put("isjbyw", mCbjiben.isChecked() ? 1 : 0);//商品性质
            LogUtils.e(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(GlobalApplication.getContext(),msg,true);
    }

    @Override
    public void showStringResult(String result) {
        // A null or empty reply is ignored with no toast and the screen stays open.
        if(TextUtils.isEmpty(result)){
            return;
        }
        showToast("更新成功");
        EventBus.getDefault().post(new AnyEventMyPdtList());
        // 重新传递修改过的内容
        Intent intent2 = new Intent();
        // The edited values go back under the same keys initView reads, plus classid and parentId,
        // so the returned Intent has the same shape this screen accepts as input.
        intent2.putExtra("subject", mNameEdit.getText().toString());
        intent2.putExtra("mode", mProductTypeTv.getText().toString());
        intent2.putExtra("x_gg", mSpecEdit.getText().toString());
        intent2.putExtra("danwei_sc", mVenderEdit.getText().toString());
        intent2.putExtra("x_yxyl", mYongfaEdit.getText().toString().trim());
        intent2.putExtra("app_jixing", mAgentEdit.getText().toString());
        intent2.putExtra("maidian", mAdvantageEdit.getText().toString().trim());
        intent2.putExtra("x_pzwh", mApproveEdit.getText().toString());
        intent2.putExtra("content", mShuomingEdit.getText().toString().trim());
        intent2.putExtra("ppname", mPPnameEdit.getText().toString().trim());
        intent2.putExtra("jiage", mSaleEdit.getText().toString());
        intent2.putExtra("yongtu", mYongtuEdit.getText().toString());
        intent2.putExtra("isbid", mCbbid.isChecked());
        intent2.putExtra("isjb", mCbjiben.isChecked() ? 1 : 0);
        intent2.putExtra("classid", classid.toString());
        intent2.putExtra("parentId", parentId);
        // setResult runs before finish so that the result reaches the caller.
        setResult(Activity.RESULT_OK, intent2);
        finish();
    }
}
