/*
 * A ViewFlipper that holds one inflated row per headline and swaps rows every three seconds with
 * the marquee in and out animations. setViews replaces the rows, and the caller starts the
 * flipping afterwards.
 */
package com.lanrenia.medicine.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.bean.UPMarqueeViewData;

import java.util.List;

/**
 * Headlines that roll up one after another, each with its tag.
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.anim_marquee_in);
        setOutAnimation(context, R.anim.anim_marquee_out);
    }

    /**
     * Replaces the headlines shown.
     */
    public void setViews(List<UPMarqueeViewData> list) {
        // Old rows are removed first so that repeated calls do not stack headlines; an empty list
        // leaves no rows.
        removeAllViews();
        for (UPMarqueeViewData data : list) {
            // The row is inflated without attaching so that it takes this flipper's layout params,
            // then added once by addView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_upmarquee, this, false);
            ((TextView) view.findViewById(R.id.tv_marquee_type)).setText(data.getType());
            ((TextView) view.findViewById(R.id.tv_marquee_title)).setText(data.getTitle());
            addView(view);
        }
    }
}
