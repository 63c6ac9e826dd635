/*
 * bindContentView reads the message's ProductAttachment, fills the item_company_pro row with it
 * and loads the first of the product's images with Glide. The row's click handler sends the id,
 * name, that first image, the account and the company to ProductDetailNewActivity. The three views
 * it uses are looked up once in inflateContentView.
 */
package com.lanrenia.medicine.nim.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.nim.session.extension.ProductAttachment;
import com.lanrenia.medicine.uikit.business.session.viewholder.MsgViewHolderText;
import com.lanrenia.medicine.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Chat bubble for a product attachment, in the shop card's product row: the product's first
 * image, its name and its company. Tapping it opens the product's detail.
 */
public class MsgViewHolderProduct extends MsgViewHolderText {

    private ImageView ivPro;
    private TextView tvSubject;
    private TextView tvCompany;

    public MsgViewHolderProduct(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        ivPro = findViewById(R.id.iv_pro);
        tvSubject = findViewById(R.id.tv_subject);
        // The layout's tv_maidian view shows the company here, not a selling point.
        tvCompany = findViewById(R.id.tv_maidian);
    }

    @Override
    protected void bindContentView() {
        // SessionHelper maps this holder to ProductAttachment, so the cast holds for the messages
        // it is given.
        ProductAttachment attachment = (ProductAttachment) message.getAttachment();
        tvSubject.setText(attachment.getSubject());
        tvCompany.setText(attachment.getDanwei());
        // Images are a "|"-joined list and only the first is shown: "a.jpg|b.jpg" gives "a.jpg";
        // an empty or null image gives "".
        String image = TextUtils.isEmpty(attachment.getImage()) ? "" : attachment.getImage().split("\\|")[0];
        // The default medicine picture covers loading and failure, and NONE keeps these images out
        // of Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.medicin_defult)
                .error(R.mipmap.medicin_defult)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(image).apply(options).into(ivPro);

        // the whole product row opens the product, as the shop card's rows do
        ((View) ivPro.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailNewActivity.class);
                intent.putExtra("proid", attachment.getId());
                intent.putExtra("name", attachment.getSubject());
                // The detail screen gets the same first image as the bubble, not the whole list.
                intent.putExtra("image", image);
                intent.putExtra("muser", attachment.getPcUsername());
                intent.putExtra("company", attachment.getDanwei());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_company_pro;
    }
}
