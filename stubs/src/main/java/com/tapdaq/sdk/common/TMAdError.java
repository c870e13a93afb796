// Stand-in for the Tapdaq SDK, which no registry here serves: only the members the app calls.
package com.tapdaq.sdk.common;

public class TMAdError {
}
