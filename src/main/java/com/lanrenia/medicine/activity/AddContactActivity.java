/*
 * The search button reads the trimmed account, refuses an empty one with a toast, and asks
 * ChatUserdetailActivity.loadUser for the user under "accountname". The found user is stored in a
 * field that the row click and the add button later read, so both depend on a search having
 * succeeded first. The add button is hidden when the user is already a friend and after a
 * successful add.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.UserDetialBean;
import com.lanrenia.medicine.utils.ToastUtils;

/**
 * Finds a user by account ("搜索"), shows the user (a tap opens the card) and adds the user as a
 * friend.
 */
public class AddContactActivity extends BaseActivity {

    Toolbar toolbar;
    EditText editText;
    RelativeLayout searchedUserLayout;
    TextView nameText;
    ImageView ivhead;
    TextView mTvRight;
    Button mBtnAdd;

    /**
     * Null until the first successful search; each later search replaces it.
     */
    private UserDetialBean.UserJsonData user;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加好友");
        // The right-hand title text serves as the search button.
        mTvRight.setText("搜索");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        mTvRight.setOnClickListener(v -> search(editText.getText().toString().trim()));
        // The user id is passed as text under "fuserid".
        searchedUserLayout.setOnClickListener(v -> startActivity(new Intent(this, ChatUserdetailActivity.class).putExtra("fuserid", "" + user.getId())));
        // The callback shows a toast and hides the button, so the same user is not added twice
        // from this screen.
        mBtnAdd.setOnClickListener(v -> ChatUserdetailActivity.updateFriend(this, "" + user.getId(), null, null, () -> {
            ToastUtils.showToast(this, "添加成功", false);
            mBtnAdd.setVisibility(View.GONE);
        }));
    }

    private void search(String account) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(this, "请输入账号", false);
            return;
        }
        ChatUserdetailActivity.loadUser(this, "accountname", account, found -> {
            user = found;
            searchedUserLayout.setVisibility(View.VISIBLE);
            // The real name is shown, or the account name when the real name is empty.
            nameText.setText(TextUtils.isEmpty(user.getRealName()) ? user.getAccountName() : user.getRealName());
            Glide.with(this).load(user.getHeadImg())
                    .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_user_defult)).into(ivhead);
            // An isfriend of 1 means the user is already a friend, so there is nothing to add.
            mBtnAdd.setVisibility(user.getIsfriend() == 1 ? View.GONE : View.VISIBLE);
        });
    }
}
