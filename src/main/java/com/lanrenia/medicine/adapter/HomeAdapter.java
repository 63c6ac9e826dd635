/*
 * Builds a two-column company grid in a RecyclerView with one fixed header view at position 0.
 * Every company row is shifted by one position, so list index i shows at adapter position i + 1.
 * Each company cell shows a logo, a name, and product and advantage text split out of one field.
 * Tapping a cell opens that company's product list if the user is logged in; otherwise it opens
 * login in a fresh task.
 */
package com.lanrenia.medicine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.CompanyProductListActivity;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.bean.CompanyBean;
import com.lanrenia.medicine.utils.ScreenUtils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    /**
     * getItemViewType chooses between these two values, and onCreateViewHolder uses them to pick
     * the header or an inflated cell.
     */
    private final static int ITEM_VIEW_TYPE_HEADER = 0;
    private final static int ITEM_VIEW_TYPE_ITEM = 1;

    /**
     * The same header instance backs position 0 for the adapter's whole life; a null header is
     * rejected in the constructor.
     */
    private final View header;

    private List<CompanyBean> list; //数据集合
    private Context context;

    public HomeAdapter(Context context, List<CompanyBean> list, View header) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.header = header;
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the supplied view as is, without inflating anything.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            return new ViewHolder(header);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_homecompany, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout contetView;
        public TextView txtname;
        public TextView mTvProduct; //产品
        public TextView mTvYoushi; //优势

        /**
         * The header view has none of these ids, so for it every field stays null;
         * onBindViewHolder returns before touching them.
         */
        public ViewHolder(View v) {
            super(v);

            imageView = v.findViewById(R.id.companylogo);
            txtname = v.findViewById(R.id.companyname);
            mTvProduct = v.findViewById(R.id.origin);
            mTvYoushi = v.findViewById(R.id.trademark);
            contetView = v.findViewById(R.id.content);

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (isHeader(position)) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adapter position includes the header, so the first company (position 1, odd) gets a 5px
        // right margin and the second (position 2) gets a 5px left margin.
        if (position % 2 == 0) {
            params.setMargins(5, 0, 0, 0);
        } else {
            params.setMargins(0, 0, 5, 0);
        }
        holder.contetView.setLayoutParams(params);

        // Subtracting 1 undoes the header offset: position 1 maps to list index 0.
        final CompanyBean companyBean = list.get(position - 1);
        // The literal text "null" counts as no logo, the same as empty, and shows the default
        // image without a Glide request.
        if (TextUtils.isEmpty(companyBean.getCompanylogo()) || companyBean.getCompanylogo().equals("null")) {
            holder.imageView.setImageResource(R.mipmap.medicin_defult);
        } else {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.global_img_default)
                    .placeholder(R.mipmap.medicin_defult);
            Glide.with(context).load(companyBean.getCompanylogo())
                    .apply(options).into(holder.imageView);
        }
        // The logo is as tall as half the screen width minus 5: on a 1080px-wide screen that is
        // 535px.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth(context) / 2 - 5);
        holder.imageView.setLayoutParams(lp1);
        holder.txtname.setText(TextUtils.isEmpty(companyBean.getCompanyname()) ? "" : companyBean.getCompanyname());

        // The text holds product and advantage split by '|': "A|B" shows A and B. With no '|', the
        // advantage view shows the bare label.
        String linkText = companyBean.getLinkText();
        // An empty string splits to [""], so strs[0] always exists and both views then show their
        // bare labels.
        String[] strs = linkText.split("\\|");

        //产品
        holder.mTvProduct.setText(TextUtils.isEmpty(strs[0]) ? "产品：" : strs[0]);
        if (strs.length > 1) {
            holder.mTvYoushi.setText(TextUtils.isEmpty(strs[1]) ? "优势：" : strs[1]);
        } else {
            holder.mTvYoushi.setText("优势：");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If not logged in, NEW_TASK|CLEAR_TASK clears the current task before login
                // opens; otherwise the company's username, name and logo are passed as extras.
                if (!App.islogin) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CompanyProductListActivity.class);
                    intent.putExtra("company_username", companyBean.getUsername());
                    intent.putExtra("title", companyBean.getCompanyname());
                    intent.putExtra("image", companyBean.getCompanylogo());
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, so an empty list still shows one row.
        return list.size() + 1;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }


}
