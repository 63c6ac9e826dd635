// Stand-in for the IM UI kit's message view holders (base and text): a row with the avatar on
// the side of whoever sent it and the content in a bubble between; subclasses give the content's
// layout and fill it. Content views are looked up again and filled on every bind.
package com.lanrenia.medicine.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.medicine.uikit.R;
import com.lanrenia.medicine.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgViewHolderText {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    private View view;
    private View content;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public View create(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        ViewGroup frame = view.findViewById(R.id.message_item_content);
        content = LayoutInflater.from(context).inflate(getContentResId(), frame, false);
        frame.addView(content);
        return view;
    }

    public void bind(IMMessage message) {
        this.message = message;
        inflateContentView();
        boolean received = isReceivedMessage();
        boolean middle = isMiddleItem();
        ((LinearLayout) view).setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        view.findViewById(R.id.message_item_portrait_left).setVisibility(!middle && received && isShowHeadImage() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.message_item_portrait_right).setVisibility(!middle && !received && isShowHeadImage() ? View.VISIBLE : View.GONE);
        content.setBackgroundResource(isShowBubble() ? received ? leftBackground() : rightBackground() : 0);
        bindContentView();
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    protected void inflateContentView() {
    }

    /**
     * Sets the raw content as plain text; the kit's text holder also turns emoji codes into images
     * and styles the text by direction.
     */
    protected void bindContentView() {
        TextView body = findViewById(R.id.nim_message_item_text_body);
        body.setText(message.getContent());
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }
}
