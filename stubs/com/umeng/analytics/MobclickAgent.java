// Stand-in for the UMeng analytics SDK (an analytics service that no registry serves): keeps the page
// collection mode it is given and logs it.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    static final String TAG = "MobclickAgent";
    private static PageMode pageMode;

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
        Log.i(TAG, "setPageCollectionMode " + mode);
    }
}
