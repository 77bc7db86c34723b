/*
 * Passes showRewardVideo on to the shared reward video control, without reading any arguments, and
 * always returns null to ActionScript.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;

public class ShowRewardVideoFunction extends BaseFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        GDTExtension.context.rewardVideoADControl.showAD();
        return null;
    }
}
