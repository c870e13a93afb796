// Stand-in for the Tapdaq SDK, which no registry here serves: only the members the app calls.
package com.tapdaq.sdk.listeners;

public class TMInitListener {
    public void didInitialise() {
    }
}
