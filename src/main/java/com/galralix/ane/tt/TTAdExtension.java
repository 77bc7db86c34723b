package com.galralix.ane.tt;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The TT extension's initializer: the AIR runtime creates it and asks it for the context that the
 * function classes share through the static field.
 */
public class TTAdExtension implements FREExtension {

    /**
     * Replaced by each createContext and cleared by dispose. The functions use it without a null
     * check, so calling one after dispose throws NullPointerException.
     */
    public static TTAdExtensionContext context = null;

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        context = new TTAdExtensionContext();
        return context;
    }

    @Override
    public void dispose() {
        context = null;
    }

    /**
     * Sends a status event to the app; after dispose there is no context and nothing is sent.
     */
    public static void dispatchStatusEventAsync(String code, String level) {
        // Without this check a late SDK callback after dispose would throw.
        if (context != null) {
            context.dispatchStatusEventAsync(code, level);
        }
    }
}
