/*
 * Lets the user edit an existing job posting and send the changes through UpdateJobPresenter.
 * initData fills the form from the RecruitBean passed as the "bean" extra. Each choice field keeps
 * its display text in a TextView and a separate key in type, jingyan, xinzi or xueli, and the
 * pickers started from onViewClicked update both through onActivityResult. The place is not
 * returned as a result; onResume reads it from the user_info preferences. The submit button checks
 * every field in a fixed order, and only when all are filled does the presenter run.
 * showStringResult closes the screen once a non-empty reply arrives.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.RecruitBean;
import com.lanrenia.medicine.customview.WaitDialog;
import com.lanrenia.medicine.eventbus.AnyEventJobList;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.UpdateJobPresenter;
import com.lanrenia.medicine.utils.LogUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 修改招聘信息页面
 */

public class JobUpdateActivity extends BaseActivity implements StringView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the user_info preferences, read for the user id and for the place keys sprovince and
     * scity.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * sProvince and sCity start empty, so the check in onViewClicked can compare sCity with ""
     * even when no bean was passed.
     */
    private String userid, sProvince = "", sCity = "";
    @BindView(R.id.company_name_edit)
    EditText mCompanyNameEdit;
    @BindView(R.id.place_tv)
    TextView mPlaceTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.gangwei_edit)
    EditText mGangweiEdit;
    @BindView(R.id.jingyan_tv)
    TextView mJingyanTv;
    @BindView(R.id.xinzi_tv)
    TextView mXinziTv;
    @BindView(R.id.xueli_tv)
    TextView mXueliTv;
    @BindView(R.id.email_edit)
    EditText mEmailEdit;
    @BindView(R.id.describ_tv)
    TextView mDescribTv;
    @BindView(R.id.jobpost_btn)
    Button mJobpostBtn;
    @BindView(R.id.tv_01)
    TextView mTv01;
    @BindView(R.id.tv_02)
    TextView mTv02;
    @BindView(R.id.tv_03)
    TextView mTv03;
    @BindView(R.id.tv_04)
    TextView mTv04;
    @BindView(R.id.tv_05)
    TextView mTv05;
    @BindView(R.id.tv_06)
    TextView mTv06;
    @BindView(R.id.tv_07)
    TextView mTv07;
    @BindView(R.id.tv_08)
    TextView mTv08;
    @BindView(R.id.tv_09)
    TextView mTv09;
    @BindView(R.id.jingyan_rl)
    RelativeLayout mJingyanRl;
    @BindView(R.id.xinzi_rl)
    RelativeLayout mXinziRl;
    @BindView(R.id.xueli_rl)
    RelativeLayout mXueliRl;
    @BindView(R.id.describ_rl)
    RelativeLayout mDescribRl;
    @BindView(R.id.type_rl)
    RelativeLayout mTypeRl;
    @BindView(R.id.place_rl)
    RelativeLayout mPlaceRl;
    /**
     * Keys of the current choices, which getJsonString sends, while the matching TextViews show
     * the readable text. They start as the bean's values and are replaced by the "key" extra that
     * a picker returns.
     */
    private String type, jingyan, xinzi, xueli;
    @BindView(R.id.activity_jobpost)
    LinearLayout mActivityJobpost;

    private WaitDialog waitDialog;
    /**
     * Given this activity for both of its arguments; submit calls its updateJob.
     */
    private UpdateJobPresenter addJobPresenter = new UpdateJobPresenter(this, this);
    /**
     * The posting being edited. It stays null when the intent has no "bean" extra, and then the
     * form stays blank and getJsonString adds no id.
     */
    private RecruitBean.JsonData jobBean;


    @Override
    protected int getLayout() {
        return R.layout.activity_jobpost;
    }


    @Override
    public void initView() {
        mSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        // Falls back to an empty string when no user id has been saved, and that empty value is
        // still sent as userid.
        userid = mSharedPreferences.getString("userid", "");
        // a place picked for an earlier form is not this one's
        mSharedPreferences.edit().remove("sprovince").remove("scity").apply();
    }

    @Override
    public void initData() {
        waitDialog = new WaitDialog(JobUpdateActivity.this);
        toolbar.setTitle("修改招聘信息");
        mJobpostBtn.setText("确定");
        // Without a bean the method stops after setting the title and button text, leaving every
        // field and key at its initial value.
        jobBean = (RecruitBean.JsonData) getIntent().getSerializableExtra("bean");
        if (jobBean == null) {
            return;
        }
        String company = jobBean.getCompany();
        mCompanyNameEdit.setText(TextUtils.isEmpty(company) ? "" : company);
        if (!TextUtils.isEmpty(company)) {
            // Moves the cursor to the end of the prefilled company name.
            mCompanyNameEdit.setSelection(company.length());
        }
        // The key (getJobType) and its display text (getNewJobType) are stored apart: the key goes
        // into the JSON and the text fills the view. The same split holds for work year, salary
        // and education below.
        type = jobBean.getJobType();
        mTypeTv.setText(TextUtils.isEmpty(jobBean.getNewJobType()) ? "" : jobBean.getNewJobType());
        sProvince = jobBean.getProvince();
        sCity = jobBean.getCity();
        // When province and city are the same string it is shown once. For example, "A" and "A"
        // show "A", while "A" and "B" show "A B".
        if (sProvince.equals(sCity)) {
            mPlaceTv.setText(sProvince);
        } else {
            mPlaceTv.setText(sProvince + " " + sCity);
        }

        mGangweiEdit.setText(TextUtils.isEmpty(jobBean.getJobName()) ? "" : jobBean.getJobName());
        jingyan = jobBean.getWorkYear();
        mJingyanTv.setText(TextUtils.isEmpty(jobBean.getNewWorkYear()) ? "" : jobBean.getNewWorkYear());
        xinzi = jobBean.getSalary();
        mXinziTv.setText(TextUtils.isEmpty(jobBean.getNewSalary()) ? "" : jobBean.getNewSalary());
        xueli = jobBean.getEducation();
        mXueliTv.setText(TextUtils.isEmpty(jobBean.getNewEducation()) ? "" : jobBean.getNewEducation());
        mEmailEdit.setText(TextUtils.isEmpty(jobBean.getEmail()) ? "" : jobBean.getEmail());
        mDescribTv.setText(TextUtils.isEmpty(jobBean.getJobDes()) ? "" : jobBean.getJobDes());
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showToast(String hint) {
    }

    @Override
    public void showLoading() {
        // The isShowing checks make repeated show or close calls harmless, and the null check
        // covers calls made before initData creates the dialog.
        if (waitDialog != null && !waitDialog.isShowing())
            waitDialog.show();
    }

    @Override
    public void closeLoading() {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }

    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userid);
            // Only an edited bean contributes an id; without one the object has no id key.
            if (jobBean != null)
                jsonObject.put("id", jobBean.getId());
            jsonObject.put("company", mCompanyNameEdit.getText().toString().trim());
            // Each key is cut at its first dot and only the part before it is sent. For example,
            // "12.5" sends "12", and a key with no dot is sent whole.
            jsonObject.put("jobtype", type.split("\\.")[0]);
            jsonObject.put("province", sProvince);
            jsonObject.put("city", sCity);
            jsonObject.put("jobName", mGangweiEdit.getText().toString().trim());
            jsonObject.put("workYear", jingyan.split("\\.")[0]);
            jsonObject.put("salary", xinzi.split("\\.")[0]);
            jsonObject.put("education", xueli.split("\\.")[0]);
            jsonObject.put("email", mEmailEdit.getText().toString().trim());
            jsonObject.put("jobdes", mDescribTv.getText().toString().trim());
            LogUtils.e(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showStringResult(String result) {
        // An empty reply is ignored and the screen stays open.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Posts AnyEventJobList to the default EventBus before finishing, for any subscriber to
        // that event.
        EventBus.getDefault().post(new AnyEventJobList());
        ToastUtils.showToast(JobUpdateActivity.this, result, true);
        finish();
    }


    @OnClick({R.id.type_rl, R.id.place_rl, R.id.jingyan_rl, R.id.xinzi_rl, R.id.xueli_rl, R.id.describ_rl, R.id.jobpost_btn})
    public void onViewClicked(View view) {
        Intent intent;
        // Request codes 1 to 4 match the "type" string passed to SelectJobtypeActivity, and
        // onActivityResult uses them to know which field a result belongs to.
        switch (view.getId()) {
            case R.id.type_rl:
                intent = new Intent(this, SelectJobtypeActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.place_rl:
                intent = new Intent(this, ProvinceActivity.class);
                // Started without a result; this screen reads the place from preferences in
                // onResume instead.
                intent.putExtra("type", "shengcityupdate");
                startActivity(intent);
                break;
            case R.id.jingyan_rl:
                intent = new Intent(this, SelectJobtypeActivity.class);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 2);
                break;
            case R.id.xinzi_rl:
                intent = new Intent(this, SelectJobtypeActivity.class);
                intent.putExtra("type", "3");
                startActivityForResult(intent, 3);
                break;
            case R.id.xueli_rl:
                intent = new Intent(this, SelectJobtypeActivity.class);
                intent.putExtra("type", "4");
                startActivityForResult(intent, 4);
                break;
            case R.id.describ_rl:
                intent = new Intent(this, JobDescribActivity.class);
                intent.putExtra("desc", mDescribTv.getText().toString().trim());
                // Shares request code 1 with the type picker, and onActivityResult separates the
                // two by result code.
                startActivityForResult(intent, 1);
                break;
            case R.id.jobpost_btn:
                // Checks run top to bottom and stop at the first empty field, so each tap shows at
                // most one message. The place is checked through sCity rather than through the
                // place text.
                if (mCompanyNameEdit.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(JobUpdateActivity.this, "公司名称不能为空", true);
                } else if (mTypeTv.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(JobUpdateActivity.this, "岗位类型不能为空", true);
                } else if (sCity.equals("")) {
                    ToastUtils.showToast(JobUpdateActivity.this, "省市不能为空", true);
                } else if (mGangweiEdit.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(JobUpdateActivity.this, "岗位名称不能为空", true);
                } else if (mJingyanTv.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(JobUpdateActivity.this, "工作经验不能为空", true);
                } else if (mXinziTv.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(JobUpdateActivity.this, "薪资范围不能为空", true);
                } else if (mXueliTv.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(JobUpdateActivity.this, "学历不能为空", true);
                } else if (mEmailEdit.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(JobUpdateActivity.this, "邮箱不能为空", true);
                } else if (mDescribTv.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(JobUpdateActivity.this, "岗位描述不能为空", true);
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * Reached only after every check in onViewClicked has passed.
     */
    void submit() {
        addJobPresenter.updateJob();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This runs after initData and on every later resume, so a place picked since replaces the
        // one taken from the bean.
        sProvince = mSharedPreferences.getString("sprovince", sProvince);
        // Each read defaults to the current value, which keeps the bean's place when no place has
        // been saved since initView cleared the keys.
        sCity = mSharedPreferences.getString("scity", sCity);
        if (sProvince.equals(sCity)) {
            mPlaceTv.setText(sProvince);
        } else {
            mPlaceTv.setText(sProvince + " " + sCity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen returns RESULT_CANCELED (0), which matches none of these result
        // codes, so data is read only for results 1 and 2. Result 2 on request 1 carries the
        // description text.
        if (requestCode == 1 && resultCode == 2) {
            mDescribTv.setText(data.getStringExtra("jobDescrib"));
        }
        // Result 1 on request 1 is the type picker's reply: "value" is the shown text and "key" is
        // the code kept in type.
        if (requestCode == 1 && resultCode == 1) {
            mTypeTv.setText(data.getStringExtra("value"));
            type = data.getStringExtra("key");
            LogUtils.e("传过来了：" + data.getStringExtra("value") + data.getStringExtra("key"));
        }
        // Requests 2, 3 and 4 update jingyan, xinzi and xueli the same way, each with its own
        // TextView.
        if (requestCode == 2 && resultCode == 1) {
            mJingyanTv.setText(data.getStringExtra("value"));
            LogUtils.e("传过来了：" + data.getStringExtra("value"));
            jingyan = data.getStringExtra("key");
        }
        if (requestCode == 3 && resultCode == 1) {
            mXinziTv.setText(data.getStringExtra("value"));
            LogUtils.e("传过来了：" + data.getStringExtra("value"));
            xinzi = data.getStringExtra("key");
        }
        if (requestCode == 4 && resultCode == 1) {
            mXueliTv.setText(data.getStringExtra("value"));
            LogUtils.e("传过来了：" + data.getStringExtra("value"));
            xueli = data.getStringExtra("key");
        }

    }
}
