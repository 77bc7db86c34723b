/*
 * Reads the app, banner, interstitial and splash IDs from the first four arguments and stores them
 * on GDTExtension.context. It then echoes the first three back in a setkey status event.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;

public class SetKeyFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        // Arguments are taken by position, so fewer than four throws before anything is stored.
        String appid = getStringFromFREObject(args[0]);
        String bannerid = getStringFromFREObject(args[1]);
        String interstitialid = getStringFromFREObject(args[2]);
        String splashid = getStringFromFREObject(args[3]);
        GDTExtension.context.setAdsID(appid, bannerid, interstitialid, splashid);
        GDTExtension.dispatchStatusEventAsync("setkey", appid + "," + bannerid + "," + interstitialid);
        return null;
    }
}
