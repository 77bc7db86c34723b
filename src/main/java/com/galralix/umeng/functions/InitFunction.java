/*
 * Starts the analytics SDK from ActionScript with an app key and a channel, sets page tracking to
 * automatic, and sends the key back as a status event.
 */
package com.galralix.umeng.functions;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.galralix.umeng.UMengExtension;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class InitFunction implements FREFunction {
	public static final String TAG = "InitFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Stored before the try block, so it is set even when initialization below throws.
		UMengExtension.extensionContext=context;
		Activity activity=context.getActivity();
		Context app=activity.getApplicationContext();
		try {
			String appKey = args[0].getAsString();
			String channel = args[1].getAsString();
			// The literal string "null" from ActionScript means no channel and becomes a real
			// null.
			if (channel.equals("null")) {
				channel = null;
			}
			UMConfigure.init(app, appKey, channel, 1, null);
			MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
			context.dispatchStatusEventAsync("init setKeys==", appKey);
		} catch (Exception e) {
		}
		return null;
	}
}
