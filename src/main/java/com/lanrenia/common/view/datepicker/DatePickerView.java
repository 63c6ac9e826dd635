/*
 * Wraps NumberPicker so that the wheel's integer values are indexes into a list of strings shown
 * in their place. The value-change listener maps the new index back to its string. Blocking focus
 * on the inner edit field stops the text from being typed, and the wheel stops at both ends
 * instead of wrapping.
 */
package com.lanrenia.common.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text items: scrolling picks one and tells the listener.
 */
public class DatePickerView extends NumberPicker {

    public interface OnSelectListener {
        void onSelect(View view, String text);
    }

    private List<String> dataList;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        // The old labels are cleared first so they are never paired with the new range while the
        // range changes.
        setDisplayedValues(null);
        setMinValue(0);
        // Values run from 0 to size-1, one per list entry.
        setMaxValue(dataList.size() - 1);
        setDisplayedValues(dataList.toArray(new String[0]));
    }

    public void setSelected(int index) {
        setValue(index);
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        // newVal is the index into dataList, so the listener receives the label the wheel now
        // shows.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onSelect(this, dataList.get(newVal)));
    }
}
