// Stand-in for the Tapdaq SDK, which no registry here serves: only the members the app calls.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

/**
 * A banner that shows its placement's name as a plain text bar once loaded.
 */
public class TMBannerAdView extends FrameLayout {
    public TMBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(Activity activity, String tag, TMBannerAdSizes size, TMAdListener listener) {
        // Shows the tag as text, fetching no ad.
        TextView banner = new TextView(getContext());
        banner.setText(tag);
        banner.setBackgroundColor(0xFFE0E0E0);
        removeAllViews();
        addView(banner);
        listener.didLoad();
    }
}
