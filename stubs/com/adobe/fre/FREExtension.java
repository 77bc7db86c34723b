// Stand-in for the Adobe AIR runtime's Java API (a host program that these machines lack).
// The runtime creates the extension's initializer, calls initialize(), then createContext(type).
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
