/*
 * Binds MyProductBean.JsonData items to product rows. It fills labelled text, shows tag views only
 * when their text exists, loads the first of the '|'-separated images with rounded corners, and
 * marks flag 1 items with isTop. A per-user set of product ids, saved through SpUtils under
 * App.userId, records tapped products; rows whose id is in it show the cancle view. A tap sends
 * logged-out users to LoginActivity with the task cleared. Otherwise it adds the id to the set and
 * opens ProductDetailNewActivity with the product's fields.
 */
package com.lanrenia.medicine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.common.GlobalApplication;
import com.lanrenia.common.utils.SpUtils;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.MyProductBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductLibraryAdapter extends CommonAdapter<MyProductBean.JsonData> {
	public ProductLibraryAdapter(Activity context, List<MyProductBean.JsonData> data) {
		super(context, R.layout.medicine_listview_item,data);
	}

	@Override
	public void convert(ViewHolder holder, MyProductBean.JsonData data, int position) {
		ImageView image = holder.getView(R.id.image);
		ImageView isTop = holder.getView(R.id.isTop);
		TextView title = holder.getView(R.id.proName);
		TextView companyName = holder.getView(R.id.companyName);
		TextView flagyibao = holder.getView(R.id.flag_yibao);
		TextView medicineTag = holder.getView(R.id.medicine_tag);
		TextView browse = holder.getView(R.id.browse);
		TextView ggyl = holder.getView(R.id.ggyl);
		TextView pdgs = holder.getView(R.id.pdgs);
		TextView ad = holder.getView(R.id.ad);
		FrameLayout cancle = holder.getView(R.id.cancle);
		ImageView redpacket_tag = holder.getView(R.id.redpacket_tag);
		ImageView redpacket_yellow = holder.getView(R.id.redpacket_yellow);

		// Read again on every bind, so a row reflects taps made on other rows; a null set is
		// treated as holding no ids.
		Set<String> proIds = SpUtils.getSet(GlobalApplication.getContext(), App.userId);
		if(proIds!=null && proIds.contains(String.valueOf(data.getId()))){
			cancle.setVisibility(View.VISIBLE);
		}else{
			cancle.setVisibility(View.GONE);
		}
		// Both red packet views follow the same flag and are shown or hidden together.
		if(data.isRedpacket){
			redpacket_tag.setVisibility(View.VISIBLE);
			redpacket_yellow.setVisibility(View.VISIBLE);
		}else{
			redpacket_tag.setVisibility(View.GONE);
			redpacket_yellow.setVisibility(View.GONE);
		}
		// The subject and the company text are parsed as HTML, so markup in them is rendered
		// rather than shown as tags.
		title.setText(TextUtils.isEmpty(data.getSubject()) ? "" : Html.fromHtml(data.getSubject()));
		companyName.setText(TextUtils.isEmpty(data.getMode()) ? "" : data.getMode());
		// INVISIBLE, unlike GONE, keeps the view's space, so rows without a mode keep the same
		// layout.
		companyName.setVisibility(TextUtils.isEmpty(data.getMode()) ? View.INVISIBLE : View.VISIBLE);
		flagyibao.setText(TextUtils.isEmpty(data.getYibaoTag()) ? "" : data.getYibaoTag());
		flagyibao.setVisibility(TextUtils.isEmpty(data.getYibaoTag()) ?View.GONE : View.VISIBLE);
		medicineTag.setText(TextUtils.isEmpty(data.getJbywTag()) ? "" : data.getJbywTag());
		medicineTag.setVisibility(TextUtils.isEmpty(data.getJbywTag()) ?View.GONE : View.VISIBLE);
		// The hit count is appended without an empty check, so it always shows.
		browse.setText(data.getNewhit()+"浏览");
		// These labels always show; the value is appended only when present.
		ggyl.setText(TextUtils.isEmpty(data.getX_gg()) ? "规格：": "规格："+data.getX_gg());
		pdgs.setText(TextUtils.isEmpty(data.getDanwei()) ? "公司：":"公司："+ Html.fromHtml(data.getDanwei()));
		ad.setText(TextUtils.isEmpty(data.getMaidian()) ? "优势：":"优势："+data.getMaidian());
		ad.setVisibility(TextUtils.isEmpty(data.getMaidian()) ? View.INVISIBLE : View.VISIBLE);
		if (TextUtils.isEmpty(data.getImage())) {
			image.setImageResource(R.mipmap.medicin_defult);
		} else {
			String img = data.getImage();
			// The image field may hold several addresses separated by '|', and only the first is
			// loaded: "a.jpg|b.jpg" loads "a.jpg".
			String[] imgs = img.split("\\|");
			RequestOptions options = new RequestOptions();
			options.error(R.mipmap.medicin_defult);
			RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(10))
					.placeholder(R.mipmap.medicin_defult);
			Glide.with(mContext)
					.load(imgs[0])
					.apply(options1)
					.into(image);
		}
		// Only a flag of exactly 1 shows the top marker; any other value hides it.
		isTop.setVisibility(data.getFlag() == 1 ? View.VISIBLE : View.GONE);

		holder.getView(R.id.content).setOnClickListener(v -> {
			// The login state is checked at tap time, not at bind time.
			if (!App.islogin) {
				Intent intent = new Intent(mContext, LoginActivity.class);
				// Clearing the task with a new task removes the current activity stack, so the
				// login screen becomes the task's only activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else {
				// Shown at once, so the row is marked before the saved set is read again on a
				// later bind.
				cancle.setVisibility(View.VISIBLE);
				// A new set is built from the ids saved now (other rows may have been tapped since
				// this one was bound) plus this id, then saved. The set returned by SpUtils is not
				// modified.
				Set<String> objects = new HashSet<>();
				Set<String> saved = SpUtils.getSet(GlobalApplication.getContext(), App.userId);
				if(saved!=null){
					objects.addAll(saved);
				}

				// Adding an id that is already present leaves the set unchanged.
				objects.add(String.valueOf(data.getId()));

				SpUtils.saveSet(GlobalApplication.getContext(), App.userId, objects);
				Intent intent = new Intent(mContext, ProductDetailNewActivity.class);
				intent.putExtra("proid", data.getId());
				intent.putExtra("muser", data.getPcUsername());
				intent.putExtra("company", data.getDanwei());
				intent.putExtra("name", data.getSubject());
				intent.putExtra("isRedpacket", data.isRedpacket);
				// Only the first '|'-separated address is passed as the image extra; when the
				// field is null the extra is left out.
				if (data.getImage() != null) {
					String img = data.getImage();
					String[] imgs = img.split("\\|");
					intent.putExtra("image", imgs[0]);
				}
				mContext.startActivity(intent);
			}
		});
	}
}
