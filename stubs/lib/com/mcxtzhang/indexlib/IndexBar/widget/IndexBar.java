// Stand-in for mcxtzhang IndexBar: the app only binds it, so it is a plain view.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndexBar extends View {
    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
