package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;

/**
 * Loads a reward video for the reward position id given as the only argument.
 */
public class CacheRewardVideoFunction extends BaseFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        // Stored first, so the load that follows sees the new id. With no argument, args[0] throws
        // ArrayIndexOutOfBoundsException.
        GDTExtension.context.setRewardID(getStringFromFREObject(args[0]));
        GDTExtension.context.rewardVideoADControl.cacheAD();
        return null;
    }
}
