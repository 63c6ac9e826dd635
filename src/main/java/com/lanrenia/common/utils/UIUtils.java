/*
 * The helpers read colors, density and screen width from the context that GlobalApplication
 * stores, so they work without an activity but only after the application's onCreate has run.
 * reflex reaches into the child views of a TabLayout and resizes each tab.
 */
package com.lanrenia.common.utils;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.common.GlobalApplication;

/**
 * Resources and sizes through the application's context.
 */
public class UIUtils {

    public static int getColor(int resId) {
        return ContextCompat.getColor(GlobalApplication.getContext(), resId);
    }

    public static int dip2px(int dip) {
        // Adding 0.5 before the cast rounds instead of truncating: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px.
        return (int) (dip * GlobalApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return GlobalApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Narrows each tab to its title, so the indicator under it is as wide as the text.
     */
    public static void reflex(final TabLayout tabLayout) {
        // Posted so it runs after layout, when the tab views and their text views exist.
        tabLayout.post(() -> {
            // The first child of the TabLayout is cast to the group that holds one view per tab.
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            int margin = dip2px(10);
            for (int i = 0; i < strip.getChildCount(); i++) {
                ViewGroup tabView = (ViewGroup) strip.getChildAt(i);
                int width = 0;
                for (int j = 0; j < tabView.getChildCount(); j++) {
                    View child = tabView.getChildAt(j);
                    if (child instanceof TextView) {
                        // The width is the pixel length of the title text; a tab with no TextView
                        // gets width 0.
                        width = (int) ((TextView) child).getPaint().measureText(((TextView) child).getText().toString());
                    }
                }
                // The padding is cleared so the tab is exactly as wide as its text; the 10 dp
                // margins set below keep neighbouring tabs apart.
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = margin;
                params.rightMargin = margin;
                tabView.setLayoutParams(params);
            }
        });
    }
}
