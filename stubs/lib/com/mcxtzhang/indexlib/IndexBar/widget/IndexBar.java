// Stand-in for mcxtzhang IndexBar: the letters A-Z and # down the side; touching one reports it to
// the listener, lifting the finger ends it.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndexBar extends View {
    public static final String INDEXES = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onIndexPressedListener listener;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11);
    }

    public void setOnIndexPressedListener(onIndexPressedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() / (float) INDEXES.length();
        for (int i = 0; i < INDEXES.length(); i++) {
            canvas.drawText(INDEXES.substring(i, i + 1), getWidth() / 2f, height * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        // Only reports to the listener; the library's bar also changes its background while it is
        // pressed.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onMotionEventEnd();
        } else {
            int index = Math.max(0, Math.min(INDEXES.length() - 1, (int) (event.getY() * INDEXES.length() / getHeight())));
            listener.onIndexPressed(index, INDEXES.substring(index, index + 1));
        }
        return true;
    }
}
