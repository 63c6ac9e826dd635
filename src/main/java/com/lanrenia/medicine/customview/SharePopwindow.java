/*
 * Share popup that inflates a panel of four share targets and a cancel button, and sends every
 * target's click to the caller's one listener. It dims the host activity as soon as it is
 * constructed, before it is shown. The dismiss listener restores full opacity, so the activity
 * brightens again however the popup closes.
 */
package com.lanrenia.medicine.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrenia.medicine.R;

public class SharePopwindow extends PopupWindow {
    private View mView;
    private LinearLayout ll_top;

    /**
     * The same itemclick handles all four targets, so the caller tells them apart by the clicked
     * view's id.
     */
    public SharePopwindow(final Activity activity,View.OnClickListener itemclick) {
        super(activity);
        initView(activity,itemclick);
    }

    private void initView(final Activity activity, View.OnClickListener itemclick) {

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popupwindow_share, null);

        LinearLayout wHLayout = mView.findViewById(R.id.weixinghaoyou);
        LinearLayout pyqLayout = mView.findViewById(R.id.pengyouquan);
        LinearLayout qqhyLayout = mView.findViewById(R.id.qqhaoyou);
        LinearLayout qqkjLayout = mView.findViewById(R.id.qqkongjian);
        TextView tv_cancel = mView.findViewById(R.id.share_cancle);
        ll_top = mView.findViewById(R.id.ll_top);

        //取消分享
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // dismiss() already fires the dismiss listener, which restores alpha as well, so
                // this call sets the same value again.
                backgroundAlpha(activity, 1f);
            }
        });

        //微信好友
        wHLayout.setOnClickListener(itemclick);
        //朋友圈
        pyqLayout.setOnClickListener(itemclick);
        //qq好友
        qqhyLayout.setOnClickListener(itemclick);
        //qq空间
        qqkjLayout.setOnClickListener(itemclick);

        // 设置弹出窗体的View
        setContentView(mView);

        // 设置弹出窗体的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);

        // A fully transparent background lets taps outside the popup dismiss it without drawing
        // any backdrop.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 点背景消失
        this.setBackgroundDrawable(dw);
        // 背景变暗
        backgroundAlpha(activity, 0.5f);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
    }

    /**
     * Changes the alpha of the activity's whole window, not the popup's: 0.5f fades it to half,
     * and 1f restores it.
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams attributes = activity.getWindow()
                .getAttributes();
        attributes.alpha = alpha;
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(attributes);
    }

    public void showTop()
    {
        // Makes the ll_top section visible; the null check covers a layout that lacks that id.
        if (ll_top != null)
        {
            ll_top.setVisibility(View.VISIBLE);
        }
    }
}
