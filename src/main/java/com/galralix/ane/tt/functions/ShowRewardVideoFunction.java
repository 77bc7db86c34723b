/*
 * Shows the held reward video on the calling context's activity and then drops it, so a second
 * show does nothing until another video is stored.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.tt.TTAdExtension;

public class ShowRewardVideoFunction extends BaseFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        if (TTAdExtension.context.mttRewardVideoAd != null) {
            TTAdExtension.context.mttRewardVideoAd.showRewardVideoAd(context.getActivity());
            TTAdExtension.context.mttRewardVideoAd = null;
        }
        return null;
    }
}
