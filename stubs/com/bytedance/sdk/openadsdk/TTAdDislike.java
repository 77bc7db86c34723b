// Stand-in for the TT ad SDK (an ad service that no registry serves): the user's "not interested" choice.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
