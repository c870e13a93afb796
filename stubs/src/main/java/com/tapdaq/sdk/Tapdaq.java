// Stand-in for the Tapdaq SDK, which no registry here serves: only the members the app calls.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;

import com.tapdaq.sdk.listeners.TMAdListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the video placements that are loaded and not yet shown.
 */
public class Tapdaq {
    private static final Tapdaq instance = new Tapdaq();
    private final TapdaqConfig config = new TapdaqConfig();
    private final Set<String> readyVideos = new HashSet<>();

    public static Tapdaq getInstance() {
        return instance;
    }

    public TapdaqConfig config() {
        return config;
    }

    public void loadVideo(Activity activity, String tag, TMAdListener listener) {
        // Always succeeds at once; the real SDK loads over the network asynchronously.
        readyVideos.add(tag);
        listener.didLoad();
    }

    public boolean isVideoReady(Context context, String tag) {
        return readyVideos.contains(tag);
    }

    /**
     * Plays a ready video, which closes at once; does nothing when none is ready.
     */
    public void showVideo(Activity activity, String tag, TMAdListener listener) {
        if (readyVideos.remove(tag)) {
            listener.didClose();
        }
    }
}
