/*
 * Answers isRewardVideoReady with the reward control's isReady as an ActionScript boolean, or null
 * if creating the FREObject throws FREWrongThreadException.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.galralix.ane.gdt.GDTExtension;

public class IsReadyRewardVideoFunction extends BaseFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        try {
            return FREObject.newObject(GDTExtension.context.rewardVideoADControl.isReady());
        } catch (FREWrongThreadException e) {
            return null;
        }
    }
}
