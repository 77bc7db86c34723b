package so.cuo.platform.unityads;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The Unity Ads extension's initializer: the AIR runtime creates it and asks it for the context.
 */
public class UnityAdsExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        UnityAdsContext context = new UnityAdsContext();
        // The context is initialized before the runtime gets it, once for each context created.
        context.initialize();
        return context;
    }

    @Override
    public void dispose() {
    }
}
