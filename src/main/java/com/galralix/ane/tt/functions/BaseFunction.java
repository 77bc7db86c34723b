package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of the TT functions: reads the ActionScript arguments, giving null, 0 or false for one that
 * can't be read as asked.
 */
public class BaseFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        return null;
    }

    /**
     * A null object fails inside the try as well, so it gives null like any unreadable value.
     */
    protected String getStringFromFREObject(FREObject object) {
        try {
            return object.getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A failed read gives 0, the same as a real 0, so callers can't tell the two apart. The stack
     * trace is the only sign.
     */
    protected int getIntFromFREObject(FREObject object) {
        try {
            return object.getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A failed read gives false, so it can't be told from a real false.
     */
    protected boolean getBooleanFromFREObject(FREObject object) {
        try {
            return object.getAsBool();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
