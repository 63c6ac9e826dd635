/*
 * Both views are found once in the given bar; each setter returns this, so calls chain, for
 * example new TitlebarBuildUtils(bar).setLeftIcon(id).setLeftIconListening(l).
 */
package com.lanrenia.medicine.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrenia.medicine.R;

/**
 * Fills a title bar that holds img_left and tv_left: each setter shows its view.
 */
public class TitlebarBuildUtils {

    private final ImageView imgLeft;
    private final TextView tvLeft;

    /**
     * findViewById searches only within the given bar.
     */
    public TitlebarBuildUtils(RelativeLayout titlebar) {
        imgLeft = titlebar.findViewById(R.id.img_left);
        tvLeft = titlebar.findViewById(R.id.tv_left);
    }

    public TitlebarBuildUtils setLeftIcon(int resId) {
        imgLeft.setImageResource(resId);
        imgLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public TitlebarBuildUtils setLeftText(String text) {
        tvLeft.setText(text);
        tvLeft.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The listener setters leave visibility alone, so a listener on a view the layout hides needs
     * the matching icon or text setter too.
     */
    public TitlebarBuildUtils setLeftIconListening(View.OnClickListener listener) {
        imgLeft.setOnClickListener(listener);
        return this;
    }

    public TitlebarBuildUtils setLeftTextListening(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
        return this;
    }
}
