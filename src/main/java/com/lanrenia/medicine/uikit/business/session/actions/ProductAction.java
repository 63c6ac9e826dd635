/*
 * Lets the user pick a product in another activity and sends it into the chat as a custom product
 * message. onClick opens CompanyProductActivity for a result, and onActivityResult reads the
 * returned extras, fills a ProductAttachment and sends it to the session's account and type.
 */
package com.lanrenia.medicine.uikit.business.session.actions;

import android.content.Intent;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lanrenia.medicine.activity.CompanyProductActivity;
import com.lanrenia.medicine.nim.session.extension.ProductAttachment;
import com.lanrenia.medicine.uikit.R;

public class ProductAction extends BaseAction {

    public ProductAction() {
        super(R.drawable.icon_nim_product, R.string.input_panel_product);
    }

    @Override
    public void onClick() {
        Intent intent=new Intent(getActivity(), CompanyProductActivity.class);
        // The request code comes from makeRequestCode(9), and the picked product arrives back
        // through onActivityResult.
        getActivity().startActivityForResult(intent,makeRequestCode(9));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent, such as a cancelled pick, sends nothing. Neither requestCode
        // nor resultCode is checked, so any result that carries data is sent.
        if (data != null) {
            String mSubjectname = data.getStringExtra("name");
            // A missing proid extra gives 0, and missing string extras give null.
            int proid = data.getIntExtra("proid", 0);
            String mCompanyname = data.getStringExtra("company");
            String mUsername = data.getStringExtra("muser");
            String mImg = data.getStringExtra("image");
            ProductAttachment productAttachment = new ProductAttachment();
            productAttachment.setSubject(mSubjectname);
            productAttachment.setDanwei(mCompanyname);
            productAttachment.setPcUsername(mUsername);
            productAttachment.setId(proid);
            productAttachment.setImage(mImg);
            // The maidian field is always set to an empty string, because no extra is read for it.
            productAttachment.setMaiDian("");
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), productAttachment);
            sendMessage(message);

        }
    }
}
