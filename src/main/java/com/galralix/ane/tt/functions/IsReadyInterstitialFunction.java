/*
 * Returns interstitialReady from the shared context as an ActionScript Boolean, or null when the
 * object cannot be made on the calling thread.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.galralix.ane.tt.TTAdExtension;

public class IsReadyInterstitialFunction extends BaseFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		super.call(context, args);

		FREObject adObject = null;
		
		try
		{
			adObject = FREObject.newObject(TTAdExtension.context.interstitialReady);
		}
		catch (FREWrongThreadException e)
		{
		}

		return adObject;
	}
}
