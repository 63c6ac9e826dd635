/*
 * GridView that discards its parent's height limit and measures tall enough to lay out every item;
 * only the height spec changes.
 */
package com.lanrenia.medicine.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView
{
	public MyGridView(Context context)
	{
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		int maxHeight = Integer.MAX_VALUE >> 2; // 足够大的高度上限，让所有条目全部展开
		// MeasureSpec keeps the mode in its top two bits, so the shifted size still fits.
		int mexpandSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, mexpandSpec);
	}
}
