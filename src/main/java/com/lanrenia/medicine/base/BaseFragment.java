/*
 * Fragments extend this and supply a layout id plus three setup hooks. onCreateView inflates
 * without attaching to the container, binds fields to the new view, then calls the hooks in a
 * fixed order, so initData and initListener can use views that are already bound.
 */
package com.lanrenia.medicine.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates the layout, binds its views (the fragment's
 * _ViewBinding), then runs initView, initData and initListener.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        initListener();
        return view;
    }

    protected abstract int getLayout();

    protected abstract void initView(View hostView);

    protected abstract void initData();

    protected abstract void initListener();
}
