/*
 * ListView that measures at full content height: it replaces the parent's height spec with a very
 * large AT_MOST bound, so all rows are laid out rather than scrolled.
 */
package com.lanrenia.medicine.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListview extends ListView
{
    public NoScrollListview(Context context)
    {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollListview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int maxHeight = Integer.MAX_VALUE >> 2; // 足够大的高度上限，让所有条目全部展开
        // AT_MOST lets the list take its content height, capped only by this bound.
        int mexpandSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, mexpandSpec);
    }

}
