/*
 * Each layout pass removes the current views and places every adapter item again. It moves a
 * cursor (left, top) along the current row and tracks the tallest item in that row. Auto-measure
 * lets the RecyclerView wrap its height around the rows that were placed.
 */
package com.lanrenia.common.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right, starting a new row when one is full. All items are laid out at
 * once: for short lists such as keyword chips.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets getViewForPosition below reuse these views instead of creating new
        // ones on each pass.
        detachAndScrapAttachedViews(recycler);
        // Right edge of the usable area; an item must end at or before it to stay on the current
        // row.
        int width = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so that the next item starts after this item's right margin and
            // the next row starts below its bottom margin.
            w += lp.leftMargin + lp.rightMargin;
            h += lp.topMargin + lp.bottomMargin;
            // A row breaks only when the item would cross the edge and the row already holds an
            // item, so an item wider than the whole row still gets a row of its own. With width
            // 300 and left 250, an item 80 wide moves to a new row; at the left padding, an item
            // 400 wide stays.
            if (left + w > width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            left += w;
            // The next row starts below the tallest item of this row.
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
