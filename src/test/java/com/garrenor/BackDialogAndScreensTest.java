/*
 * Robolectric tests for the back-key dialog on seven screens, the spins button, the bundled web
 * page and the application's interstitial. pressBackThen builds a screen, presses back, taps one
 * dialog button and idles the main looper before anything is asserted. Rate Us must start the
 * market URI, or the web store URI when only a browser can open it, and finish the screen. Exit
 * must go home with clear-top and single-top flags.
 */
package com.garrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.garrenor.calculator.Bpmenu;
import com.garrenor.calculator.Calculator2Activity;
import com.garrenor.calculator.Calculator3Activity;
import com.garrenor.calculator.Calculator4Activity;
import com.garrenor.calculator.CalculatorMenu;
import com.garrenor.calculator.Luckyspins;
import com.garrenor.calculator.SplashActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.tapdaq.sdk.Tapdaq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The back key's dialog, the spins menu, the web page and the interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class BackDialogAndScreensTest {
    /**
     * The market URI is expected first; WEB_STORE is expected only once the market intent cannot
     * be resolved.
     */
    private static final String STORE = "market://details?id=com.garrenor.freediamondsscratchwinformobilelegends";
    private static final String WEB_STORE =
            "http://play.google.com/store/apps/details?id=com.garrenor.freediamondsscratchwinformobilelegends";
    private static final List<Class<? extends Activity>> BACK_SCREENS = Arrays.asList(Main2Activity.class,
            Main3Activity.class, Main4Activity.class, Bpmenu.class, Calculator2Activity.class,
            Calculator3Activity.class, Calculator4Activity.class);

    /** Presses back on a new screen and taps the dialog's button (BUTTON1 Exit, BUTTON2 Rate Us). */
    private static Activity pressBackThen(Class<? extends Activity> screen, int button) {
        // setup drives the activity through create, start and resume, so its back handling and
        // dialog are live.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Runs any work the click posted to the main looper, so the assertions see the started
        // intent and the finishing state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void rateUsOpensTheStorePageAndClosesTheScreen() {
        for (Class<? extends Activity> screen : BACK_SCREENS) {
            Activity activity = pressBackThen(screen, android.R.id.button2);
            assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
            assertTrue(activity.isFinishing());
        }
        // With checkActivities on, Robolectric throws for an intent that nothing resolves, so the
        // market intent fails and the screen is expected to fall back to WEB_STORE, the one intent
        // a browser is registered for below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        Activity activity = pressBackThen(Main2Activity.class, android.R.id.button2);
        assertEquals(Uri.parse(WEB_STORE), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void exitReturnsHomeAndShowsTheBackVideoWhereTheScreenSaysSo() {
        List<Class<? extends Activity>> showingBackVideo =
                Arrays.asList(Bpmenu.class, Calculator2Activity.class, Calculator4Activity.class);
        for (Class<? extends Activity> screen : BACK_SCREENS) {
            Activity activity = pressBackThen(screen, android.R.id.button1);
            Intent home = shadowOf(activity).getNextStartedActivity();
            // Calculator4Activity alone is expected to return to CalculatorMenu; every other back
            // screen returns to SplashActivity.
            Class<?> expected = screen == Calculator4Activity.class ? CalculatorMenu.class : SplashActivity.class;
            assertEquals(expected.getName(), home.getComponent().getClassName());
            // The flags must equal exactly this pair; any extra flag fails the comparison.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
            // The quizzes load no back video; the other screens load it in onCreate.
            if (screen.getPackage() == Bpmenu.class.getPackage()) {
                // Tapdaq.showVideo removes a shown tag from its ready set, so the three screens
                // that show the back video on Exit must leave it not ready, and the rest ready.
                assertEquals(screen.getName(), !showingBackVideo.contains(screen),
                        Tapdaq.getInstance().isVideoReady(activity, "backinterstitial"));
            }
        }
    }

    @Test
    public void spinsOpensLuckyspins() {
        Activity menu = Robolectric.buildActivity(Bpmenu.class).setup().get();
        // The spins button is found by resource id, so Bpmenu's layout must keep R.id.spins.
        menu.findViewById(R.id.spins).performClick();
        assertEquals(Luckyspins.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageLoadsTheBundledHtmlWithJavaScript() throws Exception {
        WebView web = Robolectric.buildActivity(WebviewActivity.class).setup().get().findViewById(R.id.webkit);
        // Expects the bundled asset's URL; opening the asset below throws IOException if
        // html_file.html is not packaged.
        assertEquals("file:///android_asset/html_file.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        web.getContext().getAssets().open("html_file.html").close();
    }

    @Test
    public void interstitialIsShownWhenLoadedAndLoadedAgainAfterClosing() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The application loads its interstitial at startup, and InterstitialAd here marks itself
        // loaded as soon as loadAd runs.
        assertTrue(app.interstitialAd.isLoaded());
        final int[] shows = {0};
        // A counting subclass that starts unloaded, so the first adShow must not call show.
        app.interstitialAd = new InterstitialAd(app) {
            @Override
            public void show() {
                shows[0]++;
                super.show();
            }
        };
        // loadAd throws IllegalStateException without an ad unit id, so the id is set before
        // loading.
        app.interstitialAd.setAdUnitId(app.getString(R.string.admob_fullscreen));
        app.adShow();
        assertEquals(0, shows[0]);
        app.loadAd();
        app.adShow();
        assertEquals(1, shows[0]);
        // show sets loaded back to false and calls onAdClosed, so true here means the
        // application's listener loaded the ad again.
        assertTrue(app.interstitialAd.isLoaded());
    }
}
