/*
 * Sends the current company's card into a chat session as a custom message. A click builds a
 * presenter with this action as its view and asks it for the company. The company info passed to
 * showCompanyResult is copied into a CompanyAttachment, with its product list turned into a JSON
 * array, and sent to the session's account and type. The loading and toast view callbacks do
 * nothing.
 */
package com.lanrenia.medicine.uikit.business.session.actions;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lanrenia.medicine.bean.MSGCompanyInfo;
import com.lanrenia.medicine.bean.MsgPro;
import com.lanrenia.medicine.mvp.iface.CompanyInfoView;
import com.lanrenia.medicine.mvp.ipresenter.MyCompanyPresenter;
import com.lanrenia.medicine.nim.session.extension.CompanyAttachment;
import com.lanrenia.medicine.uikit.R;

import java.util.ArrayList;

public class CompanyAction extends BaseAction implements CompanyInfoView {

    private MyCompanyPresenter myCompanyPresenter;

    public CompanyAction() {
        super(R.drawable.icon_nim_shop, R.string.input_panel_shop);
    }

    @Override
    public void onClick() {
        // A new presenter is built on every click, so each click starts its own company request.
        myCompanyPresenter = new MyCompanyPresenter(this,getActivity());
        myCompanyPresenter.getCompany();
    }


    @Override
    public void showCompanyResult(MSGCompanyInfo msgCompanyInfo) {
        // A null result sends no message.
        if (msgCompanyInfo==null)return;
        CompanyAttachment companyAttachment=new CompanyAttachment();
        companyAttachment.setComp_logo(msgCompanyInfo.getComp_logo());
        companyAttachment.setDanwei(msgCompanyInfo.getCompany());
        companyAttachment.setPcUsername(msgCompanyInfo.getPcUsername());
        // A null product list stays null in the attachment instead of becoming an empty array.
        companyAttachment.setProlist(getJsonArray(msgCompanyInfo.getProlist()));
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), companyAttachment);
        sendMessage(message);
    }

    /**
     * Maps each MsgPro, in list order, to an object with the keys Subject, maidian, image and id,
     * so two products give a two-element array. A null list returns null and an empty list returns
     * an empty array.
     */
    private JSONArray getJsonArray(ArrayList<MsgPro> msgPros){
        if (msgPros!=null){
            JSONArray jsonArray=new JSONArray();
            for (MsgPro msgPro:msgPros){
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("Subject",msgPro.getSubject());
                jsonObject.put("maidian",msgPro.getMaidian());
                jsonObject.put("image",msgPro.getImage());
                jsonObject.put("id",msgPro.getId());
                jsonArray.add(jsonObject);
            }
            return jsonArray;
        }
        return null;
    }

    @Override
    public String getJsonString() {
        return null;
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


}
