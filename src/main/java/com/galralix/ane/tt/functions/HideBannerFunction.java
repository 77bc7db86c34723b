/*
 * Takes the banner off screen. It destroys the held banner ad, then empties the banner container,
 * detaches it from the shared TTContainer layout and nulls it, so a later call skips that step.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.tt.TTAdExtension;

public class HideBannerFunction extends BaseFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        super.call(context, args);

        //销毁Banner
        if(TTAdExtension.context.bannerTTAd != null)
        {
            TTAdExtension.context.bannerTTAd.destroy();
        }

        // 移除广告
        if (TTAdExtension.context.mBannerContainer != null)
        {
            TTAdExtension.context.mBannerContainer.removeAllViews();
            TTAdExtension.context.TTContainer.removeView(TTAdExtension.context.mBannerContainer);
            TTAdExtension.context.mBannerContainer = null;
        }


        return null;
    }
}
