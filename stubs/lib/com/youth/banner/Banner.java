// Stand-in for youth Banner 1.4: an image pager that turns its pages every delay, with the page's
// title and a dot per page along the bottom, and reports taps to its OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image pager that stands in for the library's Banner: start() builds the pages and posts
 * turnPage on the main looper, which reposts itself each delayTime until stopAutoPlay removes it.
 * Its setters return nothing, unlike the library's, which return the Banner for chaining.
 */
public class Banner extends FrameLayout {
    /** Styles 3 to 5 show the page titles. */
    private static final int FIRST_TITLE_STYLE = 3;

    private final ViewPager pager;
    private final TextView title;
    private final TextView dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = this::turnPage;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int bannerStyle;
    private int delayTime = 2000;
    private OnBannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x66000000);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine();
        dots = new TextView(context);
        dots.setTextColor(Color.WHITE);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /** Shows the images set so far from the first page and starts turning them. */
    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(v -> performClick());
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), images.get(position), image);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPage(0);
        stopAutoPlay();
        handler.postDelayed(turn, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(turn);
    }

    private void turnPage() {
        if (images.size() > 1) {
            // From the last page this jumps back to the first, unlike the library, which pads its
            // pages so the loop goes on without a jump back.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
        }
        handler.postDelayed(turn, delayTime);
    }

    private void showPage(int position) {
        boolean withTitle = bannerStyle >= FIRST_TITLE_STYLE && position < titles.size();
        title.setText(withTitle ? titles.get(position) : "");
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < images.size(); i++) {
            row.append(i == position ? '●' : '○');
        }
        dots.setText(row);
    }

    /** A tap on the banner reports the page shown. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null && !images.isEmpty()) {
            listener.OnBannerClick(pager.getCurrentItem());
        }
        return true;
    }
}
