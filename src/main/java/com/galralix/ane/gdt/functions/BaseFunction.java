package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of the GDT functions: reads the ActionScript arguments, giving null for one that can't be
 * read as a string.
 */
public class BaseFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Does nothing. Subclasses call it first and do their own work.
        return null;
    }

    /**
     * Any failure, a null object included, prints the stack trace and gives null; no exception
     * reaches the caller.
     */
    protected String getStringFromFREObject(FREObject object) {
        try {
            return object.getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
