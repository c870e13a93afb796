/*
 * Robolectric test that resolves the package's launch intent, opens SplashActivity from it and
 * taps each of its six buttons in order. Each tap must start the matching screen, which is then
 * opened itself. Where a screen has an adBanner, the banner must hold exactly one child, the
 * loaded banner view.
 */
package com.garrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.garrenor.calculator.Bpmenu;
import com.garrenor.calculator.CalculatorMenu;
import com.garrenor.calculator.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Starts the app from its launcher, and opens every screen from the home screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSplashWhoseButtonsOpenEveryScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class the manifest names, so this checks that
        // MyApplication is declared there.
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Screens.open(launch);
        assertTrue(splash instanceof SplashActivity);

        List<Class<?>> screens = Arrays.asList(Main2Activity.class, Main3Activity.class,
                Main4Activity.class, CalculatorMenu.class, Bpmenu.class, WebviewActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            Intent opened = Screens.tap(splash, i);
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
            Activity screen = Screens.open(opened);
            ViewGroup banner = screen.findViewById(R.id.adBanner);
            // Screens without an adBanner view are skipped rather than failed.
            if (banner != null) {
                assertEquals(1, banner.getChildCount());
            }
        }
        // presentation is only checked for a manifest entry; it is never started.
        assertNotNull(app.getPackageManager().resolveActivity(new Intent(app, presentation.class), 0));
    }
}
