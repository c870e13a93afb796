// Stand-in for the Tapdaq SDK, which no registry here serves: only the members the app calls.
package com.tapdaq.sdk;

public class TapdaqConfig {
    /**
     * Accepted and not modelled: the stand-in's videos load again only through loadVideo.
     */
    public void setAutoReloadAds(boolean autoReloadAds) {
    }
}
