package com.lanrenia.medicine.activity

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import com.lanrenia.common.utils.UIUtils

/**
 * A 10dp gap under every row of the exhibition's products.
 */
internal class ExhibitionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
        super.getItemOffsets(outRect, itemPosition, parent)
        outRect?.bottom = UIUtils.dip2px(10)
    }
}
