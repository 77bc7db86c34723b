/*
 * Shows the interstitial express ad held in the shared context; the reference is kept, so later
 * calls show that same ad.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.tt.TTAdExtension;

public class ShowInterstitialFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        if (TTAdExtension.context.interstitalTTAd != null) {
            TTAdExtension.context.interstitalTTAd.showInteractionExpressAd(context.getActivity());
        }
        return null;
    }
}
