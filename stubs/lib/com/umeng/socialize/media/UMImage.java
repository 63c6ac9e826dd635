// Stand-in for Umeng share's UMImage: a share thumbnail from a resource or a URL (nothing is sent
// anywhere here, so it keeps nothing).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
