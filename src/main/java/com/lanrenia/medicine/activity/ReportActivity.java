/*
 * Lets the user write a complaint about the user named by the "pcUsername" intent extra and
 * submits it as JSON through ReportPresenter. The activity passes itself to the presenter and
 * implements IStringView, whose callbacks drive the loading dialog, toasts and the result
 * handling. A non-null result shows a thank-you toast and closes the screen. The title bar's back
 * icon and text also close it.
 */
package com.lanrenia.medicine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.customview.LoadingDialog;
import com.lanrenia.medicine.mvp.iface.IStringView;
import com.lanrenia.medicine.mvp.ipresenter.ReportPresenter;
import com.lanrenia.medicine.utils.TitlebarBuildUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity implements View.OnClickListener, IStringView {

    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.feedback_mEdit)
    EditText mEdit;
    @BindView(R.id.feedback_btn)
    Button mBtnSubmit;

    private ReportPresenter reportPresenter = new ReportPresenter(this, this);

    private String pcUsername;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // If the extra is absent this stays null, and JSONObject.put with a null value leaves
        // "tousername" out of the request.
        pcUsername = getIntent().getStringExtra("pcUsername");
        // Built here so the dialog exists before any showLoading or closeLoading callback uses it.
        loadingDialog = new LoadingDialog(this, true);
        // Both left-side listeners lead to onClick, where the img_left and tv_left cases finish
        // the activity.
        new TitlebarBuildUtils(titlebar)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftText("投诉举报")
                .setLeftIconListening(this)
                .setLeftTextListening(this);
        mEdit.setHint("请输入投诉和反馈的详细内容");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mBtnSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedback_btn:
                // Whitespace-only input counts as empty, and the same trimmed text is what gets
                // sent.
                if(TextUtils.isEmpty(mEdit.getText().toString().trim())){
                    showToast("请输入您的举报内容");
                    return;
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("tousername",pcUsername);
                    object.put("content",mEdit.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The body is the JSON text, for example {"tousername":"u1","content":"text"}.
                reportPresenter.getFeedback(object.toString());
                break;
            case R.id.img_left:
            case R.id.tv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void closeLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public String getJsonString() {
        // Returns no JSON through this callback, because the request body is handed straight to
        // getFeedback.
        return null;
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showToast(this, info, false);
    }

    @Override
    public void showStringResult(String s) {
        // A null result leaves the screen open with the typed text intact.
        if(s == null){
            return;
        }
        showToast("非常感谢您提的举报内容！内容已经提交给网站客服人员！");
        finish();
    }
}
