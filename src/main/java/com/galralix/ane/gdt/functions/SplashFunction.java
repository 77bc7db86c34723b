package com.galralix.ane.gdt.functions;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;
import com.galralix.ane.gdt.SplashADActivity;

public class SplashFunction extends BaseFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        String splashId = GDTExtension.context.getSplashID();
        if (splashId != null) {
            // The intent is built on the app activity that the runtime gave the context.
            Activity activity = context.getActivity();
            // The splash runs in its own activity, with the ids under the extra keys "appID" and
            // "splashID". Nothing happens when no splash id is set.
            Intent intent = new Intent(activity, SplashADActivity.class);
            // The app id is passed as it is, even when it is null.
            intent.putExtra("appID", GDTExtension.context.getAppID());
            intent.putExtra("splashID", splashId);
            // The launch is asynchronous; the function returns null before the splash appears.
            activity.startActivity(intent);
        }
        return null;
    }
}
