// Stand-in for the IM UI kit's BaseMultiItemFetchLoadAdapter: a session's message list, each
// message shown by the view holder registered for its attachment class (the text holder else).
package com.lanrenia.medicine.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrenia.medicine.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseMultiItemFetchLoadAdapter<T extends IMMessage, K extends MsgViewHolderText> extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.Row> {
    private final List<T> data;
    private final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderText>> holders;
    private final List<Class<? extends MsgViewHolderText>> viewTypes = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(List<T> data, Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderText>> holders) {
        this.data = data;
        this.holders = holders;
    }

    @Override
    public int getItemCount() {
        // Counts only the messages; the kit's adapter also counts its fetch-more and load-more
        // rows.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        MsgAttachment attachment = data.get(position).getAttachment();
        Class<? extends MsgViewHolderText> holder = attachment == null ? null : holders.get(attachment.getClass());
        if (holder == null) {
            holder = MsgViewHolderText.class;
        }
        if (!viewTypes.contains(holder)) {
            viewTypes.add(holder);
        }
        return viewTypes.indexOf(holder);
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            MsgViewHolderText holder = viewTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new Row(holder.create(parent), holder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        row.holder.bind(data.get(position));
    }

    public static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderText holder;

        Row(View view, MsgViewHolderText holder) {
            super(view);
            this.holder = holder;
        }
    }
}
