package com.galralix.ane.gdt;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The GDT extension's initializer: the AIR runtime creates it and asks it for the context that the
 * function classes, the splash activity and the reward video share through the static field.
 */
public class GDTExtension implements FREExtension {

    /**
     * Set by createContext and cleared by either dispose. The function classes use it without a
     * null check.
     */
    public static GDTExtensionContext context = null;

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        // Each createContext replaces the static, so all code uses the newest context.
        context = new GDTExtensionContext();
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
        if (context != null) {
            context.dispatchStatusEventAsync(code, level);
        }
    }
}
