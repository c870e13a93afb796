/*
 * Keeps one app-wide interstitial ad. onCreate builds the ad and a reusable request, sets the unit
 * id from a string resource, starts loading, and stores itself in ourInstance for getInstance.
 * adShow displays the ad only once it has loaded, and closing it calls loadAd again so a new ad is
 * fetched for the next call.
 */
package com.garrenor;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApplication extends Application{
    public static MyApplication ourInstance = new MyApplication();
    
    InterstitialAd interstitialAd;
    AdRequest adRequest ;

    static MyApplication getInstance() {
        return ourInstance;
    }
    

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new InterstitialAd(MyApplication.this);
        adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen));
        loadAd();

        // getInstance returns the running application only after this assignment; before it, the
        // field holds the object made by its initializer.
        ourInstance = MyApplication.this;
    }
    
    
    
  
    public void loadAd(){
        interstitialAd.loadAd(adRequest);
        // Each loadAd call installs a new listener, replacing the previous one.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
            
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
		loadAd();
            }
        });
    }
    
    public void adShow(){
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }
    
    
    
    
    
    
}
