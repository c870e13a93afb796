/*
 * Turns a whole number typed by the user into a diamond count by multiplying it by 80, and shows
 * the result in a CalculatorDialog. Tapping the submit layout checks for empty text, then waits
 * 100 ms on the main thread before it parses and multiplies. The screen also loads a standard
 * Tapdaq banner and two video placements. Pressing Back opens a dialog that either opens the store
 * page and finishes this screen, or returns to SplashActivity and then shows the
 * "backinterstitial" video. The tags requested in onCreate must match the tags that the show
 * methods pass.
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

public class Calculator2Activity extends AppCompatActivity {
    RelativeLayout rl_submit;
    EditText editText;
    /**
     * Created once in onCreate with this activity as its context; every valid submit reuses this
     * same instance through showDialog.
     */
    CalculatorDialog calculatorDialog;
    MyApplication application;
    private TMBannerAdView mBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caclulator2);

       Tapdaq.getInstance().config().setAutoReloadAds(true);
       Tapdaq.getInstance().loadVideo(this, "calcactivitiesint", new VideoListener());
       Tapdaq.getInstance().loadVideo(this, "backinterstitial", new VideoListener());

        mBannerAd = findViewById(R.id.adBanner);
        // The banner view comes from the layout by id, so it must be looked up after
        // setContentView. Its listener ignores every event.
        mBannerAd.load(this, "banner", TMBannerAdSizes.STANDARD, new Calculator2Activity.BannerListener());

        application = (MyApplication) getApplication();
        calculatorDialog = new CalculatorDialog(this);
        rl_submit = findViewById(R.id.rl_submit);
        // The field with id usd is read a second time when the delayed task runs, so the number
        // parsed is whatever the field holds at that moment, not at the time of the tap.
        editText = findViewById(R.id.usd);

        rl_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is turned away here. Other text reaches Integer.parseInt in the
                // delayed task, which gives the same toast for text that is not an int.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(Calculator2Activity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                } else {
                    // A Handler built with no arguments is bound to the Looper of the current
                    // thread, which is the main thread inside onClick. So the task can create the
                    // toast and the dialog.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                // Multiplying by the double 80.0 keeps the product in double, so
                                // no int overflow happens: "3" gives 240.0, "-2" gives -160.0, and
                                // 2147483647 gives about 1.718E11. Text outside the int range, or
                                // with spaces or a decimal point, makes parseInt throw, and the
                                // catch shows the toast.
                                double valueEnter = Integer.parseInt(editText.getText().toString()) * 80.0;
                                // String.valueOf(double) uses scientific notation from ten million
                                // up. For example, input 200000 gives 16000000.0, which is shown
                                // as "1.6E7".
                                calculatorDialog.showDialog("Daily Free Diamonds and Gears", "This Amount will Get you: " + String.valueOf(valueEnter) + " Diamonds");
                            } catch (NumberFormatException e) {
                                Toast.makeText(Calculator2Activity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 100);
                }
            }
        });
    }
    public void ShowInterstitial() {
        // Shows the "calcactivitiesint" placement that onCreate requested, using a new listener
        // whose only callback is empty.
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
           // Calls the superclass first, then asks for both video tags again with the outer
           // activity as the context.
           super.didInitialise();

            Tapdaq.getInstance().loadVideo(Calculator2Activity.this, "calcactivitiesint", new VideoListener());
            Tapdaq.getInstance().loadVideo(Calculator2Activity.this, "backinterstitial", new VideoListener());
        }
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super, so the screen closes only through one of the two buttons
        // below.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Rate Us:");
        alertDialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        alertDialog.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market: link targets an installed store app. If no app handles it, the
                // ActivityNotFoundException is caught and the same package id is opened as a web
                // page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // finish() comes after the store launch, so returning from the store does not
                // bring back this calculator.
                finish();
            }
        });
        alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent menu = new Intent(Calculator2Activity.this, SplashActivity.class);
                // CLEAR_TOP with SINGLE_TOP means a SplashActivity already in the task keeps its
                // instance and gets onNewIntent, while this screen and every other screen above it
                // are removed. If there is no such instance, a new one is started.
                menu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(menu);
                // Called after the splash is started, with this activity passed as the context for
                // the video.
                ShowInterstitialBack();

            }
        });
        // The result of create() is thrown away; show() on the builder makes and displays a new
        // dialog.
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * All five callbacks are empty, so banner clicks, failures and refreshes have no effect on
     * this screen.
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
