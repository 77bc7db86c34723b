package so.cuo.platform.unityads;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of the Unity Ads functions: hands each call on to doCall with the extension's context, and
 * reads arguments, giving null or false for one that is missing or of another type.
 */
public class AneFun implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // This throws ClassCastException if the runtime passes any context other than a
        // UnityAdsContext.
        return doCall((UnityAdsContext) context, args);
    }

    protected FREObject doCall(UnityAdsContext context, FREObject[] params) {
        return null;
    }

    protected String getString(FREObject[] params, int index) {
        try {
            // A missing index, a null entry or a non-string value all give null.
            return params[index].getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    protected boolean getBoolean(FREObject[] params, int index) {
        try {
            // A missing index, a null entry or a non-boolean value all give false, so a failed
            // read can't be told from a real false.
            return params[index].getAsBool();
        } catch (Exception e) {
            return false;
        }
    }
}
