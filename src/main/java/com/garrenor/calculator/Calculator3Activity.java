/*
 * Multiplies a whole number from the input field by 15 and shows the result as a diamond count in
 * a CalculatorDialog. On each tap of the submit layout, empty text is rejected at once, and any
 * other text is parsed on the main thread 100 ms later. onCreate also loads a standard Tapdaq
 * banner and requests two video placements. Pressing Back opens a dialog with two buttons. Rate Us
 * opens the store page and finishes the screen. Exit only returns to SplashActivity and shows no
 * video.
 */
package com.garrenor.calculator;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrenor.CalculatorDialog;
import com.garrenor.MyApplication;
import com.garrenor.R;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

public class Calculator3Activity extends AppCompatActivity {
    RelativeLayout rl_submit;
    EditText editText;
    /**
     * Built once in onCreate; each successful calculation calls showDialog on this shared
     * instance.
     */
    CalculatorDialog calculatorDialog;
    MyApplication application;
    private TMBannerAdView mBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout named activity_calculator, which must contain the ids adBanner,
        // rl_submit and usd that are looked up below.
        setContentView(R.layout.activity_calculator);
       Tapdaq.getInstance().config().setAutoReloadAds(true);
       // Both video tags are requested up front so the show methods can use them later. The config
       // line above runs first, so it covers these requests.
       Tapdaq.getInstance().loadVideo(this, "calcactivitiesint", new VideoListener());
       Tapdaq.getInstance().loadVideo(this, "backinterstitial", new VideoListener());

        mBannerAd = findViewById(R.id.adBanner);
        mBannerAd.load(this, "banner", TMBannerAdSizes.STANDARD, new Calculator3Activity.BannerListener());
        application = (MyApplication) getApplication();
        calculatorDialog = new CalculatorDialog(this);
        rl_submit = findViewById(R.id.rl_submit);
        // The text of this field is read again inside the delayed task, so any edit made during
        // the 100 ms wait is what gets parsed.
        editText = findViewById(R.id.usd);

        rl_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only check before parsing is emptiness. Non-empty text goes on to
                // Integer.parseInt, and text that is not an int gets the same toast there.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(Calculator3Activity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                } else {
                    // A Handler built without arguments attaches to the Looper of the current
                    // thread. In onClick that is the UI thread, so the task can show the toast and
                    // the dialog.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                // The factor 15.0 makes the product a double, so it cannot wrap:
                                // "4" gives 60.0, "-3" gives -45.0, and 2147483647 gives about
                                // 3.22E10. Input that parseInt rejects, such as "2.5", " 4" or a
                                // number longer than int allows, ends up in the catch and shows
                                // the toast.
                                double valueEnter = Integer.parseInt(editText.getText().toString()) * 15.0;
                                // Double values of ten million or more print in E notation. For
                                // example, input 1000000 gives 15000000.0, which is shown as
                                // "1.5E7".
                                calculatorDialog.showDialog("Daily Diamonds Calc", "This amount will get You: " + String.valueOf(valueEnter) + " Diamonds");
                            } catch (NumberFormatException e) {
                                Toast.makeText(Calculator3Activity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 100);

                }
            }
        });
    }
    public void ShowInterstitial() {
        // Shows the "calcactivitiesint" placement that was requested in onCreate.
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
           // Calls the superclass first, then requests both video tags again for the outer
           // activity.
           super.didInitialise();

            Tapdaq.getInstance().loadVideo(Calculator3Activity.this, "calcactivitiesint", new VideoListener());
            Tapdaq.getInstance().loadVideo(Calculator3Activity.this, "backinterstitial", new VideoListener());
        }
    }

    @Override
    public void onBackPressed() {
        // The method does not call super, so Back alone leaves this screen open until a button is
        // chosen.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Rate Us:");
        alertDialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        alertDialog.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A store app is tried first through the market: scheme. When none is installed,
                // the ActivityNotFoundException is caught and the same package id is opened on the
                // web instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // The screen finishes after the store launch, so leaving the store does not bring
                // it back.
                finish();
            }
        });
        alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent menu = new Intent(Calculator3Activity.this, SplashActivity.class);
                // With these two flags, a SplashActivity already in the task is reused through
                // onNewIntent, and the screens above it, including this one, are cleared.
                // Otherwise a new SplashActivity is started.
                menu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // This button only starts SplashActivity; no video is shown on this path.
                startActivity(menu);
            }
        });
        // create() makes a dialog that is not kept, and show() on the builder then creates and
        // shows a separate dialog.
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * The banner listener overrides every callback with an empty body, so load and refresh errors
     * pass without notice.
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
