// Stand-in for the IM UI kit's SessionCustomization: what the app adds to a session screen, its
// actions and the view holder of each of its attachment classes.
package com.lanrenia.medicine.uikit.api.model.session;

import com.lanrenia.medicine.uikit.business.session.actions.BaseAction;
import com.lanrenia.medicine.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SessionCustomization {
    public ArrayList<BaseAction> actions = new ArrayList<>();
    public Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderText>> viewHolders = new HashMap<>();
}
