// Stand-in for the Tapdaq SDK, which no registry here serves: only the members the app calls.
package com.tapdaq.sdk;

public class TapdaqConfig {
    private boolean autoReloadAds;

    public void setAutoReloadAds(boolean autoReloadAds) {
        this.autoReloadAds = autoReloadAds;
    }
}
