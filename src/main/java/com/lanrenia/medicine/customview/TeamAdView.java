/*
 * ViewFlipper that, once setViews fills it, flips through one card per product with marquee in and
 * out animations. init applies the flip interval and animation durations from the fields once, at
 * construction. The setters therefore change only the fields and do not reconfigure a flipper that
 * is already built. Each card shows the product's subject, maidian text and first image. Tapping a
 * card opens the product detail screen, or the login screen for a logged-out user.
 */
package com.lanrenia.medicine.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.bean.MyProductBean;

import java.util.List;

public class TeamAdView extends ViewFlipper
{
    /**
     * Read only inside init, so changing it after construction does not add or remove the
     * animations.
     */
    private boolean isSetAnimDuration = true;

    /** 翻页间隔 */
    private int interval = 3500;
    /** 动画时间 */
    private int animDuration = 1000;

    private Context mContext;

    public TeamAdView(Context context)
    {
        super(context);
        init(context,null,0);
    }

    public TeamAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context,attrs,0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        mContext = context;
        // The interval is in milliseconds, so with 3500 each card stays about 3.5 s before the
        // next flip.
        this.setFlipInterval(interval);
        if (isSetAnimDuration) {
            Animation anim = AnimationUtils.loadAnimation(mContext,R.anim.anim_marquee_in);
            // Both animations use this one duration, 1000 ms by default, in place of whatever the
            // anim resource specifies.
            anim.setDuration(animDuration) ;
            this.setInAnimation(anim) ;

            anim = AnimationUtils.loadAnimation(mContext,R.anim.anim_marquee_out);
            anim.setDuration(animDuration) ;
            this.setOutAnimation(anim) ;
        }
    }

    public void setViews(Activity activity,List<MyProductBean.JsonData> list){
        // Appends cards to any existing children without clearing them, and does not start
        // flipping itself; a null activity or an empty list adds nothing.
        if(activity == null)return;
        if(list == null || list.size() == 0)return;
        int size = list.size();
        for(int i = 0; i < size;i++){
            final MyProductBean.JsonData bean = list.get(i);
            LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_teamad, null);
            ImageView mImg = view.findViewById(R.id.mImg);
            TextView mTvProName = view.findViewById(R.id.mTvProName);
            TextView mTvProMaidian = view.findViewById(R.id.mTvProMaidian);
            // Only subject is parsed as HTML; an empty subject or maidian shows as empty text.
            mTvProName.setText(TextUtils.isEmpty(bean.getSubject()) ? "" : Html.fromHtml(bean.getSubject()));
            mTvProMaidian.setText(TextUtils.isEmpty(bean.getMaidian()) ? "" : bean.getMaidian());
            if (TextUtils.isEmpty(bean.getImage())) {
                mImg.setImageResource(R.mipmap.medicin_defult);
            } else {
                // image may hold several URLs joined by '|', and only the first is loaded:
                // "a.jpg|b.jpg" gives "a.jpg".
                String[] split = bean.getImage().split("\\|");
                final RequestOptions options = new RequestOptions();
                options.error(R.mipmap.medicin_defult);
                final RequestOptions transform = RequestOptions.circleCropTransform().placeholder(R.mipmap.medicin_defult);
                try {
                    // Loaded circle-cropped with the default drawable as placeholder; if the call
                    // throws, the trace is printed and the image view stays as inflated.
                    Glide.with(getContext()).load(split[0]).apply(transform).into(mImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            view.findViewById(R.id.content).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user is sent to login in a fresh task that clears the current
                    // one, and the detail screen is not opened.
                    if(!App.islogin){
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(mContext, ProductDetailNewActivity.class);
                    // The detail screen receives the product id, pcUsername, danwei and subject
                    // under these keys, plus the first image URL when image is non-null.
                    intent.putExtra("proid",bean.getId());
                    intent.putExtra("muser",bean.getPcUsername());
                    intent.putExtra("company",bean.getDanwei());
                    intent.putExtra("name",bean.getSubject());
                    if(bean.getImage()!=null) {
                        intent.putExtra("image", bean.getImage().split("\\|")[0]);
                    }
                    mContext.startActivity(intent);
                }
            });
            addView(view);
        }
    }

    public boolean isSetAnimDuration()
    {
        return isSetAnimDuration;
    }

    public void setSetAnimDuration(boolean isSetAnimDuration)
    {
        this.isSetAnimDuration = isSetAnimDuration;
    }

    public int getInterval()
    {
        return interval;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    public int getAnimDuration()
    {
        return animDuration;
    }

    public void setAnimDuration(int animDuration)
    {
        this.animDuration = animDuration;
    }
}
