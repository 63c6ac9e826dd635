/*
 * Builds a full-width popup that holds a single-choice list over the given items. The caller ticks
 * a row with setSelectedPosition and sets a listener, and a tap closes the popup before passing
 * the position on.
 */
package com.lanrenia.medicine.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A drop-down list of choices with the current one ticked. Tapping a choice reports its position
 * and closes the list.
 */
public class SinglePopWindow extends PopupWindow {

    public interface SettingSingleListener {
        void onSettingSingle(int position);
    }

    private final ListView listView;
    private SettingSingleListener listener;

    public SinglePopWindow(Activity activity, ArrayList<String> items) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is closed before the listener runs, so the listener sees it already
            // dismissed.
            dismiss();
            if (listener != null) {
                listener.onSettingSingle(position);
            }
        });
        setContentView(listView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A background drawable plus focus lets a touch outside or the back key close the popup.
        setFocusable(true);
    }

    public void setSelectedPosition(int position) {
        // In single-choice mode, checking one row unchecks the one ticked before; position indexes
        // the items list.
        listView.setItemChecked(position, true);
    }

    public void setOnSettingSingleListener(SettingSingleListener listener) {
        this.listener = listener;
    }
}
