// Stand-in for the TT ad SDK (an ad service that no registry serves): one reason a user may give to hide an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
