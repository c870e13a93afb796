/*
 * Builds a screen with one button that opens Luckyspins, a standard Tapdaq banner, and two Tapdaq
 * video placements that are requested as soon as the screen is created. Pressing Back does not
 * leave the screen directly. It opens a two-button dialog: one button opens this app's store page
 * and closes the screen, and the other returns to SplashActivity and then shows the
 * "backinterstitial" video. The placement tags passed to loadVideo in onCreate are the same
 * strings that the show methods use later, so the two sets of tags must stay matched.
 */
package com.garrenor.calculator;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrenor.MyApplication;
import com.garrenor.R;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

public class Bpmenu extends AppCompatActivity {
    Button spins;
    MyApplication application;
    /**
     * Taken from the layout by the id adBanner, so setContentView must run before the lookup, or
     * findViewById returns null and the load call throws.
     */
    private TMBannerAdView mBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bpmenu);
        application = (MyApplication) getApplication();
        spins=findViewById(R.id.spins);
       // This setting is applied before the two loadVideo calls below, so it is already in place
       // for those first requests.
       Tapdaq.getInstance().config().setAutoReloadAds(true);
       // Both tags are requested here so that ShowInterstitial and ShowInterstitialBack have a
       // video to show later; each call gets a fresh VideoListener, whose only override does
       // nothing.
       Tapdaq.getInstance().loadVideo(this, "calcactivitiesint", new VideoListener());
       Tapdaq.getInstance().loadVideo(this, "backinterstitial", new VideoListener());

        mBannerAd = findViewById(R.id.adBanner);
        mBannerAd.load(this, "banner", TMBannerAdSizes.STANDARD, new BannerListener());


        spins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a new Luckyspins on top of this screen, which stays in the
                // back stack.
                startActivity(new Intent(Bpmenu.this, Luckyspins.class));
            }
        });
    }
    public void ShowInterstitial() {
        Tapdaq.getInstance().showVideo(this, "calcactivitiesint", new VideoListener());
    }

    public void ShowInterstitialBack() {
        Tapdaq.getInstance().showVideo(this, "backinterstitial", new VideoListener());
    }

    public class VideoListener extends TMAdListener {

        @Override
        public void didLoad() {
        }


    }

    private class InitListener extends TMInitListener {
        @Override
        public void didInitialise() {
           // The superclass runs first, then both tags are requested again with this activity as
           // the context.
           super.didInitialise();

            Tapdaq.getInstance().loadVideo(Bpmenu.this, "calcactivitiesint", new VideoListener());
            Tapdaq.getInstance().loadVideo(Bpmenu.this, "backinterstitial", new VideoListener());
        }
    }

    @Override
    public void onBackPressed() {
        // The override never calls super, so Back alone does not close the screen; only the dialog
        // buttons lead away.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Rate Us:");
        alertDialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        alertDialog.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A market: link opens an installed store app; when no app handles it,
                // startActivity throws ActivityNotFoundException and the catch opens the same
                // package id as a web page instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // finish() runs after either launch, so pressing Back from the store does not
                // return to this screen.
                finish();
            }
        });
        alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent menu = new Intent(Bpmenu.this, SplashActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, a SplashActivity already in the task has every
                // screen above it cleared, this one included, and receives the intent in
                // onNewIntent instead of being recreated; if none exists, a new one starts.
                menu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(menu);
                ShowInterstitialBack();

            }
        });
        // The dialog returned by create() is not kept; calling show() on the builder builds and
        // displays its own dialog.
        alertDialog.create();
        alertDialog.show();
    }
    /**
     * Every banner callback is empty, so a failed load or refresh gives no message and nothing
     * here retries it.
     */
    public class BannerListener extends TMAdListener {

        @Override
        public void didClick() {
        }

        @Override
        public void didFailToLoad(TMAdError e) {
        }

        @Override
        public void didFailToRefresh(TMAdError e) {
        }

        @Override
        public void didLoad() {
        }

        @Override
        public void didRefresh() {
        }

    }

}
