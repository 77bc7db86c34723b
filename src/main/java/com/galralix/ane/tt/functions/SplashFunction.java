/*
 * Opens SplashActivity with the configured splash ad id passed in the "splashID" extra; when no id
 * is configured it does nothing.
 */
package com.galralix.ane.tt.functions;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.tt.SplashActivity;
import com.galralix.ane.tt.TTAdExtension;

public class SplashFunction extends BaseFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        String splashId = TTAdExtension.context.getSplashId();
        if (splashId != null) {
            Activity activity = context.getActivity();
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.putExtra("splashID", splashId);
            // The call returns at once, and the splash runs in its own activity.
            activity.startActivity(intent);
        }
        return null;
    }
}
