/*
 * Renders a chat message that carries a shop card. The card shows the attachment's company name as
 * its title, the first logo from a pipe-separated logo string, and a nested list of the shop's
 * products. On each bind, bindContentView reads the message attachment, rebuilds the product list
 * as MsgPro objects and installs a fresh adapter. Tapping a product opens its detail screen, and
 * tapping the card header opens the shop's product list. inflateContentView must run before
 * bindContentView, because binding uses the views it looks up.
 */
package com.lanrenia.medicine.nim.session.viewholder;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrenia.common.utils.UIUtils;
import com.lanrenia.common.view.NestRecyclerView;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.CompanyProductListActivity;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.bean.MsgPro;
import com.lanrenia.medicine.nim.session.extension.CompanyAttachment;
import com.lanrenia.medicine.uikit.business.session.viewholder.MsgViewHolderText;
import com.lanrenia.medicine.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.List;

public class MsgViewHolderCompany extends MsgViewHolderText {

    private ImageView image;
    private TextView tvTitle;
    private LinearLayout mLinearLayout;
    private NestRecyclerView recyclerView;
    /**
     * Kept as a field so both click listeners read the attachment of whichever message this holder
     * was bound to last.
     */
    private CompanyAttachment attachment;

    public MsgViewHolderCompany(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        image = findViewById(R.id.mIvImage);
        tvTitle = findViewById(R.id.mTvTitle);
        mLinearLayout = findViewById(R.id.mLinearLayout);
        recyclerView = findViewById(com.lanrenia.medicine.uikit.R.id.recycler_view);
    }

    @Override
    protected void bindContentView() {
        attachment = (CompanyAttachment) message.getAttachment();
        tvTitle.setText("[商铺]" + attachment.getDanwei());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.medicin_defult)
                .error(R.mipmap.medicin_defult)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // Only the text before the first "|" is loaded, so "a.png|b.png" loads "a.png". The
        // placeholder and error image cover loading and failure, and DiskCacheStrategy.NONE keeps
        // Glide from caching the image on disk.
        Glide.with(context)
                .load(attachment.getComp_logo().split("\\|")[0])
                .apply(options)
                .into(image);
        Object prolistObj = attachment.getProlist();
        // The untyped product list is serialized back to JSON and parsed with a TypeToken, which
        // turns whatever structure Gson left there into a List of MsgPro.
        List< MsgPro > list = new Gson().fromJson(new Gson().toJson(prolistObj), new TypeToken<List<MsgPro>>(){}.getType());
        recyclerView.setLayoutManager(new LinearLayoutManager(tvTitle.getContext()));
        // Holders are rebound when rows are recycled, so removing the decoration first keeps one
        // instance attached instead of stacking gaps.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        // A new adapter is created on every bind, so no product data carries over from the
        // previous message.
        MsgProAdapter mMsgProAdapter = new MsgProAdapter(R.layout.item_company_pro);
        recyclerView.setAdapter(mMsgProAdapter);
        mMsgProAdapter.setNewData(list);

        mMsgProAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A product id that is not numeric makes parseInt throw; the empty catch then
                // swallows it and the tap opens nothing.
                try {
                    List<MsgPro> proList = adapter.getData();
                    MsgPro pro = proList.get(position);
                    Intent intent = new Intent(context, ProductDetailNewActivity.class);
                    intent.putExtra("proid", Integer.parseInt(pro.getId()));
                    intent.putExtra("name", pro.getSubject());
                    // The image extra is added only for a non-empty value, and only its first
                    // pipe-separated segment is sent.
                    if (!TextUtils.isEmpty(pro.getImage())) {
                        intent.putExtra("image", pro.getImage().split("\\|")[0]);
                    }
                    intent.putExtra("muser", attachment.getPcUsername());
                    intent.putExtra("company", attachment.getDanwei());
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入公司产品列表
                Intent intent = new Intent(context, CompanyProductListActivity.class);
                intent.putExtra("company_username", attachment.getPcUsername());
                intent.putExtra("title", attachment.getDanwei());
                // Unlike the title logo, the whole logo string is passed here without splitting.
                intent.putExtra("image", attachment.getComp_logo());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Leaves a 1dp gap below every product row; dip2px converts that to pixels for the current
     * screen density.
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //设置px
            outRect.bottom = UIUtils.dip2px(1);
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.adapter_nim_company;
    }

    class MsgProAdapter extends BaseQuickAdapter< MsgPro, BaseViewHolder>{
        public MsgProAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgPro item) {
            TextView tvSubject = helper.getView(R.id.tv_subject);
            TextView tvMaidian = helper.getView(R.id.tv_maidian);
            ImageView ivPro = helper.getView(R.id.iv_pro);
            // The subject may carry HTML markup, which fromHtml renders as styled text.
            tvSubject.setText(Html.fromHtml(item.getSubject()));
            tvMaidian.setText(item.getMaidian());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.medicin_defult)
                    .error(R.mipmap.medicin_defult)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The same first-segment rule and no-disk-cache options as the shop logo apply to each
            // product image.
            Glide.with(ivPro.getContext())
                    .load(item.getImage().split("\\|")[0])
                    .apply(options)
                    .into(ivPro);
        }
    }

    /**
     * The white bubble is drawn for messages shown on the left side of the chat.
     */
    @Override
    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    /**
     * The blue bubble is drawn for messages shown on the right side of the chat.
     */
    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

}
