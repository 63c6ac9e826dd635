/*
 * Lists news of kind exp, inheriting all paging from NewsAllFragment.
 */
package com.lanrenia.medicine.fragment;

/**
 * 展会: exhibition news.
 */
public class NewsExpFragment extends NewsAllFragment {

    @Override
    String kind() {
        return "exp";
    }
}
