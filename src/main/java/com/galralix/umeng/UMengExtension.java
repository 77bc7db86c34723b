/*
 * Each context created here registers only the function named "init", building a new map and a new
 * InitFunction each time the functions are asked for.
 */
package com.galralix.umeng;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.galralix.umeng.functions.InitFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The UMeng extension's initializer: its context registers the init function, which keeps that
 * context in extensionContext.
 */
public class UMengExtension implements FREExtension {

    /**
     * Both the context's dispose and the extension's dispose set this back to null, so code
     * reading it must allow for null.
     */
    public static FREContext extensionContext;

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        return new FREContext() {
            @Override
            public Map<String, FREFunction> getFunctions() {
                Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
                functionMap.put("init", new InitFunction());
                return functionMap;
            }

            @Override
            public void dispose() {
                extensionContext = null;
            }
        };
    }

    @Override
    public void dispose() {
        extensionContext = null;
    }
}
