/*
 * Binds each MedicalNewsBean to a row of a CommonAdapter list: title, look count and time become
 * text, the image is loaded through Glide or its view is hidden, and tapping the row opens
 * WebBaseActivity. The page address is built from HQYYRest.BASE_URL plus the item's sort id and
 * id, and is passed with the title and a fixed type extra.
 */
package com.lanrenia.medicine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.MedicalNewsBean;

import java.util.List;

public class NewsAdapter extends CommonAdapter<MedicalNewsBean> {
	public NewsAdapter(Activity context,List<MedicalNewsBean> data) {
		super(context, R.layout.medicinenews_listview_item, data);
	}

	@Override
	public void convert(ViewHolder holder, MedicalNewsBean medicalNewsBean, int position) {
		TextView leixing = holder.getView(R.id.item_title_tv);
		TextView store = holder.getView(R.id.item_looknum_tv);
		TextView time = holder.getView(R.id.item_time_tv);
		ImageView image = holder.getView(R.id.item_image);
		// A missing field becomes empty text rather than null, and the look count gets its label
		// prefix only when present, so an item with no count shows a blank view instead of a bare
		// label.
		leixing.setText(TextUtils.isEmpty(medicalNewsBean.getTitle()) ? "":medicalNewsBean.getTitle());
		store.setText(TextUtils.isEmpty(medicalNewsBean.getLooknum()) ? "":"浏览："+ medicalNewsBean.getLooknum());
		time.setText(TextUtils.isEmpty(medicalNewsBean.getTime()) ? "":medicalNewsBean.getTime());
		// The image is shown only for a non-empty value that is not the literal text "null".
		// Visibility is set in both branches, so each binding decides it afresh.
		if (!TextUtils.isEmpty(medicalNewsBean.getImg())&& !medicalNewsBean.getImg().equals("null")) {
			image.setVisibility(View.VISIBLE);
			RequestOptions options = new RequestOptions()
					.error(R.drawable.global_img_default).placeholder(R.drawable.global_img_default);
			Glide.with(mContext)
					.load(medicalNewsBean.getImg())
					.apply(options)
					.into(image);
		}else {
			image.setVisibility(View.GONE);
		}

		holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(mContext, WebBaseActivity.class);
				intent.putExtra("title", medicalNewsBean.getTitle());
				intent.putExtra("type","medical");
				// For example, sort id 3 and id 42 give BASE_URL +
				// "artcle/artcleinfo?sortid=3&id=42".
				intent.putExtra("url",HQYYRest.BASE_URL + "artcle/artcleinfo?sortid="+medicalNewsBean.getSortId()+"&id="+medicalNewsBean.getId());
				mContext.startActivity(intent);
			}
		});
	}
}
