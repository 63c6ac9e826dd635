// Stand-in for ezy LoadingLayout: the app only binds it, so it is a frame that shows its content.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LoadingLayout extends FrameLayout {
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
