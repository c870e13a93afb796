/*
 * Multiplies a whole number from the input field by 35 and shows the result as a diamond count in
 * a CalculatorDialog. When the submit layout is tapped, the text is checked for emptiness and then
 * parsed after 100 ms on the main thread. onCreate loads a standard Tapdaq banner and requests two
 * video placements by tag. Back opens a dialog with two buttons. Rate Us opens the store page and
 * finishes the screen. Exit goes to CalculatorMenu and then shows the "backinterstitial" video.
 * Each tag requested in onCreate must match the tag used by its show method.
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

public class Calculator4Activity extends AppCompatActivity {
    RelativeLayout rl_submit;
    EditText editText;
    /**
     * Created once in onCreate with this activity; every valid tap calls showDialog on this one
     * object.
     */
    CalculatorDialog calculatorDialog;
    MyApplication application;
    private TMBannerAdView mBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout activity_calculator4 must provide the ids adBanner, rl_submit and usd, or the
        // lookups below return null.
        setContentView(R.layout.activity_calculator4);
       Tapdaq.getInstance().config().setAutoReloadAds(true);
       // The config call above runs before these two requests. Loading both tags here lets either
       // show method use its video later.
       Tapdaq.getInstance().loadVideo(this, "calcactivitiesint", new VideoListener());
       Tapdaq.getInstance().loadVideo(this, "backinterstitial", new VideoListener());

        mBannerAd = findViewById(R.id.adBanner);
        mBannerAd.load(this, "banner", TMBannerAdSizes.STANDARD, new Calculator4Activity.BannerListener());
        application = (MyApplication) getApplication();
        calculatorDialog = new CalculatorDialog(this);
        rl_submit = findViewById(R.id.rl_submit);
        // The field is read again when the delayed task runs, so text changed during the 100 ms
        // wait is what gets parsed.
        editText = findViewById(R.id.usd);

        rl_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input gets the toast here. Anything else is handed to Integer.parseInt
                // after the delay, and input that is not an int gets the toast there.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(Calculator4Activity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                } else {
                    // With no arguments, the Handler takes the Looper of the calling thread, which
                    // is the main thread inside a click. So the posted task can create UI.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                // Because 35.0 is a double, the product does not overflow: "2"
                                // gives 70.0, "-4" gives -140.0, and 2147483647 gives about
                                // 7.52E10. Text such as "1.5", "2 " or a value past the int range
                                // makes parseInt throw, and the catch shows the toast.
                                double valueEnter = Integer.parseInt(editText.getText().toString()) * 35.0;
                                // From ten million up, the double prints in scientific form. For
                                // example, input 1000000 gives 35000000.0, which appears as
                                // "3.5E7".
                                calculatorDialog.showDialog("Daily Free Diamonds calc", "If you are a Turbo Club member you will get: " + String.valueOf(valueEnter) + " Diamonds");
                            } catch (NumberFormatException e) {
                                Toast.makeText(Calculator4Activity.this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 100);

                }
            }
        });
    }
    public void ShowInterstitialBack() {
        // Shows the "backinterstitial" placement that onCreate requested. It is called from the
        // Exit button after the menu is started.
        Tapdaq.getInstance().showVideo(this, "backinterstitial", new VideoListener());
    }
    public void ShowInterstitial() {
        Tapdaq.getInstance().showVideo(this, "calcactivitiesint", new VideoListener());
    }

    public class VideoListener extends TMAdListener {

        @Override
        public void didLoad() {
        }


    }

    private class InitListener extends TMInitListener {
        @Override
        public void didInitialise() {
           // Calls the superclass first, then requests both tags again with the outer activity as
           // the context.
           super.didInitialise();

            Tapdaq.getInstance().loadVideo(Calculator4Activity.this, "calcactivitiesint", new VideoListener());
            Tapdaq.getInstance().loadVideo(Calculator4Activity.this, "backinterstitial", new VideoListener());
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the screen stays open until one of the dialog buttons is
        // pressed.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Rate Us:");
        alertDialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        alertDialog.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market: URI goes to a store app if one is installed. Otherwise the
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
                // The calculator finishes after the store launch, so it is not shown again when
                // the user leaves the store.
                finish();
            }
        });
        alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent menu = new Intent(Calculator4Activity.this, CalculatorMenu.class);
                // A CalculatorMenu already in the task is reused through onNewIntent, and the
                // screens above it, this one included, are cleared. If none exists, a new one is
                // started.
                menu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(menu);
                ShowInterstitialBack();

            }
        });
        // The dialog that create() returns is not stored; show() on the builder creates and
        // displays another one.
        alertDialog.create();
        alertDialog.show();
    }


    /**
     * Every banner callback is empty, so clicks, failures and refreshes change nothing on this
     * screen.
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
